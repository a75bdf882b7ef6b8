/*
 * Static holders shared between the home pages, with no initialisation here; each collection stays
 * null until some caller assigns it.
 */
package common;

import java.util.ArrayList;
import java.util.HashSet;

import music.songs.Song;
import notes.Note;
import quotes.Quote;

/**
 * State shared by the home pages.
 */
public final class MainScreen {
    public static ScreenRefs screens;
    public static ArrayList<Song> songs;
    public static ArrayList<Note> notes;
    public static ArrayList<Quote> quotes;
    /**
     * "activity##package" keys of the locked apps.
     */
    public static HashSet<String> lockedApps;
    public static boolean pagerScaled;
    public static int playMode;
}
