/*
 * Checks how AISyrevioControl.getSongPriorityFromListSong picks a song. It scores each song
 * against a query and an optional voice word, then returns the best-scoring one, or null when
 * nothing scores or the input is empty or null. The score is stored on each SongObject. The Result
 * overload takes its query from the resolved query.
 */
package com.syvitro.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ai.api.model.Result;

import com.syvitro.playx2pro.object.SongObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AISyrevioControlTest {
    private final SongObject dream = new SongObject("Dream On (SC)", "Aerosmith");
    private final SongObject dreamer = new SongObject("Dreamer", "Ozzy");
    private final SongObject hello = new SongObject("Hello", "Adele");
    /**
     * Hello sits first and Dream On last, so a win comes from scoring and not from list position.
     * JUnit builds fresh songs for each test, so scores left by one test never reach another.
     */
    private final ArrayList<SongObject> songs = new ArrayList<>(Arrays.asList(hello, dreamer, dream));

    @Test
    public void theBestScoringSongWins() {
        // "Dream On" matches the query and, exactly, the voice word: 1 + 2 points against 1 for
        // "Dreamer", which only contains "DREAM".
        assertSame(dream, AISyrevioControl.getSongPriorityFromListSong(songs, "sing dream on", "dream on"));
        assertEquals(3, dream.getPriorityAssistant());
        // Hello matches neither text, so its stored score stays at 0 after the call.
        assertEquals(0, hello.getPriorityAssistant());
        // The singer (description) scores too.
        assertSame(hello, AISyrevioControl.getSongPriorityFromListSong(songs, "adele"));
    }

    @Test
    public void nothingIsChosenWhenNothingScoresOrTheQueryIsEmpty() {
        assertNull(AISyrevioControl.getSongPriorityFromListSong(songs, "metallica"));
        assertNull(AISyrevioControl.getSongPriorityFromListSong(songs, ""));
        // A null or empty list yields null rather than an exception.
        assertNull(AISyrevioControl.getSongPriorityFromListSong(null, "hello"));
        assertNull(AISyrevioControl.getSongPriorityFromListSong(new ArrayList<>(), "hello"));
        // An empty singer is in every text, but scores for none.
        ArrayList<SongObject> noSinger = new ArrayList<>(Arrays.asList(new SongObject("Yesterday", ""), hello));
        assertNull(AISyrevioControl.getSongPriorityFromListSong(noSinger, "metallica", "metallica"));
    }

    @Test
    public void theResultOverloadScoresTheResolvedQuery() {
        Result result = new Result();
        result.setResolvedQuery("play hello");
        assertSame(hello, AISyrevioControl.getSongPriorityFromListSong(songs, result, new ArrayList<>()));
        // A null third argument yields null, even though "play hello" alone would pick Hello.
        assertNull(AISyrevioControl.getSongPriorityFromListSong(songs, result, null));
        // The cast selects the Result overload, since a bare null would be ambiguous.
        assertNull(AISyrevioControl.getSongPriorityFromListSong(songs, (Result) null, new ArrayList<>()));
    }
}
