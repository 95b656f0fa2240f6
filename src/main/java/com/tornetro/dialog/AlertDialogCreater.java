/*
 * Builds AlertDialog builders with a fixed title and a confirm button that only closes the dialog.
 * The message is given either as a string or as a string resource id, and callers may replace the
 * buttons before calling show.
 */
package com.tornetro.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.tornetro.view.R;

public class AlertDialogCreater {

	public static AlertDialog.Builder getAlertDialog(Context context, String message){
		AlertDialog.Builder alert = new AlertDialog.Builder(context)
		.setTitle(R.string.sys_exit_title)
		.setMessage(message)
		.setPositiveButton(R.string.confirm, null);
		return alert;
	}

	public static AlertDialog.Builder getAlertDialog(Context context, int rid){
		AlertDialog.Builder alert = new AlertDialog.Builder(context)
		.setTitle(R.string.sys_exit_title)
		.setMessage(context.getResources().getString(rid))
		.setPositiveButton(R.string.confirm, null);
		return alert;
	}
}
