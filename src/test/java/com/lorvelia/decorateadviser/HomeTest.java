package com.lorvelia.decorateadviser;

import android.os.Looper;

import com.lorvelia.decorateadviser.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void showsAndCachesTheServersCount() throws Exception {
        ShadowLog.stream = System.out;
        Api.standIn();
        TMainActivity activity = Robolectric.buildActivity(TMainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.fragments.get(0);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            System.out.println(i + " " + home.numMonthView.getText() + " " + PrefsHelper.getInt2("num_month", 0));
        }
        assertEquals("12345", home.numMonthView.getText().toString());
    }
}
