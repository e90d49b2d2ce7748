/*
 * Extends f with one text view, looked up in a(View) by an id from com.umeng.fb.i.d.b, and a(m)
 * sets message.a as its text, so a(View) must run first.
 */
package com.umeng.fb.a;

import android.view.View;
import android.widget.TextView;

import com.umeng.fb.f.m;

class h extends f {

    TextView a_3;
    final a b;

    h(a adapter) {
        super(adapter);
        this.b = adapter;
    }

    @Override
    public void a(View view) {
        super.a(view);
        this.a_3 = (TextView) view.findViewById(com.umeng.fb.i.d.b(this.b.e_2));
    }

    @Override
    public void a(m message) {
        super.a(message);
        this.a_3.setText(message.a);
    }
}
