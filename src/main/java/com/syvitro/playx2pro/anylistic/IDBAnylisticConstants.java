package com.syvitro.playx2pro.anylistic;

public interface IDBAnylisticConstants {
    public static final String SYREVIO_ANLYLISTIC_DB = "syrevio_playxone_anlylistics.db";
     String TABLE_EVENT_VALUE = "karaoke_values";
    /**
     * Row cap for the events table; it pairs with the 1000-row batch in DELETE_QUERY, so changing
     * one without the other changes how far the table drops below the cap.
     */
    int MAX_EVENT_STORAGE = 5000;
    /**
     * Deletes at most 1000 rows per run; with no ORDER BY, SQLite does not guarantee those rows
     * are the oldest, so repeated trims can leave old events behind.
     */
    String DELETE_QUERY = "DELETE FROM " + TABLE_EVENT_VALUE + " WHERE " + TABLE_EVENT_VALUE + ".event_id  in " +
            "(SELECT " + TABLE_EVENT_VALUE + ".event_id" + " FROM " + TABLE_EVENT_VALUE + " LIMIT 1000);";
    /**
     * Both -1 markers mean "not set", so they cannot be told apart from a real value of -1.
     */
    int NO_TIME_START = -1;
    int NO_SONG_TIME = -1;
    /**
     * Sentinel for a failed value; it must stay outside any range real values can take, or errors
     * cannot be told apart from data.
     */
    int VALUE_ERROR = -100000;
    String GROUP_CURRENT_SONG = "GROUP_CURRENT_SONG";
    String GROUP_HEARTBEAT = "GROUP_HEARTBEAT";
    String GROUP_SONG_SELECTION_RELATED = "GROUP_SONG_SELECTION_RELATED";
    String GROUP_UI_RELATED = "GROUP_UI_RELATED";
    /**
     * Event codes are mixed: some are ints, others are strings; a consumer must compare each with
     * its own type.
     */
    int EVENT_SELECTED_SONG = 1; //chọn bài
    int EVENT_SELECTED_SINGER = 2; //Chọn ca sĩ
    String EVENT_SOUND_UNMUTED = "EVENT_SOUND_UNMUTED"; //EVENT_SOUND_UNMUTED
    String EVENT_SONG_ADDED = "EVENT_SONG_ADDED"; //EVENT_SONG_ADDED
    String EVENT_SONG_REMOVE_FROM_PLAYLIST = "EVENT_SONG_REMOVE_FROM_PLAYLIST"; //Xóa bài hát khỏi PlayList
    String EVENT_SONG_SKIP = "EVENT_SONG_SKIP"; //Tua(bỏ qua) 1 đoạn của bài hát
    int EVENT_NEXT_SONG = 7; //EVENT_NEXT_SONG
    int EVENT_SONG_PLAYING = 8;//Trong trạng thái bài hát đang được bật
    int EVENT_SONG_RECOMMENDED = 9;
    String EVENT_SONG_NEXT = "EVENT_SONG_NEXT";//bài kế tiếp
    String EVENT_SONG_FINISHED = "EVENT_SONG_FINISHED";//khi bài hát kết thúc.
    String EVENT_SONG_FAVORITE = "EVENT_SONG_FAVORITE";//khi người dùng tick yêu thích vào một bài hát
    /**
     * The constant name drops "SONG", but the stored value is "EVENT_SONG_RECOMMENDED", so look
     * events up by value.
     */
    String EVENT_RECOMMENDED = "EVENT_SONG_RECOMMENDED";//nếu bài được chọn là bài gợi ý của ứng dụng
    String EVENT_PLAYLIST_SHOW_WHEN_PLAY = "EVENT_PLAYLIST_SHOW_WHEN_PLAY";//Khi màn hình playlist được bật lên trong lúc hát
    String EVENT_SEARCH_SELECTED = "EVENT_SEARCH_SELECTED";//Khi người dùng chạm vào ô tìm kiếm
    String EVENT_SEARCH_SUCCESSFULL = "EVENT_SEARCH_SUCCESSFULL";//Khi có kết quả tìm kiếm
    String EVENT_GENRE_SELECTED = "EVENT_GENRE_SELECTED";//Khi người dùng chọn mục tìm kiếm theo thể loại
    String EVENT_SINGER_SELECTED = "EVENT_SINGER_SELECTED";//Khi người dùng chọn mục tìm kiếm theo ca sỹ
    String EVENT_APP_START = "EVENT_APP_START";//ứng dụng khởi động
    String EVENT_APP_SELECTED = "EVENT_APP_SELECTED";//khi chọn ứng dụng ngoài
    int EVENT_PARSE_YOUTUBE_NULL = 21;//khi lấy linkyt mà không lấy được
}
