/*
 * Shows one equal-width text tab for each page of a ViewPager's adapter, with the page title and,
 * when the adapter implements TabIconProvider, an icon above the text. setViewPager builds the
 * tabs and installs internal listeners on the pager and on every tab. setSelectedTab moves the
 * selected state, which drives any state-based text color or background, from the old tab to the
 * new one. Text size and color come from the standard android attributes, and background and
 * paddings from the TTabBar style attributes, which override dp and sp defaults.
 */
package com.lorvelia.decorateadviser.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.decorateadviser.R;
import com.lorvelia.decorateadviser.StyleAttrs;

public class TTabBar extends LinearLayout {

    /**
     * Stored only after its tabs are built.
     */
    ViewPager viewPager;

    /**
     * Listener given through setOnPageChangeListener; this class only stores it.
     */
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Read in this order, so index 0 in the constructor is textSize and index 1 is textColor.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor
    };

    /**
     * One instance is shared by every tab: zero width with weight 1 splits the row equally, so 4
     * tabs in 1080 px get 270 px each.
     */
    private LayoutParams tabLayoutParams;

    /**
     * 14 sp converted to pixels in the constructor, e.g. 28 px at a scaled density of 2.
     */
    private int textSize = 14;

    private ColorStateList textColor;

    private int tabPadding = 0;

    /**
     * Gap between icon and title; 3 dp becomes 6 px at density 2.
     */
    private int iconPadding = 3;

    /**
     * -1 while no tab is selected.
     */
    private int selectedIndex = -1;

    /**
     * 0 when the attribute is absent, which leaves tabs with no background.
     */
    private int tabBackgroundRes;

    private OnPageChangeListener internalPageListener = new TabPageChangeListener(this);

    private OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * This constructor reads no attributes and converts nothing, so tabs get text size 14 px,
     * padding 0 px and icon gap 3 px.
     */
    public TTabBar(Context context) {
        super(context);
        textColor = ColorStateList.valueOf(Color.BLACK);
        init(context);
    }

    public TTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final DisplayMetrics dm = getResources().getDisplayMetrics();

        // Defaults are converted to pixels before the XML is read, so attribute values below
        // replace them.
        tabPadding = (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
        iconPadding = (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconPadding, dm);
        textSize = (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

        // Nothing has set textColor yet in this path, so black becomes the fallback when no
        // textColor attribute is given.
        if (textColor == null) {
            textColor = ColorStateList.valueOf(Color.BLACK);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // getDimensionPixelSize returns whole pixels and keeps the converted default when the
        // attribute is absent.
        textSize = a.getDimensionPixelSize(0, textSize);
        ColorStateList colors = a.getColorStateList(1);
        if (colors != null) {
            textColor = colors;
        }
        a.recycle();

        // The same TypedArray variable is reused after recycling the first one.
        a = context.obtainStyledAttributes(attrs, StyleAttrs.TTabBar);
        tabBackgroundRes = a.getResourceId(R.styleable.TTabBar_tabBackground, 0);
        tabPadding = a.getDimensionPixelSize(R.styleable.TTabBar_tabPadding, tabPadding);
        iconPadding = a.getDimensionPixelSize(R.styleable.TTabBar_iconPadding, iconPadding);
        a.recycle();

        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        tabLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
    }

    private View createTab(CharSequence text, int res) {
        TextView tab = new TextView(getContext());
        tab.setLayoutParams(tabLayoutParams);
        tab.setPadding(0, tabPadding, 0, tabPadding);
        tab.setText(text);
        tab.setTextColor(textColor);
        // textSize is already in pixels, so the unit must be PX to avoid scaling it again.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setBackgroundResource(tabBackgroundRes);
        // The icon is drawn above the title; resource 0 means no icon.
        tab.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        tab.setCompoundDrawablePadding(iconPadding);
        tab.setOnClickListener(tabClickListener);
        tab.setGravity(Gravity.CENTER);
        return tab;
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            // Rebinding removes old tabs and resets selectedIndex, so setSelectedTab does not try
            // to clear a tab that no longer exists.
            if (getChildCount() != 0) {
                removeAllViews();
                selectedIndex = -1;
            }
            // This replaces any listener set on the pager earlier.
            viewPager.setOnPageChangeListener(internalPageListener);
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter instanceof TabIconProvider) {
                addTabsWithIcons(adapter);
            } else {
                addTabs(adapter);
            }
            // Selects the current page's tab; with no pages there is none to select.
            setSelectedTab(viewPager.getCurrentItem());
            // viewPager is stored only after the tabs and selection are in place.
            this.viewPager = viewPager;
        }
    }

    private void addTabsWithIcons(PagerAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = createTab(adapter.getPageTitle(i), ((TabIconProvider) adapter).getTabIcon(i));
            addView(tab);
        }
    }

    private void addTabs(PagerAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = createTab(adapter.getPageTitle(i),0);
            addView(tab);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Marks tab index selected and clears the old one: going from 0 to 2 selects tab 2, clears tab
     * 0 and sets selectedIndex to 2, while asking for 2 again does nothing.
     */
    void setSelectedTab(int index) {
        // -1 means nothing selected yet, so there is no previous tab to clear. An index with no
        // tab selects nothing.
        if (index != selectedIndex && index < getChildCount()) {
            getChildAt(index).setSelected(true);
            if (selectedIndex != -1) {
                getChildAt(selectedIndex).setSelected(false);
            }
            selectedIndex = index;
        }
    }
}
