/*
 * Runnable that attaches a GLSurfaceView to an activity's content with 1x1 pixel layout params, so
 * the view is attached while taking almost no screen space.
 */
package com.elvano.bcore.module.collect.utils;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

class AddGlViewTask implements Runnable {
	
	
	final Activity activity;
	
	final GLSurfaceView glSurfaceView;
	
	
	AddGlViewTask(Activity activity, GLSurfaceView mGLSurfaceView) {
		this.activity = activity;
		
		this.glSurfaceView = mGLSurfaceView;
	}

	@Override
	public void run() {
		activity.addContentView(this.glSurfaceView, new ViewGroup.LayoutParams(1, 1));
	}
}
