/*
 * Shows a paged list of hotels for the search held in the application's shared direct hotel query,
 * and opens the details screen for a tapped hotel. onCreate fills the header from that query,
 * wires a ListView with a footer progress bar, and starts a SearchDirectHotelListThread that is
 * given this activity and a handler on the main looper. The handler reacts to result codes: codes
 * 1 and 0 load the hotels and end the wait, code 0 also removes the footer, and code 5 offers a
 * retry or closes the screen. The isloading flag is set when a search starts and cleared by code
 * 1, 0 or 5, so a footer tap while a search runs is ignored.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornetro.adapter.DirectHotelListAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.DirectHotelList;
import com.tornetro.entity.Hotels;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.DirectHotelListForm;
import com.tornetro.thread.SearchDirectHotelListThread;
import com.tornetro.view.abs.AbstractBasicActivity;

public class DirectHotelListActivity extends AbstractBasicActivity{
    
    /**
     * Holds the search thread started most recently; each load builds a new one, because a Java
     * Thread can be started only once.
     */
    private Thread thread;
    private DirectHotelListForm form;
    private Handler handler;
    private DirectHotelListAdapter adapter;
    /**
     * Footer row that holds the next-page progress bar; tapping it asks for more hotels.
     */
    private View footView;
    private ProgressDialog progressDialog;
    private DirectHotelList directHotelList;
    /**
     * True from the moment a search thread is started until the handler gets code 1, 0 or 5; it
     * keeps a footer tap from starting a second search.
     */
    private boolean isloading = false;
    private DidaApplication app;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setPageTitle(this.getResources().getString(R.string.strHotelListTitle)); 
        
        // initForm must run first, because it sets the layout and builds the form whose views are
        // filled below.
        initForm();
        
        // The query lives in the application object, so the dates and city are read from it here
        // and the tapped hotel is written back to it.
        app = (DidaApplication)this.getApplicationContext();
        
        //每次进入列表时,都从第一页开始
        app.getDirectHotelQuery().setPage(1);
        
        //import form query by user.
        form.getTxtCheckIn().setText(app.getDirectHotelQuery().getCheckInDate());
        form.getTxtCheckOut().setText(app.getDirectHotelQuery().getCheckOutDate());
        
        // With no city in the query the header shows a fixed label instead of a city name.
        if (app.getDirectHotelQuery().getCity() != null)
            form.getTxtCity().setText(app.getDirectHotelQuery().getCity().getCityName());
        else 
            form.getTxtCity().setText("附近");
        
        adapter = new DirectHotelListAdapter(this);
        // The footer is added before setAdapter, which ListView on older Android versions requires
        // for a footer to show.
        form.getHotelListView().addFooterView(footView);
        form.getHotelListView().setAdapter(adapter);
        
        // Built on the main looper so that handleMessage runs on the UI thread and may touch views
        // while the search itself runs on its own thread.
        handler = new DirectHotelListHandler(this.getMainLooper());
        
        progressDialog = new MyProgressDialog(this);
        progressDialog.setMessage(this.getResources().getString(R.string.onloading)); 
        
        // The first load blocks behind the progress dialog, and later pages use the footer bar
        // instead; the handler's failure branch tells the two apart by which one is showing.
        startThread();
        
        form.getHotelListView().setOnItemClickListener(new AdapterView.OnItemClickListener(){

            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                
                //a click on the footer loads the next page, otherwise open the selected hotel
                if (position >= adapter.getHotels().size()) {
                    // With 20 hotels, positions 0 to 19 map to hotels and position 20 is the
                    // footer; a footer tap while a search runs does nothing.
                    if (!isloading)
                        startMoreThread();
                } else {
                
                    Hotels hotel = (Hotels)adapter.getItem(position);
                    DidaApplication app = (DidaApplication)DirectHotelListActivity.this.getApplication();
                    // The tapped hotel is handed on through the shared query, not through the
                    // intent.
                    app.getDirectHotelQuery().setHotel(hotel);
                    
                    //start to details view
                    Intent intent = null;
                    try {
                        // The details activity class is looked up by the name held in a string
                        // resource.
                        intent = IntentFactory.createIntent(DirectHotelListActivity.this, 
                                            getResources().getString(R.string.DirectHotelDetailsActivity));
                    } catch (Resources.NotFoundException e) {
                        
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        
                        e.printStackTrace();
                    }
                    
                    DirectHotelListActivity.this.startActivity(intent);
                }
            }
            
        });
    }
    
    private void startMoreThread() {
        // Loads the next page under the footer bar instead of the dialog, so a failure is retried
        // through this method.
        thread = new SearchDirectHotelListThread(this, handler);
        form.getMoreBar().setVisibility(View.VISIBLE);
        isloading = true;
        thread.start();
    }
    
    private void startThread() {
        // Loads the first page under the progress dialog, so a failure is retried through this
        // method.
        thread = new SearchDirectHotelListThread(this, handler);
        progressDialog.show();
        isloading = true;
        thread.start();
    }
    
    private void initForm() {
        // The bottom bar is looked up before setFrameContext, in the layout that the base activity
        // already shows.
        findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
        setFrameContext(R.layout.direct_hotel_list);
        try {
            // The form class is created by FormFactory from the class name in a string resource;
            // each catch only prints the stack trace.
            form = (DirectHotelListForm)FormFactory.createForm(
                                    getResources().getString(R.string.DirectHotelListForm));
        } catch (Resources.NotFoundException e) {
            
            e.printStackTrace();
        } catch (InstantiationException e) {
            
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            
            e.printStackTrace();
        }
        
        // Inflated without a parent, so the progress bar is found through footView rather than the
        // activity, because the footer is not yet part of the list.
        footView = getLayoutInflater().inflate(
                R.layout.list_foot, null);
        
        form.setHotelListView((ListView)findViewById(R.id.direct_hotel_list_listView));
        form.setMoreBar((ProgressBar)footView.findViewById(R.id.list_foot_proBar));
        form.setTxtCheckIn((TextView)findViewById(R.id.direct_hotel_list_in));
        form.setTxtCheckOut((TextView)findViewById(R.id.direct_hotel_list_out));
        form.setTxtCity((TextView)findViewById(R.id.direct_hotel_list_city));
    }
    
    /**
     * Maps message codes to list updates or error alerts, and shares the activity's adapter,
     * dialog, form and isloading flag.
     */
    private class DirectHotelListHandler extends Handler {
        
        DirectHotelListHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {
            
            if (msg.what == 1) {
                // Code 1 carries a page of results and keeps the footer, so another page can still
                // be requested.
                directHotelList = (DirectHotelList)msg.obj;
                
                //判断新的查询结果是否为空
                if (directHotelList.getHotel() != null) {
                    // A null hotel list leaves the adapter's current hotels in place, but the list
                    // is still refreshed and the wait is still ended.
                    adapter.setHotels(directHotelList.getHotel());
                }
                adapter.notifyDataSetChanged();
                form.getMoreBar().setVisibility(View.GONE);
                progressDialog.dismiss();
                isloading = false;
            } else if (msg.what == 0) {
                // Code 0 is handled like code 1, except that the footer is removed, so no further
                // page can be requested from this list.
                directHotelList = (DirectHotelList)msg.obj;
                
                //判断新的查询结果是否为空
                if (directHotelList.getHotel() != null) {
                    adapter.setHotels(directHotelList.getHotel());
                }
                adapter.notifyDataSetChanged();
                form.getMoreBar().setVisibility(View.GONE);
                form.getHotelListView().removeFooterView(footView);
                progressDialog.dismiss();
                isloading = false;
            } else if (msg.what == 5) {
                // The load has ended; a retry sets the flag again, and closing the alert any
                // other way leaves the footer free to load the page later.
                isloading = false;
                //if dialog show, then dismiss it
                if (progressDialog.isShowing()) {
                    // A showing dialog means the first page failed, so the retry goes through
                    // startThread with the dialog again, and cancel closes the screen.
                    progressDialog.dismiss();
                    AlertDialogCreater.getAlertDialog(DirectHotelListActivity.this, 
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
                                            DirectHotelListActivity.this.finish();
                                        }
                            }).show();
                } 
                
                //if the more bar shows, hide it and offer a retry
                if (form.getMoreBar().getVisibility() == View.VISIBLE) {
                    // A visible footer bar means a next-page load failed, so the retry reloads
                    // that page through startMoreThread, and cancel closes the screen.
                    form.getMoreBar().setVisibility(View.GONE);
                    AlertDialogCreater.getAlertDialog(DirectHotelListActivity.this, 
                            R.string.sys_exit_network_error).setPositiveButton("重试", 
                    new DialogInterface.OnClickListener(){
                
                        public void onClick(DialogInterface dialog,
                                int which) {
                            startMoreThread();
                        }
                    }).setNegativeButton(R.string.cancel, 
                            new DialogInterface.OnClickListener(){
                
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    DirectHotelListActivity.this.finish();
                                }
                    }).show();
                }
            }
        }
        
    }

}
