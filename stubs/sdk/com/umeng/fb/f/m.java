/*
 * Stand-in for the feedback SDK's message: a, its text; b, the id of its image or voice file
 * (null for a text); e, the length of a voice message in seconds (0 for an image).
 */
package com.umeng.fb.f;

public class m {
    public String a;
    public String b;
    public float e;

    public m(String text, String fileId, float seconds) {
        a = text;
        b = fileId;
        e = seconds;
    }
}
