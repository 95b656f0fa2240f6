/*
 * Serializable bean for a hotel search and booking request that refers to the city and hotel as
 * City and Hotels objects and to the room as a DirectRoom. It also adds a keyword, a hotelHottel
 * string and a hotel phone. Search values (dates, price, star, business area, page, sort order)
 * sit beside booking values (contact and occupant lists, room count, total price). Unlike
 * BlurredHotelQuery, it has no invoice, address or imei data, and its getters return what the
 * setters stored without any checks.
 */
package com.tornetro.entity;

import java.io.Serializable;

public class DirectHotelQuery implements Serializable {

	private static final long serialVersionUID = 1L;
	private City city;
	private Hotels hotel;
	private UsualLinkmanList linkman;
	/**
	 * Accessors for this field are getLiveInman and setLiveInman with a lower-case m, unlike
	 * getLiveInMan in BlurredHotelQuery; code that handles both types must use each name exactly.
	 */
	private UsualLinkmanList liveInman;
	private String checkInDate,checkOutDate;
	private DirectRoom room;
	private String price,keyword;
	private String star;
	private String bussinessAreaId;
	private int page;
	/**
	 * Whole-unit int, 0 until set.
	 */
	private int countPrice;
	/**
	 * Defaults to "1", the same sort default as BlurredHotelQuery.
	 */
	private String orderBy="1";
	private String hotelHottel;
	/**
	 * Starts at 1, so an untouched instance reports one room.
	 */
	private int roomNum = 1;
	private String hotelPhone;
	
	public String getHotelPhone() {
		return hotelPhone;
	}

	public void setHotelPhone(String hotelPhone) {
		this.hotelPhone = hotelPhone;
	}

	public int getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(int roomNum) {
		this.roomNum = roomNum;
	}

	public DirectRoom getRoom() {
		return room;
	}

	public void setRoom(DirectRoom room) {
		this.room = room;
	}

	public Hotels getHotel() {
		return hotel;
	}

	public void setHotel(Hotels hotel) {
		this.hotel = hotel;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public String getPrice() {
		return price;
	}

	public String getStar() {
		return star;
	}

	public String getBussinessAreaId() {
		return bussinessAreaId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setBussinessAreaId(String bussinessAreaId) {
		this.bussinessAreaId = bussinessAreaId;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLinkman(UsualLinkmanList linkman) {
		this.linkman = linkman;
	}

	public UsualLinkmanList getLinkman() {
		return linkman;
	}

	public void setCountPrice(int countPrice) {
		this.countPrice = countPrice;
	}

	public int getCountPrice() {
		return countPrice;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setHotelHottel(String hotelHottel) {
		this.hotelHottel = hotelHottel;
	}

	public String getHotelHottel() {
		return hotelHottel;
	}

	public void setLiveInman(UsualLinkmanList liveInman) {
		this.liveInman = liveInman;
	}

	public UsualLinkmanList getLiveInman() {
		return liveInman;
	}

}
