/*
 * Shows one hotel's details, its room list and a rotating strip of special offers, fed by
 * background threads that post results to a single main-looper Handler keyed by message code.
 * onCreate builds the form, then starts the details query behind a progress dialog; onResume
 * starts the offers query each time the page returns. Code 0 delivers the offers list and starts
 * an AnimationThread, which posts one offer View every 3000 ms as code 2. Codes 1, 3, 4 and 5
 * deliver details, rooms, the add-to-usual-hotels result and a request failure with retry. The
 * thread field holds only the carousel, so onPause, onDestroy and a new list can interrupt it.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetro.adapter.DirectHotelRoomListAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.async.AsyncBitmapLoader;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.DirectHotelInfo;
import com.tornetro.entity.SpecialOffers;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.DirectHotelDetailsForm;
import com.tornetro.thread.AddMyUsualHotelThread;
import com.tornetro.thread.SearchDirectHotelInfoThread;
import com.tornetro.thread.SearchDirectHotelSpecialOffersThread;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店详情页面
 *
 */
public class DirectHotelDetailsActivity extends AbstractBasicActivity{

	//定义界面类
	private DirectHotelDetailsForm form;
	//保存特惠详情
	private List<SpecialOffers> specialOffers;
	//进度条对话框
	private ProgressDialog progressDialog;
	
	/**
	 * Shared application object; its direct-hotel query supplies the hotel ID for both queries and
	 * receives the phone and the getHotelHottel value once details arrive.
	 */
	private DidaApplication app;
	
	//当前显示的特惠View
	private View item;
	
	//特惠轮播线程
	private Thread thread;
	
	//定义Handler
	private Handler handler;
	
	//按序号缓存已创建的特惠View
	private Map<Integer, View> offerViewCache = new HashMap<Integer,View>();
	
	//定义Handler，用于处理异步线程
	private class DirectHotelDetailsHandler extends Handler{
		
