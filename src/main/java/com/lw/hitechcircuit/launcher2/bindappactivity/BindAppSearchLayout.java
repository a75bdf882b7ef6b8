/*
 * Reroutes back to a statically held activity, which setSearchActivity must set. While none is
 * set, keys take the normal path.
 */
package com.lw.hitechcircuit.launcher2.bindappactivity;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * The search bar of the bind screen. Back pressed while its field has the keyboard goes to the
 * activity before the keyboard takes it, so one press leaves the search.
 */
public final class BindAppSearchLayout extends LinearLayout {
    /**
     * Static, so it is shared by every instance and outlives any single layout.
     */
    public static Activity searchActivity;

    public BindAppSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setSearchActivity(Activity activity) {
        searchActivity = activity;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && searchActivity != null) {
            // Down and up are both consumed, but onBackPressed runs only on up, so one press acts
            // once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                searchActivity.onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
