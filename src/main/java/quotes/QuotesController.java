/*
 * Drives the quotes page. The current quote is the entry of MainScreen.quotes at the index stored
 * in LauncherPrefs, so every click listener sees the same index. showQuote is the one place that
 * changes it: it wraps the requested index, saves it, and then writes the picture, text and author
 * into the page's views. The copy and share listeners only read through currentQuote, and the
 * author name alone decides which drawable is shown.
 */
package quotes;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechcircuit.launcher2.R;

import common.LauncherPrefs;
import common.MainScreen;
import database.DbHelper;

/**
 * The quotes page controller: the stored quote index and the quotes of MainScreen.quotes.
 */
public final class QuotesController {
    public Context context;
    public DbHelper dbHelper;
    public LauncherPrefs prefs;

    public QuotesController(Context context, LauncherPrefs prefs) {
        this.context = context;
        this.prefs = prefs;
        // Taken from the shared DbHelper.instance rather than passed in.
        this.dbHelper = DbHelper.instance;
    }

    public final Quote currentQuote() {
        // The index is used as stored, so it must already lie within the list, as showQuote
        // ensures.
        return MainScreen.quotes.get(prefs.getQuoteIndex());
    }

    /**
     * Stores index (wrapped within the quotes) and shows that quote through the child paths the
     * page-0 builder made: each layout's child 0 (holder), its child 0.
     */
    public final void showQuote(int index, RelativeLayout authorImageLayout, RelativeLayout quoteDataLayout,
                                RelativeLayout authorNameLayout) {
        int size = MainScreen.quotes.size();
        // Adding size before the modulo turns -1 into size - 1, so stepping back from the first
        // quote lands on the last. An index equal to size wraps to 0.
        prefs.setQuoteIndex((index + size) % size);
        // Read back through currentQuote, so the views show exactly the quote whose index was just
        // stored.
        Quote quote = currentQuote();
        // Each layout must hold a RelativeLayout at child 0 whose child 0 is the target view. A
        // different view tree makes these casts or calls fail.
        showAuthorImage((ImageView) ((RelativeLayout) authorImageLayout.getChildAt(0)).getChildAt(0), quote.author);
        ((TextView) ((RelativeLayout) quoteDataLayout.getChildAt(0)).getChildAt(0)).setText(quote.text);
        ((TextView) ((RelativeLayout) authorNameLayout.getChildAt(0)).getChildAt(0)).setText(quote.author);
    }

    /**
     * Shows the picture of a known author (name matched ignoring case), else the contacts drawable.
     */
    public static void showAuthorImage(ImageView authorPhoto, String author) {
        // The literal is the receiver, so a null author never throws and falls through to the
        // contacts drawable. Matching ignores case but not spacing or punctuation, so an extra
        // space or a missing period gives the fallback.
        if ("A. P. J. Abdul Kalam".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_apj);
        } else if ("William Shakespeare".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_william_shakespeare);
        } else if ("Swami Vivekananda".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_swami_vivekanand);
        } else if ("Abraham Lincoln".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_abraham_lincoln);
        } else if ("Buddha".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_buddha);
        } else if ("Nelson Mandela".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_nelson_mandela);
        } else if ("Albert Einstein".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_albert_einstein);
        } else if ("Aristotle".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_aristotle);
        } else if ("Henry Ford".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_henry_ford);
        } else if ("Plato".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_plato);
        } else if ("Thomas Edison".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_thomas_edison);
        } else if ("Oscar Wilde".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_oscar_wilde);
        } else if ("Martin Luther King Jr".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_martin_luther);
        } else if ("Mahatma Gandhi".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_gandhi);
        } else if ("Mother Teresa".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_mother_teresa);
        } else if ("Walt Whitman".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_walt_whitman);
        } else if ("Stephen King".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_stephen_king);
        } else if ("Napoleon Hill".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_napoleon_hill);
        } else if ("Jim Rohn".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_jim_rohn);
        } else if ("Robert Frost".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_robert_frost);
        } else if ("Steve Jobs".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_steve_jobs);
        } else if ("Benjamin Franklin".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_benjamin_franklin);
        } else if ("Bruce Lee".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_bruce_lee);
        } else if ("Elon Musk".equalsIgnoreCase(author)) {
            authorPhoto.setImageResource(R.drawable.quote_elon_musk);
        } else {
            // Any name not listed above, including an empty one, ends here.
            authorPhoto.setImageResource(R.drawable.contacts);
        }
    }
}
