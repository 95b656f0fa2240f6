/*
 * Lets the user pick one business area of a city from a list. onCreate loads the areas from the
 * local database, with an added "no restriction" entry first. A tap stores the choice and
 * dismisses the dialog, and the caller then reads it through getBussinessArea.
 */
package com.tornetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornetro.adapter.BussinessAreaDialogAdapter;
import com.tornetro.db.DBHelper;
import com.tornetro.entity.BussinessArea;
import com.tornetro.view.R;

import java.util.ArrayList;
import java.util.List;

public class BussinessAreaDialog extends Dialog{

	/**
	 * Stays null if the dialog closes without a row being tapped.
	 */
	private BussinessArea bussinessArea;
	private Context context;
	/**
	 * Parsed with Integer.valueOf, so a non-numeric value throws NumberFormatException when the
	 * list loads.
	 */
	private String cityId;
	private List<BussinessArea> listBussinessArea;
	
	public BussinessArea getBussinessArea(){
		return bussinessArea;
	}
	
	public BussinessAreaDialog(Context context, String cityId){
		super(context);
		this.context = context;
		this.cityId = cityId;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择商圈");
		setContentView(R.layout.bussinessarea_dialog);
		ListView lv_bussinessarea = (ListView)findViewById(R.id.bussinessarea_dialog_listView);
		BussinessAreaDialogAdapter adapter = new BussinessAreaDialogAdapter(context);
		listBussinessArea = initBussinessAreaList();
		adapter.setListBussinessArea(listBussinessArea);
		lv_bussinessarea.setAdapter(adapter);
		lv_bussinessarea.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter holds this same list, so position 0 is the added "no restriction"
				// entry and every other position lines up with a database row.
				bussinessArea = listBussinessArea.get(position);
				dismiss();
			}
		});
		
		
	}
	
	private List<BussinessArea> initBussinessAreaList(){
		DBHelper dbhelper = new DBHelper(context);
		List<BussinessArea> result = new ArrayList<BussinessArea>();
		// first entry means "no restriction"
		BussinessArea ba = new BussinessArea(0,0,"不限");
		result.add(ba);
		// All columns come back ordered by id, and the reads below assume that columns 0, 1 and 2
		// are id, cityId and name.
		Cursor cursor = dbhelper.findBussinessByCity(Integer.valueOf(cityId));
		
		// On an empty cursor isAfterLast is already true, so the loop is skipped and only the "no
		// restriction" entry is returned.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			BussinessArea bussinessArea = new BussinessArea();
			bussinessArea.setId(cursor.getInt(0));
			bussinessArea.setCityId(cursor.getInt(1));
			bussinessArea.setName(cursor.getString(2));
			result.add(bussinessArea);
			cursor.moveToNext();
		}
		cursor.close();
		// Closes the shared static database handle.
		dbhelper.dbClose();
		return result;
	}
}
