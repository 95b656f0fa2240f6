/*
 * One page of blurred hotels as returned by a list search, with paging counters and the hotel
 * entries for this page.
 */
package com.tornetro.entity;

import java.util.List;

/**
 * 模糊酒店列表的一页
 */
public class BlurredHotelList {

	/**
	 * Counters are stored as given; nothing checks that page lies within pageCount or that
	 * hotelCount matches the list.
	 */
	private int page;
	private int pageCount;
	private int hotelCount;
	/**
	 * Each entry adds savings fields to the common Hotels data; null until set.
	 */
	private List<BlurredListHotels> blurredListHotels;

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

	public List<BlurredListHotels> getBlurredListHotels() {
		return blurredListHotels;
	}

	public void setBlurredListHotels(List<BlurredListHotels> blurredListHotels) {
		this.blurredListHotels = blurredListHotels;
	}

}
