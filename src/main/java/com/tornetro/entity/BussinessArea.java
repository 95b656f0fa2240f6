/*
 * Business-area row linking an id and a name to a city id.
 */
package com.tornetro.entity;

/**
 * 商圈：bussiness 表的一行
 */
public class BussinessArea {

	private int id;
	private int cityId;
	private String name;

	/**
	 * No-argument constructor, leaving id and cityId at 0 and name null until set.
	 */
	public BussinessArea() {
	}

	/**
	 * Fills all three fields at once, as when building a row read from the table.
	 */
	public BussinessArea(int id, int cityId, String name) {
		this.id = id;
		this.cityId = cityId;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
