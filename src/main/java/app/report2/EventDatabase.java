package app.report2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.config2.EncryptionManager;
import app.event.EventBase;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Stored events in the "reports" table, at most maxLocalEvents of them.
 */
public final class EventDatabase implements EventStore {
    public static final Logger LOG = LoggerFactory.getLogger(EventDatabase.class);

    public final DatabaseHelper databaseHelper;
    public final EncryptionManager encryptionManager;
    public final int maxLocalEvents;

    public EventDatabase(DatabaseHelper databaseHelper, EncryptionManager encryptionManager, int maxLocalEvents) {
        this.databaseHelper = databaseHelper;
        this.encryptionManager = encryptionManager;
        this.maxLocalEvents = maxLocalEvents;
    }

    /** Reads the events of a query over session, counter and metadata; the metadata is the event JSON. */
    public static List<EventBase> readEvents(Cursor cursor) {
        List<EventBase> events = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                events.add(new EventBase(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** "?,?,?" for three ids. */
    public static String placeholders(List ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    /** The session first, then the ids, as the query's arguments. */
    public static String[] selectionArgs(List ids, String session) {
        String[] args = new String[ids.size() + 1];
        args[0] = session;
        for (int i = 0; i < ids.size(); i++) {
            args[i + 1] = String.valueOf(ids.get(i));
        }
        return args;
    }

    @Override
    public void close() {
        databaseHelper.close();
    }
}
