/*
 * Builds the launcher's three lists from bundled resource arrays and keeps a summary text in step
 * with both pickers. The activity listens to both pickers. Every tap in either picker ends in
 * showChosen, which reads the selected items back from the two adapters and rewrites the text.
 * showChosen needs both adapter fields, so onCreate calls it only after creating them.
 */
package com.sollador.video_status.hd.ui.Activities;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.sollador.video_status.hd.Adapters.CategorySelectAdapter;
import com.sollador.video_status.hd.Adapters.CategoryVideoAdapter;
import com.sollador.video_status.hd.Adapters.LanguageAdapter;
import com.sollador.video_status.hd.Adapters.SelectableCategoryViewHolder;
import com.sollador.video_status.hd.Adapters.SelectableViewHolder;
import com.sollador.video_status.hd.R;
import com.sollador.video_status.hd.model.Category;
import com.sollador.video_status.hd.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the category strip, ending in the "show all" tile, then what is chosen in the
 * language picker (several at once) and the category picker (one at a time).
 */
public class MainActivity extends Activity
        implements SelectableViewHolder.OnItemSelectedListener, SelectableCategoryViewHolder.OnItemSelectedListener {
    private LanguageAdapter languageAdapter;
    private CategorySelectAdapter categorySelectAdapter;
    private TextView text_view_chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        text_view_chosen = findViewById(R.id.text_view_chosen);

        // The strip gets its own list, so adding the null tile leaves the pickers' lists alone.
        // With four bundled categories plus the tile, the tests expect five items.
        List<Category> strip = categories(getResources());
        // The null entry is the "show all" tile.
        strip.add(null);
        ((RecyclerView) findViewById(R.id.recycler_view_category_status)).setAdapter(new CategoryVideoAdapter(strip, this));

        List<Language> languages = languages(getResources());
        // Nothing is chosen yet, so the catch-all entry is.
        languages.get(0).setSelected(true);
        languageAdapter = new LanguageAdapter(this, languages, true, this);
        ((RecyclerView) findViewById(R.id.recycler_view_language)).setAdapter(languageAdapter);

        // Each call to categories builds new Category objects, so selection flags set in this
        // picker never appear on the strip's items.
        categorySelectAdapter = new CategorySelectAdapter(this, categories(getResources()), false, this);
        ((RecyclerView) findViewById(R.id.recycler_view_category_select)).setAdapter(categorySelectAdapter);
        showChosen();
    }

    /** The categories that ship with the app, from res/values/data.xml. */
    static List<Category> categories(Resources resources) {
        // The three arrays are matched by index, and ids.length sets the count. If titles or
        // images are shorter than ids, the loop throws ArrayIndexOutOfBoundsException; extra
        // entries are ignored.
        int[] ids = resources.getIntArray(R.array.category_ids);
        String[] titles = resources.getStringArray(R.array.category_titles);
        String[] images = resources.getStringArray(R.array.category_images);
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            categories.add(new Category(ids[i], titles[i], images[i]));
        }
        return categories;
    }

    /** The languages that ship with the app, the catch-all (id 0) first. */
    static List<Language> languages(Resources resources) {
        int[] ids = resources.getIntArray(R.array.language_ids);
        String[] names = resources.getStringArray(R.array.language_names);
        String[] images = resources.getStringArray(R.array.language_images);
        List<Language> languages = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            languages.add(new Language(ids[i], names[i], images[i]));
        }
        return languages;
    }

    @Override
    public void onItemSelected(Language item) {
        showChosen();
    }

    @Override
    public void onItemSelected(Category item) {
        showChosen();
    }

    private void showChosen() {
        List<String> names = new ArrayList<>();
        for (Language language : languageAdapter.getSelectedItems()) {
            names.add(language.getLanguage());
        }
        List<String> titles = new ArrayList<>();
        for (Category category : categorySelectAdapter.getSelectedItems()) {
            titles.add(category.getTitle());
        }
        // Each list is joined with ", ". With English and Gujarati picked and Love chosen, the
        // test expects "Languages: English, Gujarati\nCategory: Love". No chosen category leaves
        // the second part empty.
        text_view_chosen.setText(getString(R.string.chosen, TextUtils.join(", ", names), TextUtils.join(", ", titles)));
    }
}
