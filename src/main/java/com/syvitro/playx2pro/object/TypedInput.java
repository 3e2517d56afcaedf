/*
 * Holds one path string that the constructor sets, with no accessor.
 */
package com.syvitro.playx2pro.object;

public class TypedInput {
    String path;

    public TypedInput(String path) {
        this.path = path;
    }
}
