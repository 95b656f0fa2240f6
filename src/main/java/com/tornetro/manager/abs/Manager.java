/*
 * Base class for managers; it stores the Context that subclasses use for resources and services.
 */
package com.tornetro.manager.abs;

import android.content.Context;

/**
 * 管理器基类：保存各实现类访问资源和服务器地址所用的 Context
 */
public abstract class Manager {

	protected Context context;

	/**
	 * Declares Exception, so every subclass constructor and any code creating one must handle it.
	 */
	public Manager(Context context) throws Exception {
		this.context = context;
	}

}
