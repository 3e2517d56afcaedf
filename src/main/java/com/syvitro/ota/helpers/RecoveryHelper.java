package com.syvitro.ota.helpers;

/**
 * The OTA recovery step that RebootHelper is built with; RebootHelper itself writes the recovery
 * command, so this version gives it nothing to do.
 */
public class RecoveryHelper {
}
