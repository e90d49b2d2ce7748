package com.lorvelia.decorateadviser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the API stand-in with the sample data (or the file named by api.data) on api.host's
 * port, then the app as Android starts it: the manifest's application and its launcher activity,
 * with the main looper run through real time. Each screen it reaches is drawn to
 * target/screens/; the main screen's tabs are tapped in turn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File screens = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        ApiStandIn api = new ApiStandIn(URI.create(System.getProperty("api.host")).getPort(),
                new File(System.getProperty("api.data", "stubs/api/data/sample.json")));
        System.out.println("API stand-in at " + api.host());
        screens.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // Each screen runs until it opens the next one, and is drawn as it leaves; the splash leads
        // on by itself, and the main screen, which opens none, is drawn after 8 s.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            intent = null;
            for (int ms = 0; ms < 8000 && intent == null; ms += 50) {
                run(50);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            draw(activity, intent == null ? "home" : activity.getClass().getSimpleName());
        }
        ViewGroup tabs = activity.findViewById(R.id.tab_bar);
        for (int tab = 1; tab < tabs.getChildCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            run(3000);
            draw(activity, tab == 1 ? "find" : "more");
        }
        api.stop();
    }

    private void run(int ms) throws InterruptedException {
        for (int step = 0; step < ms; step += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void draw(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screens, ++shots + "-" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  drawn: " + file);
    }
}
