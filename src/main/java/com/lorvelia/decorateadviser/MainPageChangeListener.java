/*
 * Page-change listener for the main ViewPager. It holds TMainActivity but takes no action on
 * scroll, selection or scroll-state changes.
 */
package com.lorvelia.decorateadviser;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final TMainActivity activity;

    MainPageChangeListener(TMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
