/*
 * Holds a ListView and an overlay TextView. Each is set through its setter and read back through
 * its getter, which returns null until then.
 */
package com.tornetro.form;

import android.widget.ListView;
import android.widget.TextView;

public class CityDialogForm {

	private ListView cityList;
	private TextView overlay;

	public ListView getCityList() {
		return cityList;
	}

	public TextView getOverlay() {
		return overlay;
	}

	public void setCityList(ListView cityList) {
		this.cityList = cityList;
	}

	public void setOverlay(TextView overlay) {
		this.overlay = overlay;
	}

}
