/*
 * Binds rows of ListSongAssistantAdapter directly, without a RecyclerView, and reads back each
 * row's number text and name text.
 */
package com.syvitro.playx2pro.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.playx2pro.R;
import com.syvitro.playx2pro.object.SongObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListSongAssistantAdapterTest {

    private static String[] row(ListSongAssistantAdapter adapter, int position) {
        // A new holder is created for every call, so no text carries over from an earlier bind.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return new String[]{
                ((TextView) holder.itemView.findViewById(R.id.tv_count)).getText().toString(),
                ((TextView) holder.itemView.findViewById(R.id.tv_song_name)).getText().toString()};
    }

    @Test
    public void rowsAreNumberedFrom01AndShowTheSingerAgainstTheKeyword() {
        List<SongObject> songs = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            songs.add(new SongObject(i == 10 ? "Adele" : "Singer " + i, "Song " + i));
        }
        ListSongAssistantAdapter adapter = new ListSongAssistantAdapter(RuntimeEnvironment.getApplication(), songs, Typeface.DEFAULT);
        assertEquals(10, adapter.getItemCount());
        assertEquals("01", row(adapter, 0)[0]);
        assertEquals("09", row(adapter, 8)[0]);
        // Row numbers are the position plus one, padded to two digits: 0 gives 01, 8 gives 09 and
        // 9 gives 10.
        assertEquals("10", row(adapter, 9)[0]);
        assertEquals("Singer 1", row(adapter, 0)[1]);

        adapter.setShowSinger(true);
        assertEquals("Song 1", row(adapter, 0)[1]);
        adapter.setKeyword("adele");
        // With the keyword adele, row 0 reads "Song 1 - Singer 1", while row 9, whose singer is
        // Adele, shows only the song; the lowercase keyword matches the capital letter.
        assertEquals("Song 1 - Singer 1", row(adapter, 0)[1]);
        assertEquals("Song 10", row(adapter, 9)[1]);
    }
}
