/*
 * Click listener that removes the top launcher page through Launcher.instance.popPage. It holds no
 * state and ignores the clicked view.
 */
package applock;

import android.view.View;

import com.lw.hitechcircuit.launcher2.Launcher;

/**
 * Back-arrow handler for the setup page. It pops the current launcher screen without further
 * checks.
 */
public final class PageBackClickListener implements View.OnClickListener {
    public PageBackClickListener() {
    }

    @Override
    public final void onClick(View view) {
        Launcher.LauncherHolder holder = Launcher.holder;
        Launcher.instance.popPage();
    }

}
