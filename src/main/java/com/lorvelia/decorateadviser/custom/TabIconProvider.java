package com.lorvelia.decorateadviser.custom;

/**
 * A pager adapter that gives each page's tab an icon.
 */
public interface TabIconProvider {
    int getTabIcon(int position);
}
