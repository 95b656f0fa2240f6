/*
 * Reflectively builds an object from a fully qualified class name by calling that class's public
 * constructor that takes a single Context, and passes the given context in.
 */
package com.tornetro.factory;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 管理器工程类
 *
 */
public class ManagerFactory {
	/**
	 * 工程管理器的方法
	 * @throws ClassNotFoundException 
	 * @throws NoSuchMethodException 
	 * @throws SecurityException 
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @throws IllegalArgumentException 
	 * 	 
	 * return Object
	 */
	public static Object createManager(String className,Context context) throws SecurityException, NoSuchMethodException,
	ClassNotFoundException, IllegalArgumentException, InstantiationException, 
	IllegalAccessException, InvocationTargetException{ 
        Class<?> objClass=Class.forName(className);
        Class[] paramsType={Context.class};
        // Finds only a public constructor with exactly this parameter list; if there is none,
        // NoSuchMethodException is thrown.
        Constructor<?> constructor=objClass.getConstructor(paramsType);
    	
        Object[] params={context};
        // Any exception thrown by the constructor itself arrives wrapped in
        // InvocationTargetException.
        Object manager=constructor.newInstance(params);
        return manager;    
    }   
	
}
