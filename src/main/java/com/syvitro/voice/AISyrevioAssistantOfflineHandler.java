/*
 * Turns voice-assistant intents into actions on a KaraokeActivity. handlerAction switches on the
 * action key. Transport, volume and tone keys act on the activity at once. Song, singer, genre,
 * lyric and film keys build a search dictionary, either from raw JsonElement params or from a
 * QueryResultAI, and start a FragmentKaraokeSearch with this handler attached as its listener.
 * Result lists reach resultListSongSearchAssistant, directly or through
 * handlerActionListDataServer for server lists. It filters out duplicates and undescribed songs,
 * picks the first one or first few songs and applies play, insert, select or delete through
 * executeTheCommandVoice. Outcomes are reported through the ResultDataOfflineListener from
 * setListener; several result branches call it without a null check, so it should be set before
 * searches return.
 */
package com.syvitro.voice;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.syvitro.playx2pro.KaraokeActivity;
import com.syvitro.playx2pro.R;
import com.syvitro.playx2pro.constants.ICommandConstants;
import com.syvitro.playx2pro.dataMng.TotalDataManager;
import com.syvitro.playx2pro.fragment.FragmentKaraokeSearch;
import com.syvitro.playx2pro.object.GenreObject;
import com.syvitro.playx2pro.object.SyrevioDataObject;
import com.syvitro.playx2pro.object.QueryResultAI;
import com.syvitro.playx2pro.object.SongObject;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.utils.DBLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing FragmentKaraokeSearch.AIAssistantListener lets every search started here register
 * this handler with setAiAssistantListener(this), so search results come back into this class.
 */
public class AISyrevioAssistantOfflineHandler implements IActionSyrevioAssistantOffline, ICommandConstants, FragmentKaraokeSearch.AIAssistantListener
{
    /**
     * Parameter names looked up in the assistant's params. getDataInputSearch copies only these
     * ten keys, and the search methods read the values back by the same names.
     */
    private static final String KEY_PARAM_SONG = "song";
    private static final String KEY_PARAM_FILM = "film";
    private static final String KEY_PARAM_SINGER = "singer";
    private static final String KEY_PARAM_GENRE = "genre";
    /**
     * The "number" parameter has several uses: the volume amount in handlerActionRemoteVolume, the
     * tone amount in handlerActionTone, and the count of results to queue in
     * resultListSongSearchAssistant.
     */
    private static final String KEY_PARAM_VOLUME = "number";
    private static final String KEY_PARAM_SOURCE = "source";
    private static final String KEY_PARAM_LYRIC = "lyric";
    private static final String KEY_PARAM_TYPE = "type";
    private static final String KEY_PARAM_STYPE = "style";
    private static final String KEY_PARAM_PERCENT = "percentage";

    /**
     * Static, so the keyword of the last search_song request is shared by all instances. It is
     * written only in startSearchInDataOffline.
     */
    public static String mKeySearchSong;

    /**
     * Action keys are matched by exact string equality in the switch statements, so every
     * character, including spaces and case, must match what the assistant sends. ACTION_PLAY,
     * ACTION_INSERT, ACTION_DELETE and ACTION_SELECT also serve as the internal commands passed to
     * executeTheCommandVoice.
     */
    public static final String ACTION_PLAY = "play_song";
    public static final String ACTION_INSERT = "insert_song";
    public static final String ACTION_DELETE = "delete_song";
    public static final String ACTION_SONG_ADD = "song_add";
    public static final String ACTION_SONG_PLAY = "song_play";
    public static final String ACTION_SONG_INSERT = "song_insert";
    public static final String ACTION_SINGER_ADD = "singer_add";
    public static final String ACTION_SINGER_PLAY = "singer_play";
    public static final String ACTION_SINGER_INSERT = "singer_insert";
    public static final String ACTION_GENRE_ADD = "genre_add";
    public static final String ACTION_GENRE_PLAY = "genre_play";
    /**
     * The value is compared verbatim, leading space included, in every switch that lists this
     * constant.
     */
    public static final String ACTION_GENRE_INSERT = " genre_insert";
    public static final String ACTION_LYRIC_ADD = "lyric_add";
    public static final String ACTION_LYRIC_PLAY = "lyric_play";
    public static final String ACTION_LYRIC_INSERT = "lyric_insert";
    public static final String ACTION_SEARCH_FILM_INSERT = "search_film_insert";
    public static final String ACTION_SEARCH_FILM_PLAY= "search_film_play";
    public static final String ACTION_SEARCH_FILM_ADD = "search_film_add";
    public static final String ACTION_SONG_RECOMMENT_ADD = "song_recommend_add";
    public static final String ACTION_SONG_RECOMMENT_PLAY = "song_recommend_play";
    public static final String ACTION_SONG_RECOMMENT_INSERT = "song_recommend_insert";

    public static final String ACTION_NEXT = "next_song";
    public static final String ACTION_PAUSE = "music_pause";
    public static final String ACTION_RESUME = "music_resume";
    public static final String ACTION_SEARCH_SONG = "search_song";
    public static final String ACTION_SEARCH_LYRIC = "search_lyric";
    public static final String ACTION_SEARCH_PLAYLIST = "playing_list";
    public static final String ACTION_RELAY = "music_replay";

    public static final String ACTION_SEARCH_CANCEL = "search_cancel";
    public final static String ACTION_SONG_DELETE = "song_delete";
    /**
     * No switch lists this key, so handlerAction sends it to its default branch, which reports it
     * to the listener as unsuccessful.
     */
    public final static String  ACTION_UNKNOWN = "input.unknown";


    /**
     * The "_to" variants turn the computed step count into its complement from 15, and max/min
     * force the full 15 steps; see handlerActionRemoteVolume.
     */
    public static final String ACTION_VOLUME_UP = "sound_increases";
    public static final String ACTION_VOLUME_UP_TO = "sound_increases_to";
    public static final String ACTION_VOLUME_DOWN = "sound_decreases";
    public static final String ACTION_VOLUME_DOWN_TO = "sound_decreases_to";
    public static final String ACTION_VOLUME_MAX = "sound_max";
    public static final String ACTION_VOLUME_MIN = "sound_min";

    public static final String ACTION_TONE_UP = "tone_increases";
    public static final String ACTION_TONE_DOWN = "tone_decreases";

    /**
     * Handled in handlerAction by sending KEYCODE_MEDIA_STOP to the activity.
     */
    public static final String ACTION_SWITCH_TRACK = "lyrics_on_off";
    public static final String ACTION_SELECT = "select_song";
    /**
     * These two keys are not listed in handlerAction's switch, so they end in its default branch.
     */
    public static final String ACTION_LYRIC_OK = "status_agree";
    public static final String ACTION_LYRIC_CANCLE = "status_cancel";

