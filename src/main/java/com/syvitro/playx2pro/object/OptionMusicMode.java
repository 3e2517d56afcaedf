/*
 * Adds JSON output to MusicModeObject through toString.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class OptionMusicMode extends MusicModeObject {

	@Override
	public String toString() {
		// Builds a new Gson on each call; the inherited minutes field is written, so "5" gives
		// {"minutes":"5"}, and a null minutes gives {}.
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}
}
