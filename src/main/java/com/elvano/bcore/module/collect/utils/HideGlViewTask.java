/*
 * Runnable that hides a GLSurfaceView with View.GONE, which also drops it from layout; the view
 * itself stays attached to its parent.
 */
package com.elvano.bcore.module.collect.utils;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.elvano.bcore.base.BCoreLog;

				class HideGlViewTask implements Runnable {
					
					
					final GLSurfaceView glSurfaceView;
					

					HideGlViewTask(GLSurfaceView mGLSurfaceView) {
						this.glSurfaceView = mGLSurfaceView;
					}

					@Override
					public void run() {
						glSurfaceView.setVisibility(View.GONE);
						BCoreLog.d("DeviceInfo remove mGLSurfaceView");
					}
				}
