/*
 * Robolectric tests of the third page, MoreFragment at index 2 of TMainActivity's fragments.
 * open() builds the activity before each test, and tap(id) clicks one of the fragment's views and
 * idles the main looper, so whatever the click queued has run before the test checks dialogs,
 * toasts or started intents.
 */
package com.lorvelia.decorateadviser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private TMainActivity activity;
    private MoreFragment more;

    @Before
    public void open() throws Exception {
        Api.standIn();
        activity = Robolectric.buildActivity(TMainActivity.class).setup().get();
        more = (MoreFragment) activity.fragments.get(2);
    }

    private void tap(int id) {
        more.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hotlineAsksThenCalls() {
        tap(R.id.txt_more_call);
        // The hotline first shows a dialog whose message is the number; only its positive button
        // leads to a call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-000-0000", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // ACTION_CALL places the call directly, unlike ACTION_DIAL, which only fills in the
        // dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void rateToastsWithoutAStoreApp() {
        tap(R.id.txt_more_good);
        // Robolectric's package manager has no app-store app, so the rate entry must end in a
        // toast instead of starting an activity.
        assertEquals("没有安装应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndTermsOpenTheWebScreenWithTheirTitles() {
        tap(R.id.txt_more_about);
        // Both entries open TCommWebActivity; they differ only in the title extra and the action
        // parameter in the url.
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCommWebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra(TBaseWebActivity.INTENT_TITLE));
        assertEquals(true, about.getStringExtra(TBaseWebActivity.INTENT_URL).contains("action=aboutus"));
        tap(R.id.txt_more_terms);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals("服务条款", terms.getStringExtra(TBaseWebActivity.INTENT_TITLE));
        assertEquals(true, terms.getStringExtra(TBaseWebActivity.INTENT_URL).contains("action=serviceitem"));
    }
}
