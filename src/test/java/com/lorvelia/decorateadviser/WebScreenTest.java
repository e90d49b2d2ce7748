/*
 * Robolectric tests of TCommWebActivity, which shows the page named by the INTENT_URL extra under
 * the INTENT_TITLE extra. open() builds the activity from such an intent and keeps its webView;
 * shadow() returns Robolectric's record of that WebView: the urls loaded, the clients and listener
 * the activity set, its history and its goBack calls. The tests call those clients directly, as a
 * WebView would, then check the loaded url, the screen title, dialogs, started intents and the
 * views the activity adds.
 */
package com.lorvelia.decorateadviser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    private TCommWebActivity activity;
    private WebView web;

    private void open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCommWebActivity.class);
        intent.putExtra(TBaseWebActivity.INTENT_URL, url);
        intent.putExtra(TBaseWebActivity.INTENT_TITLE, title);
        activity = Robolectric.buildActivity(TCommWebActivity.class, intent).setup().get();
        web = activity.webView;
    }

    private ShadowWebView shadow() {
        return shadowOf(web);
    }

    @Test
    public void loadsTheUrlWithChannelParametersUnderTheCallersTitle() {
        open("http://example.test/page?x=1", "关于我们");
        // When the url already has a query, the channel parameters follow it after an &.
        assertTrue(shadow().getLastLoadedUrl().startsWith("http://example.test/page?x=1&channel=official&appversion=2.5&"));
        assertEquals("关于我们", activity.getTitle().toString());

        open("http://example.test/page", "");
        // Without a query they start after a ?; with an empty title the page's own title,
        // delivered through onReceivedTitle, becomes the screen title.
        assertTrue(shadow().getLastLoadedUrl().startsWith("http://example.test/page?channel=official&"));
        shadow().getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("页面标题", activity.getTitle().toString());
    }

    @Test
    public void telLinksAskThenCallAndOtherLinksStayInside() {
        open("http://example.test/", "");
        // Returning true means the activity handles a tel link itself: a dialog shows the number,
        // and only the positive button starts ACTION_CALL.
        assertTrue(shadow().getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("4001234567", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        // Other links are also taken over by the activity, but loaded in the same WebView.
        assertTrue(shadow().getWebViewClient().shouldOverrideUrlLoading(web, "http://example.test/next"));
        assertEquals("http://example.test/next", shadow().getLastLoadedUrl());
        // Robolectric's WebView loads no page: the host records the two pages' history.
        shadow().pushEntryToHistory("http://example.test/");
        shadow().pushEntryToHistory("http://example.test/next");
        // With two pages in history the first back key goes back once; the second finds no earlier
        // page, so the goBack count stays at 1.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadow().getGoBackInvocations());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadow().getGoBackInvocations());
    }

    @Test
    public void javaScriptAlertShowsADialogThatConfirms() {
        open("http://example.test/", "");
        final boolean[] confirmed = {false};
        // The receiver stores the result JsResult hands it, so confirmed is true only once the
        // dialog's positive button has confirmed the alert.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        assertTrue(shadow().getWebChromeClient().onJsAlert(web, "http://example.test/", "已保存", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已保存", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
    }

    @Test
    public void downloadsAreHandedOn() {
        open("http://example.test/", "");
        // The listener hands the file url to ACTION_VIEW, so another app takes the download; the
        // empty content disposition, the type and the length of 10 are not checked.
        shadow().getDownloadListener().onDownloadStart("http://example.test/app.apk", "agent", "", "application/octet-stream", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.test/app.apk", view.getDataString());
    }

    @Test
    public void netErrorTipRetriesIntoLoading() {
        open("http://example.test/", "");
        // showNetErrorView adds its tip as the last child of the content frame, which is why the
        // test reads the last child.
        activity.showNetErrorView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View tip = content.getChildAt(content.getChildCount() - 1);
        assertEquals(activity.getString(R.string.net_error_prompt), ((TextView) tip).getText().toString());
        // A tap hides the tip, and a visible ProgressBar then becomes the last child.
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        View loading = content.getChildAt(content.getChildCount() - 1);
        assertTrue(loading instanceof ProgressBar && loading.getVisibility() == View.VISIBLE);
    }

    @Test
    public void progressShowsOnTheScreenThatAsks() {
        open("http://example.test/", "");
        // The first screen shows a dialog and is finished; the second screen must show a dialog
        // other than the one from the finished screen.
        activity.showDialogView("保存中...");
        Dialog closed = ShadowDialog.getLatestDialog();
        activity.finish();
        open("http://example.test/next", "");
        activity.showDialogView("加载中...");
        assertNotSame(closed, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
