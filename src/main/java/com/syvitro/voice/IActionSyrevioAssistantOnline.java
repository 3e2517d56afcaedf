/*
 * Declares setting up a PocketSphinx SpeechRecognizer, then starting, stopping and refreshing a
 * recognizer the caller passes in.
 */
package com.syvitro.voice;

import edu.cmu.pocketsphinx.SpeechRecognizer;

public interface IActionSyrevioAssistantOnline {
    SpeechRecognizer setupRecognizer();

    void startVoiceSyrevio(SpeechRecognizer mMicRegconizer);

    void stopVoiceSyrevio(SpeechRecognizer mMicRegconizer);

    void refreshVoiceSyrevio(SpeechRecognizer mMicRegconizer);
}
