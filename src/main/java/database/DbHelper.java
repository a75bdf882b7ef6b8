/*
 * Owns one SQLite file named after the package and keeps a writable handle open from construction
 * on. onCreate builds six tables and seeds TAB_QUOTES from QUOTES; the other methods read and
 * write home slots with their folder members, locked and hidden app keys, and notes. Home slots
 * live in TAB_APP_INFO, and a slot whose TILE_TYPE is FOLDER links through FOLDER_ID to ordered
 * rows in TAB_APP_FOLDER. For that reason both tables are rewritten together inside one
 * transaction.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import apps.AppEntry;
import common.LauncherPrefs;
import notes.Note;

/**
 * The launcher's database: home slots and their folders, hidden and locked apps, notes and
 * quotes. Launcher.onCreate opens the one instance.
 */
public final class DbHelper extends SQLiteOpenHelper {
    /**
     * Null until a caller assigns it; the constructor does not.
     */
    public static DbHelper instance;
    /**
     * Opened once in the constructor and shared by every method; no method here closes it.
     */
    public final SQLiteDatabase db;

    /**
     * The quotes the quotes page starts with: author, then text.
     */
    public static final String[][] QUOTES = {
            {"Albert Einstein", "Life is like riding a bicycle. To keep your balance you must keep moving."},
            {"Abraham Lincoln", "Whatever you are, be a good one."},
            {"Aristotle", "Well begun is half done."},
            {"Benjamin Franklin", "Well done is better than well said."},
            {"Buddha", "What we think, we become."},
            {"Henry Ford", "Whether you think you can, or you think you can't, you're right."},
            {"Mahatma Gandhi", "Be the change that you wish to see in the world."},
            {"Mother Teresa", "Do small things with great love."},
            {"Nelson Mandela", "It always seems impossible until it's done."},
            {"Oscar Wilde", "Be yourself; everyone else is already taken."},
            {"Plato", "The beginning is the most important part of the work."},
            {"Thomas Edison", "There is no substitute for hard work."},
            {"Walt Whitman", "Keep your face always toward the sunshine."},
            {"William Shakespeare", "We know what we are, but know not what we may be."},
            {"Robert Frost", "The best way out is always through."},
            {"Swami Vivekananda", "Arise, awake, and stop not till the goal is reached."},
            {"Martin Luther King Jr", "The time is always right to do what is right."},
            {"A. P. J. Abdul Kalam", "Dream, dream, dream. Dreams transform into thoughts and thoughts result in action."},
            {"Stephen King", "Talent is cheaper than table salt."},
            {"Napoleon Hill", "Patience, persistence and perspiration make an unbeatable combination for success."},
            {"Jim Rohn", "Discipline is the bridge between goals and accomplishment."},
            {"Steve Jobs", "Stay hungry. Stay foolish."},
            {"Bruce Lee", "Knowledge will give you power, but character respect."},
            {"Elon Musk", "When something is important enough, you do it even if the odds are not in your favor."},
    };

