/*
 * Drives a started AppActivity through AppHost and GlStub and checks what reaches the renderer and
 * the engine. Each test starts the activity, runs renderer calls on the GL thread with GlStub.run,
 * and reads back either private renderer fields through field() or the engine's session file
 * through AppHost.session, which pauses the activity first. Because session pauses, it also adds a
 * pause command and sets the music's app-paused flag, which several tests count on.
 */
package com.bradelia.fialadventure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * AppActivity started as the program joins it, the GL thread played with the GL stand-in, and the
 * engine's session file read back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
	{
	/** Reads a private field of AppRenderer (a static one when aObject is its class). */
	static Object field(Object aObject, String aName) throws Exception
		{
		// getDeclaredField finds fields declared by AppRenderer itself, not its superclasses;
		// Field.get ignores the object for a static field, so passing the class works.
		Field lField = AppRenderer.class.getDeclaredField(aName);

		lField.setAccessible(true);
		return(lField.get(aObject));
		}

	static MediaPlayer player(AppActivity aActivity, int aSoundId) throws Exception
		{
		// The players array is indexed by sound id, so index 0 is the player that the music calls
		// start.
		return(((MediaPlayer[])field(aActivity.iRenderer,"iMediaPlayers"))[aSoundId]);
		}

	@Test
	public void startShowsTheGlViewWithTheRenderer() throws Exception
		{
		AppActivity lActivity = AppHost.start().get();
		int[] lFontsUsed = (int[])field(lActivity.iRenderer,"iFontListItemUsed");
		MediaPlayer[] lPlayers = (MediaPlayer[])field(lActivity.iRenderer,"iMediaPlayers");

		assertTrue(lActivity.iView.isShown());
		// 24 font slots and 12 sound players are set up at start, with player slot 12 left empty.
		assertEquals(24,lFontsUsed.length);
		assertEquals(0,lFontsUsed[0]);
		assertEquals(56f,((Paint[])field(lActivity.iRenderer,"iFontList"))[0].getTextSize(),0f);
		for (int i = 0; i < 12; ++i) assertTrue(lPlayers[i] != null);
		assertNull(lPlayers[12]);
		}

	@Test
	public void surfaceCreatedGivesTheEngineFilesFlagsAndPixels() throws Exception
		{
		ActivityController<AppActivity> lController = AppHost.start();
		String lDir = lController.get().getFilesDir().getParent() + "/";
		Map<String,String> lSession = AppHost.session(lController);

		// Both engine file paths sit in the parent of the files directory, joined by one space.
		assertEquals(lDir + "ZmGameServerZ.bin " + lDir + "GameSessionZ.bin",lSession.get("files"));
		assertEquals("9",lSession.get("flags"));
		assertEquals("16384",lSession.get("pixels"));
		}

	@Test
	public void aTabletThatNeedsConsentSetsFlags2And4() throws Exception
		{
		RuntimeEnvironment.setQualifiers("de-rDE-xlarge");
		// A German locale and an extra-large screen turn both flags on, so the session's flags go
		// from 9 to 15.
		assertEquals("15",AppHost.session(AppHost.start()).get("flags"));
		}

	@Test
	public void surfaceChangedPacksScreenAndBannerSizes() throws Exception
		{
		RuntimeEnvironment.setQualifiers("w400dp-h700dp-xhdpi");
		Map<String,String> lSession = AppHost.session(AppHost.start());

		// At xhdpi the density is 2, so 400x700 dp becomes 800x1400 pixels and the 320x50 dp
		// banner 640x100.
		assertEquals("800x1400",lSession.get("screen"));
		assertEquals("640x100",lSession.get("banner"));
		}

	@Test
	public void eachFrameReachesTheEngine() throws Exception
		{
		ActivityController<AppActivity> lController = AppHost.start();

		AppHost.frames(lController.get(),3);
		assertEquals("3",AppHost.session(lController).get("frames"));
		assertEquals(3,field(lController.get().iRenderer,"iRenderCount"));
		}

	@Test
	public void touchAndKeysReachTheEngine() throws Exception
		{
		ActivityController<AppActivity> lController = AppHost.start();
		AppActivity lActivity = lController.get();

		AppHost.touch(lActivity,MotionEvent.ACTION_DOWN);
		AppHost.key(lActivity,KeyEvent.KEYCODE_A);
		Map<String,String> lSession = AppHost.session(lController);
		assertEquals("1",lSession.get("taps"));
		// One key press and release reach the engine as two key events.
		assertEquals("2",lSession.get("keys"));
		}

	@Test
	public void pauseAndResumeReachTheEngineAndHoldTheMusic() throws Exception
		{
		ActivityController<AppActivity> lController = AppHost.start();
		AppActivity lActivity = lController.get();

		lActivity.iRenderer.handlePauseResumeBackgroundMusic(0,0);
		// A (0,0) call starts the music when nothing holds it; the pause inside session then holds
		// it.
		assertTrue(player(lActivity,0).isPlaying());
		AppHost.session(lController);
		assertFalse(player(lActivity,0).isPlaying());
		assertEquals(AppRenderer.ESoundFlagDisableAppPaused,field(AppRenderer.class,"iBackgroundMusicPaused"));
		lController.resume();
		assertTrue(player(lActivity,0).isPlaying());
		// Pause, resume and pause again; the resume from the start is not counted, as the next
		// test shows.
		assertEquals("2 3 2",AppHost.session(lController).get("commands"));
		}

	@Test
	public void aCommandBeforeTheSurfaceIsDropped() throws Exception
		{
		// the resume command of the start comes before onSurfaceCreated
		assertEquals("2",AppHost.session(AppHost.start()).get("commands"));
		}

	@Test
	public void windowFocusLeavesTheLifecyclePauseAlone() throws Exception
		{
		ActivityController<AppActivity> lController = AppHost.start();
		AppActivity lActivity = lController.get();

		lActivity.onWindowFocusChanged(false);
		AppHost.session(lController);
		// Losing focus plus the lifecycle pause give 3; regaining focus leaves 2, and only resume
		// brings it to 0, so each source clears its own part.
		assertEquals(3,field(lActivity.iRenderer,"iAnimationPaused"));
		lActivity.onWindowFocusChanged(true);
		// An empty run waits until the queued focus event has finished on the GL thread.
		GlStub.run(lActivity.iView,() -> {});
		assertEquals(2,field(lActivity.iRenderer,"iAnimationPaused"));
		lController.resume();
		GlStub.run(lActivity.iView,() -> {});
		assertEquals(0,field(lActivity.iRenderer,"iAnimationPaused"));
		}

	@Test
	public void aGlyphIsDrawnIntoThePixelBufferWithItsPackedSize() throws Exception
		{
		AppRenderer lRenderer = AppHost.start().get().iRenderer;
		Paint lFont = ((Paint[])field(lRenderer,"iFontList"))[0];
		int lPacked = lRenderer.fromJNIDrawCharacter(new char[] {'W'},0);
		int[] lPixels = (int[])field(lRenderer,"iPixels");
		int lLit = 0;

		// The low 16 bits hold the glyph's width and the high 16 its height, ascent to descent
		// plus one.
		assertEquals((int)lFont.measureText("W"),lPacked & 0xffff);
		assertEquals((int)(lFont.descent()-lFont.ascent())+1,lPacked >> 16);
		// Lit pixels are counted over the first height*128 entries, rows of 128.
		for (int i = 0; i < (lPacked >> 16)*128; ++i) if (lPixels[i] != 0) ++lLit;
		assertTrue(lLit > 100);
		}

	@Test
	public void fontSlotsAreTakenLowestFirstAndFreed() throws Exception
		{
		AppRenderer lRenderer = AppHost.start().get().iRenderer;

		// slot 0 holds the default font and slot 1 the engine's
		assertEquals(2,lRenderer.fromJNILoadFont(30,0,0));
		lRenderer.fromJNIDeleteFont(1);
		// The freed slot 1 is now the lowest free one, so it is taken before slot 3.
		assertEquals(1,lRenderer.fromJNILoadFont(30,0,0));
		for (int i = 3; i < 24; ++i) assertEquals(i,lRenderer.fromJNILoadFont(30,0,0));
		// All 24 slots are full, so the next load answers -1.
		assertEquals(-1,lRenderer.fromJNILoadFont(30,0,0));
		}

	@Test
	public void eachListedBitmapBecomesATextureOfItsFullSize() throws Exception
		{
		ActivityController<AppActivity> lController = AppHost.start();

		AppHost.frames(lController.get(),1);
		Map<String,String> lSession = AppHost.session(lController);
		// GlStub hands out texture names 1, 2, 3 in order, so each value's first number gives the
		// load order: bitmap 100 first, bitmap 2 sixth, bitmap 11 last.
		assertEquals("12",lSession.get("textures"));
		assertEquals("1 1024x1024",lSession.get("bitmap100"));
		assertEquals("6 2048x2048",lSession.get("bitmap2"));
		assertEquals("12 1024x1024",lSession.get("bitmap11"));
		}

	@Test
	public void aBitmapIdNotListedDoesNothing() throws Exception
		{
		ActivityController<AppActivity> lController = AppHost.start();
		AppRenderer lRenderer = lController.get().iRenderer;

		GlStub.run(lController.get().iView,() ->
			{
			// 8 is not a listed bitmap id, so it takes no texture name and 3 gets name 1.
			lRenderer.fromJNILoadBitmap(8);
			lRenderer.fromJNILoadBitmap(3);
			});
		Map<String,String> lSession = AppHost.session(lController);
		assertEquals("1",lSession.get("textures"));
		assertEquals("1 2048x2048",lSession.get("bitmap3"));
		}

	@Test
	public void everyNativeStringIdGivesItsString() throws Exception
		{
		AppActivity lActivity = AppHost.start().get();
		String lTitle = lActivity.getString(R.string.R_STR_APP_TITLE);

		assertEquals("OK",lActivity.iRenderer.fromJNILoadString(1));
		assertEquals("Level 7",lActivity.iRenderer.fromJNILoadString(133));
		assertEquals(lTitle,lActivity.iRenderer.fromJNILoadString(123));
		// No id from 0 to 350 other than 123 gives the title text.
		for (int i = 0; i <= 350; ++i)
			if (i != 123) assertFalse("string " + i,lTitle.equals(lActivity.iRenderer.fromJNILoadString(i)));
		}

	@Test
	public void anUnknownStringIdGivesTheTitle() throws Exception
		{
		AppActivity lActivity = AppHost.start().get();

		// Ids past either end of the table fall back to the title.
		assertEquals("App title",lActivity.iRenderer.fromJNILoadString(351));
		assertEquals("App title",lActivity.iRenderer.fromJNILoadString(-1));
		}

	@Test
	public void aPressPlaysThePlacePieceSound() throws Exception
		{
		AppActivity lActivity = AppHost.start().get();

		AppHost.touch(lActivity,MotionEvent.ACTION_DOWN);
		GlStub.run(lActivity.iView,() -> {});
		// A press plays sound 2 and not sound 3.
		assertTrue(player(lActivity,2).isPlaying());
		assertFalse(player(lActivity,3).isPlaying());
		}

	@Test
	public void aSoundPlaysOnlyPreparedAndWithTheRingerNormal() throws Exception
		{
		// Preparation takes a minute here, so a play request before the looper has run that long
		// finds the player unprepared and is dropped.
		ShadowMediaPlayer.setMediaInfoProvider(aSource -> new ShadowMediaPlayer.MediaInfo(1000,60000));
		AppActivity lActivity = Robolectric.buildActivity(AppActivity.class).setup().get();

		lActivity.iRenderer.fromJNIPlaySound(1);
		assertFalse(player(lActivity,1).isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		lActivity.iRenderer.fromJNIPlaySound(1);
		assertTrue(player(lActivity,1).isPlaying());
		((AudioManager)lActivity.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		lActivity.iRenderer.fromJNIPlaySound(3);
		assertFalse(player(lActivity,3).isPlaying());
		}

	@Test
	public void backgroundMusicFollowsItsFlags() throws Exception
		{
		ShadowMediaPlayer.setMediaInfoProvider(aSource -> new ShadowMediaPlayer.MediaInfo(1000,0));
		AppActivity lActivity = Robolectric.buildActivity(AppActivity.class).create().get();
		AppRenderer lRenderer = lActivity.iRenderer;
		MediaPlayer lMusic = player(lActivity,0);

		shadowOf(Looper.getMainLooper()).idle();
		// iBackgroundMusicPaused is static, so it is read through the class; the video-ad hold
		// adds 1 to the mask.
		assertEquals(8,field(AppRenderer.class,"iBackgroundMusicPaused"));
		lRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableVideoAd,0);
		assertEquals(9,field(AppRenderer.class,"iBackgroundMusicPaused"));
		assertFalse(lMusic.isLooping());
		lRenderer.handlePauseResumeBackgroundMusic(0,AppRenderer.ESoundFlagDisableVideoAd);
		assertEquals(0,field(AppRenderer.class,"iBackgroundMusicPaused"));
		// Looping follows the mask, off under a hold and on once it is 0, yet the music starts
		// only on the next (0,0) call.
		assertTrue(lMusic.isLooping());
		assertFalse(lMusic.isPlaying());
		lRenderer.handlePauseResumeBackgroundMusic(0,0);
		assertTrue(lMusic.isPlaying());
		lRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableUserSetting,0);
		assertFalse(lMusic.isPlaying());
		}

	@Test
	public void musicAskedForWhilePreparingStartsOncePrepared() throws Exception
		{
		ShadowMediaPlayer.setMediaInfoProvider(aSource -> new ShadowMediaPlayer.MediaInfo(1000,60000));
		AppActivity lActivity = Robolectric.buildActivity(AppActivity.class).setup().get();

		// a start in the preparing state puts a device's player in its error state
		shadowOf(player(lActivity,0)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// The start is asked for while preparing and is made once preparation ends a minute later.
		lActivity.iRenderer.handlePauseResumeBackgroundMusic(0,0);
		assertFalse(player(lActivity,0).isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertTrue(player(lActivity,0).isPlaying());
		}

	@Test
	public void onlyTheSignedInQueryIsAnswered() throws Exception
		{
		AppRenderer lRenderer = AppHost.start().get().iRenderer;

		assertEquals(1,lRenderer.fromJNIGetInteger(0));
		// Only query 0 is answered; any other id gives -1.
		assertEquals(-1,lRenderer.fromJNIGetInteger(1));
		}
	}
