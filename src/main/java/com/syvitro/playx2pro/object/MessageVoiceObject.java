/*
 * Empty class: it declares no fields or methods beyond those of Object.
 */
package com.syvitro.playx2pro.object;

public class MessageVoiceObject {
}
