/*
 * Checks the upload side of the network layer. It covers the multipart body TMultiFormRequest
 * writes for text, file and image items, TImageItem's scaling, sample-size choice and EXIF
 * rotation, and the refusal of paths that are not files. Images are copied from
 * stubs/api/data/images into the app's cache dir, and native graphics mode makes bitmaps really
 * decode and compress.
 */
package com.lorvelia.api.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.android.volley.AuthFailureError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadTest {
    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();

    /**
     * Files.copy without options fails when the target already exists, so each name is used once
     * per test.
     */
    private File copy(String image, String name) throws Exception {
        File file = new File(dir, name);
        Files.copy(new File("stubs/api/data/images/" + image).toPath(), file.toPath());
        return file;
    }

    @Test
    public void multipartBodyHoldsTextFileAndImageParts() throws Exception {
        File note = new File(dir, "note.txt");
        Files.write(note.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        File photo = copy("activity_a.png", "photo.png");
        TMultiFormRequest<Integer> request = new TMultiFormRequest<>("http://127.0.0.1/upload", Arrays.asList(
                new TTextItem("title", "装修", "utf-8"), new TFileItem("file", note.getPath()),
                new TImageItem("image", photo.getPath(), 0, 0)), new ApiClientTest.Recorder<Integer>(), Integer.class);

        // The boundary is fixed, so the expected body can spell it out; each part line in the body
        // starts with two more dashes than the header's boundary.
        assertEquals("multipart/form-data; boundary=---------------------------7d931c5d043e", request.getBodyContentType());
        // Read as ISO-8859-1 so that every byte maps to one char and the binary image bytes
        // survive the comparison.
        String body = new String(request.getBody(), StandardCharsets.ISO_8859_1);
        String part = "-----------------------------7d931c5d043e\r\nContent-Disposition: form-data;name=\"";
        // The title is expected as its UTF-8 bytes, seen through the same one-byte charset.
        String title = new String("装修".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        // Text parts get text/plain, and files get application/octet-stream with their own name.
        // The PNG image part is sent as JPEG: its filename becomes photo.jpg and its data begins
        // with the JPEG start bytes FF D8.
        assertTrue(body, body.startsWith(part + "title\"\r\nContent-Type:text/plain\r\n\r\n" + title + "\r\n"
                + part + "file\";filename=\"note.txt\"\r\nContent-Type:application/octet-stream\r\n\r\nhello\r\n"
                + part + "image\";filename=\"photo.jpg\"\r\nContent-Type:image/jpeg\r\n\r\n\u00ff\u00d8"));
        // The body closes with the boundary followed by a trailing -- and CRLF.
        assertTrue(body.endsWith("\r\n-----------------------------7d931c5d043e--\r\n"));
    }

    @Test
    public void imagesKeepTheirAspectWithinTheLimitsAndFollowExif() throws Exception {
        // Fitting ad.png within 100 by 100 gives 56 by 100: the height reaches the limit and the
        // width follows the image's aspect.
        Bitmap fitted = TImageItem.createBestSizeBitmap(copy("ad.png", "ad.png").getPath(), 100, 100);
        assertEquals(56, fitted.getWidth());
        assertEquals(100, fitted.getHeight());
        // 4000x3000 into 800x600 is a fivefold reduction; the expected 4 is the largest power of
        // two not above it, and 1000 into 999 likewise gives 1.
        assertEquals(4, TImageItem.findBestSampleSize(4000, 3000, 800, 600));
        assertEquals(1, TImageItem.findBestSampleSize(1000, 1000, 999, 999));

        File jpeg = new File(dir, "turned.jpg");
        try (OutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // Tags the 40 by 20 JPEG as rotated 90 degrees without touching its pixels.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Following the tag swaps the sides, giving 20 by 40.
        Bitmap turned = TImageItem.fixAutoOrientation(jpeg.getPath(), BitmapFactory.decodeFile(jpeg.getPath()));
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
    }

    @Test
    public void missingFilesAndFoldersAreRefused() {
        // An existing folder and an absent file must be refused alike.
        for (String path : new String[]{dir.getPath(), new File(dir, "missing.png").getPath()}) {
            TFileItem item = new TFileItem("file", path);
            // A path that is not an existing file gives no file name, for plain and image items.
            assertNull(item.getFileName());
            assertNull(new TImageItem("image", path, 0, 0).getFileName());
            try {
                // Reading the content must throw AuthFailureError, the checked exception Volley's
                // getBody declares.
                item.getContent();
                fail(path);
            } catch (Exception e) {
                assertTrue(e instanceof AuthFailureError);
            }
        }
    }
}
