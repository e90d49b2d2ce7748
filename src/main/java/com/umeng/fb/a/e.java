/*
 * Extends f with a clickable view, a view with an animated background and a text view, all looked
 * up in a(View). On a click of the first view, d_3.f is set lazily and d_3.c() is called. When
 * d_3.f.g() is true, it calls d_3.f.f() and returns if the clicked view's animation is the one
 * already stored in d_3.c. Otherwise it stores and starts that animation and calls d_3.f.b(i.b).
 */
package com.umeng.fb.a;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.f.m;

class e extends f {

    View a_3;
    View b;
    TextView c;
    final a d_3;

    e(a adapter) {
        super(adapter);
        this.d_3 = adapter;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == this.a_3) {
            if (this.d_3.f == null) {
                // Made on the first click only, from d_3.e_2, and kept on d_3 so later clicks
                // reuse it.
                this.d_3.f = com.umeng.fb.b.a.a(this.d_3.e_2);
            }

            this.d_3.c();
            AnimationDrawable animationdrawable = (AnimationDrawable) this.b.getBackground();
            if (this.d_3.f.g()) {
                this.d_3.f.f();
                // Clicking the view whose animation is already stored stops after d_3.f.f(), so
                // that animation is not started again.
                if (this.d_3.c != null && animationdrawable.equals(this.d_3.c)) {
                    return;
                }
            }

            this.d_3.c = animationdrawable;
            this.d_3.c.start();
            this.d_3.f.b(i.b);
        }
    }

    @Override
    public void a(View view) {
        super.a(view);
        // The three views must be looked up here before a(m) or onClick use them; their ids come
        // from com.umeng.fb.i.d using d_3.e_2.
        this.a_3 = view.findViewById(com.umeng.fb.i.d.v(this.d_3.e_2));
        this.b = view.findViewById(com.umeng.fb.i.d.w(this.d_3.e_2));
        this.c = (TextView) view.findViewById(com.umeng.fb.i.d.x(this.d_3.e_2));
        this.a_3.setOnClickListener(this);
    }

    @Override
    public void a(m message) {
        super.a(message);
        // The int cast drops any fraction, so a value of 7.8 would show as 7 followed by a double
        // quote.
        this.c.setText((int) message.e + "\"");
        // Width comes from d_3.a for that same int value; the height wraps the content.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(this.d_3.a(this.d_3.e_2, (int) message.e), RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.a_3.setLayoutParams(layoutparams);
        if (!com.umeng.fb.c.a.a(this.d_3.e_2).c()) {
        }
    }
}