    private static final String TAG = "AISyrevioAssistantOfflineHandler";
    /**
     * Receives all key events, playlist changes and volume steps, and gives access to the shared
     * TotalDataManager through mTotalDataMng.
     */
    private KaraokeActivity mContext;
    /**
     * Written only inside a Runnable posted with runOnUiThread, so view updates happen on the UI
     * thread.
     */
    private TextView mTvVoiceResult;

    /**
     * Song remembered by showMessageWhenActionSuccess and used later by prioritySongNowSelected,
     * which links a confirmation prompt to a follow-up "insert/priority" reply. It is not cleared
     * after use.
     */
    private SongObject mSongCache;
    //Listener gui ve de update UI giong noi
    private ResultDataOfflineListener mListener;

    /**
     * handlerAction accepts these keys but does nothing with them, not even a listener callback.
     */
    public static final String ACTION_LYRICS_ON = "lyrics_on";
    public static final String ACTION_LYRICS_OFF = "lyrics_off";
    private boolean isLyrics;
    private boolean isLIPON = false;
    private boolean isLIPOFF = false;
    private boolean isSWITCHTRACK = false;
    /**
     * Top result of the latest play, add or insert command. resultListSongSearchAssistant
     * overwrites it each time, and it starts as an empty SongObject.
     */
    SongObject songGood = new SongObject();

    /**
     * Only stores the activity and the result view. The listener comes separately through
     * setListener.
     */
    public AISyrevioAssistantOfflineHandler(KaraokeActivity context, TextView mTvVoiceResult) {
        this.mContext = context;
        this.mTvVoiceResult = mTvVoiceResult;
    }

