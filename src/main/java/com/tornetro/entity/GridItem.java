/*
 * One grid entry holding an icon value, a label and the class name of the screen to open.
 */
package com.tornetro.entity;

/**
 * 九宫格的一项：图标、名称和点击后打开的界面类名
 */
public class GridItem {

	/**
	 * All three fields are set once in the constructor and have no setters, so an item cannot
	 * change after creation.
	 */
	private int img;
	private String name;
	private String className;

	public GridItem(int img, String name, String className) {
		this.img = img;
		this.name = name;
		this.className = className;
	}

	public int getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}

}
