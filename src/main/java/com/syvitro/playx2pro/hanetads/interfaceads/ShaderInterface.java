/*
 * Declares one method that returns shader text for a given GLSurfaceView.
 */
package com.syvitro.playx2pro.hanetads.interfaceads;

import android.opengl.GLSurfaceView;

public interface ShaderInterface {

    String getShader(GLSurfaceView mGLSurfaceView);
}
