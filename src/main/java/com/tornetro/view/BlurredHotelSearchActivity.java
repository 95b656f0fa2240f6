/*
 * Builds the fuzzy hotel search screen. It binds the layout's views into a BlurredHotelSearchForm,
 * fills the application-wide BlurredHotelQuery with defaults, and opens a picker activity or a
 * business-area dialog when a row is tapped. Each picker answers through onActivityResult, which
 * writes the chosen value into both the shared query and the matching label. The two Calendar
 * fields mirror the query's date strings and are sent to the calendar picker, and
 * checkCheckOutDate reconciles check-out with check-in after either date changes. The search
 * button opens the list screen only once the query has a city, and it resets the page to 1 first.
 */
package com.tornetro.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.BussinessAreaDialog;
import com.tornetro.entity.BlurredHotelQuery;
import com.tornetro.entity.BussinessArea;
import com.tornetro.entity.CalenderEntity;
import com.tornetro.entity.City;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.BlurredHotelSearchForm;
import com.tornetro.utils.DateUtils;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 模糊酒店查询页面
 */

public class BlurredHotelSearchActivity extends AbstractBasicActivity{
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; each picker
	 * has a distinct value so the results can be told apart.
	 */
	private static final int CITYDIALOG = 0;
	private static final int STARDIALOG = 1;
	private static final int PRICEDIALOG = 2;
	private static final int CHECKINDATEDIALOG = 3;
	private static final int CHECKOUTDATEDIALOG = 4;
	
	/**
	 * Mirrors whether the advanced section is visible; it starts false, so the first tap on the
	 * advanced row expands the section and shows the down arrow.
	 */
	private boolean isAdvancedLayShow = false;
	private DidaApplication app;
	private BlurredHotelSearchForm form;
	/**
	 * Check-in and check-out as calendars, kept in step with the query's yyyy-MM-dd strings; they
	 * are sent to the calendar picker and compared by checkCheckOutDate.
	 */
	private Calendar calendarCheckIn;
	private Calendar calendarCheckOut;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		//设置页面标题
		setPageTitle(getResources().getString(R.string.strBlurredHotel));		
		//页面控件初始化
		initForm();
		
		// The application is fetched before initBlurredHotelQuery runs, because that method and
		// every listener below read the shared query through it.
		app = (DidaApplication) getApplication();
				
		//页面数据初始化
		initBlurredHotelQuery();
		
