/*
 * Lists categories as checkable rows and keeps the selection in each Category's own selected flag.
 * Rows are built as SelectableCategoryViewHolder, which reports taps back to onItemSelected here.
 * In single-selection mode that method clears every other selected entry and redraws the list. In
 * both modes it then passes the category on to the outer listener, and getSelectedItems reads the
 * flags back.
 */
package com.sollador.video_status.hd.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollador.video_status.hd.R;
import com.sollador.video_status.hd.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectAdapter extends RecyclerView.Adapter
        implements SelectableCategoryViewHolder.OnItemSelectedListener {

    /**
     * A new list holding the caller's Category objects. Flags changed here therefore show up on
     * the caller's objects as well.
     */
    private final List<Category> mValues;
    Activity activity;

    private boolean isMultiSelectionEnabled = false;

    /**
     * The outer listener is called only after this adapter has applied its own selection rules.
     */
    SelectableCategoryViewHolder.OnItemSelectedListener listener;


    public CategorySelectAdapter(SelectableCategoryViewHolder.OnItemSelectedListener listener, List<Category> categories, boolean isMultiSelectionEnabled, Activity activity) {
        this.listener = listener;
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        this.activity=activity;
        mValues = new ArrayList<>();
        for (Category category : categories) {
            mValues.add(category);
        }
    }

    @Override
    public SelectableCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_select, parent, false);
        return new SelectableCategoryViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 int position) {
        final SelectableCategoryViewHolder viewHolder = (SelectableCategoryViewHolder) holder;
        final Category value = mValues.get(position);
        final String text = value.getTitle();
        viewHolder.text_view_item_category_item_select.setText(text);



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
        // The checked state comes from the model, so a recycled holder shows the flag of its new
        // category.
        viewHolder.setChecked(viewHolder.mItem.isSelected());

    }



    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public List<Category> getSelectedItems() {
        List<Category> selectedItems = new ArrayList<>();
        // Entries come back in list order, and the result is empty when nothing is selected.
        for (Category category : mValues) {
            if (category.isSelected()) {
                selectedItems.add(category);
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
    public void onItemSelected(Category category) {
        // Example in single mode: A is selected and B is tapped. If B arrives selected, A is
        // cleared and B is set true. If B arrives unselected, A is still cleared, so no entry
        // stays selected.
        if (!isMultiSelectionEnabled) {
            for (Category entry : mValues) {
                if (!entry.equals(category)&& entry.isSelected()) {
                    entry.setSelected(false);

                } else if (entry.equals(category)&&category.isSelected()) {
                    entry.setSelected(true);

                }
            }
            notifyDataSetChanged();
        }
        // In multi-selection mode nothing is adjusted here; the category is only passed on.
        listener.onItemSelected(category);
    }



}
