package com.syvitro.theme.listener;

/**
 * Listener of the speech handlers; this version holds no speech handler that calls it.
 */
public interface ISyrevioSpeechListener {
}
