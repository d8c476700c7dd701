package com.bradelia.fialadventure2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start on this host, where Robolectric stands in for the device: it starts AppActivity as a
 * launcher does, lets the media host prepare the raw sounds, plays the GL thread's part with the
 * GL stand-in, sends a tap and the back key through the activity, pauses and resumes it, and
 * prints what happened beside the engine's own lines. Run it with: mvn -B test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost
	{
	/**
	 * Starts AppActivity with its sounds prepared, and creates its surface at the display's size
	 * on the GL thread.
	 */
	static ActivityController<AppActivity> start() throws Exception
		{
		ShadowMediaPlayer.setMediaInfoProvider(aSource -> new ShadowMediaPlayer.MediaInfo(1000,0));
		ActivityController<AppActivity> lController = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity lActivity = lController.get();
		DisplayMetrics lDisplay = lActivity.getResources().getDisplayMetrics();
		GL10 lGl = GlStub.create();

		GlStub.run(lActivity.iView,() ->
			{
			lActivity.iRenderer.onSurfaceCreated(lGl,null);
			lActivity.iRenderer.onSurfaceChanged(lGl,lDisplay.widthPixels,lDisplay.heightPixels);
			});
		shadowOf(Looper.getMainLooper()).idle();
		return(lController);
		}

	static void frames(AppActivity aActivity, int aCount) throws Exception
		{
		for (int i = 0; i < aCount; ++i) GlStub.run(aActivity.iView,() -> aActivity.iRenderer.onDrawFrame(null));
		}

	/** A touch at 100,200 and a key pressed and let go, through the activity's own event methods. */
	static void touch(AppActivity aActivity, int aAction)
		{
		long lNow = SystemClock.uptimeMillis();

		aActivity.onTouchEvent(MotionEvent.obtain(lNow,lNow,aAction,100,200,0));
		}

	static void key(AppActivity aActivity, int aKeyCode)
		{
		aActivity.onKeyDown(aKeyCode,new KeyEvent(KeyEvent.ACTION_DOWN,aKeyCode));
		aActivity.onKeyUp(aKeyCode,new KeyEvent(KeyEvent.ACTION_UP,aKeyCode));
		}

	/**
	 * Pauses the activity, so that the engine writes its session file, and reads that file's
	 * key=value lines.
	 */
	static Map<String,String> session(ActivityController<AppActivity> aController) throws Exception
		{
		AppActivity lActivity = aController.pause().get();
		Map<String,String> lState = new TreeMap<String,String>();

		GlStub.run(lActivity.iView,() -> {});
		for (String lLine : Files.readAllLines(Paths.get(lActivity.getFilesDir().getParent(),"GameSessionZ.bin")))
			lState.put(lLine.substring(0,lLine.indexOf('=')),lLine.substring(lLine.indexOf('=')+1));
		return(lState);
		}

	@Test
	public void run() throws Exception
		{
		ActivityController<AppActivity> lController = start();
		AppActivity lActivity = lController.get();

		frames(lActivity,3);
		touch(lActivity,MotionEvent.ACTION_DOWN);
		touch(lActivity,MotionEvent.ACTION_UP);
		System.out.println("host: GL view shown: " + lActivity.iView.isShown());
		System.out.println("host: session file " + session(lController));
		lController.resume();
		key(lActivity,KeyEvent.KEYCODE_BACK);
		GlStub.run(lActivity.iView,() -> {});
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("host: services asked " + lActivity.iServices.iAsked);
		System.out.println("host: activity finishing after the back key: " + lActivity.isFinishing());
		}
	}
