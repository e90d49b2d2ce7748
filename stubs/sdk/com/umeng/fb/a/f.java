/*
 * Stand-in for the feedback SDK's row holder base: a(View) finds the row's views once, a(m) binds
 * a message, kept in i.
 */
package com.umeng.fb.a;

import android.view.View;

import com.umeng.fb.f.m;

abstract class f implements View.OnClickListener {
    final a adapter;
    m i;

    f(a adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }

    public void a(View view) {
    }

    public void a(m message) {
        i = message;
    }
}
