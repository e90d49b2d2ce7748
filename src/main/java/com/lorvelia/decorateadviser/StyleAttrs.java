package com.lorvelia.decorateadviser;

/**
 * The custom views' styleables from res/values/attrs.xml.
 */
public final class StyleAttrs {
    public static final int[] ChangeColorView = R.styleable.ChangeColorView;
    public static final int[] TTabBar = R.styleable.TTabBar;
}
