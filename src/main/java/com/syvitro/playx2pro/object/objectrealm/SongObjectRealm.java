/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvitro.playx2pro.object.objectrealm;

public class SongObjectRealm {
}
