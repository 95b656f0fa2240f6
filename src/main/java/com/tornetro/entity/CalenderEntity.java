/*
 * Bean for one day cell of a calendar. It holds a display string and a separate value string for
 * the same date, a weekday number, an int background value, an int monthFirst value, and flags for
 * whether the cell is clickable and whether it is the current day. Every field defaults to null, 0
 * or false.
 */
package com.tornetro.entity;

import java.io.Serializable;

public class CalenderEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String viewDate;
	private String valueDate;
	private int dayOfWeek;
	private int bg;
	private boolean clickEnable;
	private boolean isCurrDay;
	private int monthFirst; 
	
	
	public int getMonthFirst() {
		return monthFirst;
	}
	public void setMonthFirst(int monthFirst) {
		this.monthFirst = monthFirst;
	}
	public boolean isCurrDay() {
		return isCurrDay;
	}
	public void setCurrDay(boolean isCurrDay) {
		this.isCurrDay = isCurrDay;
	}
	public boolean isClickEnable() {
		return clickEnable;
	}
	public void setClickEnable(boolean clickEnable) {
		this.clickEnable = clickEnable;
	}
	public int getBg() {
		return bg;
	}
	public void setBg(int bg) {
		this.bg = bg;
	}
	public String getViewDate() {
		return viewDate;
	}
	public void setViewDate(String viewDate) {
		this.viewDate = viewDate;
	}
	public String getValueDate() {
		return valueDate;
	}
	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}
	public int getDayOfWeek() {
		return dayOfWeek;
	}
	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}
}
