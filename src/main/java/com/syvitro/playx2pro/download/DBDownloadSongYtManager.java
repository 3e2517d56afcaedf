/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.syvitro.playx2pro.download;

public class DBDownloadSongYtManager {

}
