/*
 * Runs the launcher with the ad stubs left unfilled. It checks the lists shown at start, what a
 * strip tile and the show-all tile open, and how picker taps change the summary. JUnit makes a new
 * instance per test method, so the field initializer gives each test its own MainActivity.
 * Expected titles, ids and counts come from the bundled resource arrays.
 */
package com.sollador.video_status.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollador.video_status.hd.ui.Activities.AllCategoryActivity;
import com.sollador.video_status.hd.ui.Activities.CategoryActivity;
import com.sollador.video_status.hd.ui.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What a user does from the launcher, with the ad stand-ins failing as they do. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String chosen() {
        return ((TextView) main.findViewById(R.id.text_view_chosen)).getText().toString();
    }

    @Test
    public void startShowsTheCategoriesAndBothPickers() {
        RecyclerView strip = main.findViewById(R.id.recycler_view_category_status);
        // Four bundled categories plus the null show-all tile.
        assertEquals(5, strip.getAdapter().getItemCount());
        assertEquals("Love", ((TextView) Screens.row(strip, 0).findViewById(R.id.text_view_item_category_status)).getText());
        assertNotNull(Screens.row(strip, 4).findViewById(R.id.relative_layout_show_all_categories_all));
        assertEquals("Hindi", ((TextView) Screens.row(main, R.id.recycler_view_language, 2)
                .findViewById(R.id.text_view_item_language)).getText());
        assertEquals("Funny", ((TextView) Screens.row(main, R.id.recycler_view_category_select, 2)
                .findViewById(R.id.text_view_item_category_item_select)).getText());
        // Before any tap only the catch-all language is selected and no category is, so nothing
        // follows "Category: ".
        assertEquals("Languages: All\nCategory: ", chosen());
    }

    @Test
    public void aStripTileOpensThatCategory() {
        // The first wait drains the ad callbacks from setup so the tap is measured on its own. The
        // test then expects nothing started until a second wait.
        Screens.waitForAds();
        Screens.row(main, R.id.recycler_view_category_status, 1).findViewById(R.id.image_view_item_category_status).performClick();
        assertNull("waits for the ads", Screens.started(main));
        Screens.waitForAds();

        Intent intent = Screens.started(main);
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 is the second bundled category. It is expected to carry id 2 and to show
        // "Sad" once its screen reads the title extra.
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals(R.anim.enter, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.exit, shadowOf(main).getPendingTransitionExitAnimationResourceId());
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals("Sad", category.getTitle());
    }

    @Test
    public void showAllListsEveryCategoryAndOpensOne() {
        Screens.waitForAds();
        // Position 4 follows the four categories, so it is the show-all tile; a click on the row
        // itself, not a child view, is expected to open the grid.
        Screens.row(main, R.id.recycler_view_category_status, 4).performClick();
        Screens.waitForAds();
        Intent intent = Screens.started(main);
        assertEquals(AllCategoryActivity.class.getName(), intent.getComponent().getClassName());

        AllCategoryActivity all = Robolectric.buildActivity(AllCategoryActivity.class, intent).setup().get();
        // AllCategoryActivity passes the RecyclerView itself to setContentView, so it is the first
        // child of android.R.id.content.
        RecyclerView grid = (RecyclerView) ((ViewGroup) all.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, grid.getAdapter().getItemCount());
        TextView title = Screens.row(grid, 3).findViewById(R.id.text_view_item_category);
        assertEquals("Festival", title.getText());
        Screens.waitForAds();
        title.performClick();
        Screens.waitForAds();
        intent = Screens.started(all);
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Festival", intent.getStringExtra("title"));
        assertEquals(4, intent.getIntExtra("id", 0));
    }

    @Test
    public void pickerTapsChangeWhatIsChosen() {
        Screens.row(main, R.id.recycler_view_language, 1).performClick();
        Screens.row(main, R.id.recycler_view_language, 3).performClick();
        Screens.row(main, R.id.recycler_view_category_select, 0).performClick();
        // Language rows 1 and 3 add English and Gujarati and drop the catch-all; category row 0
        // picks Love.
        assertEquals("Languages: English, Gujarati\nCategory: Love", chosen());
    }
}
