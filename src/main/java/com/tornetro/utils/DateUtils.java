/*
 * Formats a Calendar as a zero-padded year-month-day string followed by a localized weekday name,
 * and moves a Calendar forward or back by whole days. initDate reads the date fields and passes
 * the weekday number to getWeekDay, which looks up string resources through the given Context.
 */
package com.tornetro.utils;

import android.content.Context;

import com.tornetro.view.R;

import java.util.Calendar;

/**
 * 日期工具类
 */
public class DateUtils
{

	/**
	 * Method initDate: 初始化时间
	 * 
	 * @param calendar
	 *            -> Calendar
	 * @param context
	 *            -> Context
	 * @return String
	 */
	public static String initDate(final Calendar calendar, final Context context)
	{
		final int cYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added below; for example, March is 2 and prints
		// as 03.
		final int cMonth = calendar.get(Calendar.MONTH);
		final int cDate = calendar.get(Calendar.DAY_OF_MONTH);
		final int cDay = calendar.get(Calendar.DAY_OF_WEEK);
		final StringBuilder sb = new StringBuilder();
		sb.append(cYear).append("-");
		if ((cMonth + 1) < 10)
		{
			sb.append("0");
		}
		sb.append(cMonth + 1).append("-");
		if (cDate < 10)
		{
			sb.append("0");
		}
		sb.append(cDate).append(" ");
		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), which are the cases getWeekDay
		// handles.
		sb.append(getWeekDay(cDay, context));
		return sb.toString();
	}

	/**
	 * Method getWeekDay: 获取星期
	 * 
	 * @param weekDay
	 *            -> int
	 * @param context
	 *            -> Context
	 * @return String
	 */
	public static String getWeekDay(final int weekDay, final Context context)
	{
		String strWeekDay = null;
		switch (weekDay)
		{
		case Calendar.SUNDAY:
			strWeekDay = context.getResources().getString(R.string.sunday);
			break;
		case Calendar.MONDAY:
			strWeekDay = context.getResources().getString(R.string.monday);
			break;
		case Calendar.TUESDAY:
			strWeekDay = context.getResources().getString(R.string.tuesday);
			break;
		case Calendar.WEDNESDAY:
			strWeekDay = context.getResources().getString(R.string.wednesday);
			break;
		case Calendar.THURSDAY:
			strWeekDay = context.getResources().getString(R.string.thursday);
			break;
		case Calendar.FRIDAY:
			strWeekDay = context.getResources().getString(R.string.friday);
			break;
		case Calendar.SATURDAY:
			strWeekDay = context.getResources().getString(R.string.saturday);
			break;
		// Any value outside the seven weekday constants leaves strWeekDay null, so null is
		// returned.
		default:
			break;
		}
		return strWeekDay;
	}

	/**
	 * Method addDate: 时间的增加
	 * 
	 * @param calendar
	 *            -> Calendar
	 * @param interval
	 *            -> int
	 * @return void
	 */
	public static void addDate(final Calendar calendar, final int interval)
	{
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		date += interval;
		// A default lenient Calendar rolls overflow into the next month, so January 30 plus 3
		// gives day 33, read back as February 2; the calendar is changed in place.
		calendar.set(Calendar.DAY_OF_MONTH, date);

	}
}
