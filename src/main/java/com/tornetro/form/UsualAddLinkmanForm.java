/*
 * Keeps name, mobile and email EditText inputs plus a save button for an add-contact screen. Each
 * setter stores its widget and each getter returns it, and nothing here reads or checks the
 * entered text.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.EditText;

public class UsualAddLinkmanForm {
	// 新增联系人的Form类
	private EditText txtUsualAddLinkmanTxtName;

	private EditText txtUsualAddLinkmanTxtMobile;

	private EditText txtUsualAddLinkmanTxtEmail;

	private Button btnSave;

	public EditText getTxtUsualAddLinkmanTxtName() {
		return txtUsualAddLinkmanTxtName;
	}

	public void setTxtUsualAddLinkmanTxtName(EditText txtUsualAddLinkmanTxtName) {
		this.txtUsualAddLinkmanTxtName = txtUsualAddLinkmanTxtName;
	}

	public EditText getTxtUsualAddLinkmanTxtMobile() {
		return txtUsualAddLinkmanTxtMobile;
	}

	public void setTxtUsualAddLinkmanTxtMobile(
			EditText txtUsualAddLinkmanTxtMobile) {
		this.txtUsualAddLinkmanTxtMobile = txtUsualAddLinkmanTxtMobile;
	}

	public EditText getTxtUsualAddLinkmanTxtEmail() {
		return txtUsualAddLinkmanTxtEmail;
	}

	public void setTxtUsualAddLinkmanTxtEmail(EditText txtUsualAddLinkmanTxtEmail) {
		this.txtUsualAddLinkmanTxtEmail = txtUsualAddLinkmanTxtEmail;
	}

	public Button getBtnSave() {
		return btnSave;
	}

	public void setBtnSave(Button btnSave) {
		this.btnSave = btnSave;
	}

}
