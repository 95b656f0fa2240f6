/*
 * Lets the user pick a city and set two numeric options, keeping them in the application's shared
 * settings object and on disk. The chosen city comes back from the city dialog in onActivityResult
 * and is serialized to city.dat. The two seek bars store their raw progress in default shared
 * preferences under configRange and configNumber, while the shown and applied values are progress
 * plus 4 and plus 5. onCreate calls initForm before initText, and initText runs before the seek
 * bar listeners are attached, so restoring saved progress does not fire them.
 */
package com.tornetro.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.City;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.ConfigForm;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

/**
 * 注释：设置<br>
 */
public class ConfigActivity extends AbstractBasicActivity {

	/**
	 * Request code used to start the city dialog; onActivityResult does not check it.
	 */
	private static final int CITYDIALOG = 0;

	private ConfigForm form;

	private DidaApplication app;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK is taken as a city pick, whatever the request code, and the City is read
		// from the "city" extra the dialog sets.
		if (resultCode == Activity.RESULT_OK) {
			City city = (City) data.getSerializableExtra("city");
			form.getSelectCity().setText(city.getCityName());
			app.getDef().setCity(city);
			// 将城市写入全局

			// Mode 0 is private mode; each pick replaces the saved city, which initText reads
			// back on the next start. Both streams are closed on success and on error.
			try (FileOutputStream outStream = openFileOutput("city.dat", MODE_PRIVATE);
					ObjectOutputStream out = new ObjectOutputStream(outStream)) {
				out.writeObject(city);
				// 将城市写入文件

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle(getResources().getString(R.string.strSetup));
		app = (DidaApplication) this.getApplication();

		initForm();
		initText();

		form.getCityLay().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(ConfigActivity.this,
							getResources()
									.getString(R.string.CityDialogActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// The picked city returns through onActivityResult.
				startActivityForResult(intent, CITYDIALOG);
			}
		});

		form.getRangeSeekBar().setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Progress is offset by 4 for the shown and applied range, so progress 6
						// gives 10. The raw progress, not the offset value, is saved, and initText
						// adds the 4 back.
						form.getRangeText().setText(String.valueOf(progress+4));
						app.getDef().setRange(progress+4);
						
						//写入配置
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ConfigActivity.this);
			            SharedPreferences.Editor myEditor = prefs.edit();
			            myEditor.putInt("configRange", progress);
			            // commit writes synchronously on every progress step while the bar is
			            // dragged.
			            myEditor.commit();

					}
				});

		form.getNumberSeekBar().setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Same scheme with an offset of 5: progress 5 shows and applies 10, and
						// configNumber stores 5.
						form.getNumberText().setText(String.valueOf(progress+5));
						app.getDef().setNumber(progress+5);
						
						//写入配置
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ConfigActivity.this);
			            SharedPreferences.Editor myEditor = prefs.edit();
			            myEditor.putInt("configNumber", progress);
			            myEditor.commit();						
						
					}
				});
	}

	/**
	 * 表单初始化
	 */
	private void initForm() {
		this.setFrameContext(R.layout.config);
		try {
			form = (ConfigForm) FormFactory.createForm(getResources()
					.getString(R.string.ConfigForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		form.setRangeText((TextView) findViewById(R.id.config_rangeText));
		form.setNumberText((TextView) findViewById(R.id.config_numberText));
		form.setRangeSeekBar((SeekBar) findViewById(R.id.config_rangeSeekBar));
		form
				.setNumberSeekBar((SeekBar) findViewById(R.id.config_numberSeekBar));
		form.setCityLay((RelativeLayout) findViewById(R.id.config_cityLay));
		form
				.setSelectCity((TextView) findViewById(R.id.config_selectedCity));
	}

	/**
	 * 读取城市文件，定义类型转换
	 */
	private void initText() {
		// Stays null when city.dat is missing or cannot be read, and in that case the
		// application's current city is kept.
		City city = null;
		try (FileInputStream input = openFileInput("city.dat");
				ObjectInputStream stream = new ObjectInputStream(input)) {
			city = (City) stream.readObject();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		if (city != null) {
			app.getDef().setCity(city);
		}
		
		//读取配置
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
	    
        //读取城市距离设置
        app.getDef().setRange(prefs.getInt("configRange", 6)+4);
        
        //读取记录数设置
        app.getDef().setNumber(prefs.getInt("configNumber", 5)+5);
		

		

		// With nothing saved, range is 6 + 4 = 10 and number is 5 + 5 = 10.
		int range = app.getDef().getRange();
		int number = app.getDef().getNumber();

		// When no city is known, the label keeps whatever text the layout gives it.
		if (app.getDef().getCity() != null) {
			form.getSelectCity().setText(
					app.getDef().getCity().getCityName());
		}

		form.getRangeText().setText(String.valueOf(range));
		form.getNumberText().setText(String.valueOf(number));
		// The later setProgress calls win, leaving each bar at the saved raw progress; for
		// example, range 10 gives progress 6. No listener is attached yet, so none of these calls
		// writes back to preferences.
		form.getRangeSeekBar().setProgress(range);
		form.getNumberSeekBar().setProgress(number);
		form.getRangeSeekBar().setProgress(range-4);
		form.getNumberSeekBar().setProgress(number-5);
	}
}
