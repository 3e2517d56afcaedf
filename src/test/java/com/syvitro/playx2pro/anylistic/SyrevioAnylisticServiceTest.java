/*
 * Runs SyrevioAnylisticService against a MockWebServer and checks what reaches the server and what
 * the local store holds. The event queue lives in the SyrevioAnylisticManager singleton and the
 * store in the AnylisticSqliteDAO singleton. So setup saves this test's server address, ktv id and
 * lip, and teardown empties the queue and destroys the store. Tests wait for the service by
 * watching the head of the queue, and the first test also advances the main looper by one second
 * each round.
 */
package com.syvitro.playx2pro.anylistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.syvitro.playx2pro.settings.SettingManager;

import java.io.File;
import java.time.Duration;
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
    /**
     * The JUnit rule starts the server before each test and shuts it down after.
     */
    @Rule
    public MockWebServer logServer = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final SyrevioAnylisticManager manager = SyrevioAnylisticManager.getInstance();

    @Before
    public void pointAtTheLocalLogServer() {
        // A screen test's service may have left the store's instance on an earlier test's folder.
        AnylisticSqliteDAO.getInstance(context).onDestroy();
        // The root URL ends in a slash, which is dropped before the URL is saved as the log server
        // address.
        String url = logServer.url("/").toString();
        context.getSharedPreferences(SettingManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(SettingManager.KEY_LOG_SERVER, url.substring(0, url.length() - 1))
                .putString(SettingManager.KEY_KTV_ID, "ktv-77")
                .putString(SettingManager.KEY_LIP, "lip-3").commit();
    }

    @After
    public void clear() {
        while (manager.popEventObject() != null) {
            // Reads the head with popEventObject and removes it, until the shared queue is empty.
            manager.removeEventObject(manager.popEventObject());
        }
        AnylisticSqliteDAO.getInstance(context).onDestroy();
    }

    private static EventObject event(int id, String bonusId, String value) {
        EventObject event = new EventObject(id, bonusId, "song");
        event.setValue(value);
        // Every test event is marked to be sent online.
        event.setSendOnline(true);
        return event;
    }

    /** Starts the service once and waits until it has handled the event at the head of the queue. */
    private void startAndAwait(EventObject handled) throws Exception {
        Robolectric.buildService(SyrevioAnylisticService.class).create().startCommand(0, 1);
        // Up to 400 rounds of 25 ms, ten seconds in all, while the given event stays at the head
        // of the queue.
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
    public void oneStartHandlesEveryQueuedEventAndGroupOnce() throws Exception {
        for (int i = 0; i < 6; i++) {
            // Six responses are queued for four expected requests, so an extra request would still
            // get an answer and then fail the count check.
            logServer.enqueue(new MockResponse());
        }
        manager.addEventObject(event(2, "bonus-9", "42"));
        manager.addEventObject(event(7, "b", "1"));
        manager.addEventObject(event(13, "b", "1"));
        manager.addEventGroup(new EventGroup(IDBAnylisticConstants.GROUP_HEARTBEAT, "{\"song\":12}"));
        manager.addEventGroup(new EventGroup(IDBAnylisticConstants.GROUP_UI_RELATED, "{}"));
        // Started again, as a recreated main screen starts it: still one poll loop.
        Robolectric.buildService(SyrevioAnylisticService.class).create().startCommand(0, 1).startCommand(0, 2);
        // At least 40 rounds (one second of real time, 40 seconds of looper time), then more while
        // the queue has a head, up to 400 rounds in all.
        for (int i = 0; i < 40 || manager.popEventObject() != null && i < 400; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        String[] expected = {"/tracking 2", "/tracking/group GROUP_HEARTBEAT", "/tracking 7", "/tracking/group GROUP_UI_RELATED"};
        for (String sent : expected) {
            RecordedRequest request = logServer.takeRequest(5, TimeUnit.SECONDS);
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            // A group body has a group key and an event body has only event_id, so the heartbeat
            // reads "/tracking/group GROUP_HEARTBEAT" and event 2 reads "/tracking 2".
            assertEquals(sent, request.getPath() + " " + body.optString("group", body.optString("event_id")));
            if (body.has("group")) {
                assertEquals("ktv-77", body.getString("ktv_id"));
                assertEquals("lip-3", body.getString("lip"));
            } else if (body.getInt("event_id") == 2) {
                assertEquals("bonus-9", body.getString("bonus_id"));
                assertEquals("42", body.getString("value"));
            }
        }
        // Four requests in all, so event 13 was never sent.
        assertEquals(expected.length, logServer.getRequestCount());
        assertEquals(2, storedRecords());
    }

    @Test
    public void withNoConnectionNothingIsSentAndTheEventLeavesTheQueue() throws Exception {
        // Clearing the active network info leaves the service with no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EventObject selected = event(1, "b", "1");
        manager.addEventObject(selected);
        startAndAwait(selected);
        assertEquals(0, logServer.getRequestCount());
    }

    @Test
    public void pastFiveThousandRowsTheStoreIsTrimmedBeforeTheInsert() throws Exception {
        // Called for its side effect: the database file opened next must already exist, since
        // OPEN_READWRITE alone does not create it.
        AnylisticSqliteDAO.getInstance(context);
        File file = new File(SettingManager.getMainDirectory(context), "anylistic/" + IDBAnylisticConstants.SYREVIO_ANLYLISTIC_DB);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // One transaction commits all 5001 rows at once, instead of one commit for each insert.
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
        // Worked count: 5001 rows, minus 1000 trimmed, plus one insert, leaves 4002.
        assertEquals(5001 - 1000 + 1, storedRecords());
    }
}
