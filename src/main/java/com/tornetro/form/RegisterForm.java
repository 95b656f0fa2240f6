/*
 * Keeps the four EditText inputs and the submit button of a registration screen. Each setter
 * stores a reference and each getter hands it back, and every field is null until it is set.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.EditText;

public class RegisterForm {
	// 注册界面的Form类
	private EditText txtMobile;

	private EditText txtEmail;

	private EditText txtPassword;

	/**
	 * txtRePassword is a second password input held separately from txtPassword; comparing the two
	 * is left to whoever reads them.
	 */
	private EditText txtRePassword;

	private Button btnSubmit;

	public EditText getTxtMobile() {
		return txtMobile;
	}

	public EditText getTxtEmail() {
		return txtEmail;
	}

	public EditText getTxtPassword() {
		return txtPassword;
	}

	public EditText getTxtRePassword() {
		return txtRePassword;
	}

	public Button getBtnSubmit() {
		return btnSubmit;
	}

	public void setTxtMobile(EditText txtMobile) {
		this.txtMobile = txtMobile;
	}

	public void setTxtEmail(EditText txtEmail) {
		this.txtEmail = txtEmail;
	}

	public void setTxtPassword(EditText txtPassword) {
		this.txtPassword = txtPassword;
	}

	public void setTxtRePassword(EditText txtRePassword) {
		this.txtRePassword = txtRePassword;
	}

	public void setBtnSubmit(Button btnSubmit) {
		this.btnSubmit = btnSubmit;
	}

}
