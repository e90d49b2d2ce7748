/*
 * Robolectric tests of TLaunchActivity, which may show an ad before TMainActivity. launch(data)
 * gives the JSON to the ApiStandIn server, starts the activity with the launcher intent and waits
 * until one request on the app's Volley queue has finished, the ad request. runFor then moves the
 * main looper's clock on, and next() pops the class name of the next started activity, or null
 * when none was started. The timings checked are: the ad shown by 2600 ms, TMainActivity 3000 ms
 * later, and without an ad, TMainActivity between 400 and 600 ms after the logo fade.
 */
package com.lorvelia.decorateadviser;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import com.lorvelia.api.network.TRequestQueueUtil;
import com.lorvelia.decorateadviser.application.TApplication;
import com.lorvelia.decorateadviser.util.AppUtils;
import com.lorvelia.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private TLaunchActivity activity;

    /** Starts the launcher as Android does, and waits for its ad request to be answered. */
    private void launch(String data) throws Exception {
        ApiStandIn api = Api.standIn();
        api.use(data);
        // Uses the intent Android sends from the home screen, the one the manifest's MAIN and
        // LAUNCHER filter resolves to.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // An array element lets the lambda count, since a captured local must be effectively
        // final; the listener is added before the activity starts, so the ad request cannot finish
        // unseen.
        final int[] finished = {0};
        TRequestQueueUtil.getRequestQueue().addRequestFinishedListener(request -> finished[0]++);
        activity = Robolectric.buildActivity(TLaunchActivity.class, launcher).setup().get();
        Api.waitFor(() -> finished[0] == 1);
    }

    private void runFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void appStartsFromTheManifest() throws Exception {
        launch(Api.sample());
        assertTrue(RuntimeEnvironment.getApplication() instanceof TApplication);
        // The public request parameters hold the channel, version and app id read at start, while
        // AppUtils must fall back to the given default for an absent metadata key.
        assertEquals("official", TRequestQueueUtil.getPublicParams().get("channel"));
        assertEquals("other", AppUtils.getMetaDataOrDefault("NO_SUCH_KEY", "other"));
        assertEquals("2.5", TRequestQueueUtil.getPublicParams().get("appversion"));
        assertEquals("32", TRequestQueueUtil.getPublicParams().get("appid"));
        // With the sample data the ad request returns a current ad, so indexAdEntity is set.
        assertNotNull(activity.indexAdEntity);
    }

    @Test
    public void currentAdShowsWithSkipThenMainOpensAfterShowtime() throws Exception {
        launch(Api.sample());
        // At 2600 ms the skip text must be visible and the ad image drawn, with nothing started
        // yet; 3000 ms more must start TMainActivity and finish the launcher.
        runFor(2600);
        Api.waitFor(() -> activity.txtSkipAd.getVisibility() == View.VISIBLE);
        assertNotNull(activity.imgLogoAdware.getDrawable());
        assertNull(next());
        runFor(3000);
        assertEquals(TMainActivity.class.getName(), next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheAdOpensMainAndItsPageAndCountsTheClick() throws Exception {
        launch(Api.sample());
        runFor(2600);
        // A tap starts two activities, the ad's web page first and then TMainActivity; the page
        // url is built on the server's own host, which the data supplies through {host}.
        activity.imgLogoAdware.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCommWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TMainActivity.class.getName(), next());
        assertEquals(Api.standIn().host() + "/ad/7.html", web.getStringExtra(TBaseWebActivity.INTENT_URL));
        ApiStandIn api = Api.standIn();
        // The server counts the click on its own thread, apart from the main looper, so the test
        // waits until it reports one click for adid 7.
        Api.waitFor(() -> api.clicks("7") == 1);
    }

    @Test
    public void skipOpensMainAtOnce() throws Exception {
        launch(Api.sample());
        runFor(2600);
        activity.txtSkipAd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TMainActivity.class.getName(), next());
    }

    @Test
    public void withoutCurrentAdMainOpensHalfASecondAfterTheFade() throws Exception {
        // Swapping the ad's endtime for the other value leaves no current ad, so indexAdEntity is
        // null and the launcher only plays the logo fade.
        launch(Api.sample().replace("\"endtime\": 4102444800", "\"endtime\": 1451606400"));
        assertNull(activity.indexAdEntity);
        Animation fade = activity.findViewById(R.id.img_logo).getAnimation();
        // Steps in 50 ms slices until the fade on img_logo reports it has ended, so the later
        // timings count from the fade's end, whatever its length.
        while (!fade.hasEnded()) {
            runFor(50);
        }
        // Nothing has started 400 ms after the fade, and TMainActivity has by 600 ms, which
        // brackets a 500 ms delay.
        runFor(400);
        assertNull(next());
        runFor(200);
        assertEquals(TMainActivity.class.getName(), next());
    }
}
