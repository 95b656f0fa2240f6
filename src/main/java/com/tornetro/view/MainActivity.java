/*
 * Home screen: a grid of five entries, each holding an icon, a label and a target activity class
 * name from string resources, launched through IntentFactory on tap. The entry whose class name
 * equals the MyHotelExpertsActivity string is gated on a login stored in the application object.
 * Without one, the login screen opens with request code 1, and onActivityResult opens the gated
 * screen only when that request returns RESULT_OK. Back shows a confirmation dialog whose confirm
 * button ends the process.
 */
package com.tornetro.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tornetro.adapter.GridItemAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.entity.GridItem;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.MainForm;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AbstractBasicActivity {
	/**
	 * Kept as a field so the click listener can map a grid position back to its item; list order
	 * equals grid order.
	 */
	private List<GridItem> gridListItems;
	private MainForm form;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.app_name));

		initForm();

		// 设置GridItem
		GridItemAdapter adapter = new GridItemAdapter(this);
		gridListItems = initGridItem();
		adapter.setItems(gridListItems);
		form.getGridView().setAdapter(adapter);

		// 添加事件
		form.getGridView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = null;
						// The gate compares class-name strings, so it depends on the grid entry
						// and this check using the same string resource.
						if (gridListItems
								.get(position)
								.getClassName()
								.equals(getResources()
										.getString(
												R.string.MyHotelExpertsActivity))) {
							DidaApplication app = (DidaApplication) getApplication();
							// null means no login is stored; LoginActivity sets it on success and
							// MyHotelExpertsActivity clears it on logout.
							if (app.getUserLogin() == null) {
								try {
									intent = IntentFactory.createIntent(
											MainActivity.this,
											getResources().getString(
													R.string.LoginActivity));
								} catch (Resources.NotFoundException e) {
									e.printStackTrace();
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
								// Request code 1 is the only one onActivityResult handles.
								startActivityForResult(intent, 1);
							} else {
								try {
									intent = IntentFactory
											.createIntent(
													MainActivity.this,
													getResources()
															.getString(
																	R.string.MyHotelExpertsActivity));
								} catch (Resources.NotFoundException e) {
									e.printStackTrace();
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
								startActivity(intent);
							}

						} else {
							try {
								// Every other entry launches straight from its class name, with no
								// login check.
								intent = IntentFactory.createIntent(
										MainActivity.this,
										gridListItems.get(position) 
												.getClassName());
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							startActivity(intent);
						}
					}
				});
	}

	/**
	 * 初始化GridItem
	 */
	private List<GridItem> initGridItem() {
		// Insertion order sets grid position; the fourth item, position 3, is the one gated on
		// login.
		List<GridItem> items = new ArrayList<GridItem>();
		items.add(new GridItem(R.drawable.icon_hotel, getResources().getString(
				R.string.strDirectHotel), getResources().getString(
				R.string.DirectHotelSearchActivity)));
		items.add(new GridItem(R.drawable.icon_specialoffers, getResources()
				.getString(R.string.strSpecialOffers), getResources()
				.getString(R.string.SpecialOffersSearchActivity)));
		items.add(new GridItem(R.drawable.icon_blurredhotel, getResources()
				.getString(R.string.strBlurredHotel), getResources()
				.getString(R.string.BlurredHotelSearchActivity)));
		items.add(new GridItem(R.drawable.icon_myhotel, getResources()
				.getString(R.string.strMyHotelExperts), getResources()
				.getString(R.string.MyHotelExpertsActivity)));
		items.add(new GridItem(R.drawable.company_logo, getResources()
				.getString(R.string.strHotelGroup), getResources()
				.getString(R.string.HotelGroupActivity)));
		return items;
	}

	/**
	 * 初始化表单
	 */
	private void initForm() {
		// 配置导航栏
		findViewById(R.id.master_top_leftBtn).setVisibility(View.GONE);
		findViewById(R.id.master_top_rightBtn).setVisibility(View.GONE);
		setFrameContext(R.layout.gridview);
		try {
			this.form = (MainForm) FormFactory.createForm(getResources()
					.getString(R.string.MainForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		form.setGridView((GridView) findViewById(R.id.main_gridView));
	}

	/**
	 * Back opens the exit confirmation; other keys do nothing here, and the method returns false
	 * for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialogCreater.getAlertDialog(
					MainActivity.this, R.string.sys_exit_msg)
                    .setPositiveButton(R.string.confirm,  
                    new DialogInterface.OnClickListener() {  
                        @Override  
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirm kills the app's own process by its pid; cancel only closes
                            // the dialog.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }  
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show(); 
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a login started from the gated entry succeeds, the user goes straight to the gated
		// screen without tapping again; a cancelled or failed login does nothing.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(MainActivity.this,
							getResources().getString(
									R.string.MyHotelExpertsActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				startActivity(intent);
			}
		}
	}
}
