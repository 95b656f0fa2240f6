/*
 * Collects the booking details for a chosen hotel: dates and room count from the application's
 * shared direct hotel query, plus a contact and a guest picked on another screen. The two pick
 * buttons open the linkman list with tag linkman or liveIn and request codes 1 and 2, and
 * onActivityResult reads the returned person, shows it and stores it in the query. The room-count
 * row opens a RoomNumDialog and rescales the query's total price to the new count. Submit checks
 * that both people are set and then opens the commit screen.
 */
package com.tornetro.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.RoomNumDialog;
import com.tornetro.entity.UsualLinkmanList;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.DirectHotelNetBookingForm;
import com.tornetro.view.abs.AbstractBasicActivity;

public class DirectHotelNetBookingActivity extends AbstractBasicActivity{
    
    /**
     * Built by initForm; it holds every view this screen reads or writes.
     */
    private DirectHotelNetBookingForm form;
    
    /*
     * DidaApplication 中保存了预订用的联系人和入住人
     */
    private DidaApplication app;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(this.getResources().getString(R.string.strNetBooking));
        // initForm must come before initText and the listeners, because they reach all views
        // through the form.
        initForm();
        
        // getApplication is cast to DidaApplication, so the app must declare that class as its
        // application.
        app = (DidaApplication)getApplication();
        
        // Fills the fields from the query, so people and a room count chosen on an earlier visit
        // show again.
        initText();
        
        form.getBtnSubmit().setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
                
