/*
 * Lets the user pick a price range with two seek bars and returns it to the caller. Each bar's
 * listener writes its value plus "元" into its label and moves the other bar so that the minimum
 * never exceeds the maximum. The OK button puts "min-max" into the intent as priceText, sets
 * RESULT_OK and finishes, so a caller started for a result receives it in onActivityResult.
 */
package com.tornetro.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornetro.factory.FormFactory;
import com.tornetro.form.PriceDialogForm;
import com.tornetro.view.abs.AbstractBasicActivity;

public class PriceDialogActivity extends AbstractBasicActivity{
	/**
	 * Holds the labels, seek bars and OK button bound in initForm.
	 */
	private PriceDialogForm form;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.strPriceDialog));
		initForm();
		form.getMaxseek().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				form.getMaxpricevalue().setText(
						progress + "元"); // 设置小标签
				
				/*
				 * 给最高价Seek设置一个反向的联动，
				 * 如果最高价比最低价还低，那么以最高价作为最低价格
				 */
				if (progress <= form.getMinseek().getProgress()) {
					form.getMinseek().setProgress(progress); 
				}
				
			}
		});
		
		form.getMinseek().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				form.getMinpricevalue().setText(
						progress + "元"); // 设置小标签
				
				/*
				 * 给最低价Seek设置一个联动，
				 * 如果最低价比最高价还高，那么以最低价作为最高价格
				 */
				if (progress >= form.getMaxseek().getProgress()) {
					form.getMaxseek().setProgress(progress); 
				}
				
			}
		});
		
		form.getBtnOK().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The intent that started this page is reused as the result data, so the caller's
				// own extras come back along with priceText.
				Intent intent=getIntent();	
				// Example value: min 200 and max 800 give "200-800".
				intent.putExtra("priceText", form.getMinseek().getProgress()+"-"+form.getMaxseek().getProgress());
				PriceDialogActivity.this.setResult(Activity.RESULT_OK, intent);
				PriceDialogActivity.this.finish();
			}
		});
		
	}
	
	private void initForm(){
		// The layout goes into the frame first so the findViewById calls below can find its views.
		setFrameContext(R.layout.price_dialog);
		try {
			form=(PriceDialogForm)FormFactory.createForm(getResources().getString(R.string.PriceDialogForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Hides the top-left button of the shared frame on this page.
		findViewById(R.id.master_top_leftBtn).setVisibility(View.GONE);
		form.setMinpricevalue((TextView)findViewById(R.id.price_dialog_minpricevalue));
		form.setMaxpricevalue((TextView)findViewById(R.id.price_dialog_maxpricevalue));
		form.setMinseek((SeekBar)findViewById(R.id.price_dialog_minseek));
		form.setMaxseek((SeekBar)findViewById(R.id.price_dialog_maxseek));
		form.setBtnOK((Button)findViewById(R.id.price_dialog_btnOk));	
		
	}
}
