/*
 * One page of comments for a blurred hotel, with its page number, the number of pages and a total
 * comment count, all filled in through setters.
 */
package com.tornetro.entity;

import java.util.List;

/**
 * 模糊酒店评价列表的一页
 */
public class BlurredHotelCommentsList {

	/**
	 * The paging counters are stored as given; nothing checks that page lies between 1 and
	 * pageCount or that commentCount matches the list size.
	 */
	private int page;
	private int pageCount;
	private int commentCount;
	/**
	 * Null until setListComments is called, so readers must check before iterating.
	 */
	private List<Comments> listComments;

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

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public List<Comments> getListComments() {
		return listComments;
	}

	public void setListComments(List<Comments> listComments) {
		this.listComments = listComments;
	}

}
