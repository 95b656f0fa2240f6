/*
 * Shows a list of room counts built by RoomNumDialogAdapter from roomNum. Tapping a row stores the
 * chosen count and dismisses the dialog, and the caller reads it through getCurRoom.
 */
package com.tornetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornetro.adapter.RoomNumDialogAdapter;
import com.tornetro.view.R;

public class RoomNumDialog extends Dialog{

	private int roomNum;
	/**
	 * Stays 0 until a row is tapped, which no real choice can produce because counts start at 1.
	 */
	private int curRoom;
	private Context context;
	
	public int getCurRoom(){
		return curRoom;
	}
	
	public RoomNumDialog(Context context, int roomNum){
		super(context);
		this.roomNum = roomNum;
		this.context = context;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("选择房间数");
		setContentView(R.layout.roomnum_dialog);
		ListView lv_roomnum = (ListView)findViewById(R.id.roomnum_dialog_listview);
		RoomNumDialogAdapter adapter = new RoomNumDialogAdapter(context, roomNum);
		lv_roomnum.setAdapter(adapter);
		lv_roomnum.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// list positions are zero-based, room counts start at 1
				curRoom = position+1;
				// For example, tapping the third row (position 2) stores 3 before the dialog
				// closes.
				dismiss();
			}
		});
	}
}
