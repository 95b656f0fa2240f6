/*
 * Blurred hotel list entry that adds a savings rate and a saved amount to the Hotels data.
 */
package com.tornetro.entity;

/**
 * 模糊酒店列表中的一家酒店，带节省比例和节省金额
 */
public class BlurredListHotels extends Hotels {

	private double saveingsRate;
	/**
	 * Has a setter but no getter here, so only saveingsRate can be read back.
	 */
	private double saveingPrice;

	public double getSaveingsRate() {
		return saveingsRate;
	}

	public void setSaveingsRate(double saveingsRate) {
		this.saveingsRate = saveingsRate;
	}

	public void setSaveingPrice(double saveingPrice) {
		this.saveingPrice = saveingPrice;
	}

}
