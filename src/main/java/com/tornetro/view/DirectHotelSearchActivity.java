/*
 * Builds the hotel search screen: initForm binds the layout's views into a DirectHotelSearchForm,
 * then initDirectHotelQuery resets the DirectHotelQuery kept on DidaApplication, which is where
 * every chosen filter is written. Tapping the city, star, price and date rows opens picker
 * activities under distinct request codes, and onActivityResult copies each returned value into
 * both the shared query and the text shown on screen. The search button requires a location or a
 * city, then opens either the city hotel list or the nearby list. checkCheckOutDate runs after
 * either date changes and keeps check-out later than check-in.
 */
package com.tornetro.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.BussinessAreaDialog;
import com.tornetro.entity.BussinessArea;
import com.tornetro.entity.CalenderEntity;
import com.tornetro.entity.City;
import com.tornetro.entity.DirectHotelQuery;
import com.tornetro.entity.SpecialOffersQuery;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.DirectHotelSearchForm;
import com.tornetro.utils.DateUtils;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 酒店搜索界面
 */
public class DirectHotelSearchActivity extends AbstractBasicActivity {
	// 搜索表单
	private DirectHotelSearchForm form;

	// 判断当前高级条件是否显示
	private boolean isAdvancedLayShow = false;

	// 应用全局类
	private DidaApplication app;

	// 城市搜索窗口标识
	private static final int CITYDIALOG = 0;

	// 酒店星级搜索窗口标识
	private static final int STARDIALOG = 1;

	// 价格搜索窗口标识
	private static final int PRICEDIALOG = 2;

	// 入住日期搜索窗口标识
	private static final int CHECKINDATEDIALOG = 3;

	// 离店日期搜索窗口标识
	private static final int CHECKOUTDATEDIALOG = 4;

	// 入住日期
	private Calendar calendarCheckIn;

	// 离店日期
	private Calendar calendarCheckOut;

