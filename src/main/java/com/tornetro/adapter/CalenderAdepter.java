/*
 * Builds a seven-column date picker grid that covers the current month and the five months after
 * it. The constructor stores the width and the stay dates, then initList makes one CalenderEntity
 * per cell: blank cells so that day one falls under its weekday, then one cell per day with month
 * backgrounds that alternate, past days of the current month disabled, and the stay days
 * highlighted. getView turns each entity into a square TextView that is cached by position, and a
 * tap on an enabled cell sends the entity back to the calling activity.
 */
package com.tornetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornetro.entity.CalenderEntity;
import com.tornetro.view.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class CalenderAdepter extends BaseAdapter {

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Built cells by position; the setter lets a caller swap in an empty map so that every cell
	 * rebuilds.
	 */
	HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

	private int width;
	/**
	 * 上下文件
	 */
	private Context context;
	/**
	 * 显示数据列表
	 */
	private List<CalenderEntity> list;

	private Calendar checkInDate;
	private Calendar checkOutDate;

	/**
	 * Supplied by the caller; getView adds the position of each first-of-month cell as it is
	 * built, so the caller can see where each month starts.
	 */
	private List<Integer> selectionView;

	public Calendar getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(Calendar checkInDate) {
		this.checkInDate = checkInDate;
	}

	

	public Calendar getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(Calendar checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public HashMap<Integer, View> getHashMap() {
		return hashMap;
	}

	public List<Integer> getSelectionView() {
		return selectionView;
	}

	public void setSelectionView(List<Integer> selectionView) {
		this.selectionView = selectionView;
	}

	public void setHashMap(HashMap<Integer, View> hashMap) {
		this.hashMap = hashMap;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * @return the list
	 */
	public List<CalenderEntity> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<CalenderEntity> list) {
		this.list = list;
	}

	/**
	 * 
	 * @param context
	 *            上下文件
	 */
	public CalenderAdepter(Context context, int width,
			List<Integer> selectionView, Calendar checkInDate,
			Calendar checkOutDate) {
		super();
		this.context = context;
		this.width = width;
		this.selectionView = selectionView;
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
		// initList clones checkInDate and checkOutDate, so both must be assigned before this line.
		this.list = initList();
	}

	/**
	 * @return
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return list.size();
	}

	/**
	 * @param position
	 * @return
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * @param position
	 * @return
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = hashMap.get(position);
		if (view == null) {
			final CalenderEntity entity = this.list.get(position);

			TextView label = new TextView(getContext());
			label.setText(entity.getViewDate());
			// Seven square cells per row, so a width of 700 gives cells of 100 by 100.
			label.setWidth(getWidth() / 7);
			label.setHeight(getWidth() / 7);
			label.setGravity(Gravity.CENTER);
			// initList sets a day of week from 1 to 7 only on day cells; the leading blanks never
			// have it set, so they are skipped here.
			if (entity.getDayOfWeek() != 0) {
				label.setBackgroundResource(entity.getBg());
			}
			if (entity.isClickEnable()) {
				label.setTextColor(Color.BLACK);
				label.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						v.setBackgroundResource(R.drawable.cell_selected_bg);
						// The context must be an Activity, and the activity closes right away.
						Activity activity = (Activity) context;
						Intent intent = activity.getIntent();
						intent.putExtra("selectedDate", entity);
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					}
				});
			}
			// monthFirst is non-zero only on the first of a month; because cells are cached, each
			// position is added once per cache map.
			if (entity.getMonthFirst() != 0) {
				selectionView.add(position);
			}

			view = label;
			hashMap.put(position, view);
		}
		return view;
	}

	private List<CalenderEntity> initList() {
		List<CalenderEntity> list = new ArrayList<CalenderEntity>();
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK counts Sunday as 1, so a month that starts on a Wednesday (4) gets three
		// blank cells.
		for (int j = 1; j < calendar.get(Calendar.DAY_OF_WEEK); j++) {

			CalenderEntity entity = new CalenderEntity();
			list.add(entity);
		}
		int i = 0;
		int tempMonth = calendar.get(Calendar.MONTH);
		Calendar tempin = (Calendar) getCheckInDate().clone();
		// Moving the check-in copy back one day lets the strict after test include the check-in
		// day; with midnight dates, a stay from the 10th to the 12th highlights the 10th and the
		// 11th.
		this.addDate(tempin, -1);
		Calendar tempout = (Calendar) getCheckOutDate().clone();

		while (true) {
			if (tempMonth != calendar.get(Calendar.MONTH)) {
				tempMonth = calendar.get(Calendar.MONTH);
				i++;
			}
			// i counts month changes, so the loop stops on the first day of the seventh month.
			if (i == 6) {
				break;
			}
			CalenderEntity entity = new CalenderEntity();
			if (i % 2 != 0) {
				entity.setBg(R.drawable.calendar_item_bg2);
			} else {
				entity.setBg(R.drawable.calendar_item_bg);
			}

			// Only in the current month are past days disabled and today marked with the selected
			// background.
			if (i == 0) {
				if (calendar.get(Calendar.DAY_OF_MONTH) == today) {
					entity.setCurrDay(true);
					entity.setClickEnable(true);
					entity
							.setBg(R.drawable.calendar_item_bg_selected);
				} else if (calendar.get(Calendar.DAY_OF_MONTH) < today) {
					entity.setCurrDay(false);
					entity.setClickEnable(false);
				} else {
					entity.setCurrDay(false);
					entity.setClickEnable(true);
				}
			} else {
				entity.setCurrDay(false);
				entity.setClickEnable(true);
			}

			if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
				entity.setViewDate((calendar.get(Calendar.MONTH) + 1) + "月");
				entity.setMonthFirst(calendar.get(Calendar.MONTH) + 1);
			} else {
				entity.setViewDate(calendar.get(Calendar.DAY_OF_MONTH) + "");
				entity.setMonthFirst(0);
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			entity.setValueDate(sdf.format(calendar.getTime()));

			entity.setDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));

			Date date = null;
			try {
				date = sdf.parse(entity.getValueDate());
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The format and parse round trip drops the time of day; getYear counts from 1900 and
			// getMonth starts at zero, which matches GregorianCalendar.
			Calendar listDate = new GregorianCalendar(
					1900+date.getYear(), date.getMonth(), date.getDate());
			
			if (listDate.before(tempout) && listDate.after(tempin)) {
				entity.setBg(R.drawable.cell_selected_bg);
			}
			list.add(entity);
			this.addDate(calendar, 1);
		}
		return list;
	}
	
	/**
	 * Relies on Calendar's lenient rollover: adding 1 to a month's last day gives the 1st of the
	 * next month.
	 */
	private void addDate(Calendar calendar, int date) {
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)
				+ date);
	}

}
