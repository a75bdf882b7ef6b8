/*
 * Holds the quotes page's sections as public fields, so they can be assigned in one place and read
 * through the getters elsewhere. Each getter returns its field unchanged, so it returns null until
 * that field is set.
 */
package quotes;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The parts of the quotes page: Launcher sets the fields, the page-0 builder fills them through the
 * getters.
 */
public final class QuotesView extends RelativeLayout {
    public RelativeLayout fullScreenLayout;
    public RelativeLayout headingLayout;
    /**
     * Passed, together with quoteDataLayout and authorNameLayout, to showQuote. showQuote expects
     * a RelativeLayout at child 0 holding the target view at its own child 0.
     */
    public RelativeLayout authorImageLayout;
    public RelativeLayout quoteDataLayout;
    public RelativeLayout authorNameLayout;
    public RelativeLayout previousButtonLayout;
    public RelativeLayout nextButtonLayout;
    public RelativeLayout shareButtonLayout;
    public RelativeLayout copyButtonLayout;

    public QuotesView(Context context) {
        super(context);
    }

    /**
     * Typed as View, unlike the other getters, though the field is a RelativeLayout.
     */
    public final View getQuotesFullScreenBV() {
        return fullScreenLayout;
    }

    public final RelativeLayout getQuoteHeadingBV() {
        return headingLayout;
    }

    public final RelativeLayout getAuthorImageBV() {
        return authorImageLayout;
    }

    public final RelativeLayout getQuoteDataBV() {
        return quoteDataLayout;
    }

    public final RelativeLayout getAuthorNameBV() {
        return authorNameLayout;
    }

    public final RelativeLayout getPreviousButtonBV() {
        return previousButtonLayout;
    }

    public final RelativeLayout getNextButtonBV() {
        return nextButtonLayout;
    }

    public final RelativeLayout getShareButtonBV() {
        return shareButtonLayout;
    }

    public final RelativeLayout getCopyButtonBV() {
        return copyButtonLayout;
    }
}
