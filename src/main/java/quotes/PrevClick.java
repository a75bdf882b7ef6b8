/*
 * Moves the quotes page one quote back by passing the stored index minus one to showQuote, which
 * wraps the index and stores it.
 */
package quotes;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Shows the previous quote (before the first comes the last) and stores its index.
 */
public final class PrevClick implements View.OnClickListener {
    public final QuotesController controller;
    public final RelativeLayout authorImageLayout;
    public final RelativeLayout quoteDataLayout;
    public final RelativeLayout authorNameLayout;

    public PrevClick(QuotesController controller, RelativeLayout authorImageLayout, RelativeLayout quoteDataLayout,
                     RelativeLayout authorNameLayout) {
        this.controller = controller;
        this.authorImageLayout = authorImageLayout;
        this.quoteDataLayout = quoteDataLayout;
        this.authorNameLayout = authorNameLayout;
    }

    @Override
    public final void onClick(View view) {
        // At the first of 10 quotes, 0 - 1 = -1 becomes (-1 + 10) % 10 = 9 in showQuote, which is
        // the last quote.
        controller.showQuote(controller.prefs.getQuoteIndex() - 1, authorImageLayout, quoteDataLayout, authorNameLayout);
    }
}