	/**
	 * Order matters here: initForm must fill the form before initDirectHotelQuery writes default
	 * texts into it, and before any listener below is attached through the form's getters.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设定TopBar的top名字
		setPageTitle(this.getResources().getString(R.string.strDirectHotel));

		// 获取当前全局
		app = (DidaApplication) this.getApplication();

		// 初始化表单
		initForm();

		// 初始化查询条件
		initDirectHotelQuery();

		// 高级选项点击后显示
		form.getAdvancedTextLay().setOnClickListener(
				new View.OnClickListener() {
					// The flag and the arrow icon switch together, so the right arrow means the
					// block is hidden and the down arrow means it is shown; because
					// isAdvancedLayShow starts false, the first tap shows the block.
					public void onClick(View v) {
						if (isAdvancedLayShow) {
							form.getAdvancedLay().setVisibility(View.GONE);
							isAdvancedLayShow = false;
							form.getArrow().setImageResource(
									R.drawable.right_arrow);

						} else {
							form.getAdvancedLay().setVisibility(View.VISIBLE);
							isAdvancedLayShow = true;
							form.getArrow().setImageResource(
									R.drawable.down_arrow);
						}
					}
				});

		// 点击搜索按钮 查询条件合法检查
		form.getBtnSearch().setOnClickListener(new View.OnClickListener() {
			// A search needs either a location or a chosen city; with neither, an alert asks for a
			// city and nothing is started.
			public void onClick(View v) {
				String keyword = "";
				if ((app.getLocation() == null)
						&& (app.getDirectHotelQuery().getCity() == null)) {
					AlertDialogCreater.getAlertDialog(
							DirectHotelSearchActivity.this, "请选择城市").show();
					return;
				} else {
					// A star value of "2" does not search: it opens the martetURL string resource
					// in whatever app handles ACTION_VIEW, and returns before the keyword is
					// stored.
					if (app.getDirectHotelQuery().getStar().equals("2")) {
						Uri uri = Uri.parse(getResources().getString(R.string.martetURL));
						Intent martet = new Intent(Intent.ACTION_VIEW);
						martet.setData(uri);
						startActivity(martet);
						return;
					}
					
					// The keyword is trimmed, so input made only of spaces is stored as an empty
					// string.
					keyword = form.getTxtHotelKey().getText().toString().trim();
					app.getDirectHotelQuery().setKeyword(keyword);
				}
				Intent intent = null;
				// 如果已选择城市 显示该城市的酒店列表
				if (app.getDirectHotelQuery().getCity() != null) {
					try {
						intent = IntentFactory.createIntent(
								DirectHotelSearchActivity.this, getResources()
										.getString(
												R.string.DirectHotelListActivity));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					// 开始新的直达酒店搜索，把当前页数设置成1
					app.getDirectHotelQuery().setPage(1);
					startActivity(intent);
				} else {
					// 未选择城市时显示周边酒店列表
					try {
						// Reaching this branch means the city is null, so the check above
						// guarantees a location; the page number is not reset on this path.
						intent = IntentFactory
								.createIntent(
										DirectHotelSearchActivity.this,
										getResources()
												.getString(
														R.string.DirectHotelNearListActivity));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					startActivity(intent);
				}
			}
		});

		// The CITYDIALOG request code routes the picked City back through onActivityResult.
		form.getCityLay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(
							DirectHotelSearchActivity.this, getResources()
									.getString(R.string.CityDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				startActivityForResult(intent, CITYDIALOG);
			}
		});
		// The star and price rows follow the same pattern; only their request codes decide which
		// branch of onActivityResult applies the result.
		form.getStarLay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(
							DirectHotelSearchActivity.this, getResources()
									.getString(R.string.StarDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				startActivityForResult(intent, STARDIALOG);
			}
		});
		form.getPriceLay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(
							DirectHotelSearchActivity.this, getResources()
									.getString(R.string.PriceDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				startActivityForResult(intent, PRICEDIALOG);
			}
		});
		// Both date rows open the same calendar activity, with the current check-in and check-out
		// calendars as Serializable extras; only the request code, CHECKINDATEDIALOG here, tells
		// onActivityResult which date the selection replaces.
		form.getCheckInDatelay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(
							DirectHotelSearchActivity.this, getResources()
									.getString(
											R.string.CalenderDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				intent.putExtra("checkIndate", calendarCheckIn);
				intent.putExtra("checkOutDate", calendarCheckOut);
				startActivityForResult(intent, CHECKINDATEDIALOG);
			}
		});

		form.getCheckOutDatelay().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(
							DirectHotelSearchActivity.this, getResources()
									.getString(
											R.string.CalenderDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				intent.putExtra("checkIndate", calendarCheckIn);
				intent.putExtra("checkOutDate", calendarCheckOut);
				// This row sends the same extras as the check-in row, so the picker sees both
				// dates, but the result is applied to check-out.
				startActivityForResult(intent, CHECKOUTDATEDIALOG);
			}
		});

		form.getBusinessAreaLay().setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Business areas are loaded for the current city's autoId, so a city is required;
				// without one, the same alert as the search button is shown.
				if (app.getDirectHotelQuery().getCity() != null) {
					Dialog dialog = new BussinessAreaDialog(
							DirectHotelSearchActivity.this, app
									.getDirectHotelQuery().getCity()
									.getAutoId());
					dialog
							.setOnDismissListener(new DialogInterface.OnDismissListener() {

								@Override
								public void onDismiss(DialogInterface dialog) {
									// The choice is read back when the dialog is dismissed; a null
									// area means nothing was picked, so the previous text and id
									// are kept. The id is stored as a string, like the "0" used
									// for no limit.
									BussinessArea bussinessArea = ((BussinessAreaDialog) dialog)
											.getBussinessArea();
									if (bussinessArea != null) {
										form.getTxtBusinessArea().setText(
												bussinessArea.getName());
										app.getDirectHotelQuery()
												.setBussinessAreaId(
														String
																.valueOf(bussinessArea
																		.getId()));
									}

								}
							});
					dialog.show();
				} else {
					AlertDialogCreater.getAlertDialog(
							DirectHotelSearchActivity.this, "请选择城市").show();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 城市选择结束
		if (requestCode == CITYDIALOG) {
			// Results other than RESULT_OK, such as the user backing out, leave the query and the
			// texts unchanged.
			if (resultCode == RESULT_OK) {
				// 隐藏gps提示
				form.getGpsWaitingLay().setVisibility(View.GONE);

				// The picker returns the City as a serializable extra under "city"; once a city is
				// chosen the location wait hint is hidden, because a chosen city takes priority
				// over the location when searching.
				City city = (City) data.getSerializableExtra("city");
				app.getDirectHotelQuery().setCity(city);
				form.getTxtCityName().setText(city.getCityName());
				// 商圈属于原来的城市，换城市后回到不限
				app.getDirectHotelQuery().setBussinessAreaId("0");
				form.getTxtBusinessArea().setText("不限");
			}
		} else if (requestCode == STARDIALOG) {
			if (resultCode == RESULT_OK) {
				// starTag arrives as an int and is kept as a string; a missing extra gives 0, the
				// same value initDirectHotelQuery pairs with 不限, while starText is only displayed.
				app.getDirectHotelQuery().setStar(
						String.valueOf(data.getIntExtra("starTag", 0)));
				form.getTxtStar().setText(data.getStringExtra("starText"));
			}

		} else if (requestCode == PRICEDIALOG) {
			// 如果选择结束
			if (resultCode == RESULT_OK) {
				// priceText is stored raw as the price range, in the same form as the default
				// "0-5000", and is shown with the " 元" suffix.
				app.getDirectHotelQuery().setPrice(
						data.getStringExtra("priceText"));

				form.getTxtPrice().setText(
						data.getStringExtra("priceText") + " 元");
			}

		} else if (requestCode == CHECKINDATEDIALOG) {
			if (resultCode == RESULT_OK) {
				// The selected CalenderEntity's getValueDate string is expected in yyyy-MM-dd
				// form, the pattern it is parsed with below; it is shown with its weekday and
				// stored in the query.
				CalenderEntity date = (CalenderEntity) data.getExtras().get(
						"selectedDate");
				form.getTxtCheckInDate().setText(
						date.getValueDate() + " "
								+ DateUtils.getWeekDay(date.getDayOfWeek(),
										this));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

				app.getDirectHotelQuery().setCheckInDate(date.getValueDate());

				Date d = null;
				try {
					// Parsing the string puts calendarCheckIn at midnight of that day, matching
					// how initDirectHotelQuery builds the calendars, so checkCheckOutDate compares
					// whole days.
					d = sdf.parse(date.getValueDate());
				} catch (ParseException e) {

					e.printStackTrace();
				}
				calendarCheckIn.setTime(d);

				// 检查离店时间是否小于入住时间
				checkCheckOutDate();

			}
		} else if (requestCode == CHECKOUTDATEDIALOG) {
			if (resultCode == RESULT_OK) {
				CalenderEntity date = (CalenderEntity) data.getExtras().get(
						"selectedDate");
				form.getTxtCheckOutDate().setText(
						date.getValueDate() + " "
								+ DateUtils.getWeekDay(date.getDayOfWeek(),
										this));

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

				app.getDirectHotelQuery().setCheckOutDate(date.getValueDate());

				Date d = null;
				try {
					d = sdf.parse(date.getValueDate());
				} catch (ParseException e) {

					e.printStackTrace();
				}
				// Check-out mirrors check-in, and checkCheckOutDate runs here too, so a check-out
				// picked on or before check-in is replaced by the day after check-in.
				calendarCheckOut.setTime(d);

				// 检查离店时间是否小于入住时间
				checkCheckOutDate();
			}
		}
	}

	/**
	 * 初始化查询条件
	 */
	private void initDirectHotelQuery() {

		// The query objects live on the application and are created only when absent, so an
		// existing query object is reused and only the fields set below are reset.
		if (app.getDirectHotelQuery() == null)
			app.setDirectHotelQuery(new DirectHotelQuery());

		if (app.getSpecialHotelQuery() == null)
			app.setSpecialHotelQuery(new SpecialOffersQuery());

		// 显示周边酒店提示
		if (app.getLocation() != null) {
			// With a location, the city is cleared so that search opens the nearby list; otherwise
			// the default city is used, and with neither, the city stays as the reused query had
			// it.
			form.getTxtCityName().setText(R.string.localNear);
			app.getDirectHotelQuery().setCity(null);
		} else if (app.getDef().getCity() != null) {
			// 显示定位当前城市
			form.getTxtCityName().setText(app.getDef().getCity().getCityName());
			app.getDirectHotelQuery().setCity(app.getDef().getCity());
		}

		// 初始化高级搜索的条件
		app.getDirectHotelQuery().setBussinessAreaId("0");
		// Every open resets the filters: business area "0" and star "0" are paired with the 不限
		// text, with page 1, an empty keyword and the full 0-5000 price range.
		app.getDirectHotelQuery().setKeyword("");
		app.getDirectHotelQuery().setPage(1);
		app.getDirectHotelQuery().setStar("0");
		form.getTxtStar().setText("不限");
		app.getDirectHotelQuery().setPrice("0-5000");
		form.getTxtPrice().setText("0-5000 元");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		// The query dates are tomorrow and the day after: one Calendar is advanced a day and
		// formatted, then advanced again, so check-out always starts one day after check-in.
		Calendar orderCalendar = Calendar.getInstance();
		orderCalendar.add(Calendar.DATE, 1);
		app.getDirectHotelQuery().setCheckInDate(
				sdf.format(orderCalendar.getTime()));
		orderCalendar.add(Calendar.DATE, 1);
		app.getDirectHotelQuery().setCheckOutDate(
				sdf.format(orderCalendar.getTime()));

		// The picker calendars are built from year, month and day, which leaves them at midnight;
		// check-out uses DAY_OF_MONTH + 1, which a lenient GregorianCalendar rolls over, so day 31
		// plus one becomes the 1st of the next month.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		if (calendarCheckIn == null)
			calendarCheckIn = new GregorianCalendar(c.get(Calendar.YEAR), c
					.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

		if (calendarCheckOut == null)
			calendarCheckOut = new GregorianCalendar(c.get(Calendar.YEAR), c
					.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + 1);

		// DateUtils.initDate formats the calendars for display; the query strings set above hold
		// the same two days.
		form.getTxtCheckInDate().setText(
				DateUtils.initDate(calendarCheckIn, this));
		form.getTxtCheckOutDate().setText(
				DateUtils.initDate(calendarCheckOut, this));
	}

	/**
	 * 初始化画面
	 */
	private void initForm() {
		// 指定前台画面
		this.setFrameContext(R.layout.direct_hotel_search);

		// 获取默认表单
		try {
			// setFrameContext has to inflate the layout first, because every findViewById below
			// looks up ids in it. The form class is named by a string resource and built by
			// FormFactory, and reflection failures are caught and printed.
			form = (DirectHotelSearchForm) FormFactory.createForm(this
					.getResources().getString(R.string.DirectHotelSearchForm));
		} catch (Resources.NotFoundException e) {

			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {

			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// 设定高级布局
		form
				.setAdvancedLay((LinearLayout) findViewById(R.id.direct_hotel_search_advancedLay));

		// 设定高级布局文字
		form
				.setAdvancedTextLay((RelativeLayout) findViewById(R.id.direct_hotel_search_advancedTextLay));

		// 设定GPS提示
		form
				.setGpsWaitingLay((LinearLayout) findViewById(R.id.direct_hotel_search_gpsWaitingLay));

		// 设定城市区域名称
		form
				.setTxtCityName((TextView) findViewById(R.id.direct_hotel_search_txtCityName));

		// 设定价格
		form.setTxtPrice((TextView) findViewById(R.id.direct_hotel_search_txtPrice));

		// 设定星级
		form.setTxtStar((TextView) findViewById(R.id.direct_hotel_search_txtStar));

		// 城市区域
		form
				.setCityLay((RelativeLayout) findViewById(R.id.direct_hotel_search_citylay));
		// 酒店星级
		form
				.setStarLay((RelativeLayout) findViewById(R.id.direct_hotel_search_starlay));

		// 价位
		form
				.setPriceLay((RelativeLayout) findViewById(R.id.direct_hotel_search_pricelay));

		// 商业区
		form
				.setBusinessAreaLay((RelativeLayout) findViewById(R.id.direct_hotel_search_commercialCenterlay));

		// 搜索按钮
		form.setBtnSearch((Button) findViewById(R.id.direct_hotel_btnSearch));

		// 入住日期
		form
				.setCheckInDatelay((RelativeLayout) findViewById(R.id.direct_hotel_search_checkInDatelay));

		// 离店日期
		form
				.setCheckOutDatelay((RelativeLayout) findViewById(R.id.direct_hotel_search_checkOutDatelay));

		// 入住日期文本
		form
				.setTxtCheckInDate((TextView) findViewById(R.id.direct_hotel_search_txtCheckInDate));

		// 离店日期文本
		form
				.setTxtCheckOutDate((TextView) findViewById(R.id.direct_hotel_search_txtCheckOutDate));

		// 设定酒店关键字
		form
				.setTxtHotelKey((EditText) findViewById(R.id.direct_hotel_search_txtHotelKey));

		// The advanced toggle in onCreate swaps this arrow's image.
		form.setArrow((ImageView) findViewById(R.id.direct_hotel_search_arrow));

		// This text shows the picked business area name and is reset to 不限 whenever the city
		// changes.
		form
				.setTxtBusinessArea((TextView) findViewById(R.id.direct_hotel_search_txtCommercialCenter));

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// 离店日期不晚于入住日期时，改为入住日期的次日
	private void checkCheckOutDate() {
		// A clone is passed to DateUtils.addDate with -1, so calendarCheckOut is only changed when
		// it needs replacing. With check-in on day 10 and check-out on day 10, the clone is day 9,
		// check-in is after it, and check-out becomes day 11; with check-out on day 12, the clone
		// is day 11 and nothing changes.
		Calendar temp = (Calendar) calendarCheckOut.clone();
		DateUtils.addDate(temp, -1);

		if (calendarCheckIn.after(temp)) {
			// Rebuilding from check-in's fields with DAY_OF_MONTH + 1 relies on lenient rollover
			// at month end; the display text and the query string are both rewritten so they match
			// the calendar.
			calendarCheckOut.set(calendarCheckIn.get(Calendar.YEAR),
					calendarCheckIn.get(Calendar.MONTH), calendarCheckIn
							.get(Calendar.DAY_OF_MONTH) + 1);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			form.getTxtCheckOutDate().setText(
					sdf.format(calendarCheckOut.getTime())
							+ " "
							+ DateUtils.getWeekDay(calendarCheckOut
									.get(Calendar.DAY_OF_WEEK), this));

			app.getDirectHotelQuery().setCheckOutDate(
					sdf.format(calendarCheckOut.getTime()));
		}
	}
}
