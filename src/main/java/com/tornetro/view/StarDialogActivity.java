/*
 * Shows a list of star ratings and hands the one the user taps back to the screen that started it.
 * onCreate sets the title, builds the form through initForm, fills the list view with a
 * StarListAdapter and installs a tap listener. On a tap the listener writes the rating into the
 * launching intent, returns that intent with RESULT_OK and finishes.
 */
package com.tornetro.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornetro.adapter.StarListAdapter;
import com.tornetro.factory.FormFactory;
import com.tornetro.form.StarDialogForm;
import com.tornetro.view.abs.AbstractBasicActivity;

public class StarDialogActivity extends AbstractBasicActivity {

	private StarDialogForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle(this.getResources().getString(R.string.strStarDialog));
        initForm();

        StarListAdapter adapter = new StarListAdapter(this);
        this.form.getListview().setAdapter(adapter);
        this.form.getListview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // The adapter's items must be Integer ratings, or this cast throws
              // ClassCastException. The launching intent is reused, so any extras the caller sent
              // come back together with starTag and starText.
              int star = (Integer)parent.getItemAtPosition(position);
              Intent intent = getIntent();
              intent.putExtra("starTag", star);
              // Only ratings 0 and 2 to 6 get a starText; any other value returns starTag alone.
              switch(star){
                case 0: intent.putExtra("starText", getResources().getString(R.string.star0));break;
                case 2: intent.putExtra("starText", getResources().getString(R.string.star2));break;
                case 3: intent.putExtra("starText", getResources().getString(R.string.star3));break;
                case 4: intent.putExtra("starText", getResources().getString(R.string.star4));break;
                case 5: intent.putExtra("starText", getResources().getString(R.string.star5));break;
                case 6: intent.putExtra("starText", getResources().getString(R.string.star6));break;
              }
              setResult(RESULT_OK, intent);
              finish();
            }
        });
    }

    /**
     * If FormFactory fails, the exception is only printed, form stays null and the setListview
     * call at the end throws NullPointerException.
     */
    private void initForm(){
        setFrameContext(R.layout.star_dialog);
        try{
            this.form = (StarDialogForm) FormFactory.createForm(this.getResources().getString(R.string.StarDialogForm));
        }catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        }catch (InstantiationException e1){
            e1.printStackTrace();
        }catch (IllegalAccessException e1){
            e1.printStackTrace();
        }catch (ClassNotFoundException e1){
            e1.printStackTrace();
        }
        this.findViewById(R.id.master_top_leftBtn).setVisibility(View.GONE);
        this.form.setListview((ListView)findViewById(R.id.star_dialog_listview));
    }
}
