/*
 * Implements l by holding an a and calling its notifyDataSetChanged from a().
 */
package com.umeng.fb.a;

import com.umeng.fb.f.l;

class b implements l {

    final a a;

    b(a adapter) {
        this.a = adapter;
    }

    @Override
    public void a() {
        this.a.notifyDataSetChanged();
    }
}
