/*
 * Tests the shared AnylisticSqliteDAO instance on its event table: importing, counting and
 * querying by event id while it is open, and the failure results once it is closed.
 */
package com.syvitro.playx2pro.anylistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnylisticSqliteDAOTest {
    /**
     * query() below replaces %3$s with the event id; the LIMIT placeholders are left for
     * queryListEventObjects, which is also given 10.
     */
    private static final String QUERY = "SELECT * FROM karaoke_values WHERE event_id = %3$s LIMIT %1$s,%2$s";
    private final AnylisticSqliteDAO dao = AnylisticSqliteDAO.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void destroy() {
        // The DAO is a shared instance, so it is torn down after each test.
        dao.onDestroy();
    }

    private List<EventObject> query(int eventId) {
        // For event 17 the query reads: SELECT * FROM karaoke_values WHERE event_id = 17 LIMIT
        // %1$s,%2$s.
        return dao.queryListEventObjects(eventId, QUERY.replace("%3$s", String.valueOf(eventId)), 10);
    }

    @Test
    public void importCountAndQueryByEvent() {
        dao.open();
        EventObject genre = new EventObject(17, "genre-3");
        genre.setType("bolero");
        assertTrue(dao.importEventObject(genre));
        assertTrue(dao.importEventObject(new EventObject(21, "", "yt")));
        assertTrue(dao.importEventObject(new EventObject(21, "bonus-1", "yt")));
        assertTrue(dao.importEventObject(new EventObject(5, "genre-1")));
        assertEquals(4, dao.getNumberRecord());

        List<EventObject> genres = query(17);
        assertEquals(1, genres.size());
        assertEquals("genre-3", genres.get(0).getGenreId());
        assertEquals("bolero", genres.get(0).getType());

        List<EventObject> bonuses = query(21);
        assertEquals(2, bonuses.size());
        // The empty bonus id was left out, so the column keeps its default.
        assertNull(bonuses.get(0).getBonusId());
        assertEquals("bonus-1", bonuses.get(1).getBonusId());
        assertEquals("yt", bonuses.get(1).getType());

        // Event 5 is one of the four rows counted, yet a query for it returns an empty list.
        assertTrue(query(5).isEmpty());
    }

    @Test
    public void afterCloseEveryCallFailsSoftly() {
        dao.open();
        dao.close();
        // After close, each call returns its failure value: -1, false, null and false.
        assertEquals(-1, dao.getNumberRecord());
        assertFalse(dao.importEventObject(new EventObject(5, "genre-1")));
        assertNull(query(17));
        assertFalse(dao.deleteCachedRecord());
    }
}
