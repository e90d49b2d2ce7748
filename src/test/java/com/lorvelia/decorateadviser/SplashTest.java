package com.lorvelia.decorateadviser;

import android.content.Intent;
import android.view.View;

import com.lorvelia.api.network.TRequestQueueUtil;
import com.lorvelia.decorateadviser.application.TApplication;
import com.lorvelia.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private TLaunchActivity launch() throws Exception {
        TLaunchActivity activity = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        return activity;
    }

    @Test
    public void appStartsAsAndroidWould() throws Exception {
        Api.standIn();
        TLaunchActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof TApplication);
        assertEquals("official", TRequestQueueUtil.getPublicParams().get("channel"));
        assertEquals("2.5", TRequestQueueUtil.getPublicParams().get("appversion"));
        assertEquals("32", TRequestQueueUtil.getPublicParams().get("appid"));
    }

    @Test
    public void currentAdShowsWithSkipThenMainOpensAfterShowtime() throws Exception {
        Api.standIn();
        TLaunchActivity activity = launch();
        Api.waitFor(() -> activity.indexAdEntity != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        Api.waitFor(() -> activity.txtSkipAd.getVisibility() == View.VISIBLE);
        assertTrue(activity.imgLogoAdware.getDrawable() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(TMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
