/*
 * Stores analytics events in a SQLCipher-encrypted SQLite table, karaoke_values, and reads them
 * back. A single shared instance fixes the file path once, and open() must run before any other
 * call does real work. close() drops the connection so the next open() reconnects. Writes add one
 * row per EventObject, a trim deletes a batch of rows, and reads turn the rows of a
 * caller-supplied query into EventObject lists whose fields depend on the requested event id. Most
 * methods are synchronized on the instance.
 */
package com.syvitro.playx2pro.anylistic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvitro.playx2pro.constants.ISyrevioConstants;
import com.syvitro.playx2pro.download.SyrevioTVOUtils;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Singleton access to the encrypted analytics database file "syrevio_playxone_anlylistics.db" in the
 * "anylistic" folder of the main directory. Every operation checks mDatabase first and returns a
 * failure value (false, -1 or null) when it is null.
 */
public class AnylisticSqliteDAO implements IDBAnylisticConstants, ISyrevioConstants {

    public static final String TAG = AnylisticSqliteDAO.class.getSimpleName();
    /**
     * Absolute path of the database file, set once by the constructor and read by open() each time
     * it connects.
     */
    private String  mPathDatabase;
    /**
     * Stays null before open(), after close(), or when the open attempt failed.
     */
    private SQLiteDatabase mDatabase;
    public static final String COLUMN_EVENT_ID = "event_id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_GENRE_ID = "genreid";
    public static final String COLUMN_BONUS_ID = "bonus_id";
    /**
     * Shared instance, built lazily by getInstance and cleared by onDestroy, so the next
     * getInstance runs the constructor again.
     */
    public static AnylisticSqliteDAO mDbSqliteDAO;

