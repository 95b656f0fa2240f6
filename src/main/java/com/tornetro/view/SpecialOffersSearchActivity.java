/*
 * Search form for special-offer hotels: the user picks a city and check-in and check-out dates,
 * then opens the results list. Every choice is written into the application's shared
 * SpecialHotelQuery, which SpecialOffersListActivity reads. calendarCheckIn and calendarCheckOut
 * keep the same dates as Calendar objects for the calendar picker and for comparison. The city and
 * date pickers are separate activities started for a result under the three request-code
 * constants, and onActivityResult routes their replies. After each date change, checkCheckOutDate
 * moves check-out to the day after check-in whenever check-out is no longer later than check-in.
 */
package com.tornetro.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.entity.CalenderEntity;
import com.tornetro.entity.City;
import com.tornetro.entity.SpecialOffersQuery;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.SpecialOffersSearchForm;
import com.tornetro.utils.DateUtils;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *特价优惠酒店查询页面
 */
public class SpecialOffersSearchActivity extends AbstractBasicActivity {
	/**
	 * The three request codes must differ so that onActivityResult can tell the pickers' replies
	 * apart.
	 */
	private static final int CITYDIALOG=0;
	//选择入住时间
	private static final int CHECKINDATEDIALOG=3;
	//选择离店时间
	private static final int CHECKOUTDATEDIALOG=4;
	/**
	 * Null until initSecialOffersQuery sets them, so that method runs in onCreate before any
	 * picker can be opened.
	 */
	private Calendar calendarCheckIn;//选择入住时间
	private Calendar calendarCheckOut;//选择退房时间
	private SpecialOffersSearchForm form;	
	
