/*
 * Collects the details of a hotel booking and keeps them in the query object held by the
 * application, which the confirmation screen later reads. onCreate builds the form, fills in the
 * dates and prices, and then wires the controls. Two buttons open a contact picker, the address
 * row opens an address picker, the checkbox shows or hides the invoice fields, and the room row
 * opens a room-count dialog. Picker results come back through onActivityResult and are written to
 * both the form and the query. Submit opens the confirmation screen only once a contact, a guest
 * and, when an invoice is wanted, the invoice fields are present.
 */
package com.tornetro.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.RoomNumDialog;
import com.tornetro.entity.UsualAddressList;
import com.tornetro.entity.UsualLinkmanList;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.BlurredHotelNetBookingForm;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BlurredHotelNetBookingActivity extends AbstractBasicActivity {

	private DidaApplication app;
	private BlurredHotelNetBookingForm form;
	/**
	 * Stay total for one room: the number of days times the first price entry's price. The room
	 * dialog multiplies it by the chosen room count.
	 */
	private int countPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPageTitle(this.getResources().getString(R.string.strNetBooking));

		app = (DidaApplication) this.getApplicationContext();

		// initForm must run first, because initText and every listener below read their views
		// through form.
		initForm();
		initText();

		form.getBtnSubmit().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The checks run in this order and stop at the first one that fails, each showing
				// its own alert. The invoice check applies only when the checkbox has set
				// needInvoice. The address field is a TextView that this code fills only from the
				// address picker, so an empty field means no address was picked.
				if (app.getBlurredHotelQuery().getLinkman() == null) {
					AlertDialogCreater.getAlertDialog(
							BlurredHotelNetBookingActivity.this,
							"请选择联系人").show();
				} else if (app.getBlurredHotelQuery().getLiveInMan() == null) {
					AlertDialogCreater.getAlertDialog(
							BlurredHotelNetBookingActivity.this,
							"请选择入住人").show();
				} else if (app.getBlurredHotelQuery().getNeedInvoice()
						&& (form.getTxtInvoiceTitle().getText().toString().trim()
								.equals("")
								|| form.getTxtInvoiceProject().getText().toString()
										.trim().equals("")
								|| form.getTxtInvoiceAddress().getText().toString()
										.trim().equals(""))) {
					AlertDialogCreater.getAlertDialog(
							BlurredHotelNetBookingActivity.this,
							"请填写发票资料").show();
				} else {

					Intent intent = null;
					try {
						intent = IntentFactory
								.createIntent(
										BlurredHotelNetBookingActivity.this,
										getResources()
												.getString(
														R.string.BlurredHotelNetBookingCommitActivity));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					
					// Title and project are copied into the query only now, from the edit fields.
					// The invoice address was already stored when it was picked.
					if(app.getBlurredHotelQuery().getNeedInvoice()){
						app.getBlurredHotelQuery().setInvoiceTitle(
								form.getTxtInvoiceTitle().getText().toString());
						app.getBlurredHotelQuery().setInvoiceProject(
								form.getTxtInvoiceProject().getText().toString());
					}
					
					// The confirmation screen's back button finishes without setting a result, so
					// RESULT_CANCELED comes back and onActivityResult changes nothing.
					startActivityForResult(intent, 1);
				}
			}

		});

		form.getBtnSelectUsualLinkman().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = null;
						try {
							intent = IntentFactory
									.createIntent(
											BlurredHotelNetBookingActivity.this,
											getResources()
													.getString(
															R.string.UsualLinkmanListActivity));
							// The same list screen serves both the contact and guest pickers. The
							// tag extra tells it which role it is filling, and the request code
							// tells onActivityResult which fields to update.
							intent.putExtra("tag", "linkman");
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}

						startActivityForResult(intent, 1);
					}

				});

		form.getBtnSelectLiveInLinkman().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = null;
						try {
							intent = IntentFactory
									.createIntent(
											BlurredHotelNetBookingActivity.this,
											getResources()
													.getString(
															R.string.UsualLinkmanListActivity));
							// Request code 2 sends the picked person to the guest fields instead
							// of the contact fields.
							intent.putExtra("tag", "liveIn");

						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}

						startActivityForResult(intent, 2);
					}

				});

		form.getCheckBox().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The needInvoice flag set here drives the invoice check on submit and decides
				// whether the confirmation screen shows the invoice section.
				if (form.getCheckBox().isChecked()) {
					form.getInvoiceLay().setVisibility(View.VISIBLE);
					app.getBlurredHotelQuery().setNeedInvoice(true);
				} else {
					form.getInvoiceLay().setVisibility(View.GONE);
					app.getBlurredHotelQuery().setNeedInvoice(false);
				}
			}
		});

		form.getRoomNumLay().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Dialog dialog = null;
				// The dialog's maximum is the first price entry's quantity, capped at 5 below. For
				// example, a quantity of 8 lets the dialog offer up to 5 rooms, while a quantity
				// of 3 stays at 3.
				int num = app.getBlurredHotelQuery().getRoom().getPriceList()
						.get(0).getQuantity();
				// at most 5 rooms can be chosen
				if (num > 5) {
					num = 5;
				}
				dialog = new RoomNumDialog(BlurredHotelNetBookingActivity.this,
						num);

				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						int roomNum = ((RoomNumDialog) dialog).getCurRoom();
						// A current room count of 0 leaves the stored count and total unchanged.
						// Otherwise, with a one-room total of 600 and 3 rooms, the query gets a
						// room count of 3 and a total of 1800, and both labels are updated.
						if (roomNum != 0) {
							int countPrice = roomNum * BlurredHotelNetBookingActivity.this.countPrice;

							app.getBlurredHotelQuery().setRoomNum(roomNum);
							app.getBlurredHotelQuery().setCountPrice(countPrice);

							form.getTxtRoomNum().setText(roomNum + "   间");
							form.getTxtCountPrice().setText(
									countPrice + "  元");
						}
					}
				});
				dialog.show();
			}
		});

		form.getAddressLay().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory
							.createIntent(
									BlurredHotelNetBookingActivity.this,
									getResources()
											.getString(
													R.string.UsualAddressActivity));
					// The result returns under request code 3 with an address extra, which fills
					// the invoice address field.
					intent.putExtra("tag", "address");
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				startActivityForResult(intent, 3);
			}
		});

	}

	/**
	 * Fills dates and the room count, then computes the one-room stay total and stores the total
	 * for the query's room count in the query.
	 */
	private void initText() {
		form.getTxtCheckInDate().setText(
				app.getBlurredHotelQuery().getCheckInDate());
		form.getTxtCheckOutDate().setText(
				app.getBlurredHotelQuery().getCheckOutDate());
		form.getTxtRoomNum().setText(app.getBlurredHotelQuery().getRoomNum() + "   间");

		// Stays 1 when either date fails to parse, so the price then covers a single night.
		int days = 1;

		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date date1 = df.parse(app.getBlurredHotelQuery().getCheckInDate());
			Date date2 = df
					.parse(app.getBlurredHotelQuery().getCheckOutDate());

			// Whole days from the millisecond difference, rounded. For example, 2013-05-01 to
			// 2013-05-03 gives 172800000 / 86400000 = 2; a span an hour short or long of whole
			// days, across a daylight-saving change, still counts its nights.
			days = (int) Math.round((date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000.0));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Uses only the first price entry's price, and the cast to int drops any fraction. For
		// example, 2 days at 300 gives 600, and with 2 rooms already in the query the stored and
		// shown total is 1200.
		countPrice = (int) (days * app.getBlurredHotelQuery().getRoom()
				.getPriceList().get(0).getPrice());
		// The field keeps the one-room total for the room dialog; the stored and shown total covers
		// the query's room count.
		app.getBlurredHotelQuery().setCountPrice(countPrice * app.getBlurredHotelQuery().getRoomNum());
		form.getTxtCountPrice().setText(app.getBlurredHotelQuery().getCountPrice() + "   元");

	}

	/* 1、联系人改变 2、入住人改变 3、发票地址改变 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch reads a Serializable extra from the picker and writes it both to the visible
		// fields and to the shared query. Results other than RESULT_OK are ignored, so the earlier
		// choice stays.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				UsualLinkmanList linkman = (UsualLinkmanList) data
						.getSerializableExtra("linkman");
				form.getTxtLinkmanName().setText(linkman.getName());
				form.getTxtLinkmanMobile().setText(linkman.getMobile());
				form.getTxtLinkmanEmail().setText(linkman.getEmail());
				app.getBlurredHotelQuery().setLinkman(linkman);
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				UsualLinkmanList linkman = (UsualLinkmanList) data
						.getSerializableExtra("linkman");
				form.getTxtLiveInName().setText(linkman.getName());
				form.getTxtLiveInMobile().setText(linkman.getMobile());
				form.getTxtLiveInEmail().setText(linkman.getEmail());
				app.getBlurredHotelQuery().setLiveInMan(linkman);
			}
		}else if (requestCode == 3 && resultCode == RESULT_OK){
			UsualAddressList address = (UsualAddressList) data.getSerializableExtra("address");
			form.getTxtInvoiceAddress().setText(address.getAddress());
			app.getBlurredHotelQuery().setAddress(address);
		}
	}

	private void initForm() {
		// The layout is set before the findViewById lookups below, which can only find views once
		// the layout is in place.
		setFrameContext(R.layout.blurred_hotel_netbooking);

		try {
			// The form class is created from a name kept in a string resource. On any of the
			// caught exceptions the stack trace is printed and form stays null.
			form = (BlurredHotelNetBookingForm) FormFactory
					.createForm(this.getResources().getString(
							R.string.BlurredHotelNetBookingForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// Each view is looked up once and stored in the form, so listeners and initText reach
		// views only through form. The casts must match the view types declared in the layout.
		form.setBtnSelectUsualLinkman((Button) findViewById(R.id.blurred_hotel_netbooking_btnSelectUsualLinkman));
		form.setBtnSelectLiveInLinkman((Button) findViewById(R.id.blurred_hotel_netbooking_btnSelectLiveInLinkman));
		form.setBtnSubmit((Button) findViewById(R.id.blurred_hotel_netbooking_btnSubmit));

		form.setCheckBox((CheckBox) findViewById(R.id.blurred_hotel_netbooking_checkBox));
		form.setTxtLinkmanName((TextView) findViewById(R.id.blurred_hotel_netbooking_txtLinkmanName));
		form.setTxtLinkmanMobile((TextView) findViewById(R.id.blurred_hotel_netbooking_txtLinkmanMobile));
		form.setTxtLinkmanEmail((TextView) findViewById(R.id.blurred_hotel_netbooking_txtLinkmanEmail));
		form.setTxtLiveInName((TextView) findViewById(R.id.blurred_hotel_netbooking_txtLiveInName));
		form.setTxtLiveInMobile((TextView) findViewById(R.id.blurred_hotel_netbooking_txtLiveInMobile));
		form.setTxtLiveInEmail((TextView) findViewById(R.id.blurred_hotel_netbooking_txtLiveInEmail));
		form.setTxtCheckInDate((TextView) findViewById(R.id.blurred_hotel_netbooking_txtCheckInDate));
		form.setTxtCheckOutDate((TextView) findViewById(R.id.blurred_hotel_netbooking_txtCheckOutDate));
		form.setTxtRoomNum((TextView) findViewById(R.id.blurred_hotel_netbooking_txtRoomNum));
		form.setTxtInvoiceTitle((EditText) findViewById(R.id.blurred_hotel_netbooking_txtInvoiceTitle));
		form.setTxtInvoiceProject((EditText) findViewById(R.id.blurred_hotel_netbooking_txtInvoiceProject));
		form.setTxtInvoiceAddress((TextView) findViewById(R.id.blurred_hotel_netbooking_txtInvoiceAddress));
		form.setRoomNumLay((RelativeLayout) findViewById(R.id.blurred_hotel_netbooking_roomNumLay));
		form.setInvoiceLay((LinearLayout) findViewById(R.id.blurred_hotel_netbooking_invoiceLay));
		form.setTxtCountPrice((TextView) findViewById(R.id.blurred_hotel_netbooking_txtCountPrice));
		form.setAddressLay((RelativeLayout) findViewById(R.id.blurred_hotel_netbooking_addressLay));
	}

}
