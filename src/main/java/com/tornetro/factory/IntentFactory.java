/*
 * Builds an Android Intent that targets a component class looked up by its fully qualified name;
 * an unknown name throws ClassNotFoundException.
 */
package com.tornetro.factory;

import android.content.Context;
import android.content.Intent;

/**
 * 跳转工程类
 *
 */
public class IntentFactory {
	/**
	 * 跳转工程方法
	 */
	public static Intent createIntent(Context context,String className) throws ClassNotFoundException {    
        Intent intent=new Intent(context, Class.forName(className));    
        return intent;    
    }   
	
	
	

}