    /*
    * Xử lý hành động việc nhận được từ api ai
    * keyAction: key hành động (VD: delete, play, inser, ...)
    * params: đối tượng parram nhận được theo keyAction
    * */
    @Override
    public void handlerAction(String keyAction, HashMap<String, JsonElement> params, QueryResultAI queryResultAI)
    {
        //Process action String
        if (TextUtils.isEmpty(keyAction)) return;

        // Each transport, volume and tone case performs its effect and then reports success with
        // handlerActionRemote(key, true). Search-type keys go to handlerActionVoice, and any
        // unlisted key is reported with false.
        switch (keyAction)
        {
            // The next-song command is sent to the activity as a media-next key press.
            case ACTION_NEXT:
                mContext.processKeyDown(KeyEvent.KEYCODE_MEDIA_NEXT);
                handlerActionRemote(keyAction, true);
                break;

            // Pause and resume share one path. The key itself does not pick which one happens; the
            // activity's onActionCheckPlayState does.
            case ACTION_PAUSE:
            case ACTION_RESUME:
                mContext.onActionCheckPlayState(true);
                handlerActionRemote(keyAction, true);
                break;

            // Replay is sent as a media-previous key press.
            case ACTION_RELAY:
                mContext.processKeyDown(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                handlerActionRemote(keyAction, true);
                break;

            // Only the flags differ between these keys: sound_increases_to gives isVolumeTo=true
            // and isMaxOrMin=false, while sound_max gives isVolumeTo=false and isMaxOrMin=true.
            case ACTION_VOLUME_UP:
            case ACTION_VOLUME_UP_TO:
            case ACTION_VOLUME_MAX:
                handlerActionRemoteVolume(params, true,
                        keyAction.equals(ACTION_VOLUME_UP_TO),
                        keyAction.equals(ACTION_VOLUME_MAX));
                handlerActionRemote(keyAction, true);
                break;

            case ACTION_VOLUME_DOWN:
            case ACTION_VOLUME_DOWN_TO:
            case ACTION_VOLUME_MIN:
                handlerActionRemoteVolume(params, false,
                        keyAction.equals(ACTION_VOLUME_DOWN_TO),
                        keyAction.equals(ACTION_VOLUME_MIN));
                handlerActionRemote(keyAction, true);
                break;

            case ACTION_SWITCH_TRACK:
                mContext.processKeyDown(KeyEvent.KEYCODE_MEDIA_STOP);
                handlerActionRemote(keyAction, true);
                break;

            // 214 / 215: ma phim tang / giam tone
            case ACTION_TONE_UP:
                handlerActionTone(214, params, keyAction);
                break;

            case ACTION_TONE_DOWN:
                handlerActionTone(215, params, keyAction);
                break;

            // Both lyric toggles stop here with no listener call, so the voice layout is not
            // updated for them.
            case ACTION_LYRICS_ON:
            case ACTION_LYRICS_OFF:
                break;

            case ACTION_SEARCH_PLAYLIST:
                handlerActionVoiceSearchPlaylist();
                break;

            // Every key here, search_lyric included, goes through handlerActionVoice to
            // startSearchInDataOffline. Keys that startSearchInDataOffline has no case for end
            // with keySearch null and a false report. ACTION_PLAY is not listed, so it reaches the
            // default branch.
            case ACTION_SONG_DELETE:
            case ACTION_SONG_INSERT:
            case ACTION_GENRE_PLAY:
            case ACTION_SINGER_INSERT:
            case ACTION_DELETE:
            case ACTION_LYRIC_INSERT:
            case ACTION_LYRIC_PLAY:
            case ACTION_SONG_RECOMMENT_INSERT:
            case ACTION_SEARCH_SONG:
            case ACTION_SONG_RECOMMENT_ADD:
            case ACTION_LYRIC_ADD:
            case ACTION_SEARCH_FILM_ADD:
            case ACTION_INSERT:
            case ACTION_GENRE_INSERT:
            case ACTION_SELECT:
            case ACTION_SONG_PLAY:
            case ACTION_SEARCH_LYRIC:
            case ACTION_SONG_RECOMMENT_PLAY:
            case ACTION_GENRE_ADD:
            case ACTION_SINGER_ADD:
            case ACTION_SINGER_PLAY:
            case ACTION_SONG_ADD:
            case ACTION_SEARCH_FILM_INSERT:
            case ACTION_SEARCH_FILM_PLAY:
                handlerActionVoice(queryResultAI, params, keyAction);
                break;

            // Java matches case labels no matter where they appear, so search_cancel below is
            // still found even though it comes after default.
            default:
                handlerActionRemote(keyAction, false);
                break;

            case ACTION_SEARCH_CANCEL:
                handlerActionRemote(keyAction, true);
                break;
        }
    }

    /*
    Xử lý hành vi về tone
    * */
    private void handlerActionTone(int init, HashMap<String, JsonElement> params, String action) {
        // Non-empty params send the "number" value as the amount with the three-argument
        // processKeyDown. Empty params give a single key press. Both paths report success.
        if (params.size() > 0)
        {
            if (TextUtils.isEmpty(params.get(KEY_PARAM_VOLUME).toString()))
            {
                mContext.processKeyDown(init);
                handlerActionRemote(action, true);
            }
            else
            {
                // getAsString returns the raw string without JSON quotes, while toString in the
                // check above keeps them.
                mContext.processKeyDown(init, params.get(KEY_PARAM_VOLUME).getAsString(), false);
                handlerActionRemote(action, true);
            }
        } else
        {
            mContext.processKeyDown(init);
            handlerActionRemote(action, true);
        }
    }


    /*
    Xử lý hành vi, lấy ra dữ liệu từ server trả lại xếp vào list, thực hiện xử lý tiếp theo vào danh sách chọn.
    * */
    @Override
    public void handlerActionListDataServer(String keyAction, HashMap<String, JsonElement> params, List<SongObject> arrSongObjects, QueryResultAI queryResultAI)
    {
        // Search values come either from raw params (queryResultAI null) or from the parsed AI
        // parameters. The server list is then filtered, and each action family either handles the
        // results or starts a new FragmentKaraokeSearch when none are usable.
        Map<String, String> dataInput;
        String songSearchKey = "";
        // Filled only on the QueryResultAI path. singerNameSearchKey is filled only on the
        // raw-params path, so the branches below test both.
        List<String> singerSearchKey = new ArrayList<>();
        String singerNameSearchKey = "";
        String genreSearchKey = "";
        String numberSearchKey = "";
        String sourceSearchKey = "";
        String filmSearchKey = "";
        String typeSearchKey = "";
        // Stays an empty array throughout. It is passed as the trailing varargs to the search
        // fragment and to resultListSongSearchAssistant.
        String[] arrGenre = {};

        // dataInput is used here without a null check, and getDataInputSearch returns null for
        // null or empty params, so this path needs non-empty params.
        if (queryResultAI == null) {
            dataInput = getDataInputSearch(params);
            songSearchKey = dataInput.get(KEY_PARAM_SONG);
            singerNameSearchKey = dataInput.get(KEY_PARAM_SINGER);
            genreSearchKey = dataInput.get(KEY_PARAM_GENRE);
            numberSearchKey = dataInput.get(KEY_PARAM_VOLUME);
            sourceSearchKey = dataInput.get(KEY_PARAM_SOURCE);
            dataInput.get(KEY_PARAM_LYRIC);
            filmSearchKey = dataInput.get(KEY_PARAM_FILM);
            typeSearchKey = dataInput.get(KEY_PARAM_TYPE);
            dataInput.get(KEY_PARAM_STYPE);
        }
        else {
            songSearchKey = queryResultAI.getParameters().getSong();
            singerSearchKey = queryResultAI.getParameters().getSingers();
            genreSearchKey = queryResultAI.getParameters().getGenre();
            numberSearchKey = queryResultAI.getParameters().getNumber();
            sourceSearchKey = queryResultAI.getParameters().getSource();
            filmSearchKey = queryResultAI.getParameters().getFilm();
            typeSearchKey = queryResultAI.getParameters().getType();
            queryResultAI.getParameters().getStyle();
            // Cleared so that on the AI path only the singer list decides the singer branches
            // below.
            singerNameSearchKey = "";
        }


        // Logged before the empty-key check, so a blank action is still logged before the early
        // return.
        DBLog.e(TAG, ">>>>"+songSearchKey+">>>"+singerNameSearchKey+">>> "+genreSearchKey+">>>"+numberSearchKey+"<<<<<"+sourceSearchKey);
        if (TextUtils.isEmpty(keyAction)) return;

        ArrayList<SyrevioDataObject> songList = new ArrayList<>();
        // Nulls are dropped from the server list. A genre key of exactly "-1" discards all server
        // results, which makes every action family below behave as if the server returned nothing.
        if (arrSongObjects != null && arrSongObjects.size() > 0) {
            ArrayList<SongObject> tmp = new ArrayList<>();
            if (!TextUtils.isEmpty(genreSearchKey) && (genreSearchKey.equals("-1"))) {
                tmp = new ArrayList<>();
            } else {

                for (SongObject song : arrSongObjects) {
                    if (song != null) {
                        tmp.add(song);
                    }
                }
            }
            // Only the first song is checked. If processVideoPathBeforeRunning gives an empty path
            // for it, the whole list is dropped. For example, three songs whose first has no
            // playable path leave songList empty.
            if (tmp.size() > 0) {
                if (!TextUtils.isEmpty(mContext.processVideoPathBeforeRunning(tmp.get(0))))  songList.addAll(tmp);
            }
        }
        // In each family, results go to resultListSongSearchAssistant with a keyword for display.
        // For song, singer and genre actions, no results start a fresh search that calls back into
        // this handler.
        switch (keyAction)
        {
            case ACTION_SONG_INSERT:
            case ACTION_SONG_ADD:
            case ACTION_SONG_DELETE:
            case ACTION_SONG_PLAY:{
                if (songList.size() > 0)
                {
                    resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, songSearchKey, arrGenre);
                }else{
                    // A named singer, or the first singer in the AI list, sends the search to
                    // "youtube"; with no singer the search uses "syrevio".
                    if (!TextUtils.isEmpty(singerNameSearchKey)) {
                        FragmentKaraokeSearch mFragSearch = new FragmentKaraokeSearch(mContext, typeSearchKey, "youtube", numberSearchKey, keyAction, genreSearchKey, arrGenre);
                        mFragSearch.startSearch(songSearchKey);
                        mFragSearch.setSinger(singerNameSearchKey);
                        mFragSearch.setAiAssistantListener(this);
                    }else {
                        // Only the first singer in the AI list is used, both to choose the
                        // "youtube" source and as the singer filter.
                        if (singerSearchKey.size() > 0){
                            FragmentKaraokeSearch mFragSearch = new FragmentKaraokeSearch(mContext, typeSearchKey, "youtube", numberSearchKey, keyAction, genreSearchKey, arrGenre);
                            mFragSearch.startSearch(songSearchKey);
                            mFragSearch.setSinger(singerSearchKey.get(0));
                            mFragSearch.setAiAssistantListener(this);
                        } else {
                            FragmentKaraokeSearch mFragSearch = new FragmentKaraokeSearch(mContext, typeSearchKey, "syrevio", numberSearchKey, keyAction, genreSearchKey, arrGenre);
                            mFragSearch.startSearch(songSearchKey);
                            mFragSearch.setAiAssistantListener(this);

                        }
                    }
                }
            }
            break;
            case ACTION_SINGER_INSERT:
            case ACTION_SINGER_ADD:
            case ACTION_SINGER_PLAY: {
                // The first AI singer is preferred as both the keyword and the search term;
                // otherwise the raw singer name is used, which may be empty on the AI path.
                if (singerSearchKey.size() > 0){
                    if (songList.size() > 0) {
                        resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, singerSearchKey.get(0), arrGenre);
                    } else {
                        FragmentKaraokeSearch mFragSearch = new FragmentKaraokeSearch(mContext,typeSearchKey, "syrevio", numberSearchKey, keyAction, genreSearchKey, arrGenre);
                        mFragSearch.startSearch(singerSearchKey.get(0));
                        mFragSearch.setAiAssistantListener(this);
                    }
                } else {
                    if (songList.size() > 0) {
                        resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, singerNameSearchKey, arrGenre);
                    } else {
                        FragmentKaraokeSearch mFragSearch = new FragmentKaraokeSearch(mContext, typeSearchKey, "syrevio", numberSearchKey, keyAction, genreSearchKey, arrGenre);
                        mFragSearch.startSearch(singerNameSearchKey);
                        mFragSearch.setAiAssistantListener(this);
                    }
                }
            }
            break;

