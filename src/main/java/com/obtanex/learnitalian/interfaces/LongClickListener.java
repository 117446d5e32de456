/*
 * A callback with no arguments that FavoritesContentViewHolder invokes on a long press.
 */
package com.obtanex.learnitalian.interfaces;

public interface LongClickListener {
    void onItemLongClick();
}
