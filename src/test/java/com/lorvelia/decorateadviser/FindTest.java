/*
 * Drives the find list in TMainActivity's second fragment against ApiStandIn. It covers the
 * loading tip, the first page of 50 rows and a row click, the empty view, error toasts and a pull
 * to reload. open sets the data served before the activity is built, because loading starts during
 * setup. The @After hook calls Api.standIn again, so the next test finds it running on the sample
 * data even after one test stops it.
 */
package com.lorvelia.decorateadviser;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
    private TMainActivity activity;
    private FindFragment find;
    private ListView list;

    private void open(String data) throws Exception {
        Api.standIn().use(data);
        activity = Robolectric.buildActivity(TMainActivity.class).setup().get();
        find = (FindFragment) activity.fragments.get(1);
        list = find.getView().findViewById(R.id.find_list);
    }

    private String row(int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void restartStandIn() throws Exception {
        Api.standIn();
    }

    @Test
    public void loadingTipThenTheFirstPageOfActivities() throws Exception {
        View loading;
        // The stand-in answers under its own lock: holding it keeps the list loading meanwhile.
        synchronized (Api.standIn()) {
            open(Api.sample());
            // The tip sits after the fragment's own content, at child 1, and stays visible while
            // the lock holds the answer back.
            loading = ((ViewGroup) find.getView()).getChildAt(1);
            assertTrue(loading instanceof ProgressBar && loading.getVisibility() == View.VISIBLE);
        }
        // Once the lock is released the first page of 50 arrives and the tip is hidden again.
        Api.waitFor(() -> list.getAdapter().getCount() == 50);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("装修活动 1", row(0, R.id.txt_find_title));
        assertEquals("活动时间：2026-02-01至2026-02-28", row(0, R.id.txt_find_time));
        assertEquals("装修活动 50", row(49, R.id.txt_find_title));

        // Position 2 is the third activity, so the web screen opens /activity/3.html on the
        // server's host.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCommWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Api.standIn().host() + "/activity/3.html", web.getStringExtra(TBaseWebActivity.INTENT_URL));
    }

    @Test
    public void noActivitiesShowsTheEmptyView() throws Exception {
        synchronized (Api.standIn()) {
            // The regex, matching across lines through (?s), empties the activities array, so the
            // server answers with no rows.
            open(Api.sample().replaceAll("(?s)\"activities\": \\[.*\\]", "\"activities\": []"));
        }
        // With no rows the refresh view takes the list out and shows the empty view's text
        // instead.
        Api.waitFor(() -> find.refreshView.findViewById(R.id.empty_text) != null);
        assertEquals("暂时没有活动", ((TextView) find.refreshView.findViewById(R.id.empty_text)).getText().toString());
        assertNull(find.refreshView.findViewById(R.id.find_list));

        // Header and footer views alone do not count as content: the list stays out after
        // updateEmptyState.
        list.addHeaderView(new View(activity));
        list.addFooterView(new View(activity));
        find.refreshView.updateEmptyState();
        assertNull(find.refreshView.findViewById(R.id.find_list));
    }

    @Test
    public void errorsToastTheServersMessageOrTheNetworkPrompt() throws Exception {
        // An error answer reaches the user as a toast carrying the server's errorMsg.
        open("{\"error\": {\"errorCode\": 3, \"errorMsg\": \"活动维护中\"}}");
        Api.waitFor(() -> "活动维护中".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped the reload fails on the network, and the toast falls back to
        // net_error_prompt; @After starts the server again.
        Api.down();
        find.loadData();
        Api.waitFor(() -> activity.getString(R.string.net_error_prompt).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPullReloadsTheList() throws Exception {
        open(Api.sample());
        Api.waitFor(() -> list.getAdapter().getCount() == 50);
        // The new data renames only the first activity, so a changed first row proves a reload
        // while the count stays 50.
        Api.standIn().use(Api.sample().replace("装修活动 1\"", "新活动\""));
        shadowOf(Looper.getMainLooper()).idle();
        HomeTest.pull(find.refreshView);
        Api.waitFor(() -> row(0, R.id.txt_find_title).equals("新活动"));
        assertEquals(50, list.getAdapter().getCount());
    }
}
