/*
 * A plain holder; PanelBase and MainScreen each keep one in their screens field.
 */
package common;

import music.MusicPlayerLayout;
import notes.NotesView;
import quotes.QuotesView;

/**
 * The view holders of the music player, the notes page and the quotes page.
 */
public final class ScreenRefs {
    public MusicPlayerLayout musicPlayer;
    public NotesView notesView;
    public QuotesView quotesView;
}
