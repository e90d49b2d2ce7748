/*
 * Stand-in for the feedback SDK's conversation adapter. Each row is built in code by its
 * message's kind and gets its holder: h for a text, g for an image, e for a voice message.
 */
package com.umeng.fb.a;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.f.l;
import com.umeng.fb.f.m;
import com.umeng.fb.i.d;

import java.util.List;

public class a extends BaseAdapter {
    private static final int TEXT = 0, IMAGE = 1, VOICE = 2;
    private final List<m> messages;
    Context e_2;
    com.umeng.fb.b.a f;
    AnimationDrawable c;
    com.umeng.fb.j.d g_2 = new com.umeng.fb.j.d();

    public a(Context context, List<m> messages) {
        this.e_2 = context;
        this.messages = messages;
    }

    /** The listener that redraws this list when the conversation changes. */
    public l redrawListener() {
        return new b(this);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public m getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        m message = getItem(position);
        return message.b == null ? TEXT : message.e > 0 ? VOICE : IMAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            int kind = getItemViewType(position);
            f holder = kind == TEXT ? new h(this) : kind == IMAGE ? new g(this) : new e(this);
            convertView = kind == TEXT ? textRow() : kind == IMAGE ? imageRow() : voiceRow();
            holder.a(convertView);
            convertView.setTag(holder);
        }
        ((f) convertView.getTag()).a(getItem(position));
        return convertView;
    }

    private View textRow() {
        TextView text = new TextView(e_2);
        text.setId(d.b(e_2));
        text.setPadding(24, 16, 24, 16);
        return text;
    }

    private View imageRow() {
        FrameLayout row = new FrameLayout(e_2);
        ImageView image = new ImageView(e_2);
        image.setId(d.y(e_2));
        row.addView(image);
        return row;
    }

    private View voiceRow() {
        RelativeLayout row = new RelativeLayout(e_2);
        LinearLayout bubble = new LinearLayout(e_2);
        bubble.setId(d.v(e_2));
        bubble.setBackgroundColor(Color.LTGRAY);
        View wave = new View(e_2);
        wave.setId(d.w(e_2));
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(new ColorDrawable(Color.GRAY), 300);
        animation.addFrame(new ColorDrawable(Color.DKGRAY), 300);
        wave.setBackgroundDrawable(animation);
        bubble.addView(wave, new LinearLayout.LayoutParams(40, 40));
        TextView seconds = new TextView(e_2);
        seconds.setId(d.x(e_2));
        bubble.addView(seconds);
        row.addView(bubble);
        return row;
    }

    /** Stops the running voice animation and shows its first frame. */
    void c() {
        if (c != null) {
            c.stop();
            c.selectDrawable(0);
        }
    }

    /** The voice bubble's width in pixels: longer for a longer message, up to a minute. */
    int a(Context context, int seconds) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * (60 + 3 * Math.min(seconds, 60)));
    }

    /** The size an image reply is shown at: a third of the screen width. */
    static int access$3800(a adapter, Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    /** Opens an image reply at full size in a dialog. */
    static void access$4300(a adapter, String fileId) {
        ImageView image = new ImageView(adapter.e_2);
        adapter.g_2.a(com.umeng.fb.j.d.b(adapter.e_2, fileId), image,
                adapter.e_2.getResources().getDisplayMetrics().widthPixels);
        new AlertDialog.Builder(adapter.e_2).setView(image).show();
    }
}
