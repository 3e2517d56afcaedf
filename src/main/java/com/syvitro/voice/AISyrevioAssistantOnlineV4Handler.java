/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.syvitro.voice;

public class AISyrevioAssistantOnlineV4Handler {
}
