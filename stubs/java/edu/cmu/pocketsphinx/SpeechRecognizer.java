package edu.cmu.pocketsphinx;

/**
 * Stand-in for PocketSphinx's speech recognizer, which no registry here serves. The app only names
 * it in IActionSyrevioAssistantOnline's signatures and calls none of its members.
 */
public class SpeechRecognizer {
}
