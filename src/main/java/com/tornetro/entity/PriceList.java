/*
 * Price for one night of a room type, with breakfast text, the date, price, reference price and
 * quantity.
 */
package com.tornetro.entity;

import java.io.Serializable;

/**
 * 房型某一晚的价格
 */
public class PriceList implements Serializable {

	/**
	 * Fixed version id so serialized prices stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
	private String breakfast;
	/**
	 * The date is kept as a string, so no parsing or validation happens here.
	 */
	private String date;
	private double price;
	/**
	 * Held next to price so both values are on hand, with no relation enforced between them.
	 */
	private double referencePrice;
	/**
	 * Stored as an int with no range check.
	 */
	private int quantity;

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(double referencePrice) {
		this.referencePrice = referencePrice;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

}
