package com.syvitro.playx2pro.constants;

/**
 * Shared constants of the app; the classes of this version use none of them.
 */
public interface ISyrevioConstants {
}
