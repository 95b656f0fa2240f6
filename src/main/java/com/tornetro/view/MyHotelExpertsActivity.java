/*
 * Account sub-menu grid with a logout entry, built the same way as the home grid: each item holds
 * an icon, a label and a target class name, and a tap launches that class through IntentFactory.
 * The logout item has a null class name and is recognised by its label, not by its position.
 * Tapping it clears the login stored on the application object and finishes this screen, so the
 * next tap on the gated home entry goes through the login screen again.
 */
package com.tornetro.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tornetro.adapter.GridItemAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.entity.GridItem;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.MyHotelExpersForm;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.ArrayList;
import java.util.List;

public class MyHotelExpertsActivity extends AbstractBasicActivity {
	/**
	 * Kept as a field so the listener can map a grid position to its item.
	 */
	private List<GridItem> gridListItems;
	private MyHotelExpersForm form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.strMyHotelExperts));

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
						GridItem item = gridListItems.get(position);
						// The label check runs before any intent is built because the logout
						// item's class name is null; it relies on the same strLogout resource used
						// when the item was created.
						if (item.getName().equals(
								getResources().getString(R.string.strLogout))) {
							// The application context is cast to DidaApplication; setting the
							// login to null is what MainActivity tests for.
							DidaApplication app = (DidaApplication) getApplicationContext();
							app.setUserLogin(null);
							finish();
						} else {
							Intent intent = null;
							try {
								intent = IntentFactory.createIntent(
										MyHotelExpertsActivity.this,
										item.getClassName());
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
		List<GridItem> items = new ArrayList<GridItem>();
		items.add(new GridItem(R.drawable.icon_myhotel, getResources()
				.getString(R.string.strUsualHotel), getResources().getString(
				R.string.UsualHotelActivity)));
		items.add(new GridItem(R.drawable.icon_order, getResources().getString(
				R.string.strOrder), getResources().getString(
				R.string.MyOrdersListActivity)));
		items.add(new GridItem(R.drawable.icon_linkman, getResources()
				.getString(R.string.strUsualLinkman), getResources()
				.getString(R.string.UsualLinkmanListActivity)));
		items.add(new GridItem(R.drawable.icon_linkman, getResources()
				.getString(R.string.strUsualAddress), getResources().getString(
				R.string.UsualAddressActivity)));
		// A null class name: this item is reachable only through the label check in the click
		// listener.
		items.add(new GridItem(R.drawable.icon_logout, getResources()
				.getString(R.string.strLogout), null));
		return items;
	}

	/**
	 * 初始化表单
	 */
	private void initForm() {
		setFrameContext(R.layout.gridview);
		try {
			this.form = (MyHotelExpersForm) FormFactory.createForm(getResources()
					.getString(R.string.MyHotelExpersForm));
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
}
