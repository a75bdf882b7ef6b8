/*
 * A single shared instance closes the quick search only when it is the launcher's current back
 * handler. A tap does nothing while any other handler is active.
 */
package search;

import android.view.View;

import com.lw.hitechcircuit.launcher2.Launcher;

/**
 * A tap on the search's transparent background, beside the bar and the results, closes the open
 * search.
 */
public final class CloseOnClickListener implements View.OnClickListener {
    public static final CloseOnClickListener instance = new CloseOnClickListener();

    @Override
    public final void onClick(View view) {
        if (Launcher.instance.backHandler instanceof SearchOverlay) {
            ((SearchOverlay) Launcher.instance.backHandler).close();
        }
    }
}
