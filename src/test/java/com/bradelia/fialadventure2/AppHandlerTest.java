/*
 * Sends dialog requests, dialog text and the store message to a started AppActivity as the engine
 * does, from the GL thread, then idles the main looper so that the Handler message is acted on.
 * Service calls are read back in order from AppServices.iAsked, started activities and dialogs
 * from Robolectric's shadows, and engine commands from AppHost.session.
 */
package com.bradelia.fialadventure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Dialog requests, dialog text and the store page, sent to a started AppActivity the way the
 * engine sends them, and what the activity does with each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHandlerTest
	{
	private ActivityController<AppActivity> iController;
	private AppActivity iActivity;

	private void start() throws Exception
		{
		iController = AppHost.start();
		iActivity = iController.get();
		}

	/** Sends a dialog request as the engine does, on the GL thread, and lets the activity act on it. */
	private void dialog(int aDialogId, int aParam) throws Exception
		{
		// The request is made on the GL thread and posted to the main looper, which idle() then
		// runs.
		GlStub.run(iActivity.iView,() -> iActivity.iRenderer.fromJNIDisplayDialog(aDialogId,aParam));
		shadowOf(Looper.getMainLooper()).idle();
		}

	private void text(String aText) throws Exception
		{
		// The whole array is passed, with its length as the count.
		GlStub.run(iActivity.iView,() -> iActivity.iRenderer.fromJNIDialogMessage(aText.toCharArray(),aText.length()));
		}

	private int musicFlags() throws Exception
		{
		return((Integer)AppActivityTest.field(AppRenderer.class,"iBackgroundMusicPaused"));
		}

	@Test
	public void eachDialogRequestEndsInItsAction() throws Exception
		{
		start();
		text("Scored 10");
		// Dialog 0 twice toggles sign-in, so the list starts with sign in then sign out; 9 carries
		// the score 1234 and 13 the event number 3 with the last text.
		dialog(0,0);
		dialog(0,0);
		dialog(2,0);
		dialog(4,0);
		dialog(9,1234);
		dialog(10,0);
		dialog(13,3);
		dialog(14,0);
		assertEquals(Arrays.asList("sign in","sign out","query prices","sign in silently","submit score 1234",
			"show leaderboard","log event 3 Scored 10","request consent"),iActivity.iServices.iAsked);

		dialog(1,0);
		// Sharing goes through a chooser whose wrapped intent carries the dialog text.
		Intent lChooser = shadowOf(iActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER,lChooser.getAction());
		Intent lShare = lChooser.getParcelableExtra(Intent.EXTRA_INTENT,Intent.class);
		assertEquals(Intent.ACTION_SEND,lShare.getAction());
		assertEquals("Scored 10",lShare.getStringExtra(Intent.EXTRA_TEXT));

		text("Data is kept private");
		// The privacy dialog shows the newest dialog text, not the one shared before.
		dialog(11,0);
		AlertDialog lDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Privacy",shadowOf(lDialog).getTitle().toString());
		assertEquals("Data is kept private",shadowOf(lDialog).getMessage().toString());
		assertEquals("OK",lDialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		dialog(12,0);
		assertEquals("market://details?id=com.bradelia.fialadventure2",shadowOf(iActivity).getNextStartedActivity().getDataString());

		dialog(6,0);
		// This is the ninth service call; the activity is resumed, so the reward command 5 goes
		// out at once, ahead of session's pause.
		assertEquals("show ad, watched",iActivity.iServices.iAsked.get(8));
		assertEquals("5 2",AppHost.session(iController).get("commands"));

		dialog(8,0);
		// Dialog 8 ends the activity.
		assertTrue(iActivity.isFinishing());
		}

	@Test
	public void theDialogTextIsKeptUntilTheNext() throws Exception
		{
		start();
		text("first");
		assertEquals("first",iActivity.iRenderer.iDialogText);
		text("second");
		assertEquals("second",iActivity.iRenderer.iDialogText);
		}

	@Test
	public void theMarketMessageOpensTheStorePage() throws Exception
		{
		start();
		GlStub.run(iActivity.iView,() -> iActivity.iRenderer.fromJNIDisplayMarketPlace(1));
		shadowOf(Looper.getMainLooper()).idle();
		Intent lStore = shadowOf(iActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,lStore.getAction());
		assertEquals("market://details?id=com.bradelia.fialadventure2",lStore.getDataString());
		}

	@Test
	public void anUnknownDialogIdSendsNothing() throws Exception
		{
		start();
		GlStub.run(iActivity.iView,() -> iActivity.iRenderer.fromJNIDisplayDialog(15,0));
		// Id 15 has no mapping, so no message reaches the main looper.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		}

	@Test
	public void backgroundMusicFollowsTheUserSetting() throws Exception
		{
		start();
		dialog(5,1);
		assertEquals(0,musicFlags());
		assertTrue(AppActivityTest.player(iActivity,0).isPlaying());
		dialog(5,0);
		// Zero sets the user-setting hold alone, and the music stops.
		assertEquals(AppRenderer.ESoundFlagDisableUserSetting,musicFlags());
		assertFalse(AppActivityTest.player(iActivity,0).isPlaying());
		}

	@Test
	public void anAdvertWatchedWhilePausedIsClaimedOnceOnResume() throws Exception
		{
		start();
		AppHost.session(iController);
		dialog(6,0);
		// The activity is paused, so the reward waits in iClaimRewardRequired rather than being
		// queued.
		assertEquals(1,iActivity.iRenderer.iClaimRewardRequired);
		iController.resume();
		AppHost.session(iController);
		iController.resume();
		// The first resume sends 3 then the reward 5; the second resume sends no 5, since the
		// claim was cleared.
		assertEquals("2 3 5 2 3 2",AppHost.session(iController).get("commands"));
		assertEquals(0,iActivity.iRenderer.iClaimRewardRequired);
		}

	@Test
	public void aPurchaseStaysUnpaidAndGrantsNothing() throws Exception
		{
		start();
		dialog(3,7);
		dialog(7,0);
		assertEquals(Arrays.asList("purchase item 7, unpaid","purchase remove adverts, unpaid"),iActivity.iServices.iAsked);
		// An unpaid purchase adds no command beyond session's pause, starts nothing and leaves the
		// activity running.
		assertEquals("2",AppHost.session(iController).get("commands"));
		assertNull(shadowOf(iActivity).getNextStartedActivity());
		assertFalse(iActivity.isFinishing());
		}
	}
