/*
 * Fills list rows with find entries. ViewHolderAdapter decides when each hook runs: inflateView
 * builds a row from the item layout, createHolder looks up the image and two text views once into
 * a FindViewHolder, and bindHolder runs on every row display. On bind, the shared ImageService
 * loads the entry's image, and the title and a start-to-end activity time label are written.
 */
package com.lorvelia.decorateadviser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.api.entity.find.TFindEntity;
import com.lorvelia.decorateadviser.R;
import com.lorvelia.decorateadviser.service.image.ImageService;

import java.util.List;

public class FindAdapter extends ViewHolderAdapter<FindViewHolder, TFindEntity> {

    private ImageService loader;

    public FindAdapter(Context context, List<TFindEntity> items, ImageService loader) {
        super(context, items);
        this.loader = loader;
    }

    @Override
    public FindViewHolder createHolder(View v, TFindEntity data, int pos) {
        FindViewHolder holder = new FindViewHolder(this);
        holder.image = (ImageView) v.findViewById(R.id.img_find);
        holder.title = (TextView) v.findViewById(R.id.txt_find_title);
        holder.time = (TextView) v.findViewById(R.id.txt_find_time);
        return holder;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parent, int pos) {
        // Inflating with a null root means the list parent does not supply layout parameters for
        // the row's root view.
        return inflater.inflate(R.layout.adapter_find_item, null);
    }

    @Override
    public void bindHolder(FindViewHolder holder, TFindEntity data, int pos) {
        // UilImageService.display does nothing for a null or empty image path.
        loader.display(holder.image, data.getImage());
        holder.title.setText(data.getTitle());
        // Start and end are joined as given. For example, start 2 and end 5 give the activity-time
        // label, 2, the word for "to", then 5.
        holder.time.setText("活动时间：" + data.getStart() + "至" + data.getEnd());
    }
}
