/*
 * Gson-mapped set of integer settings, one per assistant command, exposed as maps from command
 * keys to integers. getEventAssistant copies the parsed fields into a map, while
 * getEventAssistantDefault returns fixed values and reads no field, so it gives the same result
 * before or after parsing. The two maps do not have the same keys, so a key found in one can
 * return null from the other.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class AssistantDataObject {

	/**
	 * Each int field below is filled from its snake_case JSON key; a key missing from the JSON
	 * leaves the field at 0.
	 */
	@SerializedName("tone_increases")
	@Expose
	private int toneIncreases;

	@SerializedName("tone_decreases")
	@Expose
	private int toneDecreases;

	@SerializedName("sound_increases")
	@Expose
	private int soundIncreases;

	@SerializedName("sound_decreases")
	@Expose
	private int soundDecreases;

	@SerializedName("music_pause")
	@Expose
	private int musicPause;

	@SerializedName("music_replay")
	@Expose
	private int musicReplay;

	@SerializedName("music_resume")
	@Expose
	private int musicResume;

	@SerializedName("lyrics_on_off")
	@Expose
	private int lyricsOnOff;

	@SerializedName("next_song")
	@Expose
	private int nextSong;

	@SerializedName("play_song")
	@Expose
	private int playSong;

	@SerializedName("search_song")
	@Expose
	private int searchSong;

	@SerializedName("search_singer")
	@Expose
	private int searchSinger;

	@SerializedName("search_genre")
	@Expose
	private int searchGenre;

	@SerializedName("search_cancel")
	@Expose
	private int searchCancel;

	@SerializedName("select_song")
	@Expose
	private int selectSong;

	@SerializedName("insert_song")
	@Expose
	private int insertSong;

	@SerializedName("delete_song")
	@Expose
	private int deleteSong;

	/**
	 * Builds a map from the current field values, plus the fixed input.unknown entry. For example,
	 * after parsing {"next_song": 2} alone, next_song maps to 2, every other field-backed key maps
	 * to 0 and input.unknown maps to 1.
	 */
	public Map<String, Integer> getEventAssistant() {
		// A new HashMap on each call, so a caller may change the result without affecting later
		// calls or the fields.
		Map<String, Integer> map = new HashMap<>();
		map.put("next_song", nextSong);
		map.put("music_pause", musicPause);
		map.put("music_resume", musicResume);
		map.put("music_replay", musicReplay);
		map.put("sound_increases", soundIncreases);
		map.put("sound_decreases", soundDecreases);
		map.put("tone_increases", toneIncreases);
		map.put("tone_decreases", toneDecreases);
		map.put("lyrics_on_off", lyricsOnOff);
		map.put("search_song", searchSong);
		map.put("singer_insert", searchSinger);
		map.put(" genre_insert", searchGenre);
		map.put("search_cancel", searchCancel);
		map.put("select_song", selectSong);
		map.put("insert_song", insertSong);
		map.put("delete_song", deleteSong);
		map.put("song_play", playSong);
		// thêm default action khi bot ko hiểu exception
		map.put("input.unknown", 1);
		return map;
	}

	/**
	 * Returns constant values and reads no field. It has sound_max, sound_min, sound_increases_to,
	 * sound_decreases_to and singer_play, which getEventAssistant lacks, and it lacks
	 * singer_insert.
	 */
	public Map<String, Integer> getEventAssistantDefault() {
		Map<String, Integer> map = new HashMap<>();
		map.put("next_song", 1);
		map.put("music_pause", 1);
		map.put("music_resume", 1);
		map.put("music_replay", 1);
		map.put("sound_increases", 1);
		map.put("sound_max", 1);
		map.put("sound_increases_to", 1);
		map.put("sound_decreases", 1);
		map.put("sound_min", 1);
		map.put("sound_decreases_to", 1);
		map.put("tone_increases", 1);
		map.put("tone_decreases", 1);
		map.put("lyrics_on_off", 1);
		// search_song, singer_play and the genre key get 3; every other entry in this map gets 1.
		map.put("search_song", 3);
		map.put("singer_play", 3);
		map.put(" genre_insert", 3);
		map.put("search_cancel", 1);
		map.put("select_song", 1);
		map.put("insert_song", 1);
		map.put("delete_song", 1);
		map.put("song_play", 1);
		// thêm default action khi bot ko hiểu exception
		map.put("input.unknown", 1);
		return map;
	}

	/**
	 * Plain accessors follow; no range or validity check is applied to the stored values.
	 */
	public int getDeleteSong() {
		return this.deleteSong;
	}

	public void setDeleteSong(int deleteSong) {
		this.deleteSong = deleteSong;
	}

	public int getInsertSong() {
		return this.insertSong;
	}

	public void setInsertSong(int insertSong) {
		this.insertSong = insertSong;
	}

	public int getLyricsOnOff() {
		return this.lyricsOnOff;
	}

	public void setLyricsOnOff(int lyricsOnOff) {
		this.lyricsOnOff = lyricsOnOff;
	}

	public int getNextSong() {
		return this.nextSong;
	}

	public void setNextSong(int nextSong) {
		this.nextSong = nextSong;
	}

	public int getMusicPause() {
		return this.musicPause;
	}

	public void setMusicPause(int musicPause) {
		this.musicPause = musicPause;
	}

	public int getPlaySong() {
		return this.playSong;
	}

	public void setPlaySong(int playSong) {
		this.playSong = playSong;
	}

	public int getMusicReplay() {
		return this.musicReplay;
	}

	public void setMusicReplay(int musicReplay) {
		this.musicReplay = musicReplay;
	}

	public int getMusicResume() {
		return this.musicResume;
	}

	public void setMusicResume(int musicResume) {
		this.musicResume = musicResume;
	}

	public int getSearchSinger() {
		return this.searchSinger;
	}

	public void setSearchSinger(int searchSinger) {
		this.searchSinger = searchSinger;
	}

	public int getSearchSong() {
		return this.searchSong;
	}

	public void setSearchSong(int searchSong) {
		this.searchSong = searchSong;
	}

	public int getSelectSong() {
		return this.selectSong;
	}

	public void setSelectSong(int selectSong) {
		this.selectSong = selectSong;
	}

	public int getSoundDecreases() {
		return this.soundDecreases;
	}

	public void setSoundDecreases(int soundDecreases) {
		this.soundDecreases = soundDecreases;
	}

	public int getSoundIncreases() {
		return this.soundIncreases;
	}

	public void setSoundIncreases(int soundIncreases) {
		this.soundIncreases = soundIncreases;
	}

	public int getToneDecreases() {
		return this.toneDecreases;
	}

	public void setToneDecreases(int toneDecreases) {
		this.toneDecreases = toneDecreases;
	}

	public int getToneIncreases() {
		return this.toneIncreases;
	}

	public void setToneIncreases(int toneIncreases) {
		this.toneIncreases = toneIncreases;
	}

	public int getSearchGenre() {
		return this.searchGenre;
	}

	public void setSearchGenre(int searchGenre) {
		this.searchGenre = searchGenre;
	}

	public int getSearchCancel() {
		return this.searchCancel;
	}

	public void setSearchCancel(int searchCancel) {
		this.searchCancel = searchCancel;
	}
}
