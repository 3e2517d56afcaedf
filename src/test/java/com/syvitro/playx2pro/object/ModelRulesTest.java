/*
 * Checks model rules without any screen: focus hooks on AnimCardObject, key navigation in two row
 * presenters, the JSON text several models produce, and the action maps Gson fills in
 * AssistantDataObject. Card only counts calls to the three hooks. On a SettingRowPresenterObject,
 * key 17 moves focus to the next card and 16 moves it back toward the first, as the assertions
 * show.
 */
package com.syvitro.playx2pro.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanerix.syncthingandroid.object.KtvInfoObject;
import com.syvitro.playx2pro.hanetads.object.ConfirmAdObject;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /** Counts its hooks. */
    private static class Card extends AnimCardObject {
        /**
         * Calls seen per hook, read directly by the tests.
         */
        int invalidated, gained, lost;

        Card(int id) {
            super(id);
        }

        @Override protected void invalidateFocus() { invalidated++; }
        @Override protected void startAnimWhenFocus() { gained++; }
        @Override protected void startAnimLostFocus() { lost++; }
    }

    @Test
    public void animCardRunsItsHooksOncePerRealChange() {
        Card card = new Card(1);
        // Setting the same value twice fires the hooks once: invalidate runs on each real change,
        // and gain or loss runs only for its own direction.
        card.setIsFocus(true);
        card.setIsFocus(true);
        assertTrue(card.isFocus());
        assertEquals(1, card.invalidated);
        assertEquals(1, card.gained);
        card.setIsFocus(false);
        card.setIsFocus(false);
        assertEquals(2, card.invalidated);
        assertEquals(1, card.lost);
    }

    @Test
    public void settingRowMovesFocusBetweenItsCardsAndStopsAtTheEnds() {
        SettingRowPresenterObject row = new SettingRowPresenterObject(1);
        Card[] cards = {new Card(0), new Card(1), new Card(2)};
        // A one-slot array so the render lambda can store the view it made.
        View[] rendered = new View[1];
        for (Card c : cards) {
            row.addItem(c, card -> rendered[0] = new View(RuntimeEnvironment.getApplication()));
        }
        assertTrue(rendered[0] != null);
        assertFalse(row.onKeyDirection(17)); // not focused: the key goes elsewhere
        // The position starts at 0 before the row gets focus.
        assertEquals(0, row.getCurrentFocusItemPosition());

        // Focusing the row focuses the card at the current position, here 0.
        row.setIsFocus(true);
        assertTrue(cards[0].isFocus());
        assertTrue(row.onKeyDirection(17));
        assertTrue(cards[1].isFocus() && !cards[0].isFocus());
        row.onKeyDirection(17);
        row.onKeyDirection(17);
        assertEquals(2, row.getCurrentFocusItemPosition());
        // Four backward presses from 2 would pass 0; the position stops there.
        for (int i = 0; i < 4; i++) row.onKeyDirection(16);
        assertEquals(0, row.getCurrentFocusItemPosition());
        assertTrue(cards[0].isFocus());

        // Unfocusing the row clears focus on every card.
        row.setIsFocus(false);
        assertFalse(cards[0].isFocus() || cards[1].isFocus() || cards[2].isFocus());
    }

    @Test
    public void recyclerRowPassesFocusToItsRecyclerView() {
        RecyclerRowPresenterObject row = new RecyclerRowPresenterObject(2);
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        // Set before setIsFocus, which hands focus to this view.
        row.setRecyclerView(recyclerView);
        row.setIsFocus(true);
        assertTrue(recyclerView.isFocusable());
        assertTrue(recyclerView.isFocused());
        // The row does not consume key 17 while a recycler view holds focus.
        assertFalse(row.onKeyDirection(17));
        row.setIsFocus(false);
        // Unfocusing also makes the view unfocusable, not just unfocused.
        assertFalse(recyclerView.isFocusable());
        assertFalse(recyclerView.isFocused());
    }

    @Test
    public void modelsGiveTheirJson() throws Exception {
        ServerSettingObject settings = new Gson().fromJson(
                "{\"status\":\"ok\",\"data\":{\"type\":\"box\",\"ads_min_time\":3,\"youtube\":{\"link\":[\"l1\"]}}}",
                ServerSettingObject.class);
        assertEquals("box", settings.getType());
        JSONObject json = new JSONObject(settings.toString());
        assertEquals("ok", json.getString("status"));
        assertEquals(3, json.getJSONObject("data").getInt("ads_min_time"));
        assertEquals("l1", json.getJSONObject("data").getJSONObject("youtube").getJSONArray("link").getString(0));
        // With only a status, toString writes just that field, so absent data is left out.
        assertEquals("{\"status\":\"ok\"}", new ServerSettingObject("ok").toString());

        OptionMusicMode mode = new OptionMusicMode();
        // Unset fields are omitted, so an empty mode prints {}.
        assertEquals("{}", mode.toString());
        mode.setMinutes("15");
        assertEquals("{\"minutes\":\"15\"}", mode.toString());

        KtvInfoObject ktv = new KtvInfoObject("0", "ok");
        ktv.setKtvId("K1");
        ktv.setKtvName("Box One");
        JSONObject ktvJson = ktv.toJson();
        assertEquals("K1", ktvJson.getString("KTVId"));
        assertEquals("Box One", ktvJson.getString("name"));
        // An unset owner comes out as an empty string, not as a missing key.
        assertEquals("", ktvJson.getString("owner"));

        // Constructor arguments run songcode, deliveryId, adid, timeclient, as the assertions
        // below map them.
        JSONObject ad = new ConfirmAdObject("S9", "D1", "A2", 42L).toJsonObject();
        assertEquals("S9", ad.getString("songcode"));
        assertEquals("A2", ad.getString("adid"));
        assertEquals("D1", ad.getString("deliveryId"));
        assertEquals(42L, ad.getLong("timeclient"));
    }

    @Test
    public void assistantActionMaps() {
        AssistantDataObject data = new Gson().fromJson("{\"search_singer\":3,\"play_song\":4,\"next_song\":2}", AssistantDataObject.class);
        Map<String, Integer> actions = data.getEventAssistant();
        // JSON keys are stored under other action names: search_singer becomes singer_insert and
        // play_song becomes song_play.
        assertEquals(Integer.valueOf(3), actions.get("singer_insert"));
        assertEquals(Integer.valueOf(4), actions.get("song_play"));
        assertEquals(Integer.valueOf(2), actions.get("next_song"));
        // input.unknown is present with 1 although the JSON never sets it.
        assertEquals(Integer.valueOf(1), actions.get("input.unknown"));
        Map<String, Integer> defaults = data.getEventAssistantDefault();
        assertEquals(Integer.valueOf(3), defaults.get("search_song"));
        assertEquals(Integer.valueOf(1), defaults.get("sound_max"));
        // sound_max lives only in the default map.
        assertFalse(actions.containsKey("sound_max"));
    }
}
