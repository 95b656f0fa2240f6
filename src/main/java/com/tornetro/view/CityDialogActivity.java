/*
 * Shows the cities stored in the database as a scrolling list and returns the one the user taps to
 * the caller. onCreate builds the form, fills the adapter from initCity, and wires two listeners.
 * The scroll listener shows a floating letter overlay. The click listener puts the chosen City
 * under the "city" extra with RESULT_OK and finishes. The overlay is a window-level view, so
 * onResume adds it to the window manager and onPause removes it, keeping it attached only while
 * the screen is in the foreground.
 */
package com.tornetro.view;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetro.adapter.CityListAdapter;
import com.tornetro.db.DBHelper;
import com.tornetro.entity.City;
import com.tornetro.factory.FormFactory;
import com.tornetro.form.CityDialogForm;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：各个城市<br>
 */
public class CityDialogActivity extends AbstractBasicActivity {

	private CityDialogForm form;
	/**
	 * 城市列表适配器
	 */
	private CityListAdapter adapter;

	/**
	 * Same list handed to the adapter; the scroll listener indexes it by the first visible
	 * position, so both must keep the same order.
	 */
	private List<City> citys;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle(getResources().getString(R.string.strCityDialog));

		initForm();
		adapter = new CityListAdapter(this);
		citys = initCity();
		adapter.setList(citys);
		form.getCityList().setAdapter(adapter);
		form.getCityList().setFastScrollEnabled(true);
		form.getCityList().setOnScrollListener(new AbsListView.OnScrollListener() {

			// Stays false until the first scroll state change and is never reset, so onScroll
			// calls that come before any scroll state change leave the overlay untouched.
			boolean visible;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				visible = true;
				// Idle hides the overlay; the next onScroll while scrolling shows it again.
				if (scrollState == SCROLL_STATE_IDLE) {
					form.getOverlay().setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (visible) {
					// A first letter longer than one character is replaced by the hot-city label;
					// a one-character value such as "B" is shown as it is.
					if (citys.get(firstVisibleItem).getFirstLetter().length() > 1
							) {
						form.getOverlay().setText(getResources().getString(R.string.hotCity));
					}else {
						form.getOverlay().setText(
								citys.get(firstVisibleItem).getFirstLetter());
					}
					form.getOverlay().setVisibility(View.VISIBLE);
				}
			}
		});

		form.getCityList().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						City city = (City) parent
								.getItemAtPosition(position);
						Intent intent = getIntent();
						intent.putExtra("city", city);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
	}

	/**
	 * 抽取已有城市
	 * 
	 * @return 城市
	 */
	private List<City> initCity() {
		// Columns are read by position, 0 to 5, so they must match the column order of the
		// findAllCity query, and the list keeps the cursor's row order. An empty cursor makes
		// isAfterLast true at once, giving an empty list.
		DBHelper dbhelper = new DBHelper(this);
		Cursor cityCursor = dbhelper.findAllCity();
		List<City> cities = new ArrayList<City>();
		cityCursor.moveToFirst();
		while (!cityCursor.isAfterLast()) {
			City city = new City();
			city.setId(cityCursor.getInt(0));
			city.setAutoId(cityCursor.getString(1));
			city.setCityName(cityCursor.getString(2));
			city.setCountryName(cityCursor.getString(3));
			city.setFirstLetter(cityCursor.getString(4));
			city.seteName(cityCursor.getString(5));
			cities.add(city);
			cityCursor.moveToNext();
		}
		cityCursor.close();
		dbhelper.dbClose();
		return cities;
	}

	/**
	 * 表单初始化
	 */
	private void initForm() {
		this.setFrameContext(R.layout.city_dialog);
		try {
			// The form class is named by the CityDialogForm string resource; on any of the caught
			// errors form stays null.
			form = (CityDialogForm) FormFactory.createForm(getResources()
					.getString(R.string.CityDialogForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		//去除左按钮
		this.findViewById(R.id.master_top_leftBtn).setVisibility(View.GONE);


		form.setCityList((ListView) findViewById(R.id.city_list));
		// Inflated without a parent because it is never placed in the layout; onResume attaches it
		// to the window instead.
		form
				.setOverlay((TextView) this.getLayoutInflater().inflate(
						R.layout.city_list_overlay, null));
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.getWindowManager().removeView(form.getOverlay());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Not focusable and not touchable, so the overlay never takes input away from the list
		// under it.
		this.getWindowManager()
				.addView(
						form.getOverlay(),
						new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
								WindowManager.LayoutParams.WRAP_CONTENT,
								WindowManager.LayoutParams.TYPE_APPLICATION,
								WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
								PixelFormat.TRANSLUCENT));
	}
}
