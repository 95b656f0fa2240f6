/*
 * Keeps references to a login screen's widgets: username and password inputs, two check boxes, and
 * login, register and activation buttons. Setters store the given widget and getters return it
 * unchanged, and a getter returns null until its setter has been called.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public class LoginForm {
	// 登录界面的控件
	private EditText txtUserName;

	private EditText txtPassword;

	/**
	 * The two CheckBox fields are independent; this class keeps no rule linking one to the other.
	 */
	private CheckBox chkSavingUsername;

	private CheckBox chkSavingPassword;

	private Button btnLogin;// 登录按钮

	private Button btnRegister;// 注册按钮
	
	/**
	 * btnActivation is a third Button alongside login and register, stored and read the same way.
	 */
	private Button btnActivation;

	public Button getBtnLogin() {
		return btnLogin;
	}

	public Button getBtnRegister() {
		return btnRegister;
	}

	public void setBtnLogin(Button btnLogin) {
		this.btnLogin = btnLogin;
	}

	public void setBtnRegister(Button btnRegister) {
		this.btnRegister = btnRegister;
	}

	public EditText getTxtUserName() {
		return txtUserName;
	}

	public EditText getTxtPassword() {
		return txtPassword;
	}

	public CheckBox getChkSavingUsername() {
		return chkSavingUsername;
	}

	public CheckBox getChkSavingPassword() {
		return chkSavingPassword;
	}

	public void setTxtUserName(EditText txtUserName) {
		this.txtUserName = txtUserName;
	}

	public void setTxtPassword(EditText txtPassword) {
		this.txtPassword = txtPassword;
	}

	public void setChkSavingUsername(CheckBox chkSavingUsername) {
		this.chkSavingUsername = chkSavingUsername;
	}

	public void setChkSavingPassword(CheckBox chkSavingPassword) {
		this.chkSavingPassword = chkSavingPassword;
	}

	public void setBtnActivation(Button btnActivation) {
		this.btnActivation = btnActivation;
	}

	public Button getBtnActivation() {
		return btnActivation;
	}

}
