/*
 * Runnable that copies the GL vendor, renderer and version strings held by an MRenderer into
 * static fields of DeviceInfoUtil, logs them, and then hands the activity and surface view to
 * DeviceInfoUtil.removeGL.
 */
package com.elvano.bcore.module.collect.utils;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.elvano.bcore.base.BCoreLog;

	class GlInfoTask implements Runnable {
		
		
		final MRenderer renderer;
		
		
		final Activity activity;
		
		final GLSurfaceView glSurfaceView;
		

		GlInfoTask(MRenderer renderer, Activity activity, GLSurfaceView mGLSurfaceView) {
			this.renderer = renderer;
			
			this.activity = activity;
			
			this.glSurfaceView = mGLSurfaceView;
		}

		@Override
		public void run() {
			// Reads whatever the renderer's fields hold at the moment run executes; nothing here
			// waits for them to be filled.
			DeviceInfoUtil.gl_vendor = renderer.gl_vendor;
			DeviceInfoUtil.gl_renderer = renderer.gl_renderer;
			DeviceInfoUtil.gl_version = renderer.gl_version;
			BCoreLog.d("DeviceInfo getGlInfo gl_vendor=="+DeviceInfoUtil.gl_vendor);
			BCoreLog.d("DeviceInfo getGlInfo gl_renderer=="+DeviceInfoUtil.gl_renderer);
			BCoreLog.d("DeviceInfo getGlInfo gl_version=="+DeviceInfoUtil.gl_version);
			DeviceInfoUtil.removeGL(activity, glSurfaceView);
		}
	}
