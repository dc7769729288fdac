/*
 * Holds one row of the language picker, with its text and flag views, and turns a tap on the row
 * into a toggle of the row's Language. On a click the model's selected flag is flipped first, the
 * check view then copies it, and the listener is called last, so the listener sees the state after
 * the tap. The handler reads mItem with no null check, so mItem must be set before any tap.
 */
package com.sollador.video_status.hd.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollador.video_status.hd.R;
import com.sollador.video_status.hd.model.Language;

/**
 * A check row of the language picker, with the language's flag. A tap toggles the row's language
 * and hands it to the listener.
 */
public class SelectableViewHolder extends RecyclerView.ViewHolder {
    Language mItem;
    CheckedTextView textView;
    TextView text_view_item_language;
    ImageView image_view_iten_language;

    public SelectableViewHolder(View itemView, final OnItemSelectedListener listener) {
        super(itemView);
        textView = itemView.findViewById(R.id.checked_text_view);
        text_view_item_language = itemView.findViewById(R.id.text_view_item_language);
        image_view_iten_language = itemView.findViewById(R.id.image_view_iten_language);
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
     * Only changes the check view; the Language's own flag is untouched, so whoever binds or
     * rebinds the row must call this with isSelected() to keep view and model in step.
     */
    public void setChecked(boolean value) {
        textView.setChecked(value);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Language item);
    }
}
