/*
 * Binds UsualLinkmanList entries to rows that show a name and a mobile number, each with a delete
 * icon. Tapping delete opens a confirmation dialog. Confirming shows the
 * UsualLinkmanListActivity's progress dialog and starts a DeleteUsualLinkmanThread with the entry
 * id and the shared handler, which receives the result. setUsualLinkmanList replaces the list
 * reference and leaves redrawing to the caller.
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
import com.tornetro.entity.UsualLinkmanList;
import com.tornetro.thread.DeleteUsualLinkmanThread;
import com.tornetro.view.R;
import com.tornetro.view.UsualLinkmanListActivity;

import java.util.ArrayList;
import java.util.List;

public class UsualLinkmanListAdapter extends BaseAdapter{

	/**
	 * Empty until setUsualLinkmanList stores the caller's list reference in its place.
	 */
	private List<UsualLinkmanList> list=new ArrayList<UsualLinkmanList>();
	private Context context;
	private LayoutInflater layoutInflater;
	private Handler handler;
	
	public UsualLinkmanListAdapter(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setUsualLinkmanList(List<UsualLinkmanList> list){
		this.list = list;
	}
	
	public int getCount() {
		return list.size();
	}

	public UsualLinkmanList getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new row is inflated on each call.
		View view = layoutInflater.inflate(R.layout.usual_linkman_list_item, null);
		TextView txtLinkmanName = (TextView)view.findViewById(R.id.usual_linkman_list_txtName);
		TextView txtLinkmanMobile = (TextView)view.findViewById(R.id.usual_linkman_list_txtMobile);
		ImageView imageDel = (ImageView)view.findViewById(R.id.usual_linkman_list_delete);
		// Final so the confirm listener can use this entry's id after getView has returned.
		final UsualLinkmanList linkmanItem = list.get(position);
		txtLinkmanName.setText(linkmanItem.getName());
		txtLinkmanMobile.setText(linkmanItem.getMobile());
		
		imageDel.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				AlertDialogCreater.getAlertDialog(context, "确认删除？")
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						// context must be a UsualLinkmanListActivity for the cast on the next line
						// to succeed.
						DeleteUsualLinkmanThread thread = new DeleteUsualLinkmanThread(context,handler,linkmanItem.getId());
						((UsualLinkmanListActivity)context).getProgressDialog().show();
						thread.start();
					}
				}).setNegativeButton("取消", null).show();
			}
		});
		
		return view;
	}

}
