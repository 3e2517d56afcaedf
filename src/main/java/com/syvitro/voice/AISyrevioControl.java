/*
 * Picks the song that best matches a spoken request by scoring each song's name and description
 * against the recognized query and optional voice phrases. The Result overload takes the resolved
 * query from a speech result and forwards it to the string overload. The string overload writes a
 * score into every song and returns the top scorer, or null when nothing scores above zero.
 */
package com.syvitro.voice;

import ai.api.model.Result;

import android.text.TextUtils;

import com.syvitro.playx2pro.object.SongObject;
import com.syvitro.utils.DBLog;

import java.util.ArrayList;

public class AISyrevioControl {

    private static final String TAG = "AISyrevioControl";

    /**
     * A null result or null phrase list returns null. Otherwise the list is copied to an array to
     * feed the varargs overload.
     */
    public static SongObject getSongPriorityFromListSong(ArrayList<SongObject> listSongObject,
                                                         Result result,
                                                         ArrayList<String> alSongs) {
        if (result == null) return null;

        String query = result.getResolvedQuery();
        if (alSongs != null) {
            String[] voiceDefault = alSongs.toArray(new String[alSongs.size()]);
            return getSongPriorityFromListSong(listSongObject, query, voiceDefault);
        }
        return null;
    }

    public static SongObject getSongPriorityFromListSong(ArrayList<SongObject> listSongObject,
                                                         String query,
                                                         String ...voiceDefault) {
        // A null list or blank query returns null before any song is touched.
        if (listSongObject == null ||
                TextUtils.isEmpty(query)) {
            DBLog.e(TAG, "NOT EXIST");
            return null;
        }

        // Matching ignores case because both sides are upper-cased; each voice phrase is
        // upper-cased where it is used below.
        query = query.toUpperCase();
        if (listSongObject.size() > 0) {
            // The first song is the starting best, and its zeroed score is recomputed on the first
            // pass. Because the comparison is strict, a tie keeps the earlier song.
            SongObject highPrioritySong = listSongObject.get(0);
            highPrioritySong.setPriorityAssistant(0);
            String tempQuery, tempFullName, tempDescription;
            for (SongObject song : listSongObject) {
                tempQuery = query;
                tempFullName = song.getFullName();
                tempDescription = song.getDescription();

                if (tempFullName != null) {
                    // A name that is empty after stripping is contained in every phrase and query,
                    // so it earns a point from each.
                    tempFullName = tempFullName.toUpperCase().replace("(SC)", "")
                            .trim();
                }
                if (tempDescription != null) {
                    tempDescription = tempDescription.toUpperCase();
                }

                int point = 0;

                if (voiceDefault != null && voiceDefault.length > 0) {
                    for (String voice : voiceDefault) {
                        if (!TextUtils.isEmpty(voice)) {
                            voice = voice.toUpperCase();

                            if (tempFullName != null) {
                                // Containment either way scores one point, and an exact match adds
                                // a second. For example, the phrase hello against the name Hello
                                // (SC) scores 2.
                                if (tempFullName.contains(voice) || voice.contains(tempFullName)) {
                                    point++;

                                    if (tempFullName.equals(voice)) {
                                        point++;
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(tempDescription)) {
                                if (tempDescription.contains(voice) || voice.contains(tempDescription)) {
                                    point++;
                                }
                            }
                        }
                    }
                }

                // Continuing the example, the query PLAY HELLO contains HELLO, so the total
                // becomes 3.
                if (tempFullName != null) {
                    if (tempQuery.contains(tempFullName) ||
                            tempFullName.contains(tempQuery)) {
                        point++;
                    }
                }

                if (!TextUtils.isEmpty(tempDescription)) {
                    if (tempQuery.contains(tempDescription) ||
                            tempDescription.contains(tempQuery)) {
                        point++;
                    }
                }

                // Scores are written into every listed song, not only the winner.
                song.setPriorityAssistant(point);

                if (highPrioritySong.getPriorityAssistant() < song.getPriorityAssistant()) {
                    highPrioritySong = song;
                }
            }

            DBLog.e(TAG, "FullName = " + highPrioritySong.getFullName() + ",\n" +
                    "Description = " + highPrioritySong.getDescription() + ",\n" +
                    "PriorityAssistant = " + highPrioritySong.getPriorityAssistant());

            // A best score of zero means nothing matched, so the result is null, as for an empty
            // list.
            if (highPrioritySong.getPriorityAssistant() > 0) {
                return highPrioritySong;
            }
        }

        DBLog.e(TAG, "NOT EXIST");
        return null;
    }

}
