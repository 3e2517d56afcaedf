package com.syvitro.playx2pro.object.youtubess;

/**
 * Named by the app's interfaces and models; this version reads none of its fields.
 */
public class AutoUpgrade {
}
