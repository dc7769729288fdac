/*
 * Builds its screen without a layout file: a three-column grid RecyclerView whose adapter gets a
 * fresh list of the bundled categories from MainActivity.categories.
 */
package com.sollador.video_status.hd.ui.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sollador.video_status.hd.Adapters.AllCategoryVideoAdapter;

/**
 * Every category in a grid; a tap opens that category.
 */
public class AllCategoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        // Three columns; with the four bundled categories the tests expect, this makes one full
        // row plus one tile on a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new AllCategoryVideoAdapter(MainActivity.categories(getResources()), this));
        setContentView(recyclerView);
    }
}
