/*
 * A traffic entry near a hotel, pairing a place name with a distance.
 */
package com.tornetro.entity;

import java.io.Serializable;

/**
 * 酒店周边交通信息
 */
public class TrafficInformation implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * The distance is text, not a number, so it cannot be compared or summed without parsing.
	 */
	private String distance;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
