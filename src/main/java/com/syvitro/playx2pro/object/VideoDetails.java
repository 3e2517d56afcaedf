package com.syvitro.playx2pro.object;

/**
 * Named by the app's interfaces and models; this version reads none of its fields.
 */
public class VideoDetails {
}
