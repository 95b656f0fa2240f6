/*
 * Order type that inherits every MyOrder field and accessor and adds none of its own.
 */
package com.tornetro.entity;

import java.io.Serializable;

public class DirectOrders extends MyOrder implements Serializable {

	private static final long serialVersionUID = 1L;

}
