/*
 * Sits between the bar's ViewPager and an optional outside pageChangeListener. On selection it
 * first highlights the matching tab and then forwards the call, so the outside listener sees the
 * updated bar. Scroll and state callbacks are forwarded unchanged. The listener field is read on
 * every call, so one set later takes effect at once.
 */
package com.lorvelia.decorateadviser.custom;

import android.support.v4.view.ViewPager;

/**
 * Selects the tab of the shown page, and passes every change on to the bar's listener.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TTabBar bar;

    TabPageChangeListener(TTabBar bar) {
        this.bar = bar;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (bar.pageChangeListener != null) {
            bar.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        bar.setSelectedTab(position);
        if (bar.pageChangeListener != null) {
            bar.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (bar.pageChangeListener != null) {
            bar.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