    /**
     * Creates the folder, puts the app's empty database there when it has none, and works out the
     * file path; no database is opened here.
     */
    private AnylisticSqliteDAO(Context context){
        String path = SettingManager.getMainDirectory(context);
        File databaseDir = new File(path, "anylistic");
        // mkdirs also creates any missing parent folders; its result is not checked, so a failure
        // only shows later as a missing file in open().
        if (!databaseDir.exists()) {
            databaseDir.mkdirs();
        }
        File dbFile = new File(databaseDir, SYREVIO_ANLYLISTIC_DB);
        // The bundled asset is copied only when no file exists yet, so an existing database and
        // its rows are kept across restarts.
        if (!dbFile.exists()) {
            SyrevioTVOUtils.copyFileAssetsToSdCard(context, SYREVIO_ANLYLISTIC_DB, SYREVIO_ANLYLISTIC_DB, databaseDir.getPath());
        }
        mPathDatabase = dbFile.getAbsolutePath();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static AnylisticSqliteDAO getInstance(Context context){
        if(mDbSqliteDAO == null){
            mDbSqliteDAO = new AnylisticSqliteDAO(context);
        }
        return mDbSqliteDAO;
    }

    /**
     * Does nothing when already connected, so repeated calls are harmless; when the file is
     * missing or is not a regular file, mDatabase stays null.
     */
    public synchronized void open() {
        if (mDatabase == null) {
            try {
                File f = new File(mPathDatabase);
                if (f.exists() && f.isFile()) {
                    // preKey runs before the key is applied, so the iteration count set here is
                    // the one used to derive the key for this file.
                    SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
                        @Override
                        public void preKey(SQLiteDatabase database) {
                            database.rawExecSQL("PRAGMA cipher_default_kdf_iter = 4000;");
                        }

                        @Override
                        public void postKey(SQLiteDatabase database) {
                        }
                    };
                    // Failures, including a key that does not match the file, are printed and
                    // leave mDatabase null, so later calls return their failure values.
                    mDatabase = SQLiteDatabase.openDatabase(mPathDatabase, "", null, SQLiteDatabase.OPEN_READWRITE, hook);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public synchronized boolean deleteCachedRecord(){
        try {
            if(mDatabase!=null) {
                // The outer DELETE matches by event_id value, so it removes every row whose
                // event_id appears among the up to 1000 rows the subquery returns; the subquery
                // has no ORDER BY, so SQLite chooses which rows those are.
                String delete_statement = "DELETE FROM karaoke_values WHERE karaoke_values." + COLUMN_EVENT_ID + "  in (SELECT karaoke_values." + COLUMN_EVENT_ID + " FROM karaoke_values LIMIT 1000);";
                mDatabase.execSQL(delete_statement);
                // True means the statement ran, not that any row was removed.
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }



    public synchronized boolean importEventObject(EventObject eventObject){
        try {
            if(mDatabase!=null) {
                // event_id and name are always written; bonus_id, value, type and genreid are
                // written only when non-empty, and otherwise they are left out of the insert.
                ContentValues values = new ContentValues();
                values.put(COLUMN_EVENT_ID, eventObject.getEventId());
                if(!StringUtils.isEmptyString(eventObject.getBonusId())){
                    values.put(COLUMN_BONUS_ID, eventObject.getBonusId());
                }
                values.put("name", eventObject.getName());
                if(!StringUtils.isEmptyString(eventObject.getValue())){
                    values.put("value", eventObject.getValue());
                }
                if(!StringUtils.isEmptyString(eventObject.getType()))
                {
                    values.put(COLUMN_TYPE, eventObject.getType());
                }
                if(!StringUtils.isEmptyString(eventObject.getGenreId())){
                    values.put(COLUMN_GENRE_ID, eventObject.getGenreId());
                }
                // insert returns the new row id or -1 on failure, so row id 42 gives true and -1
                // gives false.
                return mDatabase.insert("karaoke_values", null, values) > 0;
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Not synchronized, unlike the other database calls. Counts rows with a non-null event_id, and
     * gives -1 when not open or when the query fails.
     */
    public int getNumberRecord(){
        if(mDatabase==null)
            return -1;
        try {
            String sql_select = "select count("+COLUMN_EVENT_ID+") from karaoke_values;";
            Cursor cursor = mDatabase.rawQuery(sql_select, null);
            if(cursor.moveToFirst()){
                int result = cursor.getInt(0);
                cursor.close();
                return result;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Shorthand for the paged version starting at offset 0.
     */
    public synchronized ArrayList<EventObject> queryListEventObjects(int eventId,String sqlQuery,int limit){
        return queryListEventObjects(eventId,sqlQuery,limit,0);
    }


    /**
     * sqlQuery is a format string whose first two %s take offset then limit as text; for example,
     * "LIMIT %s,%s" with offset 20 and limit 50 becomes "LIMIT 20,50", which SQLite reads as skip
     * 20, return 50. Returns null when not open or on any failure, and otherwise a list that is
     * empty when no row matched.
     */
    public synchronized ArrayList<EventObject> queryListEventObjects(int eventId,String sqlQuery,int limit,int offset){
        Cursor cursor = null;
        try {
            String sql = sqlQuery;
            if(mDatabase!=null) {
                synchronized (mDatabase) {
                    sql = String.format(sqlQuery, String.valueOf(offset), String.valueOf(limit));
                    cursor = mDatabase.rawQuery(sql, null);
                    ArrayList<EventObject> list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        // If event_id cannot be read, for example because the query did not select
                        // it, the row gets VALUE_ERROR as its id.
                        int rowEventId = getInt(cursor, COLUMN_EVENT_ID);
                        // eventId chooses how each row is read: 17 reads genreid and type,
                        // EVENT_PARSE_YOUTUBE_NULL reads bonus_id and type, and any other value
                        // adds no rows, giving an empty list.
                        if (eventId == 17) {
                            String genreId = getString(cursor, COLUMN_GENRE_ID);
                            String type = getString(cursor, COLUMN_TYPE);
                            EventObject eo = new EventObject(rowEventId, genreId);
                            eo.setType(type);
                            list.add(eo);
                        } else if (eventId == EVENT_PARSE_YOUTUBE_NULL) {
                            String bonusId = getString(cursor, COLUMN_BONUS_ID);
                            String type = getString(cursor, COLUMN_TYPE);
                            EventObject eo = new EventObject(rowEventId, bonusId, type);
                            list.add(eo);
                        }
                    }
                    return list;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null)
                cursor.close();
        }
        return null;
    }


    /**
     * Setting mDatabase to null lets a later open() reconnect; the instance and its path stay
     * usable.
     */
    public synchronized void close() {
        try {
            if(mDatabase!=null) {
                mDatabase.close();
                mDatabase = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Clearing the singleton makes the next getInstance build a new instance, which re-checks the
     * folder and the asset copy.
     */
    public void onDestroy(){
        close();
        mDbSqliteDAO = null;
    }


    /**
     * Any failure, such as reading a column the query did not select, is printed and yields null.
     */
    private synchronized String getString(Cursor cursor, String columnName){
        try {
            if (cursor != null)
            {
                return cursor.getString(cursor.getColumnIndex(columnName));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any failure in the lookup or the read is printed and yields VALUE_ERROR.
     */
    private synchronized int getInt(Cursor cursor, String columnName){
        try {
            if (cursor != null)
            {
                return cursor.getInt(cursor.getColumnIndex(columnName));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return VALUE_ERROR;
    }

}
