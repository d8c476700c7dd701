/*
 * Hosts the native engine: onCreate loads its library, builds an AppRenderer with banner pixels, a
 * tablet flag and a consent flag, and shows it in a GLSurfaceView. Touch, key, focus and lifecycle
 * events are queued onto the GL thread for the renderer, while music is held or released straight
 * from the UI thread. The renderer posts messages back through a main-looper Handler, and
 * handleMessage turns each one into an AppServices call, a chooser, a privacy dialog, the store
 * page or finishing the activity.
 */
package com.bradelia.fialadventure2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The start: loads the native engine, shows a GLSurfaceView drawn by an AppRenderer, hands it the
 * activity's input and lifecycle events, and acts on the messages that it posts.
 */
public class AppActivity extends Activity implements Handler.Callback
	{
	GLSurfaceView iView;
	AppRenderer iRenderer;
	/**
	 * Built at construction because onCreate asks it about consent before the renderer exists.
	 */
	AppServices iServices = new AppServices();
	/**
	 * True between onPause and onResume; case 104 reads it to decide when a reward goes out.
	 */
	private boolean iPaused;

	@Override
	protected void onCreate(Bundle aSavedInstanceState)
		{
		super.onCreate(aSavedInstanceState);
		// Loaded before the renderer is built, so the engine is in place for it.
		System.loadLibrary("engine");
		float lDensity = getResources().getDisplayMetrics().density;
		// Large and extra-large layouts give a tablet flag of 1; at density 2 the banner is
		// 640x100 pixels.
		int lScreenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// The banner is the standard 320x50 dp advert banner, in pixels.
		iRenderer = new AppRenderer(this,new Handler(Looper.getMainLooper(),this),(int)(320*lDensity),(int)(50*lDensity),
			lScreenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0,iServices.isConsentRequired(this) ? 1 : 0);
		iView = new GLSurfaceView(this);
		iView.setRenderer(iRenderer);
		setContentView(iView);
		}

	@Override
	protected void onPause()
		{
		super.onPause();
		iPaused = true;
		// Queued before the view pauses, while the music is held at once on this thread; onResume
		// resumes the view first, then queues its command.
		iView.queueEvent(() -> iRenderer.onHandleCommand(200));
		iView.onPause();
		iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableAppPaused,0);
		}

	@Override
	protected void onResume()
		{
		super.onResume();
		iPaused = false;
		iView.onResume();
		iView.queueEvent(() -> iRenderer.onHandleCommand(201));
		iRenderer.handlePauseResumeBackgroundMusic(0,AppRenderer.ESoundFlagDisableAppPaused);
		}

	@Override
	public void onWindowFocusChanged(boolean aHasFocus)
		{
		super.onWindowFocusChanged(aHasFocus);
		iView.queueEvent(() -> iRenderer.handleWindowFocusChanged(aHasFocus));
		}

	@Override
	public boolean onTouchEvent(MotionEvent aEvent)
		{
		// Read now rather than in the lambda, since the framework may recycle the event once this
		// returns; coordinates are truncated to whole pixels.
		int lAction = aEvent.getActionMasked(), lX = (int)aEvent.getX(), lY = (int)aEvent.getY();

		iView.queueEvent(() -> iRenderer.onPointerEvent(lAction,lX,lY));
		return(true);
		}

	@Override
	public boolean onKeyDown(int aKeyCode, KeyEvent aEvent)
		{
		// 1 is a press and 0 a release.
		iView.queueEvent(() -> iRenderer.onKeyEvent(aKeyCode,1));
		// The engine answers the back key itself, with an exit request.
		return(aKeyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(aKeyCode,aEvent));
		}

	@Override
	public boolean onKeyUp(int aKeyCode, KeyEvent aEvent)
		{
		iView.queueEvent(() -> iRenderer.onKeyEvent(aKeyCode,0));
		return(aKeyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(aKeyCode,aEvent));
		}

	private void openStorePage()
		{
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
		}

	/**
	 * Messages from AppRenderer: EJniMsgShowDialog with the dialog's code in arg1 and the engine's
	 * param in arg2, or EJniMsgLaunchMarketPlace.
	 */
	@Override
	public boolean handleMessage(Message aMessage)
		{
		boolean lWatched;

		// Checked first since this message also uses arg1; every other message is switched on arg1
		// as a dialog code.
		if (aMessage.what == AppRenderer.EJniMsgLaunchMarketPlace)
			{
			// arg1 names the store; Android has the one market scheme.
			openStorePage();
			return(true);
			}

		switch (aMessage.arg1)
			{
			// A first request signs in, the next signs out.
			case 0:
				if (iServices.isSignedIn()) iServices.signOut();
				else iServices.signIn(false);
				break;
			case 1:
				// Shares the engine's last dialog message, through a chooser with no title.
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT,iRenderer.iDialogText),null));
				break;
			case 100:
				iServices.queryPrices();
				break;
			case 101:
				iServices.purchase("item " + aMessage.arg2);
				break;
			case 102:
				iServices.signIn(true);
				break;
			case 103:
				// Nonzero arg2 lifts the user-setting hold so music may play; zero sets it.
				if (aMessage.arg2 != 0) iRenderer.handlePauseResumeBackgroundMusic(0,AppRenderer.ESoundFlagDisableUserSetting);
				else iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableUserSetting,0);
				break;
			case 104:
				iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableVideoAd,0);
				// Music is held by its own flag only while showAd runs on this thread.
				lWatched = iServices.showAd();
				iRenderer.handlePauseResumeBackgroundMusic(0,AppRenderer.ESoundFlagDisableVideoAd);
				// A reward earned while paused is claimed by the resume command.
				if (lWatched && iPaused) iRenderer.iClaimRewardRequired = 1;
				else if (lWatched) iView.queueEvent(() -> iRenderer.onHandleCommand(5));
				break;
			case 105:
				iServices.purchase("remove adverts");
				break;
			case 106:
				finish();
				break;
			case 107:
				iServices.submitScore(aMessage.arg2);
				break;
			case 108:
				iServices.showLeaderboard();
				break;
			case 109:
				new AlertDialog.Builder(this).setTitle(R.string.R_STR_PRIVACY).setMessage(iRenderer.iDialogText)
					.setPositiveButton(R.string.R_STR_OK,null).show();
				break;
			case 110:
				openStorePage();
				break;
			case 111:
				iServices.logEvent(aMessage.arg2,iRenderer.iDialogText);
				break;
			case 112:
				iServices.requestConsent();
				break;
			// Unknown codes do nothing, yet every message is reported handled.
			default:
				break;
			}
		return(true);
		}
	}
