/*
 * Maps a tapped tab to a page by the tab's index among the bar's children, so tab order must match
 * page order.
 */
package com.lorvelia.decorateadviser.custom;

import android.view.View;

/**
 * A tapped tab shows its page.
 */
class TabClickListener implements View.OnClickListener {
    final TTabBar bar;

    TabClickListener(TTabBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.viewPager.setCurrentItem(bar.indexOfChild(v));
    }
}
