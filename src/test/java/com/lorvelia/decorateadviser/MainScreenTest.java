/*
 * Robolectric tests of TMainActivity's frame: the tab bar, the ViewPager, the back key and the
 * lifecycle logging. start() builds the activity through setup() before each test, so every test
 * begins with a resumed activity. logs(tag) collects the messages ShadowLog recorded under a tag,
 * which is how the tests see the update check and the analytics calls.
 */
package com.lorvelia.decorateadviser;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.decorateadviser.custom.TTabBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<TMainActivity> controller;
    private TTabBar tabs;
    private ViewPager pager;

    @Before
    public void start() throws Exception {
        Api.standIn();
        controller = Robolectric.buildActivity(TMainActivity.class).setup();
        tabs = controller.get().findViewById(R.id.tab_bar);
        pager = controller.get().findViewById(R.id.viewpager);
    }

    /**
     * Keeps only each item's message, in recorded order, so tests can use contains and size on
     * plain strings.
     */
    private List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void threeTabsWithIconsAndTheFirstSelected() {
        assertEquals(3, tabs.getChildCount());
        String[] titles = {"顾问", "发现", "更多"};
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, so each tab must carry its icon
            // above its title.
            assertNotNull(tab.getCompoundDrawables()[1]);
        }
        assertTrue(tabs.getChildAt(0).isSelected());
        // Exactly one UpdateCheck line must have been logged by the time setup() returns.
        assertTrue(logs("UpdateCheck").size() == 1);
    }

    @Test
    public void tappingATabShowsItsPageAndSwipingSelectsItsTab() {
        tabs.getChildAt(2).performClick();
        // The click's effects may be queued on the main looper; idling runs them before the pager
        // and tab states are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // The page at index 2 must be the visible fragment, not only the pager's current index.
        assertTrue(controller.get().fragments.get(2).isVisible());

        // Setting the pager directly checks the other direction: the bar must follow page changes
        // as well as cause them.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void firstBackPressToasts() {
        controller.get().onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first press only warns; the activity keeps running.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void screensResumeAndPauseReachAnalytics() {
        // The resume line exists after setup(); the pause line appears only once
        // controller.pause() has run.
        assertTrue(logs("MobclickAgent").contains("resume TMainActivity"));
        controller.pause();
        assertTrue(logs("MobclickAgent").contains("pause TMainActivity"));
    }

    @Test
    public void aBarGivenAPagerAgainOrBuiltInCodeSelectsTheShownPagesTab() {
        // Giving the same pager to the bar again must leave three tabs, not six, with the first
        // still selected.
        tabs.setViewPager(pager);
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());

        // A bar built in code rather than from the layout must select the shown page's tab too.
        TTabBar built = new TTabBar(controller.get());
        built.setViewPager(pager);
        assertTrue(built.getChildAt(0).isSelected());
        ViewPager none = new ViewPager(controller.get());
        // With an adapter of no pages the bar has nothing to build, so setViewPager must clear the
        // three tabs it held before.
        none.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return false;
            }
        });
        built.setViewPager(none);
        assertEquals(0, built.getChildCount());
    }
}
