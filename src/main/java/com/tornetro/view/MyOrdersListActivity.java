/*
 * Shows the user's bookings in two lists on one screen, direct orders and blurred orders, and two
 * tab buttons switch which list is visible. onCreate binds the views through initForm and builds
 * both adapters, the main-thread handler and the progress dialog, then starts
 * SearchMyOrdersListThread. The thread reports back through MyOrdersListHandler, which fills the
 * adapters and attaches them to the lists. Tapping a row in either list opens the order-detail
 * activity with that row's item as the "myOrder" extra. On an error reply a dialog offers to run
 * the query again or to close the page.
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
import android.widget.Button;
import android.widget.ListView;

import com.tornetro.adapter.MyBlurredOrdersListAdapter;
import com.tornetro.adapter.MyDirectOrdersListAdapter;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.BlurredOrders;
import com.tornetro.entity.DirectOrders;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.MyOrdersListForm;
import com.tornetro.thread.SearchMyOrdersListThread;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 我的预订列表
 */
public class MyOrdersListActivity extends AbstractBasicActivity {
	/**
	 * Holds the view references set in initForm; every listener registered in onCreate reads its
	 * views from here.
	 */
	private MyOrdersListForm form;
	private Handler handler;
	private MyDirectOrdersListAdapter directAdapter;
	private MyBlurredOrdersListAdapter blurredAdapter;
	private Thread thread;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.strOrder));
		initForm();
		directAdapter = new MyDirectOrdersListAdapter(this);
		blurredAdapter = new MyBlurredOrdersListAdapter(this);
		// Built on the main looper so handleMessage runs on the UI thread and may touch views and
		// dialogs, even though the worker thread sends the messages.
		handler = new MyOrdersListHandler(this.getMainLooper());
		progressDialog = new MyProgressDialog(this);
		progressDialog.setMessage(this.getResources().getString(R.string.onloading));
			// startThread passes handler to the thread and shows progressDialog, so this call must
			// stay after both are created above.
			startThread(); // 开启数据查询线程。	
		// 子项点击事件
		form.getDirectListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = null;
						try {
							// The target activity class is named by a string resource and resolved
							// by IntentFactory.
							intent = IntentFactory.createIntent(
									MyOrdersListActivity.this,
									getResources().getString(
											R.string.MyOrderInfoActivity));
							// position indexes the direct adapter's data, which is the list set in
							// handleMessage.
							intent.putExtra("myOrder", directAdapter
									.getItem(position));
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						startActivity(intent);
					}
				});
		form.getBlurredListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = null;
						try {
							intent = IntentFactory.createIntent(
									MyOrdersListActivity.this,
									getResources().getString(
											R.string.MyOrderInfoActivity));
							intent.putExtra("myOrder", blurredAdapter
									.getItem(position));
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						startActivity(intent);
					}
				});
		//两个tab切换布局
		form.getBtnDirect().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab hides the other list and shows its own, so only one list is visible;
				// adapters and their data are left untouched.
				form.getBlurredListView().setVisibility(View.GONE);
				form.getDirectListView().setVisibility(View.VISIBLE);
			}
		});
		form.getBtnBlurred().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				form.getDirectListView().setVisibility(View.GONE);
				form.getBlurredListView().setVisibility(View.VISIBLE);	
			}
		});
	}

	/**
	 * 开启查询线程
	 */
	private void startThread() {
		// A new thread is made on each call because a Java Thread can be started only once; the
		// retry button in the handler depends on this.
		thread = new SearchMyOrdersListThread(this, handler);
		progressDialog.show();
		thread.start();
	}

	private void initForm() {
		// Hides the shared bottom layout before this page's layout is loaded into the frame.
		findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
		setFrameContext(R.layout.my_orders_list);
		try {
			form = (MyOrdersListForm) FormFactory.createForm(getResources()
					.getString(R.string.MyOrdersListForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// These lookups run after setFrameContext so the views of my_orders_list exist to be
		// found.
		form
				.setDirectListView((ListView) findViewById(R.id.my_orders_list_direct_listView));
		form
				.setBlurredListView((ListView) findViewById(R.id.my_orders_list_blurred_listView));
		form
		.setBtnDirect((Button) findViewById(R.id.my_orders_list_direct_btn));
		form
		.setBtnBlurred((Button) findViewById(R.id.my_orders_list_blurred_btn));
	}

	/**
	 * 线程响应回调
	 */
	private class MyOrdersListHandler extends Handler {
		MyOrdersListHandler(Looper mainLooper) {
			super(mainLooper);
		}

		public void handleMessage(Message msg) {
			// 已离开本页时不再更新界面、不再弹出对话框
			if (isFinishing() || isDestroyed()) {
				return;
			}
			if (msg.what == 1) {
				// Code 1 carries a map with the keys "directOrders" and "blurredOrders", one list
				// for each adapter; the raw List values are cast without a check.
				HashMap<String, List> myOrders = (HashMap<String, List>) msg.obj;
				List<DirectOrders> directOrders = myOrders.get("directOrders");
				List<BlurredOrders> blurredOrders = myOrders
						.get("blurredOrders");
				directAdapter.setMyOrdersList(directOrders);
				blurredAdapter.setMyOrdersList(blurredOrders);
				// The adapters are set on every result, so after a retry the lists are bound again
				// with the new data.
				form.getDirectListView().setAdapter(directAdapter);
				form.getBlurredListView().setAdapter(blurredAdapter);
				progressDialog.dismiss();
			} else if (msg.what == 5) {
				// Code 5 shows the network-error dialog: retry runs startThread again with a fresh
				// progress dialog, cancel closes the page. Any other code is ignored and leaves
				// the progress dialog showing.
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(MyOrdersListActivity.this,
						R.string.sys_exit_network_error).setPositiveButton("重试",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								startThread();
							}
						}).setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).show();
			}
		}
	}
}
