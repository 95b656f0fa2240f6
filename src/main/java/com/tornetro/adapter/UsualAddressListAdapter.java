/*
 * Shows the user's saved addresses as rows with address, recipient and postcode, plus a delete
 * icon. Tapping the icon opens a confirmation dialog. On confirm, the adapter shows the hosting
 * UsualAddressActivity's progress dialog and starts DeleteUsualAddressThread with the address id
 * and the handler given to the constructor. The context passed in must therefore be a
 * UsualAddressActivity. Rows are not cached, so every getView call inflates a new row.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.entity.UsualAddressList;
import com.tornetro.thread.DeleteUsualAddressThread;
import com.tornetro.view.R;
import com.tornetro.view.UsualAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class UsualAddressListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Starts empty, so getCount is 0 before setUsualAddressList. That setter swaps in the caller's
	 * list object rather than copying it.
	 */
	private List<UsualAddressList> list = new ArrayList<UsualAddressList>();
	private Handler handler;  
	
	public UsualAddressListAdapter(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setUsualAddressList(List<UsualAddressList> usualAddressList) {
		this.list = usualAddressList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UsualAddressList getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each row is always
		// bound to the item now at this position.
		View view = layoutInflater.inflate(R.layout.usual_address_list_item, null);
		TextView txtAddress = (TextView) view.findViewById(R.id.usual_address_list_txtAddress);
		TextView txtRecipient = (TextView) view.findViewById(R.id.usual_address_list_txtRecipient);
		TextView txtPostcode = (TextView) view.findViewById(R.id.usual_address_list_txtPostcode);
		ImageView imageDel = (ImageView) view.findViewById(R.id.usual_address_list_delete);
		// Final so the nested listeners can capture this row's address and its id.
		final UsualAddressList addressItem = list.get(position);
		txtAddress.setText(addressItem.getAddress());
		txtRecipient.setText(addressItem.getRecipient());
		txtPostcode.setText(addressItem.getPostCode());
		
		imageDel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deleting takes two steps: the icon only opens the dialog, and only the confirm
				// button does the work.
				AlertDialogCreater.getAlertDialog(context, "确认删除？")
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The thread gets the same handler this adapter was built with, together
						// with the id of the address to delete.
						DeleteUsualAddressThread deleteUsualAddressThread = new DeleteUsualAddressThread(context, handler, addressItem.getId()); 
						((UsualAddressActivity)context).getProgressDialog().show();
						// The progress dialog is shown before the thread starts, so it is already
						// visible while the delete runs off the UI thread.
						deleteUsualAddressThread.start();
					}
				}).setNegativeButton("取消", null)
				.show();
			}
		});
		
		return view;
	}

}
