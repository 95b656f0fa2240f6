/*
 * Default settings: the nearby search range, the item count per page and the default city.
 */
package com.tornetro.entity;

/**
 * 默认配置：附近搜索范围、每页条数和默认城市
 */
public class Default {

	/**
	 * Stored as an int with no range check; 0 is the value until set.
	 */
	private int range;
	private int number;
	/**
	 * Null until set.
	 */
	private City city;

	public int getRange() {
		return range;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

}
