/*
 * Shows a paged list of blurred hotels for the check-in date, check-out date and city stored on
 * the application's blurred hotel query. Each SearchBlurredHotelListThread posts to a main-looper
 * handler, which hands the loaded list to the adapter. The first load shows a modal progress
 * dialog, while later loads show a progress bar in a footer row. Tapping a hotel opens the details
 * screen with its hotelId, and tapping the footer starts another load. Message what 0 also removes
 * the footer, and what 5 shows a retry dialog for whichever load was running.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornetro.adapter.BlurredHotelListAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.BlurredHotelList;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.BlurredHotelListForm;
import com.tornetro.thread.SearchBlurredHotelListThread;
import com.tornetro.view.abs.AbstractBasicActivity;

public class BlurredHotelListActivity extends AbstractBasicActivity {

	private BlurredHotelListForm form;
	
	private BlurredHotelListAdapter adapter;
	
	private BlurredHotelList blurredHotelList;
	
	private DidaApplication app;
	
	private Handler handler;

	private ProgressDialog progressDialog;

	private Thread thread;
	
	/**
	 * Footer row that holds the load-more progress bar; it sits one position past the last hotel,
	 * which is how clicks on it are recognised.
	 */
	private View footView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.strHotelListTitle));
		
		initForm();
		
		app = (DidaApplication) this.getApplicationContext();
		// Called before setAdapter below because initText adds the footer view, and older Android
		// ListView releases reject addFooterView once an adapter is set.
		initText();
		
		adapter = new BlurredHotelListAdapter(this);
		form.getHotelListView().setAdapter(adapter);
		
		handler = new BlurredHotelListHandler(getMainLooper());
		progressDialog = new MyProgressDialog(this); 
		progressDialog.setMessage(getResources().getString(R.string.onloading));
		startThread();
		
		form.getHotelListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// With 10 hotels, positions 0 to 9 are hotels and position 10 is the
						// footer, so 10 >= 10 starts a load-more.
						if(position>=adapter.getBlurredListHotels().size()){
							startMoreThread();
						}else{
							Intent intent = null;
							try {
								intent=IntentFactory.createIntent(BlurredHotelListActivity.this, BlurredHotelListActivity.this.getResources().getString(R.string.BlurredHotelDetailsActivity));
								// The details screen reads this int extra to choose which hotel to
								// fetch.
								intent.putExtra("hotelId", adapter.getBlurredListHotels().get(position).getHotelID());
							} catch (Resources.NotFoundException e) {
								e.printStackTrace();
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							startActivity(intent);
						}
					}
				});
	}

	/**
	 * Shows the footer bar rather than the progress dialog; the error branch of the handler checks
	 * which indicator is visible to tell a load-more failure from a first-load failure.
	 */
	private void startMoreThread() {
		thread = new SearchBlurredHotelListThread(this, handler);
		form.getMoreBar().setVisibility(View.VISIBLE);
		thread.start();
	}
	
	private void startThread(){
		thread = new SearchBlurredHotelListThread(this, handler);
		progressDialog.show();
		thread.start();
	}
	
	private void initText() {
		form.getTxtCheckIn().setText(app.getBlurredHotelQuery().getCheckInDate());
		form.getTxtCheckOut().setText(app.getBlurredHotelQuery().getCheckOutDate());
		form.getTxtCity().setText(app.getBlurredHotelQuery().getCityName());
		form.getHotelListView().addFooterView(footView);
	}

	private void initForm() {
		// 隐藏底部布局
		findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
		setFrameContext(R.layout.blurred_hotel_list);
		// 表单类名取自资源配置，由工厂反射创建
		try {
			form = (BlurredHotelListForm)FormFactory.createForm(getResources().getString(R.string.BlurredHotelListForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Inflated with a null parent because it is attached later as a list footer; the more bar
		// is looked up inside it, not in the activity layout.
		footView = getLayoutInflater().inflate(R.layout.list_foot, null);
		form.setHotelListView((ListView)findViewById(R.id.blurred_hotel_list_listView));
		form.setMoreBar((ProgressBar)footView.findViewById(R.id.list_foot_proBar));
		form.setTxtCheckIn((TextView)findViewById(R.id.blurred_hotel_list_in));
		form.setTxtCheckOut((TextView)findViewById(R.id.blurred_hotel_list_out));
		form.setTxtCity((TextView)findViewById(R.id.blurred_hotel_list_city));
	}
	
	private class BlurredHotelListHandler extends Handler {

		BlurredHotelListHandler(Looper l) {
            super(l);
        }


		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {

				blurredHotelList = (BlurredHotelList) msg.obj;
				
				// The adapter's list is replaced by the list carried in the message and then
				// redrawn.
				adapter.setBlurredListHotels(blurredHotelList.getBlurredListHotels());
				adapter.notifyDataSetChanged();
				
				form.getMoreBar().setVisibility(View.GONE);
				progressDialog.dismiss();
				
			}else if(msg.what==0){
				
				// A message with what 0 updates the list like what 1 and then removes the footer,
				// so no further load-more row can be tapped.
				blurredHotelList = (BlurredHotelList) msg.obj;
				
				adapter.setBlurredListHotels(blurredHotelList.getBlurredListHotels());
				adapter.notifyDataSetChanged();
				
				form.getMoreBar().setVisibility(View.GONE);
				
				form.getHotelListView().removeFooterView(footView);
				progressDialog.dismiss();
				
			}else if (msg.what == 5) {
				
					// 判断是否是初始加载时网络出错
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
						AlertDialogCreater
						.getAlertDialog(BlurredHotelListActivity.this,
										R.string.sys_exit_network_error)
						.setPositiveButton("重试",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Retrying the first load resets the query to page 1; the
										// load-more retry below leaves the page as it is.
										app.getBlurredHotelQuery().setPage(1);
										startThread();
									}
								})
						.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show();
					}
					
					// 判断是否是加载更多的时候网络出错
					if (form.getMoreBar().getVisibility() == View.VISIBLE) {
						form.getMoreBar().setVisibility(View.GONE);
						AlertDialogCreater
						.getAlertDialog(BlurredHotelListActivity.this,
										R.string.sys_exit_network_error)
						.setPositiveButton("重试",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										startMoreThread();
									}
								})
						.setNegativeButton(R.string.cancel,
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
}
