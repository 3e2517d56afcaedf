/*
 * Declares an empty type with no fields or methods.
 */
package com.syvitro.playx2pro.object;

public class WebhookPayload {
}
