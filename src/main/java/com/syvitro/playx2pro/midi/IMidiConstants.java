/*
 * Shared constants for lyric text sizes, two lyric source codes, a time delta and two map keys.
 */
package com.syvitro.playx2pro.midi;

public interface IMidiConstants {
	int LYRIC_TEXT_SIZE = 77;
	int BOLDER_LYRIC_TEXT_SIZE = 80;

	int LYRIC_MIDI = 1;
	int LYRIC_XML = 2;

	int DELTA_TIME = 100;

	String TICK = "tick";
	String TEXT = "text";
}
