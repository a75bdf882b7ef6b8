/*
 * Copies the quote currently selected in preferences to the clipboard as "text - author" under the
 * label "quote", then confirms with a short toast.
 */
package quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lw.hitechcircuit.launcher2.R;

/**
 * Copies the shown quote and its author to the clipboard.
 */
public final class CopyClick implements View.OnClickListener {
    public final QuotesController controller;

    public CopyClick(QuotesController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // currentQuote reads the stored index without wrapping, so this relies on showQuote having
        // stored a valid one.
        Quote quote = controller.currentQuote();
        ClipboardManager clipboard = (ClipboardManager) controller.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", quote.text + " - " + quote.author));
        Toast.makeText(controller.context, R.string.quote_copied, Toast.LENGTH_SHORT).show();
    }
}
