/*
 * Room type of a direct hotel with its id, name and per-night prices.
 */
package com.tornetro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 直营酒店房型
 */
public class DirectRoom implements Serializable {

	/**
	 * Fixed version id so serialized rooms stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Spelled roomID here, while BlurredRoom uses roomId.
	 */
	private int roomID;
	private String typeName;
	private List<PriceList> priceList;

	public int getRoomID() {
		return roomID;
	}

	public void setRoomID(int roomID) {
		this.roomID = roomID;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<PriceList> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<PriceList> priceList) {
		this.priceList = priceList;
	}

}
