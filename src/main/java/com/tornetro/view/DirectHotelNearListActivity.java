/*
 * Lists hotels near the user for the dates in the application's shared direct hotel query, and
 * opens the details screen for a tapped hotel. onCreate shows the dates, builds the adapter and a
 * handler on the main looper, and starts a SearchDirectHotelNearListThread under a progress
 * dialog. The handler attaches the adapter to the list when code 0 brings a non-null list, and on
 * code 5 offers to retry the search or close the screen. Unlike the paged list screen, it has no
 * footer, no next-page loading and no loading flag.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetro.adapter.DirectHotelNearListAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.Hotels;
import com.tornetro.entity.NearDirectHotel;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.DirectHotelNearListForm;
import com.tornetro.thread.SearchDirectHotelNearListThread;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.List;

public class DirectHotelNearListActivity extends AbstractBasicActivity{
    
    /**
     * Search thread started most recently; a new one is built for each attempt, retries included.
     */
    private Thread thread;
    private DirectHotelNearListForm form;
    private Handler handler;
    private DirectHotelNearListAdapter adapter;
    /**
     * Shown while a search runs and dismissed by the handler on either result code.
     */
    private ProgressDialog progressDialog;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setPageTitle(this.getResources().getString(R.string.strHotelListTitle)); 
        
        initForm();
        
        // Kept local because onCreate only reads the dates from it, and the click listener fetches
        // the application again.
        DidaApplication app = (DidaApplication)this.getApplicationContext();
        
        //import form query by user.
        form.getTxtCheckIn().setText(app.getDirectHotelQuery().getCheckInDate());
        form.getTxtCheckOut().setText(app.getDirectHotelQuery().getCheckOutDate());
        
        // Created now, but attached to the list view only when the handler gets a non-null result,
        // so the list stays empty until then.
        adapter = new DirectHotelNearListAdapter(this);
        
        handler = new DirectHotelNearListHandler(this.getMainLooper());
        
        progressDialog = new MyProgressDialog(this);
        progressDialog.setMessage(this.getResources().getString(R.string.onloading)); 
        
        startThread();
        
        form.getHotelListView().setOnItemClickListener(new AdapterView.OnItemClickListener(){

            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                
                //get selected hotel and put it into app counter
                Intent intent = null;
                try {
                    // The tapped hotel goes into the shared query for the details screen, as on
                    // the paged list screen.
                    Hotels hotel = (Hotels)adapter.getItem(position);
                    DidaApplication app = (DidaApplication)DirectHotelNearListActivity.this.getApplication();
                    app.getDirectHotelQuery().setHotel(hotel);
                    
                    // The hotelId extra is read from the adapter's hotel list at the same position
                    // as the item stored above.
                    intent = IntentFactory.createIntent(DirectHotelNearListActivity.this, 
                                    getResources().getString(R.string.DirectHotelDetailsActivity));
                    //put nearHotel id, used in next details activity
                    intent.putExtra("hotelId", adapter.getHotels().get(position).getHotelID());
                    
                } catch (Resources.NotFoundException e) {
                    
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    
                    e.printStackTrace();
                }
                
                DirectHotelNearListActivity.this.startActivity(intent);
            }
            
        });
    }
    
    
    private void startThread() {
        // Used for the first search and for the retry from the error alert; each call shows the
        // dialog again before the thread starts.
        thread = new SearchDirectHotelNearListThread(this, handler);
        progressDialog.show();
        thread.start();
    }
    
    private void initForm() {
        // The bottom bar is hidden as on the paged list screen, then the near-list layout is set
        // and its views are bound to the form.
        findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
        setFrameContext(R.layout.direct_hotel_near_list);
        try {
            form = (DirectHotelNearListForm)FormFactory.createForm(
                                    getResources().getString(R.string.DirectHotelNearListForm));
        } catch (Resources.NotFoundException e) {
            
            e.printStackTrace();
        } catch (InstantiationException e) {
            
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            
            e.printStackTrace();
        }
        
        // Binds the list and the two date fields; this screen has no city field and no footer.
        form.setHotelListView((ListView)findViewById(R.id.direct_hotel_near_list_listView));
        form.setTxtCheckIn((TextView)findViewById(R.id.direct_hotel_near_list_in));
        form.setTxtCheckOut((TextView)findViewById(R.id.direct_hotel_near_list_out));
    }

    
    /**
     * Runs on the main looper, so it can update the list and dialogs while the search runs on its
     * own thread.
     */
    private class DirectHotelNearListHandler extends Handler {
        
        DirectHotelNearListHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {
            
            if (msg.what == 0) {
                // Code 0 carries a raw List that is used as NearDirectHotel items; a null list
                // leaves the screen empty but still ends the wait.
                List<NearDirectHotel> hotels = (List)msg.obj;
                
                //判断新的查询结果是否为空
                if (hotels != null) {
                    adapter.setHotels(hotels); 
                    // The adapter is set on the list again after each new list, because this
                    // screen never calls notifyDataSetChanged.
                    form.getHotelListView().setAdapter(adapter);
                }
                progressDialog.dismiss();
            } else if (msg.what == 5) {
                //dismiss the dialog and offer a retry
                    progressDialog.dismiss();
                    // Code 5 closes the dialog and opens an alert whose retry runs startThread
                    // again and whose cancel finishes the screen.
                    AlertDialogCreater.getAlertDialog(DirectHotelNearListActivity.this, 
                            R.string.sys_exit_network_error).setPositiveButton("重试", 
                    new DialogInterface.OnClickListener(){
                
                        public void onClick(DialogInterface dialog,
                                int which) {
                            
                            startThread();
                        }
                    }).setNegativeButton(R.string.cancel, 
                            new DialogInterface.OnClickListener(){
                
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    DirectHotelNearListActivity.this.finish();
                                }
                    }).show();
                
                
            }
        }
        
    }

}
