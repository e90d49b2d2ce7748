/*
 * Checks the feedback flow. The feedback item in TMainActivity's third fragment opens
 * ConversationActivity, sent texts show up as list rows, and the conversation adapter builds image
 * and voice rows, each with its own holder class. Views in the conversation are found by child
 * position in the content layout, so the test relies on the order list, input, send button.
 */
package com.lorvelia.decorateadviser;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.ConversationActivity;
import com.umeng.fb.a.a;
import com.umeng.fb.f.m;
import com.umeng.fb.i.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackItemOpensTheConversationWhereSentTextsShow() throws Exception {
        // Started first so that screens loading data during setup have a server to answer.
        Api.standIn();
        TMainActivity main = Robolectric.buildActivity(TMainActivity.class).setup().get();
        main.fragments.get(2).getView().findViewById(R.id.txt_more_feedback).performClick();
        // The click only starts an intent; Robolectric records it instead of opening the screen,
        // and the test then builds that screen from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());

        ConversationActivity feedback = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) feedback.findViewById(android.R.id.content);
        // The content's first child holds the list, the input and the send button at positions 0,
        // 1 and 2.
        ListView list = (ListView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
        EditText input = (EditText) ((ViewGroup) layout.getChildAt(0)).getChildAt(1);
        Button send = (Button) ((ViewGroup) layout.getChildAt(0)).getChildAt(2);
        // The blank entry between the two texts is not sent, so three clicks give only two rows.
        for (String text : new String[]{"灯坏了", "  ", "谢谢"}) {
            input.setText(text);
            send.performClick();
        }
        // Runs the posted list updates before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each sent text's row carries a holder whose class simple name is h, and its text
            // view shows the texts in the order sent.
            assertEquals("h", row.getTag().getClass().getSimpleName());
            assertEquals(i == 0 ? "灯坏了" : "谢谢", ((TextView) row.findViewById(d.b(feedback))).getText().toString());
        }
    }

    @Test
    public void imageAndVoiceRepliesBindThroughTheirHolders() throws Exception {
        Context context = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // The image is placed at the path returned for the name photo1, so that the image row can
        // load a drawable from it.
        File image = new File(com.umeng.fb.j.d.b(context, "photo1"));
        image.getParentFile().mkdirs();
        Files.copy(new File("stubs/api/data/images/ad.png").toPath(), image.toPath());
        a adapter = new a(context, Arrays.asList(new m(null, "photo1", 0), new m(null, "voice1", 3.7f)));
        ListView parent = new ListView(context);

        View imageRow = adapter.getView(0, null, parent);
        assertEquals("g", imageRow.getTag().getClass().getSimpleName());
        assertNotNull(((ImageView) imageRow.findViewById(d.y(context))).getDrawable());

        View voiceRow = adapter.getView(1, null, parent);
        assertEquals("e", voiceRow.getTag().getClass().getSimpleName());
        // The 3.7 given with voice1 is shown cut to whole units, as 3 followed by a double quote.
        assertEquals("3\"", ((TextView) voiceRow.findViewById(d.x(context))).getText().toString());
        AnimationDrawable wave = (AnimationDrawable) voiceRow.findViewById(d.w(context)).getBackground();
        // The first click starts the wave animation and the second stops it.
        voiceRow.findViewById(d.v(context)).performClick();
        assertTrue(wave.isRunning());
        voiceRow.findViewById(d.v(context)).performClick();
        assertFalse(wave.isRunning());
    }
}
