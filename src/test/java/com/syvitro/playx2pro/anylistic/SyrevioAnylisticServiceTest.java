package com.syvitro.playx2pro.anylistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.syvitro.playx2pro.settings.SettingManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Queued events and groups reach the log server (a local one) and the local store through the started service. */
@RunWith(RobolectricTestRunner.class)
public class SyrevioAnylisticServiceTest {
    @Rule
    public MockWebServer logServer = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final SyrevioAnylisticManager manager = SyrevioAnylisticManager.getInstance();

    @Before
    public void pointAtTheLocalLogServer() {
        String url = logServer.url("/").toString();
        context.getSharedPreferences(SettingManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(SettingManager.KEY_LOG_SERVER, url.substring(0, url.length() - 1))
                .putString(SettingManager.KEY_KTV_ID, "ktv-77")
                .putString(SettingManager.KEY_LIP, "lip-3").commit();
    }

    @After
    public void clear() {
        while (manager.popEventObject() != null) {
            manager.removeEventObject(manager.popEventObject());
        }
        AnylisticSqliteDAO.getInstance(context).onDestroy();
    }

    private static EventObject event(int id, String bonusId, String value) {
        EventObject event = new EventObject(id, bonusId, "song");
        event.setValue(value);
        event.setSendOnline(true);
        return event;
    }

    /** Starts the service once and waits until it has handled the event at the head of the queue. */
    private void startAndAwait(EventObject handled) throws Exception {
        Robolectric.buildService(SyrevioAnylisticService.class).create().startCommand(0, 1);
        for (int i = 0; i < 400 && manager.popEventObject() == handled; i++) {
            Thread.sleep(25);
        }
        assertNotSame(handled, manager.popEventObject());
    }

    private int storedRecords() {
        AnylisticSqliteDAO dao = AnylisticSqliteDAO.getInstance(context);
        dao.open();
        int count = dao.getNumberRecord();
        dao.close();
        return count;
    }

    @Test
    public void event1GoesOnlineAndIntoTheStore() throws Exception {
        logServer.enqueue(new MockResponse());
        EventObject selected = event(1, "bonus-9", "42");
        manager.addEventObject(selected);
        startAndAwait(selected);

        RecordedRequest request = logServer.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/tracking", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(1, body.getInt("event_id"));
        assertEquals("bonus-9", body.getString("bonus_id"));
        assertEquals("42", body.getString("value"));
        assertEquals(1, storedRecords());
    }

    @Test
    public void event7IsOnlySentAndEvent5OnlyStored() throws Exception {
        logServer.enqueue(new MockResponse());
        EventObject next = event(7, "b", "1");
        EventObject other = event(5, "b", "1");
        manager.addEventObject(next);
        manager.addEventObject(other);
        startAndAwait(next);
        assertEquals(1, logServer.getRequestCount());
        assertEquals(0, storedRecords());

        startAndAwait(other);
        assertEquals(1, logServer.getRequestCount());
        assertEquals(1, storedRecords());
    }

    @Test
    public void withNoConnectionNothingIsSentAndTheEventLeavesTheQueue() throws Exception {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EventObject selected = event(1, "b", "1");
        manager.addEventObject(selected);
        startAndAwait(selected);
        assertEquals(0, logServer.getRequestCount());
    }

    @Test
    public void pastFiveThousandRowsTheStoreIsTrimmedBeforeTheInsert() throws Exception {
        AnylisticSqliteDAO.getInstance(context);
        File file = new File(SettingManager.getMainDirectory(context), "anylistic/" + IDBAnylisticConstants.SYREVIO_ANLYLISTIC_DB);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        database.beginTransaction();
        for (int i = 0; i < 5001; i++) {
            database.execSQL("INSERT INTO karaoke_values (event_id) VALUES (?)", new Object[]{i});
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();

        // Event 5 is among the ids that the trim removes, so a trim after the insert would take it too.
        EventObject other = event(5, "b", "1");
        manager.addEventObject(other);
        startAndAwait(other);
        assertEquals(5001 - 1000 + 1, storedRecords());
    }

    @Test
    public void aQueuedGroupIsSentWithTheKtvIdAndLip() throws Exception {
        logServer.enqueue(new MockResponse());
        manager.addEventGroup(new EventGroup(IDBAnylisticConstants.GROUP_HEARTBEAT, "{\"song\":12}"));
        Robolectric.buildService(SyrevioAnylisticService.class).create().startCommand(0, 1);

        RecordedRequest request = logServer.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/tracking/group", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(IDBAnylisticConstants.GROUP_HEARTBEAT, body.getString("group"));
        assertEquals("{\"song\":12}", body.getString("data"));
        assertEquals("ktv-77", body.getString("ktv_id"));
        assertEquals("lip-3", body.getString("lip"));
    }
}
