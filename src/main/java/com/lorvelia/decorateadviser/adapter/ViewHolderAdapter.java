/*
 * Generic BaseAdapter over a list of K items that recycles row views. A fresh row is inflated and
 * given a T holder, which is stored in its tag. A recycled row reuses the holder from its tag.
 * Subclasses supply inflateView, createHolder and bindHolder, and bindHolder runs on every getView
 * call whether or not the row was recycled.
 */
package com.lorvelia.decorateadviser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderAdapter<T, K> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<K> items;

    public ViewHolderAdapter(Context context, List<K> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it follows the row's place in the list rather than the
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T holder;
        K item = null;
        // A position at or past the list end gives a null item instead of an exception, and that
        // null reaches createHolder and bindHolder.
        if (position < items.size()) {
            item = items.get(position);
        }

        if (convertView == null) {
            convertView = inflateView(inflater, parent, position);
            holder = createHolder(convertView, item, position);
            convertView.setTag(holder);
        } else {
            // The tag is cast to T unchecked, which relies on every convertView having been tagged
            // by this adapter.
            holder = (T) convertView.getTag();
        }
        bindHolder(holder, item, position);

        return convertView;
    }

    public abstract View inflateView(LayoutInflater inflater, ViewGroup parent, int pos);

    public abstract T createHolder(View v, K data, int pos);

    public abstract void bindHolder(T holder, K data, int pos);
}
