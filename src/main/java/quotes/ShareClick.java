/*
 * Sends the current quote as "text - author" in a plain-text ACTION_SEND intent wrapped in a
 * chooser.
 */
package quotes;

import android.content.Intent;
import android.view.View;

/**
 * Shares the shown quote and its author as text through the system chooser.
 */
public final class ShareClick implements View.OnClickListener {
    public final QuotesController controller;

    public ShareClick(QuotesController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Quote quote = controller.currentQuote();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, quote.text + " - " + quote.author);
        // A null title leaves the chooser its default heading. The activity is started from the
        // controller's context.
        controller.context.startActivity(Intent.createChooser(intent, null));
    }
}
