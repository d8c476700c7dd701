package com.bradelia.fialadventure2;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL driver, which is not rebuilt here: a GL10 whose glGenTextures hands out
 * 1, 2, 3, ... and whose every other call does nothing. Robolectric's GLSurfaceView has no EGL, so
 * its GL thread never calls the renderer itself; run() gives the renderer's calls to that thread.
 */
final class GlStub
	{
	static GL10 create()
		{
		int[] lLastName = new int[1];

		return((GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(),new Class<?>[] {GL10.class},(aProxy,aMethod,aArgs) ->
			{
			if (aMethod.getName().equals("glGenTextures"))
				for (int i = 0; i < (Integer)aArgs[0]; ++i) ((int[])aArgs[1])[(Integer)aArgs[2]+i] = ++lLastName[0];
			return(null);
			}));
		}

	/**
	 * Runs aRun on aView's GL thread after the events queued before it, and waits for it; what aRun
	 * throws comes back as an ExecutionException.
	 */
	static void run(GLSurfaceView aView, Runnable aRun) throws Exception
		{
		FutureTask<Void> lTask = new FutureTask<Void>(aRun,null);

		aView.queueEvent(lTask);
		lTask.get(60,TimeUnit.SECONDS);
		}
	}
