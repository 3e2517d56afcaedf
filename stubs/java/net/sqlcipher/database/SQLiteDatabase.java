package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Stand-in for SQLCipher's SQLiteDatabase (the served SQLCipher needs an Android native library that
 * no JVM here loads). It does the same calls on Android's own SQLite and runs the hook around the
 * key step as SQLCipher does. It holds no cipher, so it opens only databases without a key.
 */
public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    private final android.database.sqlite.SQLiteDatabase mDatabase;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        mDatabase = database;
    }

    /**
     * As in SQLCipher, an empty password opens a plain database.
     */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags, SQLiteDatabaseHook hook) {
        // A non-empty password throws in this stub, whereas SQLCipher opens an encrypted database
        // with it.
        if (password != null && !password.isEmpty()) {
            throw new UnsupportedOperationException("this stand-in opens no encrypted database");
        }
        SQLiteDatabase database = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
        if (hook != null) {
            hook.preKey(database);
            hook.postKey(database);
        }
        return database;
    }

    public void rawExecSQL(String sql) {
        mDatabase.execSQL(sql);
    }

    public void execSQL(String sql) {
        mDatabase.execSQL(sql);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDatabase.insert(table, nullColumnHack, values);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDatabase.rawQuery(sql, selectionArgs);
    }

    public void close() {
        mDatabase.close();
    }

    /**
     * Builds the cursors of queries; only null is passed here.
     */
    public interface CursorFactory {
    }
}
