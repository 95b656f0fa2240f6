/*
 * Serializable bean that carries one hotel search and booking request. It holds search criteria
 * (city id and name, business area, check-in and check-out dates, price, star, sort order, page)
 * alongside booking details (chosen hotel and room, contact and occupant lists, address list, room
 * count, total price, invoice choice and text) and an imei string. It has no logic: each getter
 * returns exactly what its setter last stored. Apart from orderBy, needInvoice and roomNum, every
 * field starts at null or zero.
 */
package com.tornetro.entity;

import java.io.Serializable;

public class BlurredHotelQuery implements Serializable{

	/**
	 * Fixed stream version id; previously serialized instances deserialize only while this value
	 * stays the same.
	 */
	private static final long serialVersionUID = 1L;
	private String bussinessAreaId;
	/**
	 * Dates and ids are plain strings with no format check, so any value a caller sets is returned
	 * unchanged.
	 */
	private String checkInDate,checkOutDate,cityId,cityName;
	private BlurredRoom room;
	private BlurredHotelInfo hotel;
	private String price;
	private String star;
	private UsualLinkmanList linkman;
	private UsualLinkmanList liveInMan;
	/**
	 * An int, so the total holds whole units only; it stays 0 until setCountPrice is called.
	 */
	private int countPrice;
	private UsualAddressList address;
	/**
	 * Defaults to "1", so a query that is never given a sort order still carries a value rather
	 * than null.
	 */
	private String orderBy="1";
	private boolean needInvoice=false;
	private String invoiceTitle,invoiceProject;
	/**
	 * Starts at 1, so an untouched instance reports one room, not zero.
	 */
	private int roomNum=1;
	private int page;
	private String imei;
	
	
	public BlurredHotelInfo getHotel() {
		return hotel;
	}

	public void setHotel(BlurredHotelInfo hotel) {
		this.hotel = hotel;
	}

	public UsualLinkmanList getLinkman() {
		return linkman;
	}

	public void setLinkman(UsualLinkmanList linkman) {
		this.linkman = linkman;
	}

	public UsualLinkmanList getLiveInMan() {
		return liveInMan;
	}

	public void setLiveInMan(UsualLinkmanList liveInMan) {
		this.liveInMan = liveInMan;
	}	
	
	public boolean getNeedInvoice() {
		return needInvoice;
	}

	public void setNeedInvoice(boolean needInvoice) {
		this.needInvoice = needInvoice;
	}	
	
	public String getInvoiceTitle(){
		return invoiceTitle;
	}
	public void setInvoiceTitle(String invoiceTitle){
		this.invoiceTitle=invoiceTitle;
	}
	public String getInvoiceProject(){
		return invoiceProject;
	}
	public void setInvoiceProject(String invoiceProject){
		this.invoiceProject=invoiceProject;
	}

	public int getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(int roomNum) {
		this.roomNum = roomNum;
	}	
	public int getCountPrice() {
		return countPrice;
	}

	public void setCountPrice(int countPrice) {
		this.countPrice = countPrice;
	}	
	
	public String getCityId() {
		return cityId;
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
	public void setCityId(String cityId) {
		this.cityId = cityId;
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
	public void setPage(int page){
		this.page=page;
	}
	public int getPage(){
		return page;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCityName() {
		return cityName;
	}

	public void setRoom(BlurredRoom room) {
		this.room = room;
	}

	public BlurredRoom getRoom() {
		return room;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImei() {
		return imei;
	}


	public void setAddress(UsualAddressList address) {
		this.address = address;
	}

	public UsualAddressList getAddress() {
		return address;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getOrderBy() {
		return orderBy;
	}
	
	
}
