/*
 * Declares an empty public class in the voice package, with no members.
 */
package com.syvitro.voice;

public class AISyrevioAssistantOnlineHandler {
}
