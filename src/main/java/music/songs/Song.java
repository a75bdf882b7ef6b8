/*
 * Plain mutable holder filled by PlaybackController.SongLoader from one MediaStore row, with no
 * checks on its values.
 */
package music.songs;

/**
 * One audio file of the device: its title, artist, length in milliseconds and content uri.
 */
public final class Song {
    public long id;
    public String title;
    public String artist;
    public int duration;
    public String uri;
}