    public DbHelper(Context context) {
        // Example: package a.b.c gives the database file a_b_c.db. Version 1 is passed, so
        // onUpgrade runs only when an existing file has a lower stored version than the number
        // given here.
        super(context, context.getPackageName().replace(".", "_") + ".db", null, 1);
        // Opening here runs onCreate on first use, so the tables and seeded quotes exist before
        // any other method runs; the call throws if the file cannot be opened.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // ICON_NO is the integer primary key, so two slots with the same number cannot both be
        // stored; insert returns -1 for the second one.
        database.execSQL("create table TAB_APP_INFO (ICON_NO integer primary key, APP_NAME text, PACKAGE_NAME text, "
                + "COL_ACTIVITY_NAME text, TILE_TYPE text, FOLDER_ID text)");
        // Folder rows have no key of their own: FOLDER_ID ties them to a slot and SEQ_NO keeps
        // member order.
        database.execSQL("create table TAB_APP_FOLDER (FOLDER_ID text, SEQ_NO integer, APP_NAME text, "
                + "PACKAGE_NAME text, COL_ACTIVITY_NAME text)");
        // Hidden and locked apps share one column layout, which lets loadKeys read either table.
        database.execSQL("create table TAB_HIDDEN_APPS (COL_ALL_APPS_PACKG text, COL_ALL_APPS_ACTIVITY text)");
        database.execSQL("create table TAB_LOCKED_APPS (COL_ALL_APPS_PACKG text, COL_ALL_APPS_ACTIVITY text)");
        // AUTOINCREMENT ids start at 1 and are not reused, so id 0 can mark an unsaved note in
        // saveNote.
        database.execSQL("create table TAB_NOTES (NOTES_SEQ integer primary key autoincrement, NOTES_TITLE text, NOTES_DATA text)");
        database.execSQL("create table TAB_QUOTES (QUOTES_SEQ integer primary key, QUOTES_AUTHOR text, QUOTES_DATA text)");
        // Seeds quotes with QUOTES_SEQ 0 to 23 in array order. This runs only when the file is
        // first created, so later edits to QUOTES do not reach an existing database.
        for (int i = 0; i < QUOTES.length; i++) {
            ContentValues values = new ContentValues();
            values.put("QUOTES_SEQ", i);
            values.put("QUOTES_AUTHOR", QUOTES[i][0]);
            values.put("QUOTES_DATA", QUOTES[i][1]);
            database.insert("TAB_QUOTES", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    private HashSet<String> loadKeys(String table) {
        HashSet<String> keys = new HashSet<>();
        // Activity is read first and package second, so keys come out as activity##package, the
        // reverse of the table's column order.
        Cursor cursor = db.query(table, new String[]{"COL_ALL_APPS_ACTIVITY", "COL_ALL_APPS_PACKG"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Duplicate rows collapse into one key because the result is a set.
            keys.add(cursor.getString(0) + "##" + cursor.getString(1));
        }
        cursor.close();
        return keys;
    }

    /**
     * "activity##package" keys of the apps hidden from the drawer.
     */
    public HashSet<String> loadHiddenApps() {
        return loadKeys("TAB_HIDDEN_APPS");
    }

    /**
     * "activity##package" keys of the locked apps.
     */
    public HashSet<String> loadLockedApps() {
        return loadKeys("TAB_LOCKED_APPS");
    }

    public void setAppLocked(String packageName, String activityName, boolean locked) {
        String[] args = {packageName, activityName};
        // Deleting first keeps a locked app from getting two rows, and unlocking is the delete
        // with no insert.
        db.delete("TAB_LOCKED_APPS", "COL_ALL_APPS_PACKG=? and COL_ALL_APPS_ACTIVITY=?", args);
        if (locked) {
            ContentValues values = new ContentValues();
            values.put("COL_ALL_APPS_PACKG", packageName);
            values.put("COL_ALL_APPS_ACTIVITY", activityName);
            db.insert("TAB_LOCKED_APPS", null, values);
        }
    }

    /**
     * The saved home slots in slot order, each folder with its members; empty when none is saved.
     */
    public List<AppEntry> loadDockApps() {
        List<AppEntry> apps = new ArrayList<>();
        // Sorted by ICON_NO, so the list follows slot numbers whatever order the rows were
        // inserted in.
        Cursor cursor = db.query("TAB_APP_INFO", new String[]{"ICON_NO", "APP_NAME", "PACKAGE_NAME", "COL_ACTIVITY_NAME",
                "TILE_TYPE", "FOLDER_ID"}, null, null, null, null, "ICON_NO ASC");
        while (cursor.moveToNext()) {
            AppEntry entry = new AppEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), null);
            // Only FOLDER tiles load members, using the slot's FOLDER_ID value held in extra;
            // other tiles are added without a loaded member list.
            if ("FOLDER".equals(entry.type)) {
                entry.children = loadFolder(entry.extra);
            }
            apps.add(entry);
        }
        cursor.close();
        return apps;
    }

    /**
     * Members come back as ICON entries with slot number 0, in SEQ_NO order; an unknown folder id
     * gives an empty list.
     */
    private ArrayList<AppEntry> loadFolder(String folderId) {
        ArrayList<AppEntry> children = new ArrayList<>();
        Cursor cursor = db.query("TAB_APP_FOLDER", new String[]{"APP_NAME", "PACKAGE_NAME", "COL_ACTIVITY_NAME"},
                "FOLDER_ID=?", new String[]{folderId}, null, null, "SEQ_NO ASC");
        while (cursor.moveToNext()) {
            children.add(new AppEntry(0, cursor.getString(0), cursor.getString(1), cursor.getString(2), "ICON", folderId, null));
        }
        cursor.close();
        return children;
    }

    /**
     * Replaces the saved home slots and their folders with these.
     */
    public void saveDockApps(ArrayList<AppEntry> slots, Context context, LauncherPrefs prefs) {
        // The delete and reinsert run in one transaction, so a failure midway rolls back and
        // leaves the previous slots intact.
        db.beginTransaction();
        try {
            db.delete("TAB_APP_INFO", null, null);
            db.delete("TAB_APP_FOLDER", null, null);
            // Members are written only for slots with a child list, under the slot's extra as
            // FOLDER_ID and with SEQ_NO equal to their list index: a folder of three gets 0, 1 and
            // 2.
            for (AppEntry slot : slots) {
                ContentValues values = new ContentValues();
                values.put("ICON_NO", slot.iconNum);
                values.put("APP_NAME", slot.name);
                values.put("PACKAGE_NAME", slot.packageName);
                values.put("COL_ACTIVITY_NAME", slot.activityName);
                values.put("TILE_TYPE", slot.type);
                values.put("FOLDER_ID", slot.extra);
                db.insert("TAB_APP_INFO", null, values);
                if (slot.children != null) {
                    for (int i = 0; i < slot.children.size(); i++) {
                        AppEntry child = slot.children.get(i);
                        ContentValues member = new ContentValues();
                        member.put("FOLDER_ID", slot.extra);
                        member.put("SEQ_NO", i);
                        member.put("APP_NAME", child.name);
                        member.put("PACKAGE_NAME", child.packageName);
                        member.put("COL_ACTIVITY_NAME", child.activityName);
                        db.insert("TAB_APP_FOLDER", null, member);
                    }
                }
            }
            // Without this mark, endTransaction rolls everything back, so an exception thrown
            // before this line keeps the old data.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void loadNotes(ArrayList<Note> notes) {
        // The caller's list is cleared first, so it ends up holding exactly the stored notes, in
        // id order.
        notes.clear();
        Cursor cursor = db.query("TAB_NOTES", new String[]{"NOTES_SEQ", "NOTES_TITLE", "NOTES_DATA"}, null, null, null, null,
                "NOTES_SEQ ASC");
        while (cursor.moveToNext()) {
            Note note = new Note();
            note.id = cursor.getLong(0);
            note.title = cursor.getString(1);
            note.description = cursor.getString(2);
            notes.add(note);
        }
        cursor.close();
    }

    /**
     * Inserts a new note (id 0) or updates the stored one.
     */
    public void saveNote(Note note) {
        ContentValues values = new ContentValues();
        values.put("NOTES_TITLE", note.title);
        values.put("NOTES_DATA", note.description);
        if (note.id == 0) {
            // insert returns the new row id, which is written back, so a second save of the same
            // note updates that row.
            note.id = db.insert("TAB_NOTES", null, values);
        } else {
            // Matches on the id as text; if no row has that id, nothing changes.
            db.update("TAB_NOTES", values, "NOTES_SEQ=?", new String[]{String.valueOf(note.id)});
        }
    }

    public void deleteNote(Note note) {
        // A note with id 0 matches no row, since AUTOINCREMENT ids start at 1.
        db.delete("TAB_NOTES", "NOTES_SEQ=?", new String[]{String.valueOf(note.id)});
    }
}
