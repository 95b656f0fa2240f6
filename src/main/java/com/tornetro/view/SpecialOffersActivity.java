/*
 * Shows the special offers of one hotel whose id, name, phone and origin tag arrive as intent
 * extras. onCreate builds the form from the special_offers layout, starts a
 * SearchSpecialOffersThread that reports to a handler on the main looper, and shows a progress
 * dialog until a reply arrives. A message with what 1 carries the offer list into the adapter. A
 * message with what 5 closes the dialog and asks whether to retry, which goes back through
 * startThread, or to cancel, which finishes the activity. Tapping the hotel row stores the hotel
 * and stay dates in the application's shared DirectHotelQuery and opens the hotel details screen.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetro.adapter.SpecialOffersAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.DirectHotelQuery;
import com.tornetro.entity.Hotels;
import com.tornetro.entity.SpecialOffers;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.SpecialOffersForm;
import com.tornetro.thread.SearchSpecialOffersThread;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.List;

/**
 * 特价优惠信息列表
 */
public class SpecialOffersActivity extends AbstractBasicActivity {
	/**
	 * Holds the shared DirectHotelQuery that the hotel row click fills in for the details screen.
	 */
	private DidaApplication app;
	
	/**
	 * Replaced by startThread once its state is no longer NEW, because a Thread can be started
	 * only once.
	 */
	private Thread thread;//加载数据线程；
	private ProgressDialog progressDialog;//进度对话框;
	private SpecialOffersAdapter adapter;//适配器；
	private List<SpecialOffers> specialOffers;//当前酒店的特价数据
	/**
	 * Built by FormFactory in initForm; initText and the hotel row listener both need it to exist
	 * already.
	 */
	private SpecialOffersForm form;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置页面标题
		this.setPageTitle(getResources().getString(R.string.strSpecialOffersTitle));	
		app = (DidaApplication)getApplicationContext();
		// initForm must run before initText, because initText writes into the TextView that
		// initForm attaches to the form.
		initForm();
		initText();
		//初始化获取数据控件
		int hotelId = getIntent().getIntExtra("hotelId", 0);
		String hotelName = getIntent().getStringExtra("hotelName");
		String hotelPhone = getIntent().getStringExtra("hotelPhone");
		// Passed to the thread unchanged; the list screen sends "SpecialHotelQuery" here.
		String where = getIntent().getStringExtra("where");
		adapter = new SpecialOffersAdapter(this, hotelName, hotelPhone);
		// Bound to the main looper so handleMessage runs on the UI thread and may touch views and
		// dialogs.
		Handler handler = new SpecialOfferHandler(getMainLooper());
		thread = new SearchSpecialOffersThread(this, handler, hotelId, where);
		// Must exist before startThread, which shows it.
		progressDialog = new MyProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.onloading));	
		//启动子线程
		startThread();
		//酒店信息查看
		form.getHotelLay().setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(SpecialOffersActivity.this, 
							getResources().getString(R.string.DirectHotelDetailsActivity));
					//初使化页面详细信息
					Hotels hotel=new Hotels();//初使化酒店数据
					// Builds a minimal Hotels with only the id and name, taken from the same
					// extras that drove the offers query.
					hotel.setHotelID(getIntent().getIntExtra("hotelId", 0));
					hotel.setHotelName(getIntent().getStringExtra("hotelName"));
					
					// Creates the shared query on first use so the setters below have an object to
					// write into.
					if (app.getDirectHotelQuery()==null) {
						app.setDirectHotelQuery(new DirectHotelQuery());
					}
					app.getDirectHotelQuery().setHotel(hotel);
					//入住/离店
					app.getDirectHotelQuery().setCheckInDate(getIntent().getStringExtra("checkInDate"));
					app.getDirectHotelQuery().setCheckOutDate(getIntent().getStringExtra("checkOutDate"));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}				
				SpecialOffersActivity.this.startActivity(intent);
			}						
		});	
		
	}
	/**
	 * 启动线程加载数据
	 * */
	private void startThread() {
		//线程只能启动一次，重试时需新建线程
		if (thread.getState() != Thread.State.NEW) {
			// On the first call from onCreate the thread is still NEW and is used as is. On a
			// retry the old thread has already run, so a new one is built with a fresh handler and
			// the same intent extras.
			thread = new SearchSpecialOffersThread(this, new SpecialOfferHandler(getMainLooper()),
					getIntent().getIntExtra("hotelId", 0), getIntent().getStringExtra("where"));
		}
		// Shown before the thread starts; the handler dismisses it for both result codes.
		progressDialog.show();
		thread.start() ;
	}	
	private void initText() {
		form.getHotelName().setText(getIntent().getStringExtra("hotelName"));
	}
	/**
	 * 初使化表单;
	 */
	private void initForm() {
		findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
		setFrameContext(R.layout.special_offers);
		try {
			form = (SpecialOffersForm) FormFactory.createForm(getResources().getString(R.string.SpecialOffersForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		form.setListView((ListView) findViewById(R.id.special_offers_listView));
		form.setHotelName((TextView)findViewById(R.id.special_offers_hotelName));
		form.setHotelLay((LinearLayout)findViewById(R.id.special_offers_hotelLay));
	}	
	/**
	 * handler处理器
	 *
	 */
	class SpecialOfferHandler extends Handler {

		public SpecialOfferHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			// Code 1 means the load succeeded, and msg.obj is cast unchecked to the offer list.
			if ( msg.what == 1) {
				specialOffers = (List<SpecialOffers>)msg.obj;
				//把数据填充到当前的页面上；
				adapter.setSpecialOffers(specialOffers);
				// The adapter is set again after every successful load, so a retry refreshes the
				// list.
				form.getListView().setAdapter(adapter);
				progressDialog.dismiss(); //停止加载进度条;
			} else if( msg.what == 5) {
				//网络错误
				progressDialog.dismiss(); //停止加载进度条;
				// Retry runs startThread again, which shows the progress dialog and starts a new
				// thread; cancel closes this screen.
				AlertDialogCreater.getAlertDialog(SpecialOffersActivity.this, R.string.sys_exit_network_error).setPositiveButton("重试" , new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startThread();
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
			}
		}
	}
}
