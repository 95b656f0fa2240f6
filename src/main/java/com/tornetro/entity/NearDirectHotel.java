/*
 * Direct hotel list entry that adds coordinates and a distance to the Hotels data.
 */
package com.tornetro.entity;

import java.io.Serializable;

/**
 * 附近的直营酒店：在酒店之外带坐标和距离（千米）
 */
public class NearDirectHotel extends Hotels implements Serializable {

	/**
	 * Fixed version id for this subclass, separate from the one in Hotels.
	 */
	private static final long serialVersionUID = 1L;
	private double longitude;
	private double latitude;
	/**
	 * Stored as given; defaults to 0.0 until set.
	 */
	private double distance;

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

}
