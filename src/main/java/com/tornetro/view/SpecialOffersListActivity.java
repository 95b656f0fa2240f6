/*
 * Lists the hotels that have special offers for the search held in the application's shared
 * SpecialHotelQuery. onCreate fills the check-in, check-out and city labels from that query, then
 * starts SearchSpecialOffersListThread with a handler on the main looper and shows a progress
 * dialog. Message 1 loads the hotel list into the adapter. Message 5 shows a network error with a
 * retry that calls startThread again and a cancel that only closes the dialog. Tapping a row opens
 * SpecialOffersActivity with that hotel's name, id, phone, the stay dates and an origin tag, and
 * also writes the hotel name back into the shared query.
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
import android.widget.TextView;

import com.tornetro.adapter.SpecialOffersListAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.SpecialOffersHotel;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.SpecialOffersListForm;
import com.tornetro.thread.SearchSpecialOffersListThread;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.List;

/**
 * 查询特价酒店列表显示
 */
public class SpecialOffersListActivity extends AbstractBasicActivity{
	
	/**
	 * Replaced by a new thread on every startThread call.
	 */
	private Thread thread;//加载数据线程；
	private DidaApplication app;
	/**
	 * Created once in onCreate and reused by every thread that startThread builds.
	 */
	private Handler handler;
	
	private ProgressDialog progressDialog;//进度对话框;
	/**
	 * Created before the item listener, which reads hotels from it by list position.
	 */
	private SpecialOffersListAdapter adapter;//适配器；
	private List<SpecialOffersHotel> listspecialOfferHotel;//城市酒店数据；
	private SpecialOffersListForm form;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.strSpecialOffersListTitle));	
		//初始化获取数据控件
		adapter = new SpecialOffersListAdapter(this);
		// initText reads the shared SpecialHotelQuery, which the search screen creates before it
		// opens this one.
		app = (DidaApplication)getApplication();
		initForm();
		//给界面控件赋值
		initText();
		// Must be set before startThread, which passes it to the thread.
		handler = new SpecialOfferListHandler(getMainLooper());
		progressDialog = new MyProgressDialog(this);
		// Must be set before startThread, which shows it before the thread starts.
		progressDialog.setMessage(getResources().getString(R.string.onloading));	
		//启动子线程
		startThread();
		
		//列表控件监听器
		form.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(SpecialOffersListActivity.this, getResources().getString(R.string.SpecialOffersActivity));
					// position indexes the list the adapter received in the last successful
					// message.
					intent.putExtra("hotelName",adapter.getItem(position).getHotelName());
					intent.putExtra("hotelId",adapter.getItem(position).getHotelID());
					intent.putExtra("hotelPhone",adapter.getItem(position).getHotelPhone());
					intent.putExtra("checkInDate", app.getSpecialHotelQuery().getCheckInDate());
					intent.putExtra("checkOutDate", app.getSpecialHotelQuery().getCheckOutDate());
					// Fixed origin tag that SpecialOffersActivity forwards unchanged to its own
					// search thread.
					intent.putExtra("where","SpecialHotelQuery");
					// Records the chosen hotel in the shared query as well as in the intent
					// extras.
					app.getSpecialHotelQuery().setHotelName(adapter.getItem(position).getHotelName());
					
					
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				SpecialOffersListActivity.this.startActivity(intent);
			}			
		});
	}
	/**
	 * 启动线程加载数据
	 * */
	private void startThread() {
		// Builds a new thread on every call, because a finished Thread cannot be started again.
		thread = new SearchSpecialOffersListThread(this, handler) ;
		progressDialog.show();
		thread.start() ;
	}
	/**
	 * 初始化表单信息
	 */
	private void initForm() {
		findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
		setFrameContext(R.layout.special_offers_list);
		try {
			form = (SpecialOffersListForm) FormFactory.createForm(getResources().getString(R.string.SpecialOffersListForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		form.setListView((ListView)findViewById(R.id.special_offers_list_listView));
		form.setTxtCheckIn((TextView)findViewById(R.id.special_offers_list_in));
		form.setTxtCheckOut((TextView)findViewById(R.id.special_offers_list_out));
		form.setTxtCity((TextView)findViewById(R.id.special_offers_list_city));
	}
	
	/**
	 * 给控件赋值
	 */
	private void initText() {
		
		form.getTxtCheckIn().setText(app.getSpecialHotelQuery().getCheckInDate());
		form.getTxtCheckOut().setText(app.getSpecialHotelQuery().getCheckOutDate());
		form.getTxtCity().setText(app.getSpecialHotelQuery().getCityName());
	}
	
	class SpecialOfferListHandler extends Handler {

		public SpecialOfferListHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			// Code 1 carries the hotel list in msg.obj, cast unchecked.
			if ( msg.what == 1) {
				listspecialOfferHotel = (List<SpecialOffersHotel>)msg.obj;
				adapter.setSpecialOffersHotel(listspecialOfferHotel);
				form.getListView().setAdapter(adapter);
				progressDialog.dismiss(); //停止加载进度条;
			} else if( msg.what == 5) {
				//网络错误
				progressDialog.dismiss(); //停止加载进度条;
				AlertDialogCreater.getAlertDialog(SpecialOffersListActivity.this, R.string.sys_exit_network_error).setPositiveButton("重试" , new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startThread();
					}
				}).setNegativeButton(R.string.cancel, null).show();
			}
		}
	}
	
}