		//绑定商圈价格展示折叠动画事件
		form.getAdvancedTextLay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(isAdvancedLayShow){
					form.getAdvancedLay().setVisibility(View.GONE);
					isAdvancedLayShow = false;
					form.getArrow().setImageResource(R.drawable.right_arrow);
				}else{
					form.getAdvancedLay().setVisibility(View.VISIBLE);
					isAdvancedLayShow = true;
					form.getArrow().setImageResource(R.drawable.down_arrow);
				}
			}
		});		
		//绑定查询按钮的事件
		form.getBtnSearch().setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				// The query is recreated here if it is missing, so the city check below never
				// reads from a null query.
				if(app.getBlurredHotelQuery() == null){
					app.setBlurredHotelQuery(new BlurredHotelQuery());
				}
				// Without a city the list screen is not opened; an alert asks the user to pick
				// one.
				if(app.getBlurredHotelQuery().getCityId() == null){
					AlertDialogCreater.getAlertDialog(BlurredHotelSearchActivity.this, "请选择城市").show();
				}else{				
					Intent intent = null;
					try {
						intent = IntentFactory.createIntent(BlurredHotelSearchActivity.this,getResources().getString(R.string.BlurredHotelListActivity));
					} catch (Resources.NotFoundException e) {						
						e.printStackTrace();
					} catch (ClassNotFoundException e) {						
						e.printStackTrace();
					}		
					// Every new search restarts paging at the first page of results.
					app.getBlurredHotelQuery().setPage(1);
					startActivity(intent);
				}
			}
		});
		//绑定入住日期
		form.getCheckInDatelay().setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(BlurredHotelSearchActivity.this,getResources().getString(R.string.CalenderDialogActivity));
				} catch (Resources.NotFoundException e) {						
					e.printStackTrace();
				} catch (ClassNotFoundException e) {						
					e.printStackTrace();
				}
				// Both current dates go to the picker under the keys CalenderDialogActivity reads;
				// the request code alone tells onActivityResult which date the selection replaces.
				intent.putExtra("checkIndate", calendarCheckIn);
				intent.putExtra("checkOutDate", calendarCheckOut);
				startActivityForResult(intent,CHECKINDATEDIALOG);
			}
		});
		//绑定离店日期
		form.getCheckOutDatelay().setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(BlurredHotelSearchActivity.this,getResources().getString(R.string.CalenderDialogActivity));
				} catch (Resources.NotFoundException e) {						
					e.printStackTrace();
				} catch (ClassNotFoundException e) {						
					e.printStackTrace();
				}
				intent.putExtra("checkIndate", calendarCheckIn);
				intent.putExtra("checkOutDate", calendarCheckOut);
				startActivityForResult(intent,CHECKOUTDATEDIALOG);
			}
		});
		//绑定城市
		form.getCityLay().setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(BlurredHotelSearchActivity.this,getResources().getString(R.string.CityDialogActivity));
				} catch (Resources.NotFoundException e) {						
					e.printStackTrace();
				} catch (ClassNotFoundException e) {						
					e.printStackTrace();
				}
				startActivityForResult(intent,CITYDIALOG);
			}
		});
		//绑定星级
		form.getStarLay().setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(BlurredHotelSearchActivity.this,getResources().getString(R.string.StarDialogActivity));
				} catch (Resources.NotFoundException e) {						
					e.printStackTrace();
				} catch (ClassNotFoundException e) {						
					e.printStackTrace();
				}
				startActivityForResult(intent,STARDIALOG);
			}
		});
		//绑定价格
		form.getPriceLay().setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(BlurredHotelSearchActivity.this,getResources().getString(R.string.PriceDialogActivity));
				} catch (Resources.NotFoundException e) {						
					e.printStackTrace();
				} catch (ClassNotFoundException e) {						
					e.printStackTrace();
				}
				startActivityForResult(intent,PRICEDIALOG);
			}
		});
		//绑定商圈
		form.getBusinessAreaLay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Business areas are loaded per city, so the dialog needs a city id; without one,
				// the same city alert as the search button is shown.
				if(app.getBlurredHotelQuery().getCityId() != null){
					Dialog d = new BussinessAreaDialog(BlurredHotelSearchActivity.this,app.getBlurredHotelQuery().getCityId());
					
					d.setOnDismissListener(new DialogInterface.OnDismissListener() {				
						public void onDismiss(DialogInterface dialog) {
							// The dialog keeps the selection after it closes; null means nothing
							// was chosen, so the previous area and its label stay unchanged.
							BussinessArea bussinessArea = ((BussinessAreaDialog) dialog).getBussinessArea();
							if(bussinessArea != null){
								form.getTxtBusinessArea().setText(bussinessArea.getName());
								app.getBlurredHotelQuery().setBussinessAreaId(String.valueOf(bussinessArea.getId()));
							}							
						}
					});
					d.show();
				}else{
					AlertDialogCreater.getAlertDialog(BlurredHotelSearchActivity.this, "请选择城市").show();
				}				
			}
		});
	}

	/**
	 * 初始化BlurredHotelQuery
	 */
	private void initBlurredHotelQuery() {
		// Resets the query to the screen's defaults each time the activity is created: business
		// area and star "0" (shown as 不限), page 1, and the price range 0-5000. Earlier choices are
		// overwritten, except the city, which comes from app.getDef() when that has one and is
		// otherwise kept from the existing query.
		if(app.getBlurredHotelQuery() == null){
			app.setBlurredHotelQuery(new BlurredHotelQuery());
		}		
		app.getBlurredHotelQuery().setBussinessAreaId("0");
		app.getBlurredHotelQuery().setPage(1);
		app.getBlurredHotelQuery().setStar("0");
		//设置初始查询价格
		app.getBlurredHotelQuery().setPrice("0-5000");		
		if(app.getDef().getCity() != null){
			app.getBlurredHotelQuery().setCityId(String.valueOf(app.getDef().getCity().getAutoId()));
			app.getBlurredHotelQuery().setCityName(app.getDef().getCity().getCityName());
			form.getTxtCityName().setText(app.getDef().getCity().getCityName());
		}else if(app.getBlurredHotelQuery().getCityId() != null){
			form.getTxtCityName().setText(app.getBlurredHotelQuery().getCityName());
		}
		// The default stay is one night starting tomorrow; the same calendar is advanced twice, so
		// the check-out string is the day after the check-in string.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		app.getBlurredHotelQuery().setCheckInDate(sdf.format(c.getTime()));
		c.add(Calendar.DATE, 1);
		app.getBlurredHotelQuery().setCheckOutDate(sdf.format(c.getTime()));
		// A fresh calendar rebuilds tomorrow's date for the Calendar fields, copying only year,
		// month and day so the time of day is dropped. GregorianCalendar is lenient, so day 32 of
		// a 31-day month normalises to the 1st of the next month.
		c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		// These fields are filled only when null, which they are on each new instance because this
		// method is called only from onCreate.
		if(calendarCheckIn == null){
			calendarCheckIn = new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),  c.get(Calendar.DATE));
		}
		if(calendarCheckOut == null){
			calendarCheckOut = new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),  c.get(Calendar.DATE) + 1);
		}
		form.getTxtCheckInDate().setText(DateUtils.initDate(calendarCheckIn, this));
		form.getTxtCheckOutDate().setText(DateUtils.initDate(calendarCheckOut, this));
		
		if(app.getDef().getCity() != null){
			form.getTxtCityName().setText(String.valueOf(app.getDef().getCity().getCityName()));
		}
		
		form.getTxtPrice().setText("0-5000 元");
		form.getTxtStar().setText("不限");
		form.getTxtBusinessArea().setText("不限");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		// The query is recreated if it is missing, so every branch below can write into it.
		if(app.getBlurredHotelQuery() == null){
			app.setBlurredHotelQuery(new BlurredHotelQuery());
		}
		if(requestCode == CITYDIALOG){
			if(resultCode == RESULT_OK){
				City city = (City)  data.getSerializableExtra("city");						
				app.getBlurredHotelQuery().setCityId(city.getAutoId());
				app.getBlurredHotelQuery().setCityName(city.getCityName());
				form.getTxtCityName().setText(city.getCityName());
				// 商圈属于原来的城市，换城市后回到不限
				app.getBlurredHotelQuery().setBussinessAreaId("0");
				form.getTxtBusinessArea().setText("不限");
			}
		}else if(requestCode == STARDIALOG){
			if(resultCode == RESULT_OK){
				// The star picker returns a numeric tag, stored as a string (0 when the extra is
				// absent), plus separate display text for the label.
				app.getBlurredHotelQuery().setStar(String.valueOf(data.getIntExtra("starTag",0)));
				form.getTxtStar().setText(data.getStringExtra("starText"));
			}
		}else if(requestCode == PRICEDIALOG){
			if(resultCode == RESULT_OK){
				// The price text is stored unchanged as the query's price in whatever form the
				// picker returns; only the label gets the 元 suffix.
				app.getBlurredHotelQuery().setPrice(data.getStringExtra("priceText"));
				form.getTxtPrice().setText(data.getStringExtra("priceText") + " 元");				
			}
		}else if(requestCode == CHECKINDATEDIALOG){
			if(resultCode == RESULT_OK){
				// The picker returns a CalenderEntity whose value date is a yyyy-MM-dd string; it
				// is parsed back into calendarCheckIn so the Calendar field matches the query
				// string before the check-out rule runs.
				CalenderEntity cEntity = (CalenderEntity)  data.getExtras().get("selectedDate");
				form.getTxtCheckInDate().setText(cEntity.getValueDate() + " "+DateUtils.getWeekDay(cEntity.getDayOfWeek(), this));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");	
				app.getBlurredHotelQuery().setCheckInDate(cEntity.getValueDate());

				//设置入住日期
				Date d = null;
				try {
					d = sdf.parse(cEntity.getValueDate());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				calendarCheckIn.setTime(d);
				checkCheckOutDate();
			}		
		}else if(requestCode == CHECKOUTDATEDIALOG){
			if(resultCode == RESULT_OK){
				CalenderEntity cEntity = (CalenderEntity)  data.getExtras().get("selectedDate");				
				form.getTxtCheckOutDate().setText(cEntity.getValueDate() + " "+DateUtils.getWeekDay(cEntity.getDayOfWeek(), this));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");	
				app.getBlurredHotelQuery().setCheckOutDate(cEntity.getValueDate());
				
				//设置离店日期
				Date d = null;
				try {
					d = sdf.parse(cEntity.getValueDate());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Changing check-out also runs checkCheckOutDate, so a check-out that fails the
				// comparison with check-in is replaced by the day after check-in.
				calendarCheckOut.setTime(d);
				checkCheckOutDate();
			}		
		}
	}

	/**
	 * setFrameContext has to run first so the layout's views exist for findViewById. The form
	 * instance comes from FormFactory using a class name held in a string resource, and every
	 * widget the listeners use is stored on it.
	 */
	private void initForm() {
		//初始化Frame布局文件							
		setFrameContext(R.layout.blurred_hotel_search);
		//初始化表单
		try {
			form = (BlurredHotelSearchForm) FormFactory.createForm(getResources().getString(R.string.BlurredHotelSearchForm));
		} catch (Exception e) {
			e.printStackTrace();
		}
		form.setAdvancedLay(((LinearLayout) this.findViewById(R.id.blurred_hotel_search_advancedLay)));
		form.setAdvancedTextLay(((RelativeLayout) this.findViewById(R.id.blurred_hotel_search_advancedTextLay)));
		form.setTxtCityName(((TextView) this.findViewById(R.id.blurred_hotel_search_txtCityName)));
		form.setBtnSearch(((Button) this.findViewById(R.id.blurred_hotel_btnSearch)));
		form.setTxtPrice(((TextView) this.findViewById(R.id.blurred_hotel_search_txtPrice)));
		form.setTxtStar(((TextView) this.findViewById(R.id.blurred_hotel_search_txtStar)));
		form.setCityLay(((RelativeLayout) this.findViewById(R.id.blurred_hotel_search_citylay)));
		form.setStarLay(((RelativeLayout) this.findViewById(R.id.blurred_hotel_search_starlay)));
		form.setPriceLay(((RelativeLayout) this.findViewById(R.id.blurred_hotel_search_pricelay)));
		form.setCheckInDatelay(((RelativeLayout) this.findViewById(R.id.blurred_hotel_search_checkInDatelay)));
		form.setCheckOutDatelay(((RelativeLayout) this.findViewById(R.id.blurred_hotel_search_checkOutDatelay)));
		form.setTxtCheckInDate(((TextView) this.findViewById(R.id.blurred_hotel_search_txtCheckInDate)));
		form.setTxtCheckOutDate(((TextView) this.findViewById(R.id.blurred_hotel_search_txtCheckOutDate)));
		form.setTxtBusinessArea(((TextView) this.findViewById(R.id.blurred_hotel_search_txtBusinessArea)));
		form.setArrow(((ImageView) this.findViewById(R.id.blurred_hotel_search_arrow)));
		form.setBusinessAreaLay(((RelativeLayout) this.findViewById(R.id.blurred_hotel_search_commercialCenterlay)));
	}
	
	/**
	 * Compares check-in with a clone of check-out shifted by DateUtils.addDate(temp, -1), so
	 * calendarCheckOut itself is untouched by the comparison. When check-in is after that value,
	 * check-out becomes check-in's day plus one, and both its label and the query string are
	 * rewritten. With check-in on the 31st, DATE + 1 is normalised by the lenient calendar to the
	 * 1st of the next month.
	 */
	private void checkCheckOutDate(){
		Calendar temp = (Calendar) calendarCheckOut.clone();
		DateUtils.addDate(temp, -1);
		if(calendarCheckIn.after(temp)){
			calendarCheckOut.set(calendarCheckIn.get(Calendar.YEAR), calendarCheckIn.get(Calendar.MONTH), calendarCheckIn.get(Calendar.DATE) + 1);			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// The label is rebuilt from the calendar with the weekday appended, in the same form
			// the picker results produce.
			form.getTxtCheckOutDate().setText(sdf.format(calendarCheckOut.getTime()) + " "+DateUtils.getWeekDay(calendarCheckOut.get(Calendar.DAY_OF_WEEK), this));
			app.getBlurredHotelQuery().setCheckOutDate(sdf.format(calendarCheckOut.getTime()));
		}
	}
}
