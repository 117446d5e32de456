/*
 * Finds the title view and the two image views of a category row once, so callers reach them
 * through the public fields without repeating findViewById.
 */
package com.obtanex.learnitalian.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtanex.learnitalian.R;

public class CategoryViewHolder {
    public TextView category_title;
    public ImageView image_popup_info;
    public ImageView category_image;

    public CategoryViewHolder(View itemView) {
        category_title = itemView.findViewById(R.id.category_title);
        image_popup_info = itemView.findViewById(R.id.image_popup_info);
        category_image = itemView.findViewById(R.id.category_image);
    }
}
