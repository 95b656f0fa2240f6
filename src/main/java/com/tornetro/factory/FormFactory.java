/*
 * Reflectively instantiates a class named by its fully qualified name; the class must have an
 * accessible no-argument constructor.
 */
package com.tornetro.factory;

/**
 * 工程工厂类
 *
 */
public class FormFactory {
	
	/**
	 * 工程工厂方法（类名必须保证正确）
	 * 
	 * return Object
	 * 
	 */
	
	public static Object createForm(String className) throws InstantiationException, IllegalAccessException, ClassNotFoundException {    
        Object form = Class.forName(className).newInstance();    
        return form;    
    }   
}
