/*
 * Lists languages with flag images as checkable rows, where the entry at index 0 is special. It
 * excludes every other choice, and it is the fallback whenever nothing else is selected. Selection
 * is stored in each Language's flag. SelectableViewHolder reports taps to onItemSelected, which
 * applies these rules, redraws the list and passes the language on to the outer listener.
 * getSelectedItems collects the flags.
 */
package com.sollador.video_status.hd.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.sollador.video_status.hd.R;
import com.sollador.video_status.hd.model.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter implements SelectableViewHolder.OnItemSelectedListener
{

    /**
     * A new list of the caller's Language objects. Index 0 is read by the selection rules, so the
     * list needs at least one entry before any tap.
     */
    private final List<Language> mValues;
    Activity activity;
    private boolean isMultiSelectionEnabled = false;

    SelectableViewHolder.OnItemSelectedListener listener;


    public LanguageAdapter(SelectableViewHolder.OnItemSelectedListener listener, List<Language> languages, boolean isMultiSelectionEnabled, Activity activity) {
        this.listener = listener;
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        this.activity=activity;
        mValues = new ArrayList<>();
        for (Language language : languages) {
            mValues.add(language);

        }
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new SelectableViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 int position) {
        final SelectableViewHolder viewHolder = (SelectableViewHolder) holder;
        final Language value = mValues.get(position);
        final String text = value.getLanguage();
        viewHolder.text_view_item_language.setText(text);

        // Picasso shows the flag placeholder while the image loads and if it fails.
        Picasso.with(activity.getApplicationContext()).
                load(value.getImage())
                .error(R.drawable.flag_placeholder)
                .placeholder(R.drawable.flag_placeholder)
                .into(viewHolder.image_view_iten_language);
        // NOTE: This just tell android that this is a mutliselection view
        if (isMultiSelectionEnabled) {
            TypedValue outValue = new TypedValue();
            viewHolder.textView.getContext().getTheme().resolveAttribute(
                    android.R.attr.listChoiceIndicatorMultiple, outValue, true);
            viewHolder.textView.setCheckMarkDrawable(outValue.resourceId);
        }

        else {
            TypedValue outValue = new TypedValue();
            viewHolder.textView.getContext().getTheme().resolveAttribute(
                    android.R.attr.listChoiceIndicatorSingle, outValue, true);
            viewHolder.textView.setCheckMarkDrawable(outValue.resourceId);
        }

        viewHolder.mItem = value;
        // The checked state is read from the model, so a recycled holder reflects its new
        // language.
        viewHolder.setChecked(viewHolder.mItem.isSelected());

    }



    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public List<Language> getSelectedItems() {
        List<Language> selectedItems = new ArrayList<>();
        for (Language language : mValues) {
            if (language.isSelected()) {
                selectedItems.add(language);
            }
        }
        return selectedItems;
    }

    @Override
    public int getItemViewType(int position) {
        // NOTE: Any view type, else 0 is acceptable (for inflating the appropriate layout)
        if (isMultiSelectionEnabled) return 2;

        return 1;
    }



    @Override
    public void onItemSelected(Language language) {
        // Id 0 is the exclusive choice: every entry is cleared and only index 0 is selected. This
        // selects the entry at index 0, not the entry whose id is 0.
        if (language.getId().intValue()==0)
        {
            for (Language entry : mValues) {
                entry.setSelected(false);
            }
            mValues.get(0).setSelected(true);
            notifyDataSetChanged();

        }
        else {

            // Any other tap first unselects index 0, in both modes.
            mValues.get(0).setSelected(false);
            if (!isMultiSelectionEnabled) {

                // In single mode, other selected entries are cleared. The tapped entry stays
                // selected only if it arrives selected.
                for (Language entry : mValues) {
                    if (!entry.equals(language) && entry.isSelected()) {
                        entry.setSelected(false);

                    } else if (entry.equals(language) && language.isSelected()) {
                        entry.setSelected(true);

                    }

                }
                notifyDataSetChanged();

            }
            notifyDataSetChanged();
        }
        // Example in multi mode: entries 0, 1 and 2, with only entry 1 selected. Entry 1 arrives
        // unselected, nothing is left selected, and entry 0 is selected again.
        Boolean isallUncheck=true;
        for (Language entry : mValues) {
           if (entry.isSelected())
           {
               isallUncheck=false;
           }
        }
        // Fall back to the first entry when nothing is selected
        if (isallUncheck)
        {
            for (Language entry : mValues) {
              entry.setSelected(false);
            }
            mValues.get(0).setSelected(true);
            notifyDataSetChanged();

        }

        // The listener receives the tapped language, even when the fallback has selected entry 0
        // instead.
        listener.onItemSelected(language);
    }



}
