/*
 * Lists the user's saved addresses, loaded off the UI thread. When opened with the tag extra
 * "address", it returns the tapped address to the caller. onCreate builds the form, a handler on
 * the main looper, an adapter and a SearchUsualAddressListThread that both receive that handler,
 * then shows a progress dialog and starts the thread. UsualAddressHandler turns the message codes
 * it receives into a list refresh or an alert. Each reload, whether from onRestart, after a delete
 * or on retry, uses a new thread object.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tornetro.adapter.UsualAddressListAdapter;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.UsualAddressList;
import com.tornetro.factory.FormFactory;
import com.tornetro.form.UsualAddressListForm;
import com.tornetro.thread.SearchUsualAddressListThread;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.List;

public class UsualAddressActivity extends AbstractBasicActivity {

	private UsualAddressListForm listForm;
	private ProgressDialog progressDialog;
	private Thread thread;
	private UsualAddressListAdapter adapter;
	public Handler handler;
	/**
	 * Taken from the launching intent; only the value "address" lets a tap return a result, and
	 * null or any other value makes taps do nothing.
	 */
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle(getResources().getString(R.string.strUsualAddress));
		initForm();
		Intent intent = getIntent();
		this.tag = intent.getStringExtra("tag");
		// Bound to the main looper so handleMessage runs on the UI thread, where it may touch
		// views and dialogs.
		this.handler = new UsualAddressHandler(this.getMainLooper());
		this.adapter = new UsualAddressListAdapter(this, handler);
		this.thread = new SearchUsualAddressListThread(this, handler);
		this.progressDialog = new MyProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.onloading));
		startThread();

		// The add screen is started without asking for a result; coming back to this screen runs
		// onRestart, which reloads the list so a new address shows up.
		this.listForm.getAddLay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UsualAddressActivity.this,
						AddUsualAddressActivity.class);
				UsualAddressActivity.this.startActivity(intent);
			}
		});
		this.listForm.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if(tag!=null)
							if (tag.equals("address")) {
								UsualAddressList address = adapter
										.getItem(position);
								// The chosen entry goes back in the launching intent, so it must
								// be Serializable or Parcelable to be stored as an extra.
								getIntent().putExtra("address", address);
								setResult(RESULT_OK, getIntent());
								finish();
							}
					}
				});
	}

	/**
	 * A Thread can be started only once, so every caller must first put a new, unstarted thread in
	 * the thread field.
	 */
	private void startThread() {
		progressDialog.show();
		thread.start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		this.thread = new SearchUsualAddressListThread(this, handler);
		this.progressDialog.dismiss();
		this.progressDialog = new MyProgressDialog(this);
		this.progressDialog.setMessage(this.getResources().getString(R.string.onloading));

		startThread();
	}

	/**
	 * If FormFactory fails, the exception is only printed and the setListView call below throws
	 * NullPointerException on the null form.
	 */
	public void initForm() {
		findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
		setFrameContext(R.layout.usual_address_list);
		try {
			listForm = (UsualAddressListForm) FormFactory.createForm(this
					.getResources().getString(R.string.UsualAddressListForm));
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		listForm.setListView((ListView) findViewById(R.id.usual_address_list_listView));
		listForm.setAddLay((LinearLayout) findViewById(R.id.usual_address_list_addLay));
	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	class UsualAddressHandler extends Handler {
		UsualAddressHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Code 1 carries the loaded list in msg.obj; setting the adapter on the list view
			// again makes it redraw with the new data.
			if (msg.what == 1) {
				@SuppressWarnings("unchecked")
				List<UsualAddressList> address = (List<UsualAddressList>) msg.obj;
				adapter.setUsualAddressList(address);
				listForm.getListView().setAdapter(adapter);
				progressDialog.dismiss();
			} else if (msg.what == 2) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(UsualAddressActivity.this,
						"删除地址成功").setPositiveButton(R.string.confirm,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Reuses onRestart to reload the list with a new thread and dialog
								// after a successful delete.
								UsualAddressActivity.this.onRestart();
							}
						}).show();
			} else if (msg.what == 0) {
				// The screen is finished once the user closes the failure alert.
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(UsualAddressActivity.this,
						"删除地址失败").setPositiveButton(R.string.confirm,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).show();
			}else if (msg.what == 5) {
				// Network error: retry shows the same, already dismissed progress dialog again,
				// while cancel closes the screen.
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(UsualAddressActivity.this,
						R.string.sys_exit_network_error).setPositiveButton("重试",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// a finished thread cannot be started again
								thread = new SearchUsualAddressListThread(
										UsualAddressActivity.this, handler);
								startThread();
							}
						}).setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show();
			}
		}
	}
}
