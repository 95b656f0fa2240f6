/*
 * Binds a list of UsualHotel entries to list rows, each inflated fresh from usual_hotel_item and
 * showing the name, business area, a star-rating image and an asynchronously loaded hotel image.
 * The delete icon on each row opens a confirmation dialog. Confirming shows the hosting
 * UsualHotelActivity's progress dialog and starts a DeleteUsualHotelThread with the hotel id and
 * the constructor's handler, so the outcome comes back through that handler. setUsualHotel swaps
 * the list reference without notifying the view.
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

import com.tornetro.async.AsyncBitmapLoader;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.entity.UsualHotel;
import com.tornetro.thread.DeleteUsualHotelThread;
import com.tornetro.view.R;
import com.tornetro.view.UsualHotelActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UsualHotelAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 before setUsualHotel is called; after that it is the
	 * caller's own list, not a copy, so the caller's later changes show here.
	 */
	private List<UsualHotel> usualHotel=new ArrayList<UsualHotel>();
	private Context context;
	private LayoutInflater mInflater;
	private Handler handler;

	public UsualHotelAdapter(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setUsualHotel(List<UsualHotel> usualHotel){
		this.usualHotel = usualHotel;
	}
	
	public int getCount() {
		return usualHotel.size();
	}

	public Object getItem(int position) {
		return usualHotel.get(position);
	}

	/**
	 * The id is just the position, so ids do not stay with an entry when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	public List<UsualHotel> getUsualHotel(){
		return usualHotel;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row.
		View view = mInflater.inflate(R.layout.usual_hotel_item, null);
		TextView tvHotelName = (TextView) view
				.findViewById(R.id.usual_hotel_item_txtHotelName);
		TextView tvHotelBussinessArea = (TextView) view
				.findViewById(R.id.usual_hotel_item_txtHotelBussinessArea);
		ImageView imageHotelStar = (ImageView) view
				.findViewById(R.id.usual_hotel_item_starLay);
		ImageView imageHotelImage = (ImageView) view
				.findViewById(R.id.usual_hotel_item_hotelImage);
		ImageView imageHotelDelete = (ImageView) view
				.findViewById(R.id.usual_hotel_item_btnDelete);
		
		// Shadows the field; it is final so the delete listener can still read its id after
		// getView returns.
		final UsualHotel usualHotel = this.usualHotel.get(position);
		tvHotelName.setText(usualHotel.getHotelName());
		tvHotelBussinessArea.setText(usualHotel.getHotelBussinessArea());
		
		// star image is looked up by name, e.g. rating 4.5 -> R.drawable.level45
		try {
			R.drawable d = new R.drawable();
			Class c = d.getClass();
			// A rating with no matching drawable field throws NoSuchFieldException, which is
			// caught below and leaves the star image unset.
			String temp = String.valueOf(usualHotel.getHotelStar());
			Field field = c.getField("level" + temp.replace(".", ""));
			// The drawable fields are static, so the instance passed to getInt plays no part in
			// the lookup.
			int img = field.getInt(d);
			imageHotelStar.setImageResource(img);
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}

		// The target view and the image reference are handed to the loader together, so the image
		// is set later, off the UI thread.
		new AsyncBitmapLoader().execute(imageHotelImage, usualHotel.getHotelImage());
		imageHotelDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialogCreater.getAlertDialog(context, "确认删除？").setPositiveButton(
						R.string.confirm, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The confirmation dialog is closed before the progress dialog
								// appears.
								dialog.dismiss();
								// The cast on the next line needs context to be a
								// UsualHotelActivity; any other context throws ClassCastException
								// when the user confirms.
								DeleteUsualHotelThread thread = new DeleteUsualHotelThread(context, handler,usualHotel.getId());
								((UsualHotelActivity)context).getProgressDialog().show();
								thread.start();
							}
						}).setNegativeButton(R.string.cancel, null).show();
				
			}
		});
		
		return view;
	}
	

}