		/**
		 * Built on the main looper in onCreate, so handleMessage and every view change in it run
		 * on the UI thread even though the senders are worker threads.
		 */
		public DirectHotelDetailsHandler(Looper looper) {
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			
			// Code 1 carries the DirectHotelInfo; storing it in hotelInfo is what the map,
			// navigation, add and offers clicks later read.
			if (msg.what == 1) {
				//将酒店详情显示到界面
				hotelInfo = (DirectHotelInfo)msg.obj;
				form.getTxtAddress().setText(hotelInfo.getHotelAddress());
				form.getTxtBussinessArea().setText(hotelInfo.getHotelBussinessArea());
				form.getTxtRate().setText(String.valueOf(hotelInfo.getHotelRate()));
				form.getTxtHotelName().setText(hotelInfo.getHotelName());
				form.getTxtInfo().setText(hotelInfo.getHotelDetails());
				form.getTxtPhone().setText(hotelInfo.getHotelPhone());
				// Copies the phone and the getHotelHottel value into the query object held by the
				// application.
				app.getDirectHotelQuery().setHotelPhone(hotelInfo.getHotelPhone());
				app.getDirectHotelQuery().setHotelHottel(hotelInfo.getHotelHottel());
				try {
					// Picks the star drawable by name through reflection: the star value is turned
					// into text with its dot removed, so a value printing as 4.5 looks up level45;
					// a missing field only prints the stack trace and leaves the star image
					// unchanged.
					Class c = R.drawable.class;
					String temp = String.valueOf(hotelInfo.getHotelStar());
					Field field = c.getField("level"+temp.replace(".", ""));
					int img = field.getInt(c);
					form.getStarLay().setImageResource(img);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				new AsyncBitmapLoader().execute(form.getHotelImage(),hotelInfo.getHotelImage());
				// One ImageView per facility is added in list order, each handed to its own
				// AsyncBitmapLoader with that facility's icon.
				for (int i = 0; i < hotelInfo.getFacilities().size(); i++) {
					ImageView imageView = new ImageView(DirectHotelDetailsActivity.this);
					new AsyncBitmapLoader().execute(imageView,hotelInfo.getFacilities().get(i).getServiceIcon());
					form.getFaciltiesLay().addView(imageView);
				}
				// The dialog shown by startThread is closed only after the details are drawn.
				progressDialog.dismiss();
			}else if (msg.what == 2) {
				// Code 2 comes from AnimationThread; removing all views first matters because a
				// cached View shown on an earlier round is still attached to the strip and could
				// not be added again.
				item = (View)msg.obj;
				Animation animation = AnimationUtils.loadAnimation(DirectHotelDetailsActivity.this, R.anim.textview_rotate);
				form.getSpecialOffersView().removeAllViews();
				form.getSpecialOffersView().addView(item);
				item.startAnimation(animation);
			}else if (msg.what == 0) {
				specialOffers = (List<SpecialOffers>)msg.obj;
				// 新的特惠列表到达：停下上一个轮播，丢掉按旧列表缓存的View
				if (thread != null) {
					thread.interrupt();
				}
				offerViewCache.clear();
				//启动一个线程来为view分配数据,是它动画
				thread = new AnimationThread();
				thread.start();
			}else if (msg.what == 3) {
				// Code 3 carries the room list; a fresh adapter replaces any earlier one.
				DirectHotelRoomListAdapter roomListAdapter = new DirectHotelRoomListAdapter(DirectHotelDetailsActivity.this);
				roomListAdapter.setDirectRooms((List)msg.obj);
				form.getRoomList().setAdapter(roomListAdapter);
			}else if (msg.what == 4) {
				// Code 4 carries the add-to-usual-hotels result: true shows the added message,
				// false reports the hotel as already in the list; both close the progress dialog
				// first.
				boolean result = (Boolean)msg.obj;
				if (result) {
					progressDialog.dismiss();
					AlertDialogCreater.getAlertDialog(DirectHotelDetailsActivity.this, "添加成功").show();
				}else {
					progressDialog.dismiss();
					AlertDialogCreater.getAlertDialog(DirectHotelDetailsActivity.this, "酒店已存在").show();
				}
			}else if (msg.what == 5) {
				// Code 5 reports a failed request: Retry reruns only the details query through
				// startThread, Cancel closes the page.
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(DirectHotelDetailsActivity.this, R.string.sys_exit_network_error)
				.setPositiveButton("重试", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startThread();
					}})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}})
				.show();
			}
		};
		
	}
	
	//酒店详情业务对象
	private DirectHotelInfo hotelInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the form must exist before the listeners are set, and app, handler and
		// progressDialog must exist before startThread uses them.
		setPageTitle(getResources().getString(R.string.strHotelDetails));
		initForm();
		//初始化变量
		app = (DidaApplication)getApplication();
		handler = new DirectHotelDetailsHandler(getMainLooper());
		//显示进度模式对话框
		progressDialog = new MyProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.onloading));
		
		startThread();
		
		form.getBtnHotelInfo().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The info and room panels share one FrameLayout and these two buttons toggle
				// which is visible; the room list shows first because initForm hides only the info
				// panel.
				form.getHotelInfo().setVisibility(View.VISIBLE);
				form.getRoomList().setVisibility(View.GONE);
			}
		});
		
		form.getBtnRoomType().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				form.getHotelInfo().setVisibility(View.GONE);
				form.getRoomList().setVisibility(View.VISIBLE);
			}
		});
		
        //点击Google地图，显示酒店位置
		form.getBtnMap().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Builds a maps query of latitude,longitude followed by the encoded hotel name in
				// brackets as the label, e.g. q=31.2,121.4(name)&z=21; ACTION_VIEW lets the system
				// choose the app that opens it.
				Uri mapUri = Uri.parse("http://maps.google.com/maps?q=" +
				hotelInfo.getLatitude() + "," + hotelInfo.getLongitude() + "(" +
				Uri.encode(hotelInfo.getHotelName()) + ")" +
				"&z=21&cbp=1");

				Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);

				startActivity(intent);
			}
		});
		
		// 点击实时导航
		form.getBtnNav().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Directions need the location held by the application; when it is null a
				// location-failed dialog is shown instead.
				Location currLocation = ((DidaApplication) getApplication())
						.getLocation();
				if (currLocation != null) {
					// saddr and daddr are each latitude and longitude joined by an encoded space
					// (%20), start from the current location, end at the hotel.
					Uri mapUri = Uri.parse("http://maps.google.com/maps?f=d"+
							"&saddr=" + currLocation.getLatitude() + "%20"
							+ currLocation.getLongitude() 
							+ "&daddr=" + hotelInfo.getLatitude() + "%20"
							+ hotelInfo.getLongitude()
							+ "&hl=cn");
					Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);

					startActivity(intent);
				} else {
					AlertDialogCreater
							.getAlertDialog(DirectHotelDetailsActivity.this,
									"定位失败").show();
				}
			}
		});
		
		//点击加入常住酒店列表
		form.getAddMyHotelLay().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialogCreater.getAlertDialog(DirectHotelDetailsActivity.this,"加入常住酒店列表?")
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DidaApplication app = (DidaApplication)getApplication();
						// A logged-in user adds at once; otherwise the login page opens with
						// request code 1 and onActivityResult does the add when it returns
						// RESULT_OK.
						if (app.getUserLogin() != null) {
							startAddMyHotel();
						}else {
							Intent intent = null;
							try {
								intent = IntentFactory.createIntent(DirectHotelDetailsActivity.this, getResources().getString(R.string.LoginActivity));
							} catch (Resources.NotFoundException e) {
								e.printStackTrace();
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							startActivityForResult(intent, 1);
						}
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
			}
		});
		
		//点击底部特惠按钮，转入特惠详情页面 
		form.getBottomLay().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				try {
					// Passes the hotel's name, ID and phone, the shared query's check-in and
					// check-out dates, and a where value of DirectHotelQuery.
					intent = IntentFactory.createIntent(DirectHotelDetailsActivity.this, getResources().getString(R.string.SpecialOffersActivity));
					intent.putExtra("hotelName", hotelInfo.getHotelName());
					intent.putExtra("hotelId", hotelInfo.getHotelID());
					intent.putExtra("hotelPhone", hotelInfo.getHotelPhone());
					intent.putExtra("checkInDate", app.getDirectHotelQuery().getCheckInDate());
					intent.putExtra("checkOutDate", app.getDirectHotelQuery().getCheckOutDate());
					intent.putExtra("where", "DirectHotelQuery");
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				startActivity(intent);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}
		});
	}
	
	/**
	 * Loads the hotel details for the ID in the shared query and shows the progress dialog, which
	 * the code 1 or code 5 branch closes.
	 */
	private void startThread(){
		// 局部变量：thread 字段只留给特惠轮播线程
		Thread thread = new SearchDirectHotelInfoThread(DirectHotelDetailsActivity.this, handler, app.getDirectHotelQuery().getHotel().getHotelID());
		progressDialog.show();
		thread.start();
	}
	
	/**
	 * Sends the hotel ID as text to the add thread, so hotelInfo must already be set by a code 1
	 * message; the code 4 branch closes the dialog.
	 */
	private void startAddMyHotel(){
		//创建一个线程
		Thread thread = new AddMyUsualHotelThread(DirectHotelDetailsActivity.this, handler, String.valueOf(hotelInfo.getHotelID()));
		progressDialog.show();
		thread.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request returning RESULT_OK triggers the add; the login page is the only activity
		// started for a result here.
		if (resultCode == RESULT_OK) {
			startAddMyHotel();
		}
	}
	
	/**
	 * @Title: initForm
	 * @Description: 初始化界面控件
	 */
	private void initForm() {
		//配置Bottom布局，并初始化数据
		findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
		setFrameContext(R.layout.direct_hotel_details);
		try {
			// The form is created from a class name stored in a string resource; if creation
			// throws, the exception is only printed and form stays null for the setters below.
			form = (DirectHotelDetailsForm)FormFactory.createForm(getResources().getString(R.string.DirectHotelDetailsForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		form.setTxtAddress((TextView)findViewById(R.id.direct_hotel_details_txtAddress));
		form.setTxtBussinessArea((TextView)findViewById(R.id.direct_hotel_details_txtBussinessArea));
		form.setTxtRate((TextView)findViewById(R.id.direct_hotel_details_txtRate));
		form.setTxtHotelName((TextView)findViewById(R.id.direct_hotel_details_txtHotelName));
		form.setFrame((FrameLayout)findViewById(R.id.direct_hotel_details_frameLay));
		// The info and room views are inflated separately and stacked in the frame; the text and
		// facilities controls below are looked up inside the inflated info view, not the activity
		// layout.
		form.setHotelInfo(getLayoutInflater().inflate(R.layout.direct_hotel_info, null));
		form.setRoomList((ListView)getLayoutInflater().inflate(R.layout.direct_hotel_room, null));
		form.getHotelInfo().setVisibility(View.GONE);
		form.getFrame().addView(form.getHotelInfo());
		form.getFrame().addView(form.getRoomList());
		form.setTxtInfo((TextView)form.getHotelInfo().findViewById(R.id.direct_hotel_details_txtInfo));
		form.setFaciltiesLay((LinearLayout)form.getHotelInfo().findViewById(R.id.direct_hotel_info_faciltiesLay));
		form.setTxtPhone((TextView)findViewById(R.id.direct_hotel_details_txtPhone));
		// The offers strip and the bottom click area are the same layout, so tapping the rotating
		// offer opens the offers page.
		form.setSpecialOffersView((LinearLayout)findViewById(R.id.direct_hotel_details_bottomLay));
		form.setHotelImage((ImageView)findViewById(R.id.direct_hotel_details_hotelImage));
		form.setStarLay((ImageView)findViewById(R.id.direct_hotel_details_starLay));
		form.setBtnRoomType((Button)findViewById(R.id.direct_hotel_details_btnRoomType));
		form.setBtnHotelInfo((Button)findViewById(R.id.direct_hotel_details_btnHotelInfo));
		form.setBtnMap((Button)findViewById(R.id.direct_hotel_details_btnMap));
		form.setBtnNav((Button)findViewById(R.id.direct_hotel_details_btnNav));
		form.setAddMyHotelLay((LinearLayout)findViewById(R.id.direct_hotel_details_addMyHotelLay));
		form.setBottomLay((LinearLayout)findViewById(R.id.direct_hotel_details_bottomLay));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//创建一个线程
		Thread searchDirectHotelSpecialOffersThread = new SearchDirectHotelSpecialOffersThread(this, handler,String.valueOf(app.getDirectHotelQuery().getHotel().getHotelID()));
		searchDirectHotelSpecialOffersThread.start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The carousel thread in the field is interrupted; the offers, details and add-hotel
		// threads are not kept here. onResume loads the offers again, which starts a new carousel.
		if (thread != null) {
			thread.interrupt();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 暂停时才到达的特惠也启动了轮播，页面关闭时停下
		if (thread != null) {
			thread.interrupt();
		}
	}
	
	/**
	 * Cycles through the offers in order and wraps to 0: with three offers it posts indexes 0, 1,
	 * 2, 0, 1 and so on until interrupted.
	 */
	private class AnimationThread extends Thread{
		
		@Override
		public void run() {
			//没有特惠时不轮播
			if (specialOffers == null || specialOffers.isEmpty()) {
				return;
			}
			int offerIndex = 0;
			while (true) {
				if (offerIndex == specialOffers.size()) {
					offerIndex = 0;
				}
				// Views are cached by index in offerViewCache, so each special offer is inflated and filled
				// only once and later rounds reuse the same View until a new list arrives.
				View item = offerViewCache.get(offerIndex);
				if (item == null) {
					item = getLayoutInflater().inflate(R.layout.direct_hotel_details_special_offers_item, null);
					TextView startDate = (TextView)item.findViewById(R.id.direct_hotel_details_special_offers_item_startDate);
					TextView endDate = (TextView)item.findViewById(R.id.direct_hotel_details_special_offers_item_endDate);
					TextView details = (TextView)item.findViewById(R.id.direct_hotel_details_special_offers_item_details);
					SpecialOffers obj = specialOffers.get(offerIndex);
					// A missing start or end date shows as empty text; the content is set as
					// given.
					startDate.setText(obj.getStartDate() == null?"":obj.getStartDate());
					endDate.setText(obj.getEndDate() == null?"":obj.getEndDate());
					details.setText(obj.getContent());
					offerViewCache.put(offerIndex,item);
				}
				// obtainMessage(2, item) sets what to 2 and obj to the View, which the code 2
				// branch reads.
				handler.sendMessage(handler.obtainMessage(2, item));
				offerIndex++;
				try {
					// Each offer stays on screen for 3000 ms before the next one; interrupt() from
					// onPause, onDestroy or a new offers list ends the loop here.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Breaking is needed because sleep clears the interrupt flag when it throws;
					// without it the loop would go on after interrupt().
					break;
				}
			}
			
		}
	}
	
}
