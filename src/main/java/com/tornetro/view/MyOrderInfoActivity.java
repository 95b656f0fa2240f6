/*
 * Shows the details of one order, read from the launching intent's serializable extra under the
 * key "myOrder". onCreate keeps the intent, binds the form's text views in initForm, then fills
 * them in initText. That order matters: initText writes through the form, so the views must be
 * bound first.
 */
package com.tornetro.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.tornetro.entity.MyOrder;
import com.tornetro.factory.FormFactory;
import com.tornetro.form.MyOrderInfoForm;
import com.tornetro.view.abs.AbstractBasicActivity;

/**
 * <p>
 * 我的订单详情
 */
public class MyOrderInfoActivity extends AbstractBasicActivity {

	/**
	 * Kept from getIntent in onCreate so initText can read the order extra.
	 */
	private Intent intent;
	private MyOrderInfoForm form; // 表单视图
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.MyOrderInfo));
		intent = getIntent();
		initForm();
		// 订单信息初始化
		initText();
		
	}
	/**
	 * 文本初始化
	 */
	private void initText() {
		// The caller must put a MyOrder under the key "myOrder"; the value is cast directly.
		MyOrder myOrder = (MyOrder) intent.getSerializableExtra("myOrder");
		// Price and room count get a unit suffix after three spaces, so 2 rooms shows as "2   间".
		form.getTxtCountPrice().setText(myOrder.getTotalPrice()+"   元");
		// The id is turned into text with String.valueOf before setText.
		form.getTxtId().setText(String.valueOf(myOrder.getId()));
		form.getTxtState().setText(myOrder.getState());
		form.getTxtRoomNum().setText(myOrder.getNumberOfRooms()+"   间");
		form.getTxtLinkmenName().setText(myOrder.getLinkMan());
		form.getTxtRoomType().setText(myOrder.getRoomName());
		form.getTxtHotelName().setText(myOrder.getHotelName());
		
	}
	/**
	 * 初始化表单实例
	 */
	private void initForm() {
		// The order layout is set before the findViewById lookups below, which resolve ids from
		// it.
		setFrameContext(R.layout.my_order_info);
		try {
			form = (MyOrderInfoForm) FormFactory.createForm(getResources()
					.getString(R.string.MyOrderInfoForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		form.setTxtLinkmenName((TextView) findViewById(R.id.my_order_info_txtLinkmanName));
		form.setTxtRoomNum((TextView) findViewById(R.id.my_order_info_txtRoomNum));
		form.setTxtHotelName((TextView) findViewById(R.id.my_order_info_txtHotelName));
		form.setTxtRoomType((TextView) findViewById(R.id.my_order_info_txtRoomType));
		form.setTxtCountPrice((TextView) findViewById(R.id.my_order_info_txtCountPrice));
		form.setTxtId((TextView) findViewById(R.id.my_order_info_txtId));
		form.setTxtState((TextView) findViewById(R.id.my_order_info_txtState));
	}
}