                // The contact is checked before the guest, so with both missing only the contact
                // message appears.
                if (app.getDirectHotelQuery().getLinkman() == null) {
                    AlertDialogCreater.getAlertDialog(DirectHotelNetBookingActivity.this, "请选择联系人").show();
                } else if (app.getDirectHotelQuery().getLiveInman() == null) {
                    AlertDialogCreater.getAlertDialog(DirectHotelNetBookingActivity.this, "请选择入住人").show();
                } else {
                    Intent intent = null;
                    try {
                        // With both people set, the commit screen is opened for a result.
                        intent = IntentFactory.createIntent(DirectHotelNetBookingActivity.this, 
                                getResources().getString(R.string.DirectHotelNetBookingCommitActivity));
                    } catch (Resources.NotFoundException e) {
                        
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        
                        e.printStackTrace();
                    }
                startActivityForResult(intent, 1);
                }
                
            }
            
        });
        
        form.getBtnSelectLinkmen().setOnClickListener(new View.OnClickListener(){
        
            public void onClick(View v) {
                Intent intent = null;
                try{
                    intent = IntentFactory.createIntent(DirectHotelNetBookingActivity.this, 
                            getResources().getString(R.string.UsualLinkmanListActivity));
                    // The tag extra is linkman here and liveIn for the guest button, and request
                    // codes 1 and 2 send each reply to the matching fields in onActivityResult.
                    intent.putExtra("tag", "linkman");
                } catch (Resources.NotFoundException e) {
                    
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    
                    e.printStackTrace();
                }
                startActivityForResult(intent, 1);
            }
        });
        
        form.getBtnSelectLiveIn().setOnClickListener(new View.OnClickListener(){
        
            public void onClick(View v) {
                Intent intent = null;
                try{
                    intent = IntentFactory.createIntent(DirectHotelNetBookingActivity.this, 
                            getResources().getString(R.string.UsualLinkmanListActivity));
                    intent.putExtra("tag", "liveIn");
                } catch (Resources.NotFoundException e) {
                    
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    
                    e.printStackTrace();
                }
                startActivityForResult(intent, 2);
            }
        });
        
        form.getRoomNumLay().setOnClickListener(new View.OnClickListener(){
        
            public void onClick(View v) {
                // The dialog is given 5, and its choice is read when it is dismissed rather than
                // from a button callback.
                Dialog dialog = new RoomNumDialog(DirectHotelNetBookingActivity.this, 5);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
    
                    public void onDismiss(DialogInterface dialog) {
                        int curRoom = ((RoomNumDialog)dialog).getCurRoom();
                        // A room count of 0 leaves the query and the label unchanged.
                        if (curRoom != 0) {
                            // countPrice holds the total for the current room count, so it is
                            // divided back to one room first: 2 rooms at 300 give 600, and
                            // picking 3 after that gives 900.
                            int price = curRoom * app.getDirectHotelQuery().getCountPrice() / app.getDirectHotelQuery().getRoomNum();
                            // The room count is updated only after the price, because the formula
                            // divides by the old count; multiplying first limits integer-division
                            // loss: 601 for 2 rooms becomes 1803 / 2 = 901 for 3 rooms.
                            app.getDirectHotelQuery().setRoomNum(curRoom);
                            app.getDirectHotelQuery().setCountPrice(price);
                            form.getTxtRoomNum().setText(String.valueOf(curRoom)+"   间");
                        }
                    }
                    
                });
                dialog.show();
            }
        });
    }

    private void initText() {
        // Dates and room count are shown as stored, while the contact and guest rows keep their
        // layout text until a person has been chosen.
        form.getTxtCheckInDate().setText(app.getDirectHotelQuery().getCheckInDate());
        form.getTxtCheckOutDate().setText(app.getDirectHotelQuery().getCheckOutDate());
        form.getTxtRoomNum().setText(String.valueOf(app.getDirectHotelQuery().getRoomNum())+"   间");
        if (app.getDirectHotelQuery().getLinkman() != null) {
            form.getTxtLinkmenName().setText(app.getDirectHotelQuery().getLinkman().getName());
            form.getTxtLinkmenMobile().setText(app.getDirectHotelQuery().getLinkman().getMobile());
            form.getTxtLinkmenEmail().setText(app.getDirectHotelQuery().getLinkman().getEmail());
        }
        
        if (app.getDirectHotelQuery().getLiveInman() != null) {
            form.getTxtLiveInName().setText(app.getDirectHotelQuery().getLiveInman().getName());
            form.getTxtLiveInMobile().setText(app.getDirectHotelQuery().getLiveInman().getMobile());
            form.getTxtLiveInEmail().setText(app.getDirectHotelQuery().getLiveInman().getEmail());
        }
    }
    
    /*
     * 刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // Code 1 is the contact picker and code 2 the guest picker; both read a UsualLinkmanList
        // from the linkman extra.
        if(requestCode == 1) {
            if(resultCode == RESULT_OK) {
                // data is read only on RESULT_OK, so a cancelled pick keeps the earlier person.
                UsualLinkmanList linkman = (UsualLinkmanList)data.getSerializableExtra("linkman");
                form.getTxtLinkmenName().setText(linkman.getName());
                form.getTxtLinkmenMobile().setText(linkman.getMobile());
                form.getTxtLinkmenEmail().setText(linkman.getEmail());
                // Storing the person in the query lets the submit check pass and lets initText
                // show the choice if this screen is created again.
                app.getDirectHotelQuery().setLinkman(linkman);
            }
        } else if(requestCode == 2) {
            if(resultCode == RESULT_OK) {
                UsualLinkmanList linkman = (UsualLinkmanList)data.getSerializableExtra("linkman");
                form.getTxtLiveInName().setText(linkman.getName());
                form.getTxtLiveInMobile().setText(linkman.getMobile());
                form.getTxtLiveInEmail().setText(linkman.getEmail());
                app.getDirectHotelQuery().setLiveInman(linkman);
            }
        }
    
    }

    //就是在这里获取布局滴哦
    private void initForm() {
        // The layout is set before the form is built, so the findViewById calls below find this
        // screen's views.
        setFrameContext(R.layout.direct_hotel_netbooking);
        try {
            // As on the list screens, the form class is named in a string resource and created by
            // FormFactory.
            form = (DirectHotelNetBookingForm)FormFactory.createForm(
                                getResources().getString(R.string.DirectHotelNetBookingForm));
        } catch (Resources.NotFoundException e) {
            
            e.printStackTrace();
        } catch (InstantiationException e) {
            
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            
            e.printStackTrace();
        }
        
        // Each view is bound once here, and the listeners and onActivityResult reach them only
        // through the form.
        form.setBtnSelectLinkmen((Button)findViewById(R.id.direct_hotel_netbooking_btnSelectUsualLinkman));
        form.setBtnSelectLiveIn((Button)findViewById(R.id.direct_hotel_netbooking_btnSelectLiveInLinkman));
        form.setTxtLinkmenName((TextView)findViewById(R.id.direct_hotel_netbooking_txtLinkmanName));
        form.setTxtLinkmenMobile((TextView)findViewById(R.id.direct_hotel_netbooking_txtLinkmanMobile));
        form.setTxtLinkmenEmail((TextView)findViewById(R.id.direct_hotel_netbooking_txtLinkmanEmail));
        form.setTxtLiveInName((TextView)findViewById(R.id.direct_hotel_netbooking_txtLiveInName));
        form.setTxtLiveInMobile((TextView)findViewById(R.id.direct_hotel_netbooking_txtLiveInMobile));
        form.setTxtLiveInEmail((TextView)findViewById(R.id.direct_hotel_netbooking_txtLiveInEmail));
        form.setTxtCheckInDate((TextView)findViewById(R.id.direct_hotel_netbooking_txtCheckInDate));
        form.setTxtCheckOutDate((TextView)findViewById(R.id.direct_hotel_netbooking_txtCheckOutDate));
        form.setTxtRoomNum((TextView)findViewById(R.id.direct_hotel_netbooking_txtRoomNum));
        form.setRoomNumLay((RelativeLayout)findViewById(R.id.direct_hotel_netbooking_roomNumLay));
        form.setBtnSubmit((Button)findViewById(R.id.direct_hotel_netbooking_btnSubmit));
        
    }

}
