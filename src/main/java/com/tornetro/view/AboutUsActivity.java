/*
 * Shows a static about page under a localized title.
 */
package com.tornetro.view;

import android.os.Bundle;

import com.tornetro.view.abs.AbstractBasicActivity;

public class AboutUsActivity extends AbstractBasicActivity
{

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setPageTitle(getResources().getString(R.string.aboutUs));
        initForm();
    }

    /**
     * Method initForm: 初始化表单
     *
     * @return void
     */
    private void initForm()
    {
        // The screen's content comes entirely from this layout.
        setFrameContext(R.layout.about_us);
    }
}
