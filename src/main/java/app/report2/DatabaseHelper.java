package app.report2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of stored events, with its one table "reports".
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE reports (session TEXT NOT NULL, counter INTEGER NOT NULL, metadata TEXT, attrs TEXT, snapshot BLOB, PRIMARY KEY (session, counter))");
    }

    /** Stored events are only a backup, so an upgrade starts the table afresh. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS reports");
        onCreate(db);
    }
}
