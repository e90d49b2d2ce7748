/*
 * Supplies TMainActivity's three tabs. Titles and icons are parallel arrays indexed by page
 * position, and the pages themselves come from the activity's fragments list.
 */
package com.lorvelia.decorateadviser;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lorvelia.decorateadviser.custom.TabIconProvider;

class MainPagerAdapter extends FragmentPagerAdapter implements TabIconProvider {

        /**
         * The page count is taken from this array's length (3). The icons array and
         * activity.fragments must hold entries at the same three positions in the same order.
         */
        String[] titles = new String[] { "顾问", "发现", "更多" };

        int[] icons = new int[] { R.drawable.main_tab_home, R.drawable.main_tab_find, R.drawable.main_tab_more };

        final TMainActivity activity;

        public MainPagerAdapter(TMainActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            return activity.fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getTabIcon(int position) {
            return icons[position];
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // This only delegates to the base class and adds no behaviour.
            super.setPrimaryItem(container, position, object);
        }
    }
