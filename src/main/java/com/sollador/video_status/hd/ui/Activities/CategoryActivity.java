/*
 * Only sets the window title from the "title" extra; if the extra is missing, getStringExtra gives
 * null.
 */
package com.sollador.video_status.hd.ui.Activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * The category that was tapped, named by the "title" extra.
 */
public class CategoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
