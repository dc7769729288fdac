/*
 * Holds one row of the category picker and turns a tap on that row into a toggle of the row's
 * Category. The click handler flips the model's selected flag first, then copies it onto the check
 * view, and calls the listener last, so the listener always sees the new state. The handler reads
 * mItem with no null check, so mItem must be set before the row can be tapped.
 */
package com.sollador.video_status.hd.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.sollador.video_status.hd.R;
import com.sollador.video_status.hd.model.Category;

/**
 * A check row of the category picker. A tap toggles the row's category and hands it to the
 * listener.
 */
public class SelectableCategoryViewHolder extends RecyclerView.ViewHolder {
    Category mItem;
    CheckedTextView textView;
    TextView text_view_item_category_item_select;

    public SelectableCategoryViewHolder(View itemView, final OnItemSelectedListener listener) {
        super(itemView);
        textView = itemView.findViewById(R.id.checked_text_view);
        text_view_item_category_item_select = itemView.findViewById(R.id.text_view_item_category_item_select);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItem.setSelected(!mItem.isSelected());
                setChecked(mItem.isSelected());
                listener.onItemSelected(mItem);
            }
        });
    }

    /**
     * Only changes the check view and leaves the model's flag alone, so a caller must keep the two
     * in step.
     */
    public void setChecked(boolean value) {
        textView.setChecked(value);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Category item);
    }
}
