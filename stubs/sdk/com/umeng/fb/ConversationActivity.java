/*
 * Stand-in for the feedback SDK's conversation screen: the conversation as a list, a text field
 * and a send button. A sent text joins the conversation, which is kept on the device (in shared
 * preferences), since the feedback server can't be had.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.fb.a.a;
import com.umeng.fb.f.l;
import com.umeng.fb.f.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Restores the conversation from the "umeng_fb" preferences' JSON list in onCreate; each non-blank
 * send appends a text message (no file, zero seconds), saves the whole list again, clears the
 * field and calls the adapter's redraw listener.
 */
public class ConversationActivity extends Activity implements View.OnClickListener {
    private static final String KEY = "conversation";
    private final List<m> messages = new ArrayList<>();
    private SharedPreferences prefs;
    private EditText input;
    private l redraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("umeng_fb", MODE_PRIVATE);
        List<m> saved = new Gson().fromJson(prefs.getString(KEY, "[]"), new TypeToken<List<m>>() {
        }.getType());
        messages.addAll(saved);

        a adapter = new a(this, messages);
        redraw = adapter.redrawListener();
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        messages.add(new m(text, null, 0));
        prefs.edit().putString(KEY, new Gson().toJson(messages)).apply();
        input.setText("");
        redraw.a();
    }
}
