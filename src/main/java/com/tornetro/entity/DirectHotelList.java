/*
 * One page of direct hotels from a list search, with paging counters and the hotel entries.
 */
package com.tornetro.entity;

import java.util.List;

/**
 * 直营酒店列表的一页
 */
public class DirectHotelList {

	/**
	 * Counters are stored as given; nothing checks them against the list.
	 */
	private int page;
	private int pageCount;
	private int hotelCount;
	/**
	 * Plain Hotels entries; null until set.
	 */
	private List<Hotels> hotel;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getHotelCount() {
		return hotelCount;
	}

	public void setHotelCount(int hotelCount) {
		this.hotelCount = hotelCount;
	}

	public List<Hotels> getHotel() {
		return hotel;
	}

	public void setHotel(List<Hotels> hotel) {
		this.hotel = hotel;
	}

}
