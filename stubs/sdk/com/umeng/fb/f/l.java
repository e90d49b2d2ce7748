/*
 * Stand-in for the feedback SDK's conversation listener: told when the conversation changed.
 */
package com.umeng.fb.f;

public interface l {
    void a();
}
