/*
 * City record with numeric and string ids, names and an initial letter, serializable so it can be
 * written out or passed between screens.
 */
package com.tornetro.entity;

import java.io.Serializable;

/**
 * 城市：city 表的一行，写入 city.dat 并作为 "city" 附加数据传递
 */
public class City implements Serializable {

	/**
	 * Fixed version id, so city.dat written by one build of this class stays readable by another.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Held as a String, separately from the int id.
	 */
	private String autoId;
	private String cityName;
	private String countryName;
	private String firstLetter;
	private String eName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAutoId() {
		return autoId;
	}

	public void setAutoId(String autoId) {
		this.autoId = autoId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Write-only here: the country name can be stored but has no getter.
	 */
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	/**
	 * Write-only here; the accessor name keeps the field's lowercase first letter.
	 */
	public void seteName(String eName) {
		this.eName = eName;
	}

}
