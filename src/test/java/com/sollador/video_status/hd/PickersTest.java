/*
 * Tests the two picker adapters apart from MainActivity, on small in-code lists in a bare
 * activity. It checks which rows stay selected after taps, which check mark each mode draws, and
 * what the listener hears. show() puts the adapter on screen so rows are laid out and clickable.
 * tap, check and mark reach rows through Screens.row, and heard records every listener call in
 * order.
 */
package com.sollador.video_status.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;

import com.sollador.video_status.hd.Adapters.CategorySelectAdapter;
import com.sollador.video_status.hd.Adapters.LanguageAdapter;
import com.sollador.video_status.hd.Adapters.SelectableCategoryViewHolder;
import com.sollador.video_status.hd.Adapters.SelectableViewHolder;
import com.sollador.video_status.hd.model.Category;
import com.sollador.video_status.hd.model.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pickers' rules, tapped row by row in a RecyclerView of a running activity. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One list is shared by every helper. show must run before tap, check or mark, because rows
     * exist only once the list is laid out in the activity.
     */
    private final RecyclerView list = new RecyclerView(activity);
    private final List<Object> heard = new ArrayList<>();

    private void show(RecyclerView.Adapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    private void tap(int... positions) {
        for (int position : positions) {
            Screens.row(list, position).performClick();
        }
    }

    private CheckedTextView check(int position) {
        return Screens.row(list, position).findViewById(R.id.checked_text_view);
    }

    private String mark(int position) {
        // Gives the resource entry name the check-mark drawable was created from, so a test can
        // tell a radio mark from a checkbox mark by name.
        return activity.getResources().getResourceEntryName(shadowOf(check(position).getCheckMarkDrawable()).getCreatedFromResId());
    }

    private List<Category> categories() {
        // Fresh objects on each call, with null images. Category has no equals of its own, so the
        // tests compare by identity against the list they passed in.
        return Arrays.asList(new Category(1, "Love", null), new Category(2, "Sad", null), new Category(3, "Funny", null));
    }

    private List<Language> languages() {
        return Arrays.asList(new Language(0, "All", null), new Language(1, "English", null), new Language(2, "Hindi", null));
    }

    private CategorySelectAdapter categoryPicker(List<Category> categories, boolean multi) {
        CategorySelectAdapter adapter = new CategorySelectAdapter(new SelectableCategoryViewHolder.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Category item) {
                heard.add(item);
            }
        }, categories, multi, activity);
        show(adapter);
        return adapter;
    }

    private LanguageAdapter languagePicker(List<Language> languages) {
        LanguageAdapter adapter = new LanguageAdapter(new SelectableViewHolder.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Language item) {
                heard.add(item);
            }
        }, languages, true, activity);
        show(adapter);
        return adapter;
    }

    @Test
    public void singleCategoryModeKeepsOnlyTheTappedRowWithARadioMark() {
        List<Category> categories = categories();
        CategorySelectAdapter adapter = categoryPicker(categories, false);
        assertTrue(mark(0).contains("radio"));
        // Tapping 0 then 2 in single mode is expected to leave only Funny selected and to uncheck
        // row 0.
        tap(0, 2);
        assertEquals(Arrays.asList(categories.get(2)), adapter.getSelectedItems());
        assertTrue(check(2).isChecked());
        assertFalse(check(0).isChecked());
        tap(2);
        assertTrue("a second tap clears the tapped row", adapter.getSelectedItems().isEmpty());
        // Three taps give three calls, each with the tapped item, including the tap that cleared
        // it.
        assertEquals(Arrays.asList(categories.get(0), categories.get(2), categories.get(2)), heard);
    }

    @Test
    public void multiCategoryModeKeepsSeveralInListOrderWithACheckboxMark() {
        List<Category> categories = categories();
        CategorySelectAdapter adapter = categoryPicker(categories, true);
        assertTrue(mark(0).contains("check"));
        // Tapped in the order 2, 0, yet getSelectedItems is expected to list Love before Funny:
        // list order, not tap order.
        tap(2, 0);
        assertEquals(Arrays.asList(categories.get(0), categories.get(2)), adapter.getSelectedItems());
        assertEquals(2, heard.size());
    }

    @Test
    public void theCatchAllLanguageStandsAloneAndComesBackWhenNothingElseIsChosen() {
        List<Language> languages = languages();
        LanguageAdapter adapter = languagePicker(languages);
        // Trace: this list is new, so the catch-all starts unselected. Taps 1 and 2 give English
        // and Hindi. Tap 0 replaces them with All, and a second 0 keeps All. Tap 2 replaces All
        // with Hindi, and a second 2 empties the choice, so All comes back. Six taps, six listener
        // calls.
        tap(1, 2);
        assertEquals(Arrays.asList(languages.get(1), languages.get(2)), adapter.getSelectedItems());
        tap(0);
        assertEquals(Arrays.asList(languages.get(0)), adapter.getSelectedItems());
        tap(0);
        assertEquals("tapping it again keeps it", Arrays.asList(languages.get(0)), adapter.getSelectedItems());
        tap(2);
        assertEquals(Arrays.asList(languages.get(2)), adapter.getSelectedItems());
        tap(2);
        assertEquals(Arrays.asList(languages.get(0)), adapter.getSelectedItems());
        assertTrue(check(0).isChecked());
        assertEquals("the listener hears the tapped row", languages.get(2), heard.get(heard.size() - 1));
        assertEquals(6, heard.size());
    }
}
