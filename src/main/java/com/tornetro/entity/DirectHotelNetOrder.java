/*
 * One page of a user's direct hotel online orders, with paging counters and the order entries.
 */
package com.tornetro.entity;

import java.util.List;

/**
 * 直营酒店网上订单列表的一页
 */
public class DirectHotelNetOrder {

	/**
	 * Counters are stored as given; nothing relates orderCount to the size of listOrder.
	 */
	private int page;
	private int pageCount;
	private int orderCount;
	/**
	 * Null until setListOrder is called.
	 */
	private List<DirectOrders> listOrder;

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

	public List<DirectOrders> getListOrder() {
		return listOrder;
	}

	public void setListOrder(List<DirectOrders> listOrder) {
		this.listOrder = listOrder;
	}

}
