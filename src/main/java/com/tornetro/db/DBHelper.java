/*
 * Opens the SQLite file tornetro.db and runs read queries on its city and bussiness tables.
 * onCreate and onUpgrade are empty, so those tables must already exist in the file. The handle is
 * static, so every DBHelper shares it and each new instance replaces it.
 */
package com.tornetro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{

	private static final String DB_NAME = "tornetro.db";
	private static SQLiteDatabase db;
	
	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		db = getWritableDatabase();
	}

	public void onCreate(SQLiteDatabase db) {}
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	public Cursor findAllCity(){
		// Cities come back sorted by firstLetter.
		Cursor cursor = db.query("city", new String[]{"id","autoId", "cityName", "countryName", "firstLetter", "eName"}, null, null, null, null, "firstLetter");
		return cursor;
	}
	
	public Cursor findBussinessByCity(Integer cityId){
		Cursor cursor = db.query("bussiness", null, "cityId=?", new String[]{cityId.toString()}, null, null, "id");
		return cursor;
	}
	
	public void dbClose(){
		// Closes the shared static handle, which also affects any other DBHelper still in use.
		if (db.isOpen()){
			db.close();
		}
	}
	
}
