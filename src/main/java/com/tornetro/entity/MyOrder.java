/*
 * Serializable base record for one order listing: a numeric id, hotel and room names, total price,
 * number of rooms, a state string and a single contact-name string. BlurredOrders and DirectOrders
 * extend it without adding fields, so all order data lives here.
 */
package com.tornetro.entity;

import java.io.Serializable;

public class MyOrder implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private int id;
	private String hotelName;
	private String roomName;
	/**
	 * A double, unlike the int countPrice of the query beans, so fractional amounts are kept,
	 * though only as binary approximations.
	 */
	private double totalPrice;
	private int numberOfRooms;
	private String state;
	private String linkMan;	
	
	public int getId(){
		return id;
	}
	public String getHotelName(){
		return hotelName;
	}
	public String getRoomName(){
		return roomName;
	}
	public double getTotalPrice(){
		return totalPrice;
	}
	public int getNumberOfRooms(){
		return numberOfRooms;
	}
	public String getState(){
		return state;
	}
	public String getLinkMan(){
		return linkMan;
	}
	public void setId(int id){
		this.id=id;
	}
	public void setHotelName(String hotelName){
		this.hotelName=hotelName;
	}
	public void setRoomName(String roomName){
		this.roomName=roomName;
	}
	public void setTotalPrice(double totalPrice){
		this.totalPrice=totalPrice;
	}
	public void setNumberOfRooms(int numberOfRooms){
		this.numberOfRooms=numberOfRooms;
	}
	
	public void setState(String state){
		this.state=state;
	}
	public void setLinkMan(String linkMan){
		this.linkMan=linkMan;
	}

}