	private DidaApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//页面标题
		setPageTitle(getResources().getString(R.string.strSpecialOffers));	
		app = (DidaApplication)getApplication();
		//初始化页面数据
		initForm();
		// Runs after initForm because it writes default values into the form's TextViews.
		initSecialOffersQuery();		
		//查询
		form.getBtnSearch().setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				//判断选择城市
				if (app.getSpecialHotelQuery()==null) {
					app.setSpecialHotelQuery(new SpecialOffersQuery());
				}
				// The list opens only when a city id is set, either from app.getDef() during setup
				// or from the city picker.
				if (app.getSpecialHotelQuery().getCityId()==null) {
					AlertDialogCreater.getAlertDialog(SpecialOffersSearchActivity.this, "请选择城市").show();
				}else{
					Intent intent=null;
					try {
						intent = IntentFactory.createIntent(SpecialOffersSearchActivity.this, getResources().getString(R.string.SpecialOffersListActivity));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					SpecialOffersSearchActivity.this.startActivity(intent);
				}
			}			
		});
		
		//选择入住时间
		form.getCheckInDatelay().setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent=null;
				try {
					intent = IntentFactory.createIntent(SpecialOffersSearchActivity.this, 
							getResources().getString(R.string.CalenderDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// The check-in and check-out listeners send the same two Calendars under the same
				// extra keys; only the request code tells the replies apart.
				intent.putExtra("checkIndate",calendarCheckIn);
				intent.putExtra("checkOutDate", calendarCheckOut);
				SpecialOffersSearchActivity.this.startActivityForResult(intent,CHECKINDATEDIALOG);				
			}			
		});
		
		//选择离店时间
		form.getCheckOutDatelay().setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent=null;
				try {
					intent = IntentFactory.createIntent(SpecialOffersSearchActivity.this, 
							getResources().getString(R.string.CalenderDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				intent.putExtra("checkIndate",calendarCheckIn);
				intent.putExtra("checkOutDate", calendarCheckOut);
				SpecialOffersSearchActivity.this.startActivityForResult(intent,CHECKOUTDATEDIALOG);
			}			
		});
		
		//选择城市
		form.getCityLay().setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
					Intent intent=null;
					try {
						intent = IntentFactory.createIntent(SpecialOffersSearchActivity.this, 
								getResources().getString(R.string.CityDialogActivity));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					SpecialOffersSearchActivity.this.startActivityForResult(intent,CITYDIALOG);
			}			
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Makes sure the shared query exists before any branch below writes to it.
		if (app.getSpecialHotelQuery() == null) {
			app.setSpecialHotelQuery(new SpecialOffersQuery());
		}//选择城市
		//设置城市，显示城市
		 if (requestCode==CITYDIALOG) {
			 if (resultCode == RESULT_OK) {
				 // Stores the picked city's id and name in the shared query and shows the name.
				 City city=(City)data.getSerializableExtra("city");
				 app.getSpecialHotelQuery().setCityId(city.getAutoId());
				 app.getSpecialHotelQuery().setCityName(city.getCityName());	
				 form.getTxtCityName().setText(city.getCityName());
			 }
		 }else if(requestCode==CHECKINDATEDIALOG){
			//判断用户是否选择入住时间
			 if (resultCode == RESULT_OK) {
				 // The picked date's string is shown with its weekday and stored as is in the
				 // query, then parsed as yyyy-MM-dd to move calendarCheckIn.
				 CalenderEntity selectedDate=(CalenderEntity)data.getExtras().get("selectedDate");
				 form.getTxtCheckInDate().setText(selectedDate.getValueDate()+" "+DateUtils.getWeekDay(selectedDate.getDayOfWeek(),this));
				 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				 app.getSpecialHotelQuery().setCheckInDate(selectedDate.getValueDate());
				 Date d = null;
					try {
						d = sdf.parse(selectedDate.getValueDate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				// Keeps the Calendar in step with the query, so the next picker opens on this date
				// and checkCheckOutDate compares current values.
				calendarCheckIn.setTime(d);
				//设置离店时间
				checkCheckOutDate();
			 }
		 }else if(requestCode ==CHECKOUTDATEDIALOG){
			//判断用户是否选择离店时间
			 if (resultCode == RESULT_OK) {
				 // Same steps as the check-in branch, applied to the check-out label, the query
				 // and calendarCheckOut.
				 CalenderEntity selectedDate=(CalenderEntity)data.getExtras().get("selectedDate");
				 form.getTxtCheckOutDate().setText(selectedDate.getValueDate()+" "+DateUtils.getWeekDay(selectedDate.getDayOfWeek(),this));
				 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				 app.getSpecialHotelQuery().setCheckOutDate(selectedDate.getValueDate());
				 Date d = null;
					try {
						d = sdf.parse(selectedDate.getValueDate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				// A check-out picked on or before check-in is pushed to the day after check-in by
				// the call that follows.
				calendarCheckOut.setTime(d);
				//设置离店时间
				checkCheckOutDate();
			 }
		}
	}
	
	/**可使这些信息共享**/
	private void initSecialOffersQuery(){
		// Sets defaults each time onCreate runs: the city from app.getDef() if one is present,
		// check-in tomorrow and check-out the day after.
		if (app.getSpecialHotelQuery()==null) {
			app.setSpecialHotelQuery(new SpecialOffersQuery());
		}		
		if (app.getDef().getCity()!=null) {
			app.getSpecialHotelQuery().setCityId(String.valueOf(app.getDef().getCity().getAutoId()));
			app.getSpecialHotelQuery().setCityName(app.getDef().getCity().getCityName());
			form.getTxtCityName().setText(String.valueOf(app.getDef().getCity().getCityName()));
		}
		//设置默认入住时间；
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");	
		Calendar orderCalendar = Calendar.getInstance();
		//入住日期：
		orderCalendar.add(Calendar.DAY_OF_MONTH, 1);
		app.getSpecialHotelQuery().setCheckInDate(sdf.format(orderCalendar.getTime()));
		//离店日期
		orderCalendar.add(Calendar.DAY_OF_MONTH, 1);
		app.getSpecialHotelQuery().setCheckOutDate(sdf.format(orderCalendar.getTime()));
		//初始化默认“退房/入住”时间
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		if (calendarCheckIn == null) {	
			calendarCheckIn = new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
		if (calendarCheckOut == null) {
			// DAY_OF_MONTH + 1 relies on GregorianCalendar being lenient: day 31 in a 31-day month
			// becomes 32, which normalises to the 1st of the next month.
			calendarCheckOut = new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + 1);
		}
		//页面上显示时间；
		form.getTxtCheckInDate().setText(DateUtils.initDate(calendarCheckIn, this));
		form.getTxtCheckOutDate().setText(DateUtils.initDate(calendarCheckOut, this));
	}
	
	/**
	 * 初始化表单信息;
	 */
	private void initForm() {
		// The layout must be set before the findViewById lookups below, or those views would not
		// be found.
		setFrameContext(R.layout.special_offers_search);
		try {
			form = (SpecialOffersSearchForm) FormFactory.createForm(getResources().getString(R.string.SpecialOffersSearchForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		form.setBtnSearch((Button)findViewById(R.id.special_offers_btnSearch));
		form.setTxtCityName((TextView)findViewById(R.id.special_offers_search_txtCityName));
		form.setTxtCheckInDate((TextView)findViewById(R.id.special_offers_search_checkInDate));
		form.setTxtCheckOutDate((TextView)findViewById(R.id.special_offers_search_checkOutDate));
		
		
		form.setCheckInDatelay((RelativeLayout)findViewById(R.id.special_offers_search_checkInDatelay));
		form.setCheckOutDatelay((RelativeLayout)findViewById(R.id.special_offers_search_checkOutDatelay));
		
		form.setCityLay((RelativeLayout)findViewById(R.id.special_offers_search_citylay));
	}
	

	/**
	 * Enforces at least one night. It clones check-out so the original is left alone, steps the
	 * copy back one day, and moves check-out to check-in + 1 if check-in is after the copy.
	 * Example: check-in day 12 and check-out day 12 give a copy of day 11; 12 is after 11, so
	 * check-out becomes day 13. Check-in 12 and check-out 13 give a copy of 12; 12 is not after
	 * 12, so nothing changes.
	 */
	private void checkCheckOutDate(){
		Calendar temp=(Calendar) calendarCheckOut.clone();	
		DateUtils.addDate(temp, -1);//离店时间向前推一天
		if (calendarCheckIn.after(temp)) {
			//入住时间不能大于退房时间前一天
			//把离店时间另为当地日期+1
			calendarCheckOut.set(calendarCheckIn.get(Calendar.YEAR), calendarCheckIn.get(Calendar.MONTH),
					calendarCheckIn.get(Calendar.DAY_OF_MONTH)+1);		 			
			// Writes the corrected date to the shared query and the label so they match
			// calendarCheckOut; day + 1 past month end normalises as in the defaults.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			app.getSpecialHotelQuery().setCheckOutDate(sdf.format(calendarCheckOut.getTime()));
			form.getTxtCheckOutDate().setText(sdf.format(calendarCheckOut.getTime())+" "+
				DateUtils.getWeekDay(calendarCheckOut.get(Calendar.DAY_OF_WEEK),this));
		}
	}
}
