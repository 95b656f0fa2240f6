/*
 * One page of a user's blurred hotel orders, with paging counters and the order entries for this
 * page.
 */
package com.tornetro.entity;

import java.util.List;

/**
 * 模糊酒店订单列表的一页
 */
public class BlurredHotelNetOrder {

	/**
	 * Counters are stored as given; nothing relates orderCount to the size of blurredOrder.
	 */
	private int page;
	private int pageCount;
	private int orderCount;
	/**
	 * Null until setBlurredOrder is called.
	 */
	private List<BlurredOrders> blurredOrder;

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

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public List<BlurredOrders> getBlurredOrder() {
		return blurredOrder;
	}

	public void setBlurredOrder(List<BlurredOrders> blurredOrder) {
		this.blurredOrder = blurredOrder;
	}

}
