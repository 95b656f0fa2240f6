/*
 * Shows the user's usual hotels, loaded by a SearchUsualHotelThread, together with check-in and
 * check-out dates the user can change before opening a hotel's detail screen. The DirectHotelQuery
 * held by DidaApplication is the shared state. This screen seeds its dates with tomorrow and the
 * day after, rewrites them from calendar dialog results, and stores the tapped hotel in it before
 * starting the detail activity. The calendarCheckIn and calendarCheckOut fields mirror those dates
 * for the dialog and for checkCheckOutDate. UsualHotelHandler, on the main looper, handles the
 * thread's message codes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornetro.adapter.UsualHotelAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.CalenderEntity;
import com.tornetro.entity.DirectHotelQuery;
import com.tornetro.entity.Hotels;
import com.tornetro.entity.UsualHotel;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.UsualHotelForm;
import com.tornetro.thread.SearchUsualHotelThread;
import com.tornetro.utils.DateUtils;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class UsualHotelActivity extends AbstractBasicActivity {
	/**
	 * Request codes that tell onActivityResult which date the calendar dialog result belongs to.
	 */
	private static final int CHECKINDATEDIALOG = 3;
	private static final int CHECKOUTDATEDIALOG = 4;
	private UsualHotelForm form;
	private ProgressDialog progressDialog;
	private Thread thread;
	private UsualHotelAdapter adapter;
	private Handler handler;
	private DidaApplication app;
	/**
	 * Null until initDirectHotelQuery runs; each calendar dialog gets both, and its result
	 * overwrites one of them.
	 */
	private Calendar calendarCheckIn;
	private Calendar calendarCheckOut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle(getResources().getString(R.string.strHotelListTitle));
		// initForm must run first, because initDirectHotelQuery writes into the form's date text
		// views.
		initForm();
		this.app = (DidaApplication) getApplication();
		initDirectHotelQuery();
		// 界面加载时的线程请求数据
		this.handler = new UsualHotelHandler(this.getMainLooper());
		this.thread = new SearchUsualHotelThread(this, handler);
		this.progressDialog = new MyProgressDialog(this);
		this.adapter = new UsualHotelAdapter(this, handler);
		// The adapter is attached before any data arrives; code 1 in the handler fills it and
		// attaches it again.
		this.form.getListView().setAdapter(adapter);
		progressDialog.setMessage(this.getResources().getString(
				R.string.onloading));
		startThread();

		/**
		 * 选择日期的按钮监听
		 */
		form.getCheckInLay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both date buttons send both calendars; only the request code differs. If
				// IntentFactory fails, intent stays null and putExtra throws NullPointerException.
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(UsualHotelActivity.this, getResources().getString(R.string.CalenderDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// Calendar is Serializable, so it can be passed as an extra; these keys must match
				// the ones the dialog reads.
				intent.putExtra("checkIndate", calendarCheckIn);
				intent.putExtra("checkOutDate", calendarCheckOut);
				startActivityForResult(intent, CHECKINDATEDIALOG);
			}
		});
		form.getCheckOutLay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(UsualHotelActivity.this, getResources().getString(R.string.CalenderDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				intent.putExtra("checkIndate", calendarCheckIn);
				intent.putExtra("checkOutDate", calendarCheckOut);
				startActivityForResult(intent, CHECKOUTDATEDIALOG);
			}
		});

		this.form.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Only the ID and name of the tapped usual hotel are copied into a new
						// Hotels, which is stored in the shared query; startActivity sits outside
						// the try, so it runs even when createIntent failed.
						Intent intent = null;
						try {
							intent = IntentFactory.createIntent(
									UsualHotelActivity.this, getResources()
											.getString(
													R.string.DirectHotelDetailsActivity));
							Hotels hotel = new Hotels();
							hotel.setHotelID(adapter.getUsualHotel().get(
									position).getHotelID());
							hotel.setHotelName(adapter.getUsualHotel().get(
									position).getHotelName());
							app.getDirectHotelQuery().setHotel(hotel);
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						UsualHotelActivity.this.startActivity(intent);
					}
				});
	}

	private void startThread() {
		this.progressDialog.show();
		this.thread.start();
	}

	/**
	 * 初始化DirectHotelQuery
	 */
	private void initDirectHotelQuery() {
		// 如果不存在app中的DirectHotelQuery，创建
		if (this.app.getDirectHotelQuery() == null) {
			this.app.setDirectHotelQuery(new DirectHotelQuery());
		}
		// 初始化app中的checkInDate和checkOutDate
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd");
		// One Calendar is moved forward twice: tomorrow, formatted yyyy-MM-dd, becomes the
		// check-in and the following day the check-out, so the query starts as a one-night stay.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		this.app.getDirectHotelQuery().setCheckInDate(sdf.format(c.getTime()));

		c.add(Calendar.DATE, 1);
		this.app.getDirectHotelQuery().setCheckOutDate(sdf.format(c.getTime()));

		/*
		 * 初始化时间选择控件的年月日 calendarCheckIn 为酒店入住时间 calendarCheckOut为酒店离店时间
		 */
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		// The null checks keep dates that are already set; in onCreate both are still null. These
		// calendars carry only year, month and day, with the time at midnight.
		if (this.calendarCheckIn == null) {
			calendarCheckIn = new GregorianCalendar(tomorrow.get(Calendar.YEAR), tomorrow
					.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		}
		if (this.calendarCheckOut == null) {
			// GregorianCalendar is lenient by default, so day + 1 may overflow: if tomorrow is the
			// 31st of a 31-day month, day 32 becomes the 1st of the next month.
			calendarCheckOut = new GregorianCalendar(tomorrow.get(Calendar.YEAR), tomorrow
					.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH) + 1);
		}
		this.form.getTxtCheckInDate().setText(
				DateUtils.initDate(calendarCheckIn, this));
		this.form.getTxtCheckOutDate().setText(
				DateUtils.initDate(calendarCheckOut, this));
	}

	/**
	 * 选择日期后的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the check-in branch creates the shared query if it is missing. A RESULT_OK reply
		// must carry a CalenderEntity under "selectedDate".
		if (requestCode == CHECKINDATEDIALOG) {
			if (this.app.getDirectHotelQuery() == null) {
				this.app.setDirectHotelQuery(new DirectHotelQuery());
			}
			if (resultCode == RESULT_OK) {
				CalenderEntity c = (CalenderEntity) data.getExtras()
						.get("selectedDate");
				this.form.getTxtCheckInDate().setText(
						c.getValueDate()
								+ " "
								+ DateUtils.getWeekDay(c.getDayOfWeek(), this));
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd");
				// The query keeps the dialog's date string as is, while the parse below expects
				// yyyy-MM-dd; if parsing fails, d stays null and setTime throws
				// NullPointerException.
				this.app.getDirectHotelQuery().setCheckInDate(c.getValueDate());
				Date d = null;
				try {
					d = sdf.parse(c.getValueDate());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				calendarCheckIn.setTime(d);
				// Moving check-in can leave check-out on or before it, so the pair is checked
				// after every change to either date.
				checkCheckOutDate();
			}
		} else if (requestCode == CHECKOUTDATEDIALOG) {

			if (resultCode == RESULT_OK) {
				CalenderEntity c = (CalenderEntity) data.getExtras()
						.get("selectedDate");
				this.form.getTxtCheckOutDate().setText(
						c.getValueDate() + " "
								+ DateUtils.getWeekDay(c.getDayOfWeek(), this));
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd");
				this.app.getDirectHotelQuery().setCheckOutDate(
						c.getValueDate());
				Date d = null;
				try {
					d = sdf.parse(c.getValueDate());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				calendarCheckOut.setTime(d);
				checkCheckOutDate();
			}
		}
	}

	/**
	 * If FormFactory fails, the exception is only printed and the first form setter below throws
	 * NullPointerException.
	 */
	private void initForm() {
		findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
		setFrameContext(R.layout.usual_hotel);
		try {
			this.form = (UsualHotelForm) FormFactory.createForm(this
					.getResources().getString(R.string.UsualHotelForm));
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		// 绑定组件
		form.setListView((ListView) findViewById(R.id.usual_hotel_listView));
		form
				.setCheckInLay((RelativeLayout) findViewById(R.id.usual_hotel_checkInDateLay));
		form
				.setCheckOutLay((RelativeLayout) findViewById(R.id.usual_hotel_checkOutDateLay));
		form
				.setTxtCheckInDate((TextView) findViewById(R.id.usual_hotel_txtCheckInDate));
		form
				.setTxtCheckOutDate((TextView) findViewById(R.id.usual_hotel_txtCheckOutDate));
	}

	/**
	 * 入住时间与离店时间关系不正确检查
	 */
	private void checkCheckOutDate() {
		// The check works on a clone so that addDate does not move the real check-out.
		Calendar temp = (Calendar) this.calendarCheckOut.clone();
		DateUtils.addDate(temp, -1);
		if (this.calendarCheckIn.after(temp)) {
			// Check-out becomes the day after check-in, with the same leniency: a check-in on the
			// 30th of a 30-day month gives day 31, which becomes the 1st of the next month.
			calendarCheckOut.set(calendarCheckIn.get(Calendar.YEAR),
					calendarCheckIn.get(Calendar.MONTH), calendarCheckIn
							.get(Calendar.DAY_OF_MONTH) + 1);
			// 离店时间文本设置
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd");
			// Uses the same layout as the dialog results: date, a space, then the weekday from
			// DateUtils.
			this.form.getTxtCheckOutDate().setText(
					sdf.format(calendarCheckOut.getTime())
							+ " "
							+ DateUtils.getWeekDay(calendarCheckOut
									.get(Calendar.DAY_OF_WEEK), this));
			// 查询中的离店日期与显示的一致
			this.app.getDirectHotelQuery().setCheckOutDate(
					sdf.format(calendarCheckOut.getTime()));
		}
	}

	/**
	 * The dialog field is replaced on each reload, so callers get whichever dialog is current at
	 * the time of the call.
	 */
	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}
	
	/**
	 * Code 1 loads the list, 2 reports a successful delete and reloads, 0 reports a failed delete
	 * and closes the screen once confirmed, and 5 is a network error offering retry or cancel.
	 */
	private class UsualHotelHandler extends Handler {
		UsualHotelHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				@SuppressWarnings("unchecked")
				List<UsualHotel> usualHotel = (List<UsualHotel>) msg.obj;
				adapter.setUsualHotel(usualHotel);
				form.getListView().setAdapter(adapter);
				progressDialog.dismiss();
			} else if (msg.what == 2) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(UsualHotelActivity.this,
						"删除酒店成功").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Reloads inline with a fresh thread and a new progress dialog;
								// the old dialog was dismissed just above and is simply replaced.
								thread = new SearchUsualHotelThread(
										UsualHotelActivity.this, handler);
								progressDialog = new MyProgressDialog(
										UsualHotelActivity.this);
								progressDialog.setMessage(UsualHotelActivity.this
										.getResources().getString(
												R.string.onloading));
								progressDialog.show();
								thread.start();
							}
						}).show();
			} else if (msg.what == 0) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(UsualHotelActivity.this,
						"删除酒店失败").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								UsualHotelActivity.this.finish();
							}
						}).show();
			} else if (msg.what == 5) {// 网络出错
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(UsualHotelActivity.this,
						R.string.sys_exit_network_error).setPositiveButton("重试",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// a finished thread cannot be started again
								thread = new SearchUsualHotelThread(
										UsualHotelActivity.this, handler);
								// Retry shows the progress dialog that was dismissed above again.
								startThread();
							}
						}).setNegativeButton(R.string.cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											UsualHotelActivity.this.finish();
										}
									}).show();
			}
		}
	}
}
