/*
 * Opens a tapped find entry's URL in TCommWebActivity.
 */
package com.lorvelia.decorateadviser;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.api.entity.find.TFindEntity;

class FindItemClickListener implements AdapterView.OnItemClickListener {

    final FindFragment fragment;

    FindItemClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getAdapter().getItem(position);
        // The instanceof check skips null items and any row that is not a TFindEntity.
        if (object instanceof TFindEntity) {
            TFindEntity findEntity = (TFindEntity) object;
            // An empty title makes the web activity use the page's own title once it is received.
            TCommWebActivity.start(fragment.getActivity(), findEntity.getUrl(), "");
        }
    }
}