            case  ACTION_GENRE_INSERT:
            case ACTION_GENRE_ADD:
            case ACTION_GENRE_PLAY:
                // When results exist, the keyword passed on is empty. A new search uses the genre
                // value itself as its term.
                if (songList.size() > 0)
                {
                    resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, "", arrGenre);
            } else
            {
                FragmentKaraokeSearch mFragSearch = new FragmentKaraokeSearch(mContext,typeSearchKey, "syrevio", numberSearchKey, keyAction, genreSearchKey, arrGenre);
                mFragSearch.startSearch(genreSearchKey);
                mFragSearch.setAiAssistantListener(this);
            }
            break;
            // Recommend, lyric and film actions never start a new search. An empty songList goes
            // straight to resultListSongSearchAssistant, which then reports false.
            case ACTION_SONG_RECOMMENT_ADD:
            case ACTION_SONG_RECOMMENT_PLAY:
            case ACTION_SONG_RECOMMENT_INSERT: {
                resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, "", arrGenre);
            }
            break;
            case ACTION_LYRIC_INSERT:
            case ACTION_LYRIC_PLAY:
            case ACTION_LYRIC_ADD: {
                resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, "", arrGenre);
            }
            break;

            case ACTION_SEARCH_FILM_INSERT:
            case ACTION_SEARCH_FILM_PLAY:
            case ACTION_SEARCH_FILM_ADD: {
                resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, filmSearchKey, arrGenre);
            }
            break;

            // Keyword order: first AI singer, then the raw singer name, then the song name.
            case ACTION_SELECT: {
                if (singerSearchKey.size() == 0){
                    if (TextUtils.isEmpty(singerNameSearchKey)) {
                        resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, songSearchKey, arrGenre);
                    }
                    else {
                        resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, singerNameSearchKey, arrGenre);
                    }
                } else {
                    resultListSongSearchAssistant(songList, numberSearchKey, sourceSearchKey, keyAction, singerSearchKey.get(0), arrGenre);
                }

            }
            break;

            default:
                handlerActionRemote(keyAction, false);
                break;
        }
    }

    @Override
    public void handlerActionRemote(String keyAction, boolean state)
    {
        // state goes into the listener's isSuccess argument, with no message and no list.
        autoHideVoiceLayout(keyAction, state);
    }

    @Override
    public void handlerActionRemoteVolume(HashMap<String, JsonElement> params, final boolean isVolumeUP, boolean isVolumeTo, boolean isVolumeMAXOrMIN)
    {
        // Volume is changed in repeated single steps out of a 15-step range. Percentage: count =
        // 15*p/100, so "40%" gives 6 and its "_to" form gives 15-6=9. Number: count = n*3/20, so
        // 50 gives 7 by integer division and its "_to" form gives 8. Max/min force 15. Any count
        // of 0 or below, from null params, a parse failure or, for example, "200%" with "_to"
        // (15-30=-15), becomes 15/5=3.
        int count = 0;
        final int mVolumeStep = 15;
        final int mVolumePercent = 20;
        Map<String, String> dicInputSearch = getDataInputSearch(params);
        if (dicInputSearch != null)
        {
            if (!TextUtils.isEmpty(dicInputSearch.get(KEY_PARAM_PERCENT)))
            {
                try
                {
                    String valuePercent = dicInputSearch.get(KEY_PARAM_PERCENT);
                    // Quotes and "%" are stripped again, so "\"40%\"" and "40" both parse to 40. A
                    // parse failure is caught and sets count to 0.
                    valuePercent = valuePercent.replace("%", "").replace("\"", "");
                    count = (mVolumeStep * Integer.parseInt(valuePercent)) / 100;
                    if (isVolumeTo){
                        count = mVolumeStep - count;
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    count = 0;
                }
            }else if (!TextUtils.isEmpty(dicInputSearch.get(KEY_PARAM_VOLUME)))
            {
                // Unlike the percentage branch, a non-numeric value here is not caught and its
                // NumberFormatException leaves the method.
                count = (Integer.parseInt(dicInputSearch.get(KEY_PARAM_VOLUME).replace("%", "").replace("\"","")) * 3) / mVolumePercent;
                if (isVolumeTo)
                {
                    count = mVolumeStep - count;
                }
            }

        }
        if (isVolumeMAXOrMIN){
            count =  mVolumeStep;
        }
        if (count <= 0){
            count =  mVolumeStep/5;
        }

        // 9: tang am luong, 10: giam am luong
        for (int i = 0; i < count; i++)
        {
            if (isVolumeUP)
            {
                mContext.setVolumeAI(9);
            } else
            {
                mContext.setVolumeAI(10);
            }
        }
    }

    @Override
    public void handlerActionVoice(QueryResultAI queryResultAI, HashMap<String, JsonElement> params, String keyAction)
    {
        // getDataAISearch always returns a map, so the not-found message can appear only on the
        // raw-params path when params are null or empty.
        Map<String, String> dicInputSearch;
        if (queryResultAI == null) {
            dicInputSearch = getDataInputSearch(params);
        } else {
            dicInputSearch = getDataAISearch(queryResultAI);
        }
        if (dicInputSearch != null) {
            startSearchInDataOffline(dicInputSearch, keyAction);
        } else {
            if (mListener != null)
            {
                mListener.updateUIVoiceLayout(keyAction, false, mContext.getString(R.string.syrevio_assistant_not_find_message), null,"","");
            }
        }

    }

    /**
     * Copies only non-empty AI values, and only the first singer. It sets no "style" key, so
     * styleSearchKey in startSearchInDataOffline is null on this path.
     */
    private Map<String, String> getDataAISearch(QueryResultAI analyzeResultAI) {
        Map<String, String> data = new HashMap<>();
        if (!TextUtils.isEmpty(analyzeResultAI.getParameters().getFilm())) {
            data.put(KEY_PARAM_FILM, analyzeResultAI.getParameters().getFilm());
        }
        if (!TextUtils.isEmpty(analyzeResultAI.getParameters().getGenre())) {
            data.put(KEY_PARAM_GENRE, analyzeResultAI.getParameters().getGenre());
        }
        if (!TextUtils.isEmpty(analyzeResultAI.getParameters().getLyric())) {
            data.put(KEY_PARAM_LYRIC, analyzeResultAI.getParameters().getLyric());
        }
        if (!TextUtils.isEmpty(analyzeResultAI.getParameters().getPercentage())) {
            data.put(KEY_PARAM_PERCENT, analyzeResultAI.getParameters().getPercentage());
        }
        if (analyzeResultAI.getParameters().getSingers() != null && analyzeResultAI.getParameters().getSingers().size() > 0) {
            data.put(KEY_PARAM_SINGER, analyzeResultAI.getParameters().getSingers().get(0));
        }
        if (!TextUtils.isEmpty(analyzeResultAI.getParameters().getSong())) {
            data.put(KEY_PARAM_SONG, analyzeResultAI.getParameters().getSong());
        }
        if (!TextUtils.isEmpty(analyzeResultAI.getParameters().getSource())) {
            data.put(KEY_PARAM_SOURCE, analyzeResultAI.getParameters().getSource());
        }
        if (!TextUtils.isEmpty(analyzeResultAI.getParameters().getNumber())) {
            data.put(KEY_PARAM_VOLUME, analyzeResultAI.getParameters().getNumber());
        }
        if (!TextUtils.isEmpty(analyzeResultAI.getParameters().getType())) {
            data.put(KEY_PARAM_TYPE, analyzeResultAI.getParameters().getType());
        }
        return data;
    }


    @Override
    public void handlerActionVoiceSearchPlaylist()
    {
        // Reports the queued songs under the genre_add key, with isSuccess true and empty source
        // strings. When there is no data manager or the queue is empty, the listener is not
        // called.
        if (mContext != null && mContext.mTotalDataMng != null)
        {
            TotalDataManager dataMng = mContext.mTotalDataMng;
            ArrayList<SongObject> queuePlaylist = dataMng.getListSelectedSongs();
            if (queuePlaylist != null && queuePlaylist.size() > 0)
            {
                if (mListener != null)
                {
                    mListener.updateUIVoiceLayout(ACTION_GENRE_ADD, true, null, queuePlaylist,"","");
                }
            }
        }

    }


    /*
    *  Lấy parram
    * */
    // Get data in voice search assistant
    @Override
    public Map<String, String> getDataInputSearch(HashMap<String, JsonElement> params)
    {
        // Returns null for null or empty params; otherwise copies only the ten known keys.
        // JsonElement.toString keeps JSON syntax, and replaceResultFromApiAi removes it: ["A","B"]
        // becomes "A,B", and "Pop" with quotes becomes Pop. Unknown keys are ignored.
        if (params == null || params.isEmpty()) return null;

        Map<String, String> data = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : params.entrySet())
        {
            if (entry.getKey().equals(KEY_PARAM_SONG))
            {
                data.put(KEY_PARAM_SONG, replaceResultFromApiAi(entry.getValue().toString()));
            }
            if (entry.getKey().equals(KEY_PARAM_SINGER))
            {
                data.put(KEY_PARAM_SINGER, replaceResultFromApiAi(entry.getValue().toString()));
            }
            if (entry.getKey().equals(KEY_PARAM_GENRE))
            {
                data.put(KEY_PARAM_GENRE, replaceResultFromApiAi(entry.getValue().toString()));
            }
            if (entry.getKey().equals(KEY_PARAM_VOLUME))
            {
                data.put(KEY_PARAM_VOLUME, replaceResultFromApiAi(entry.getValue().toString()));
            }
            if (entry.getKey().equals(KEY_PARAM_SOURCE))
            {
                data.put(KEY_PARAM_SOURCE, replaceResultFromApiAi(entry.getValue().toString()));
            }
            if (entry.getKey().equals(KEY_PARAM_LYRIC))
            {
                data.put(KEY_PARAM_LYRIC, replaceResultFromApiAi(entry.getValue().toString()));
            }
            if (entry.getKey().equals(KEY_PARAM_FILM))
            {
                data.put(KEY_PARAM_FILM, replaceResultFromApiAi(entry.getValue().toString()));
            }
            if (entry.getKey().equals(KEY_PARAM_TYPE))
            {
                data.put(KEY_PARAM_TYPE, replaceResultFromApiAi(entry.getValue().toString()));
            }
            if (entry.getKey().equals(KEY_PARAM_STYPE))
            {
                data.put(KEY_PARAM_STYPE, replaceResultFromApiAi(entry.getValue().toString()));
            }
            if (entry.getKey().equals(KEY_PARAM_PERCENT))
            {
                data.put(KEY_PARAM_PERCENT, replaceResultFromApiAi(entry.getValue().toString()));
            }
        }
        return data;
    }

    /*
    * Kiểm tra các tham số (Parram) nhận được thỏa mãn để gọi hàm tìm kiếm cho search đơn thuần
    * */


    @Override
    public void startSearchInDataOffline(Map<String, String> dicDataInput, String keyAction)
    {
        // Each action picks one value as keySearch and puts the other filters in arrGenre, in an
        // order that depends on the action. An empty or null keySearch ends with a false report
        // instead of a search.
        String[] arrGenre = null;
        String keySearch = null;
        String songSearchKey = dicDataInput.get(KEY_PARAM_SONG);
        String singerSearchKey = dicDataInput.get(KEY_PARAM_SINGER);
        String genreSearchKey = dicDataInput.get(KEY_PARAM_GENRE);
        String numberSearchKey = dicDataInput.get(KEY_PARAM_VOLUME);
        String sourceSearchKey = dicDataInput.get(KEY_PARAM_SOURCE);
        String lyricSearchKey = dicDataInput.get(KEY_PARAM_LYRIC);
        String filmSearchKey = dicDataInput.get(KEY_PARAM_FILM);
        String typeSearchKey = dicDataInput.get(KEY_PARAM_TYPE);
        String styleSearchKey = dicDataInput.get(KEY_PARAM_STYPE);

        switch (keyAction)
        {
            // The keyword is stored in the static field first, then handling continues into the
            // song actions below.
            case ACTION_SEARCH_SONG: {
                mKeySearchSong = songSearchKey;
            }
            // khong break: xu ly tiep nhu cac lenh bai hat
            case ACTION_SONG_DELETE:
            case ACTION_DELETE:
            case ACTION_SONG_PLAY:
            case ACTION_INSERT:
            case ACTION_SELECT:
            case ACTION_SONG_ADD:
            case ACTION_SONG_INSERT:
            {
                keySearch = songSearchKey;
                // For song actions the filters are ordered singer, genre, number.
                arrGenre = new String[]{singerSearchKey, genreSearchKey, numberSearchKey};
            }
            break;

            case ACTION_SINGER_ADD:
            case ACTION_SINGER_INSERT:
            case ACTION_SINGER_PLAY:
            {
                keySearch = singerSearchKey;
                // For singer actions the order is song, genre, number.
                arrGenre = new String[]{songSearchKey, genreSearchKey, numberSearchKey};

            }
            break;

            case ACTION_GENRE_INSERT:
            case  ACTION_GENRE_ADD:
            case  ACTION_GENRE_PLAY: {
                // The genre value is read as a numeric id and replaced by the first name of the
                // matching GenreObject; for example, "7" with id 7 named ["Pop"] gives keySearch
                // "Pop". A non-numeric value throws NumberFormatException. With no match,
                // keySearch and arrGenre stay null. The loop does not stop at a match, so with
                // duplicate ids the last match wins.
                if (!TextUtils.isEmpty(genreSearchKey)) {
                    List<GenreObject> mListGenreObjects = mContext.mTotalDataMng.getListGenreObjects();
                    for (GenreObject item: mListGenreObjects) {
                        if (item.getId() ==  Integer.parseInt(genreSearchKey)) {
                            keySearch = item.getListNames().get(0);
                            arrGenre = new String[]{songSearchKey, singerSearchKey, numberSearchKey};
                        }
                    }

                }
                else {
                    // Reached only when the genre value is empty, so keySearch is empty and the
                    // check below reports failure.
                    arrGenre = new String[]{songSearchKey, singerSearchKey, numberSearchKey};
                    keySearch = genreSearchKey;
                }
            }
            break;
            case ACTION_LYRIC_ADD:
            case ACTION_LYRIC_PLAY:
            case ACTION_LYRIC_INSERT: {
                // Lyric and film actions leave arrGenre null.
                keySearch = lyricSearchKey;

            }
            break;

            case ACTION_SEARCH_FILM_ADD:
            case ACTION_SEARCH_FILM_PLAY:
            case ACTION_SEARCH_FILM_INSERT: {
                keySearch = filmSearchKey;
            }
            break;
        }
        // This also covers keys with no case above, such as the recommend actions and
        // search_lyric, which leave keySearch null.
        if (TextUtils.isEmpty(keySearch))
        {
            autoHideVoiceLayout(keyAction, false);
        } else
        {
            DBLog.e(TAG, "keysearch ==>" + keySearch+" /// "+typeSearchKey+" source ==>" + sourceSearchKey+"  actionName ==>" + keyAction);
            // The search gets the request's own source string, which may be null;
            // handlerActionListDataServer instead passes a fixed source.
            FragmentKaraokeSearch mFragSearch = new FragmentKaraokeSearch(mContext, typeSearchKey, sourceSearchKey, numberSearchKey, keyAction, genreSearchKey, arrGenre);
            mFragSearch.setAiAssistantListener(this);
            mFragSearch.startSearch(keySearch);
            }
    }

    /*
    * Thực hiện lệnh tương ứng với bài hát, tùy theo vị trí của bài hát trong danh sách chọn.
    * */

    @Override
    public void executeTheCommandVoice(String command, SongObject songObject)
    {
        // The code comes from TotalDataManager.getTypeSelected, or 0 without a data manager. Code
        // 56 blocks delete, insert and select, and 55 also blocks insert. Play ignores the code.
        // Play and insert use mode 4 of chooseSongInsertOrSelect, and select uses mode 3.
        int type =  getIndexSongInPlaylist(songObject);

        switch (command)
        {
            case ACTION_PLAY:
                mContext.chooseSongInsertOrSelect(songObject, 4, true);
                break;
            case ACTION_DELETE:
                if (type == 56) return;
                mContext.deleteSongObject(songObject, true);
                if (mListener != null)
                {
                    // The confirmation message is built from the string resource with "fullName -
                    // description", and only the delete command shows it.
                    String msg = String.format(mContext.getString(R.string.info_delete_song_message), songObject.getFullName() + " - " + songObject.getDescription());
                    mListener.updateUIVoiceLayout(command, true, msg, null, "","");
                }
                break;
            case ACTION_INSERT:
                if (type == 56 || type == 55) return;
                mContext.chooseSongInsertOrSelect(songObject, 4, true);
                break;
            case ACTION_SELECT:
                if (type == 56) return;
                mContext.chooseSongInsertOrSelect(songObject, 3, true);
                break;
            default:
                // Any other command acts only for code 0: mode 3 while a song is playing, mode 4
                // when nothing is.
                if (type == 0) {
                    if (mContext.mTotalDataMng.getPlaySong() != null) {
                        mContext.chooseSongInsertOrSelect(songObject, 3, true);
                    } else {
                        mContext.chooseSongInsertOrSelect(songObject, 4, true);
                    }
                }
                break;
        }
    }

    /*
    * Thực hiện hiện nay dữ liệu Arraylist song có kích thước lớn hơn 0 , tùy vào commandVoice tượng ứng
    * */

    @Override
    public void resultListSongSearchAssistant(ArrayList<SyrevioDataObject> validDataObjects, String number,String sourceSearchKey, String commandVoice, String keyword, String... arrParam) {
        // The playlist flag is reset to "false" on every call. Only the play branch, when nothing
        // is playing, sets it back to "true".
        SettingManager.setPlaylistNull(mContext,"false");

        if (validDataObjects != null && validDataObjects.size() > 0) {
            ArrayList<SongObject> list = new ArrayList<>();
            // Only SongObject results are kept. Descriptions that are null, "null" or "unknown"
            // are skipped, and a repeated id is skipped because checkExistSongInList returns false
            // for it. For example, ids A, B, A give [A, B].
            for (SyrevioDataObject dobj : validDataObjects) {
                DBLog.e(TAG, "Song DB Result ===> " + dobj.toString());
                if (dobj instanceof SongObject) {
                    SongObject resultSong = (SongObject) dobj;
                    String description = resultSong.getDescription();
                    if (description == null || description.equals("null") || description.equals("unknown")) continue;
                    if (checkExistSongInList(list, resultSong.getId())) {
                        list.add(resultSong);
                    }
                }
            }
            int resultSize = list.size();
            if (resultSize > 0){
                int numberSong = 0;
                int resultIndex = 0;
                // Multi-song branches queue min(number, resultSize, 5) songs. With number "8", 3
                // results give 3 songs and 12 results give 5. "0" queues none, though the listener
                // is still called.
                int maxResultSize = 5;
                switch (commandVoice)
                {
                    // Only the top result is deleted, and the listener still receives the whole
                    // list.
                    case ACTION_SONG_DELETE:{
                        executeTheCommandVoice(ACTION_DELETE, list.get(0));
                        if(mListener != null){
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                        }
                    }
                    break;
                    case ACTION_SONG_INSERT: {
                        // An empty number skips the insert and the listener callback. A
                        // non-numeric number throws NumberFormatException.
                        if (!TextUtils.isEmpty(number)) {
                            numberSong = Integer.parseInt(number);
                            resultIndex = numberSong <= resultSize ?  numberSong : resultSize;
                            resultIndex = resultIndex <= 5 ? resultIndex : maxResultSize;
                            for (int i = 0; i < resultIndex; i++) {
                                executeTheCommandVoice(ACTION_INSERT, list.get(i));
                            }

                            if(mListener != null){
                                mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                            }

                        }
                        break;
                    }

                    case ACTION_SONG_PLAY:
                    case ACTION_SINGER_PLAY:
                    case ACTION_SEARCH_FILM_PLAY:
                    case ACTION_GENRE_PLAY:
                    case ACTION_SONG_RECOMMENT_PLAY:
                    case ACTION_LYRIC_PLAY: {
                        // If the top result is already playing, the listener gets false with
                        // "Match" and nothing changes. If another song is playing, the top result
                        // is played. If nothing is playing, it is inserted and the playlist flag
                        // becomes "true".
                        songGood = list.get(0);
                        boolean isCheckIDSong = false;
                        if (mContext.mTotalDataMng.getPlaySong() != null) {
                            isCheckIDSong = mContext.mTotalDataMng.getPlaySong().getId().equals(songGood.getId());
                            if (isCheckIDSong) {
                                mListener.updateUIVoiceLayout(commandVoice, false, "Match", list, sourceSearchKey, keyword);
                            } else {
                                songGood = list.get(0);
                                executeTheCommandVoice(ACTION_PLAY, songGood);
                                mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                            }
                            // This break leaves the whole switch, so the insert below runs only
                            // when nothing is playing.
                            break;
                        }
                        executeTheCommandVoice(ACTION_INSERT, songGood);
                        SettingManager.setPlaylistNull(mContext,"true");
                        mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                        break;
                    }
                    case ACTION_SONG_ADD:
                    case ACTION_SONG_RECOMMENT_ADD:{
                        if (!TextUtils.isEmpty(number)) {
                            // chi kiem tra so luong la so hop le
                            Integer.parseInt(number);
                            // The number must be present, but its value does not limit anything:
                            // only the top result is selected, unless it is already playing.
                            songGood = list.get(0);
                            Log.e("devtag","songGood");
                            boolean isCheckIDSong = false;
                            if (mContext.mTotalDataMng.getPlaySong() != null) {

                            isCheckIDSong = mContext.mTotalDataMng.getPlaySong().getId().equals(songGood.getId());
                            if (isCheckIDSong) {
                                mListener.updateUIVoiceLayout(commandVoice, false, "Match", list, sourceSearchKey, keyword);
                            } else {
                                executeTheCommandVoice(ACTION_SELECT, songGood);
                                mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                            }
                                break;
                            }
                            executeTheCommandVoice(ACTION_SELECT, songGood);
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                        }
                        break;
                    }

                    case ACTION_SINGER_ADD:
                    case ACTION_SEARCH_FILM_ADD:{
                        if (!TextUtils.isEmpty(number)) {
                            // chi kiem tra so luong la so hop le
                            Integer.parseInt(number);
                            // Same rule as song_add: the number only has to parse, and only the
                            // top result is selected unless it is the song already playing.
                            songGood = list.get(0);
                            boolean isCheckIDSong = false;
                            if (mContext.mTotalDataMng.getPlaySong() != null) {

                            isCheckIDSong = mContext.mTotalDataMng.getPlaySong().getId().equals(songGood.getId());
                            if (isCheckIDSong) {
                                mListener.updateUIVoiceLayout(commandVoice, false, "Match", list, sourceSearchKey, keyword);
                            } else {
                                executeTheCommandVoice(ACTION_SELECT, songGood);
                                mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                            }
                                break;
                            }
                            executeTheCommandVoice(ACTION_SELECT, songGood);
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                        }
                        break;
                    }

                    // Selects the first N results (mode 3) rather than inserting them. The
                    // listener is called without a null check.
                    case ACTION_GENRE_ADD: {
                        if (!TextUtils.isEmpty(number)) {
                            numberSong = Integer.parseInt(number);
                            resultIndex = numberSong <= resultSize ? numberSong : resultSize;
                            resultIndex = resultIndex <= 5 ? resultIndex : maxResultSize;
                            for (int i = 0; i < resultIndex; i++) {
                                executeTheCommandVoice(ACTION_SELECT, list.get(i));
                            }
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                        }
                        break;
                    }

                    // The first N results are inserted, counted as explained for maxResultSize
                    // above.
                    case ACTION_SONG_RECOMMENT_INSERT:
                    case ACTION_SINGER_INSERT:{
                        if (!TextUtils.isEmpty(number)) {
                            numberSong = Integer.parseInt(number);
                            resultIndex = numberSong <= resultSize ?  numberSong : resultSize;
                            resultIndex = resultIndex <= 5 ? resultIndex : maxResultSize;
                            for (int i = 0; i < resultIndex; i++) {
                                executeTheCommandVoice(ACTION_INSERT, list.get(i));
                            }
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                        }
                        break;
                    }
                    case ACTION_GENRE_INSERT:
                    case ACTION_SEARCH_FILM_INSERT: {
                        if (!TextUtils.isEmpty(number)) {
                            numberSong = Integer.parseInt(number);
                            resultIndex = numberSong <= resultSize ? numberSong : resultSize;
                            resultIndex = resultIndex <= 5 ? resultIndex : maxResultSize;
                            for (int i = 0; i < resultIndex; i++) {
                                executeTheCommandVoice(ACTION_INSERT, list.get(i));
                            }
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                        }
                        break;
                    }
                    // Nothing happens at all without a listener. With one, the top result is
                    // inserted and empty source and keyword strings are sent.
                    case ACTION_LYRIC_INSERT:{
                            if (mListener != null) {
                                executeTheCommandVoice(ACTION_INSERT, list.get(0));
                                mListener.updateUIVoiceLayout(commandVoice, true, null, list, "", "");
                            }

                    }
                    break;
                    case ACTION_LYRIC_ADD:{
                        if (mListener != null) {
                            executeTheCommandVoice(ACTION_SELECT, list.get(0));
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, "", "");
                        }

                    }
                    break;
                    // No listener call here; executeTheCommandVoice's delete branch posts its own
                    // message when a listener is set.
                    case ACTION_DELETE:
                        executeTheCommandVoice(ACTION_DELETE, list.get(0));
                        break;
                    case ACTION_INSERT:
                    case ACTION_SELECT: {
                        boolean  isCheckIDSong = false;
                        // A "youtube" source always inserts the top result without the check for
                        // the song already playing.
                        if ("youtube".equals(sourceSearchKey)) {
                            songGood = list.get(0);
                            executeTheCommandVoice(ACTION_INSERT, songGood);
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                        }
                        else {
                        // Other sources use the same already-playing check as the play branch, but
                        // insert instead of play.
                        songGood = list.get(0);
                            if (mContext.mTotalDataMng.getPlaySong() != null) {
                                isCheckIDSong = mContext.mTotalDataMng.getPlaySong().getId().equals(songGood.getId());
                                if (isCheckIDSong) {
                                    mListener.updateUIVoiceLayout(commandVoice, false, "Match", list, sourceSearchKey, keyword);
                                } else {
                                    executeTheCommandVoice(ACTION_INSERT, songGood);
                                    mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                                }
                                break;
                            }
                            executeTheCommandVoice(ACTION_INSERT, songGood);
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, sourceSearchKey, keyword);
                    }}
                    break;
                    // Keys with no case here, such as search_song, only pass the filtered list to
                    // the listener and leave the playlist unchanged.
                    default:
                    {
                        if(mListener != null){
                            mListener.updateUIVoiceLayout(commandVoice, true, null, list, "", "");
                        }
                    }
                    break;
                }


            } else {
                // Every result was filtered out, as a duplicate or for a null/"null"/"unknown"
                // description, so failure is reported.
                autoHideVoiceLayout(commandVoice, false);
            }
        }else {
            autoHideVoiceLayout(commandVoice, false);
        }
    }

    /*
    * Thuc hiện thay thế các ký tự " , [ ]
    * */
    private String replaceResultFromApiAi(String keyAction) {
        // Removes every double quote and square bracket anywhere in the text, then trims; for
        // example, the raw text "\" Ha Noi \"" becomes "Ha Noi". Brackets inside a title are
        // removed too.
        return keyAction.replace("\"", "").replace("[","").replace("]","").trim();
    }

    public ResultDataOfflineListener getListener() {
        return mListener;
    }

    public void setListener(ResultDataOfflineListener listener) {
        mListener = listener;
    }

    public interface ResultDataOfflineListener {
        /**
         * isSuccess false with msg "Match" marks the case where the top result is already playing.
         * source and sourceToQuery carry the search source and the display keyword.
         */
        void updateUIVoiceLayout(String keyAction, boolean isSuccess, String msg, ArrayList<SongObject> listSongResultsSearch, String source, String sourceToQuery);
    }

    /**
     * The boolean goes into the listener's isSuccess argument despite its parameter name. Without
     * a listener this does nothing.
     */
    private void autoHideVoiceLayout(String command, boolean isErrorMessage) {
        if (mListener != null) {
            mListener.updateUIVoiceLayout(command, isErrorMessage, null, null, "", "");
        }
    }

    /*
    * Kiểm tra xác thực id song co tồn tai (trả về false nếu id đã có trong list)
    * */
    private boolean checkExistSongInList(ArrayList<SongObject> list, String id) {
        // Returns true when the id is not yet in the list, meaning "can be added". A null list or
        // empty id also returns true, so songs with an empty id are added every time, even
        // repeats.
        if (list == null || TextUtils.isEmpty(id)) return true;
        for (SongObject object : list) {
            if (object.getId().equals(id)) return false;
        }
        return true;
    }



    /**
     * The selection code is read on the calling thread, and the view is updated on the UI thread.
     * Codes 54 and 55 set a confirmation text; other codes leave the text unchanged but still
     * cache the song for prioritySongNowSelected.
     */
    private void  showMessageWhenActionSuccess(SongObject song) {
        if (mContext !=null && mContext.mTotalDataMng != null) {
            int typeChooseSong  = mContext.mTotalDataMng.getTypeSelectedAI(song);
            if (song != null){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        mSongCache  = song;
                    switch (typeChooseSong){
                        case 54:
                                mTvVoiceResult.setText(R.string.message_confirm_voice_insert);
                            break;

                        case 55:
                                mTvVoiceResult.setText(R.string.message_confirm_voice_next);
                            break;
                    }
                }
            });
        }}
    }


    /**
     * The reply is upper-cased with the default locale and compared to four fixed phrases,
     * Vietnamese with diacritics included. A match inserts the cached song with mode 4. Because
     * the cache is not cleared, a repeated reply inserts the same song again.
     */
    public void prioritySongNowSelected(String commandVoice) {
        boolean iscommandedByVoice = !TextUtils.isEmpty(commandVoice);
        if (iscommandedByVoice){
            String command = commandVoice.toUpperCase();
            if ( command.equals("ƯU TIÊN") || command.equals("CHÈN") || command.equals("PRIORITY") || command.equals("INSERT"))
            {
                if (mContext !=null && mSongCache != null) {
                    mContext.chooseSongInsertOrSelect(mSongCache, 4, true);
                }
            }
        }

    }

    /**
     * Without an activity or data manager this returns 0, which lets executeTheCommandVoice's
     * default branch act.
     */
    private int getIndexSongInPlaylist(SongObject songObject) {
        if (mContext != null) {
            if (mContext.mTotalDataMng != null) {
                return  mContext.mTotalDataMng.getTypeSelected(songObject);
            }
        }
        return 0;
    }
}
