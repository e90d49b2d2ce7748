/*
 * Robolectric tests of the first page of TMainActivity, fragment 0, which shows a monthly count in
 * numMonthView. Each test builds the activity through open() and reads the text through shown().
 * The count comes from the month field of the ApiStandIn server's JSON data, so the tests wait on
 * the text with Api.waitFor instead of checking it at once. clearAnimations runs before each test
 * and Api.standIn() runs again after each, so one test's animation or server data does not carry
 * into the next.
 */
package com.lorvelia.decorateadviser;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelia.decorateadviser.util.PrefsHelper;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private TMainActivity activity;
    private HomeFragment home;

    private void open() {
        activity = Robolectric.buildActivity(TMainActivity.class).setup().get();
        // Fragment 0 of the activity's fragments list is cast to HomeFragment, so the cast fails
        // if that list's order changes.
        home = (HomeFragment) activity.fragments.get(0);
    }

    private String shown() {
        return home.numMonthView.getText().toString();
    }

    /**
     * Robolectric empties the main looper between tests, not NineOldAndroids' list of running
     * animations: one left from an earlier test would keep the frame loop from starting again.
     */
    @Before
    public void clearAnimations() {
        ValueAnimator.clearAllAnimations();
    }

    @After
    public void restartStandIn() throws Exception {
        Api.standIn();
    }

    /** A finger pulls the view down from its top and lets go. */
    static void pull(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // Moves run from y=40 to y=1180 in 20-pixel steps, 58 events, each stamped down + y and
        // sharing one down time, so the view sees one long downward drag.
        for (int y = 40; y < 1200; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 20, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1200, MotionEvent.ACTION_UP, 20, 1200, 0));
        // Idling the main looper runs whatever the touch handling queued before the caller goes on
        // to wait for a new count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheServersCountAndCachesItForTheNextStart() throws Exception {
        Api.standIn();
        open();
        // The first start must show the server's month value and also store it in preferences
        // under num_month.
        Api.waitFor(() -> shown().equals("12345"));
        assertEquals(12345, PrefsHelper.getInt("num_month", 0));

        // After Api.down(), a second start must still show 12345, the value the first start
        // stored; the sleep gives real time to work off the main thread, and idleFor moves the
        // looper clock on by two seconds.
        Api.down();
        open();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("12345", shown());
    }

    @Test
    public void aPullAsksForTheCountAgain() throws Exception {
        Api.standIn();
        open();
        Api.waitFor(() -> shown().equals("12345"));
        // The server now answers with month 777, so 777 on screen proves the pull made a new
        // request instead of keeping the first answer.
        Api.standIn().use(Api.sample().replace("\"month\": 12345", "\"month\": 777"));
        pull(home.refreshView);
        Api.waitFor(() -> shown().equals("777"));
    }

    @Test
    public void bookingButtonAndInfoImageOpenTheirPages() throws Exception {
        Api.standIn();
        open();
        home.getView().findViewById(R.id.txt_yuyue).performClick();
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCommWebActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("预约申请", booking.getStringExtra(TBaseWebActivity.INTENT_TITLE));
        assertEquals(true, booking.getStringExtra(TBaseWebActivity.INTENT_URL).startsWith("http://m.decorate.example/apply/"));
        home.getView().findViewById(R.id.img_doubt).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        // The info image opens its page with an empty title, unlike the booking text.
        assertEquals("", info.getStringExtra(TBaseWebActivity.INTENT_TITLE));
        assertEquals(true, info.getStringExtra(TBaseWebActivity.INTENT_URL).contains("/tuiguang/company/"));
    }
}
