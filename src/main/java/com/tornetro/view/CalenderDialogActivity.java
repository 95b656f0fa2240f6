/*
 * Shows a month calendar for picking a stay date. Check-in and check-out arrive as Calendar extras
 * from the caller, CalenderAdepter renders the days into a grid, and the next and back buttons
 * scroll the grid to the start of another month. Paging covers six months, indexes 0 through 5,
 * with monthIndex and currDate moved together.
 */
package com.tornetro.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetro.adapter.CalenderAdepter;
import com.tornetro.factory.FormFactory;
import com.tornetro.form.CalenderDialogForm;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历页面
 */
public class CalenderDialogActivity extends AbstractBasicActivity{	
	/**
	 * Index into selectionView of the month currently scrolled to; 0 is the current month.
	 */
	private int monthIndex = 0;//当前显示月份序号
	/**
	 * List positions of each month's start, read by index monthIndex when paging.
	 */
	private List<Integer> selectionView;//各月份对应的列表位置
	private Calendar currDate;//当前日期
	private Calendar checkInDate;//入住日期
	private Calendar checkOutDate;//离店日期
	private SimpleDateFormat dateFormat;//日期格式化
	private CalenderDialogForm form;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);			
		//设置页面标题
		setPageTitle(getResources().getString(R.string.strCalenderDialog));				
		initForm();
		
		// Tracks the month shown in the title, moved together with monthIndex.
		currDate = Calendar.getInstance();//取得当前日期
		// Created empty and handed to the adapter; the paging handlers call
		// selectionView.get(monthIndex), so the list needs an entry for each index from 0 to 5.
		selectionView = new ArrayList<Integer>();
		
		// The keys match the extras BlurredHotelSearchActivity puts; getSerializableExtra yields
		// null for a key the caller omitted.
		checkInDate =  (Calendar) getIntent().getSerializableExtra("checkIndate");
		checkOutDate =  (Calendar) getIntent().getSerializableExtra("checkOutDate");
		dateFormat = new SimpleDateFormat(getResources().getString(R.string.dateFormat));		
		//绑定下一月事件
		form.getNext().setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// monthIndex is raised before the check, so a tap at 5 is undone and neither the
				// title nor the grid moves; from 2, it becomes 3 and the grid jumps to
				// selectionView.get(3).
				monthIndex++;
				if(monthIndex > 5){
					monthIndex = 5;
				}else{
					currDate.add(Calendar.MONTH, 1);
					form.getMonth().setText(currDate.get(Calendar.YEAR) + "年" + (currDate.get(Calendar.MONTH)+1)+"月");
					
					form.getGridView().setSelection(selectionView.get(monthIndex));
				}	
			}
		});	
		//绑定上一月事件
		form.getBack().setOnClickListener(new View.OnClickListener() {			
			public void onClick(View arg0) {
				// The same clamp applies at 0, so a tap on the first month changes nothing.
				monthIndex--;
				if(monthIndex < 0){
					monthIndex = 0;					
				}else{
					currDate.add(Calendar.MONTH, -1);						
					form.getMonth().setText(dateFormat.format(currDate.getTime()));
				
					form.getGridView().setSelection(selectionView.get(monthIndex));
				}
			}
		});
		//设置日期标题
		form.getMonth().setText(dateFormat.format(currDate.getTime()));
		//绑定日期控件
		CalenderAdepter calenderAdepter = new CalenderAdepter(CalenderDialogActivity.this, getResources().getDisplayMetrics().widthPixels ,selectionView,checkInDate,checkOutDate);
		form.getGridView().setAdapter(calenderAdepter);
	}

	private void initForm() {
		//初始化Frame布局文件					
		setFrameContext(R.layout.calender);	
		//初始化表单
		try {
			form = (CalenderDialogForm) FormFactory.createForm(getResources().getString(R.string.CalenderDialogForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		//隐藏左侧按钮
		this.findViewById(R.id.master_top_leftBtn).setVisibility(View.GONE);
		form.setGridView((GridView) this.findViewById(R.id.calender_gradview));
		form.setMonth(((TextView) this.findViewById(R.id.calender_txtMonth)));
		form.setNext(((Button) this.findViewById(R.id.calender_next)));
		form.setBack(((Button) this.findViewById(R.id.calender_back)));
		form.setNextlay(((LinearLayout) this.findViewById(R.id.calender_nextlay)));
		form.setBacklay(((LinearLayout) this.findViewById(R.id.calender_backlay)));				
	}

}
