/*
 * Adds nothing to ViewPager. Its two constructors let it be created in code or inflated from
 * layout XML with attributes.
 */
package com.lw.hitechcircuit.launcher2.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager of the launcher layouts.
 */
public final class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
