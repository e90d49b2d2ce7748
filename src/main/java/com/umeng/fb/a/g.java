/*
 * Extends f with one image view, looked up in a(View). Clicking it calls a.access$4300 with b and
 * i.b. a(m) passes b.g_2.a the result of com.umeng.fb.j.d.b for message.b, the image view and the
 * result of a.access$3800.
 */
package com.umeng.fb.a;

import android.view.View;
import android.widget.ImageView;

import com.umeng.fb.f.m;

class g extends f {

    ImageView a_3;
    final a b;

    g(a adapter) {
        super(adapter);
        this.b = adapter;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == this.a_3) {
            a.access$4300(this.b, i.b);
        }
    }

    @Override
    public void a(View view) {
        super.a(view);
        this.a_3 = (ImageView) view.findViewById(com.umeng.fb.i.d.y(this.b.e_2));
        this.a_3.setOnClickListener(this);
    }

    @Override
    public void a(m message) {
        super.a(message);
        this.b.g_2.a(com.umeng.fb.j.d.b(this.b.e_2, message.b), this.a_3, a.access$3800(this.b, this.b.e_2));
    }
}
