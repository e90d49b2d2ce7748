/*
 * Robolectric tests of the image service ServiceLocator hands out, of the circle and rounded
 * displayers and of CircleDrawable. Native graphics mode makes bitmaps hold real pixels that can
 * be read back. display and displayWithCallback load a file url of a PNG from the stub data
 * folder; callback records each completion with the loaded width, and each failure, in events. The
 * tests wait on that list or on the view's drawable instead of checking right after the call.
 */
package com.lorvelia.decorateadviser.service.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lorvelia.decorateadviser.Api;
import com.lorvelia.decorateadviser.service.ServiceLocator;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageServiceTest {
    /**
     * The relative path is resolved against the tests' working directory and made absolute, so the
     * file url is complete.
     */
    private final String image = "file://" + new File("stubs/api/data/images/activity_a.png").getAbsolutePath();
    private final ImageService service = ServiceLocator.getInstance().getImageService(RuntimeEnvironment.getApplication());
    private final List<String> events = new ArrayList<>();

    /**
     * Only completion and failure are recorded; the other callbacks do nothing.
     */
    private final ImageCallback callback = new ImageCallback() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onProgress(String imageUri, View view, int current, int total) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            events.add("complete " + loadedImage.getWidth());
        }

        @Override
        public void onLoadingFailed(String imageUri, View view) {
            events.add("failed");
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };

    @Test
    public void displayShowsTheImageAndCallbacksReportCompletionOrFailure() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        service.display(view, image);
        Api.waitFor(() -> view.getDrawable() != null);

        service.displayWithCallback(new ImageView(RuntimeEnvironment.getApplication()), image, callback);
        // The test expects a loaded width of 90, the PNG's own width, so the callback must receive
        // the decoded image.
        Api.waitFor(() -> events.contains("complete 90"));
        // Appending .missing names a file that does not exist, which must end in onLoadingFailed.
        service.displayWithCallback(new ImageView(RuntimeEnvironment.getApplication()), image + ".missing", callback);
        Api.waitFor(() -> events.contains("failed"));
    }

    @Test
    public void circleAndRoundedDisplayersRefuseTargetsThatAreNotImageViews() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // Each displayer must throw IllegalArgumentException for a NonViewAware target, which
        // wraps no view, yet still set a drawable on an ImageView.
        for (BitmapDisplayer displayer : new BitmapDisplayer[]{new CircleBitmapDisplayer(), new RoundedDisplayer()}) {
            try {
                displayer.display(bitmap, new NonViewAware(new ImageSize(20, 10), ViewScaleType.CROP), LoadedFrom.NETWORK);
                fail();
            } catch (IllegalArgumentException expected) {
            }
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            displayer.display(bitmap, new ImageViewAware(view), LoadedFrom.NETWORK);
            assertNotNull(view.getDrawable());
        }
    }

    @Test
    public void circleIsDrawnOverTheCentredImage() {
        // A fully red bitmap makes any pixel inside the circle red, whichever part of the bitmap
        // is shown.
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        CircleDrawable circle = new CircleDrawable(red);
        // The bounds are the lower-right 20 by 20 quarter of the 40 by 40 canvas, so that
        // quarter's centre, (30, 30), must be red, and (10, 10) in the untouched upper-left
        // quarter must stay transparent.
        circle.setBounds(20, 20, 40, 40);
        Bitmap canvas = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(canvas));
        assertEquals(Color.RED, canvas.getPixel(30, 30));
        assertEquals(Color.TRANSPARENT, canvas.getPixel(10, 10));
    }
}
