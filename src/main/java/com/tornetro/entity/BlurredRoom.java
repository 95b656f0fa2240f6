/*
 * Room type of a blurred hotel with its name, network description and per-night prices.
 */
package com.tornetro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 模糊酒店房型
 */
public class BlurredRoom implements Serializable {

	/**
	 * Fixed version id so serialized rooms stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Spelled roomId here, while DirectRoom uses roomID, so code copying between the two must use
	 * each class's own accessors.
	 */
	private int roomId;
	private String typeName;
	private String network;
	/**
	 * One entry per night; null until set.
	 */
	private List<PriceList> priceList;

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public List<PriceList> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<PriceList> priceList) {
		this.priceList = priceList;
	}

}
