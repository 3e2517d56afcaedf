/*
 * Holds string key constants for three kinds of record (songs, normal YouTube links and online
 * YouTube songs) in nested interfaces. Interface fields are implicitly public static final, so
 * each is a compile-time constant.
 */
package com.syvitro.playx2pro.object.datase;

public class Tables {
    public interface Song {
        String songId = "songId";
        String fullName = "fullName";
        String fileName = "fileName";
        String typeSong = "typeSong";
        String countSong = "countSong";
        String id = "id";
        String linkImage = "linkImage";
        /**
         * The value is all lower case, unlike the camel-case constant name timeStamp.
         */
        String timeStamp = "timestamp";
    }

    public interface LinkYoutube {
        String id = "id";
        String linkNormal = "linkNormal";
    }

    public interface SongYoutubeOnl{
        String audioOnlyStream = "audioOnlyStream";
        String videoOnlyStream = "videoOnlyStream";
        String title = "title";
        String channel = "channel";
        String forSearch = "forSearch";
        String id = "id";
        String img = "img";
    }
}
