/*
 * Finds the two text views, the image and the background layout of a favourite row, and registers
 * itself as the row's long-press handler. A long press reaches outside code only through the
 * listener passed to setLongClickListener.
 */
package com.obtanex.learnitalian.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtanex.learnitalian.R;
import com.obtanex.learnitalian.interfaces.LongClickListener;

/**
 * Looks up the views of a list_words row; a long press on the row goes to the listener set last.
 */
public class FavoritesContentViewHolder implements View.OnLongClickListener {
    public TextView nativeContent;
    public TextView targetContent;
    public ImageView imagecontent;
    public RelativeLayout relativeLayoutContent;

    private LongClickListener longClickListener;

    public FavoritesContentViewHolder(View itemView) {
        // Follow the field names, not the view ids: the native text view is txt_english_word and
        // the target text view is txt_turkish_word.
        nativeContent = itemView.findViewById(R.id.txt_english_word);
        targetContent = itemView.findViewById(R.id.txt_turkish_word);
        imagecontent = itemView.findViewById(R.id.img_content);
        relativeLayoutContent = itemView.findViewById(R.id.relativeLayout_content);
        itemView.setOnLongClickListener(this);
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // Precondition: setLongClickListener must have been called before the row is long-pressed,
        // because the field is used here without a null check.
        longClickListener.onItemLongClick();
        // Returning true marks the press as handled, so no ordinary click follows it.
        return true;
    }
}
