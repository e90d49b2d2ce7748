/*
 * Caches the three row views that FindAdapter looks up once per inflated row, along with the
 * adapter that created it.
 */
package com.lorvelia.decorateadviser.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class FindViewHolder {
    final FindAdapter owner;
    ImageView image;
    TextView title;
    TextView time;

    public FindViewHolder(FindAdapter owner) {
        this.owner = owner;
    }

}
