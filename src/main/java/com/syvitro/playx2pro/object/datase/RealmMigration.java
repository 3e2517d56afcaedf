/*
 * Declares an empty public class; it has no fields or methods.
 */
package com.syvitro.playx2pro.object.datase;

public class RealmMigration {
}
