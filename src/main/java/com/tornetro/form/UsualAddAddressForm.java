/*
 * Holds three EditText inputs and a save button for an add-address screen. The class stores and
 * returns the references only, does no checks on the text they hold, and each reference is null
 * until set.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.EditText;

public class UsualAddAddressForm {
	// 新增地址界面的控件
	private EditText txtAddress;

	private EditText txtRecipient;

	private EditText txtPostcode;

	private Button btnSave;

	public EditText getTxtAddress() {
		return txtAddress;
	}

	public void setTxtAddress(EditText txtAddress) {
		this.txtAddress = txtAddress;
	}

	public EditText getTxtRecipient() {
		return txtRecipient;
	}

	public void setTxtRecipient(EditText txtRecipient) {
		this.txtRecipient = txtRecipient;
	}

	public EditText getTxtPostcode() {
		return txtPostcode;
	}

	public void setTxtPostcode(EditText txtPostcode) {
		this.txtPostcode = txtPostcode;
	}

	public Button getBtnSave() {
		return btnSave;
	}

	public void setBtnSave(Button btnSave) {
		this.btnSave = btnSave;
	}

}
