/*
 * Checks CallStatusBridge under Robolectric: shadows of a built UnityPlayerActivity fake the
 * telephony and audio state, and the UnityPlayer stub's log lines show what the bridge sent to the
 * engine. The call-state tests call init before changing the state, while the music tests pass the
 * activity straight to isExternalMusicPlaying and pauseExternalMusic without init.
 */
package com.elrizo.avakinlife.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallStatusBridgeTest
{
	/**
	 * JUnit makes a new instance per test method, so each test gets its own activity, already
	 * taken through create, start and resume by setup.
	 */
	private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

	private void callState(int state)
	{
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Setting the state on the shadow also notifies the listeners registered with it, which is
		// how the bridge hears of the change; 555 is passed as the incoming number.
		shadowOf(telephony).setCallState(state, "555");
	}

	private static String lastUnityMessage()
	{
		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("UnityPlayer");
		// Takes the newest entry, so each assertion sees only the message caused by the state
		// change just before it; an empty log makes get throw.
		return sent.get(sent.size() - 1).msg;
	}

	private void musicActive(boolean active)
	{
		shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(active);
	}

	@Test
	public void callStateChangesGoToUnityAtTheTargetSetLast()
	{
		CallStatusBridge.init(activity);
		callState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(TelephonyManager.CALL_STATE_RINGING, CallStatusBridge.getCallStatus());
		// No setCallBack has run yet, so the message goes to callstate.OnCallStateChange, with
		// RINGING sent as its number 1.
		assertEquals("UnitySendMessage callstate.OnCallStateChange(1)", lastUnityMessage());

		// The target set here replaces the earlier one for later changes, so OFFHOOK (2) goes to
		// Phone.OnCall.
		CallStatusBridge.setCallBack("Phone", "OnCall");
		callState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals("UnitySendMessage Phone.OnCall(2)", lastUnityMessage());
	}

	@Test
	public void anUnknownCallStateReadsMinusOne()
	{
		CallStatusBridge.init(activity);
		// 7 is none of the TelephonyManager call states (0 to 2), so both the stored status and
		// the message read -1.
		callState(7);
		assertEquals(-1, CallStatusBridge.getCallStatus());
		assertTrue(lastUnityMessage().endsWith("(-1)"));
	}

	@Test
	public void externalMusicIsPausedWhilePlaying()
	{
		musicActive(true);
		assertTrue(CallStatusBridge.isExternalMusicPlaying(activity));
		CallStatusBridge.pauseExternalMusic(activity);
		// Broadcasts sent through the activity are recorded on the application's shadow, so the
		// first entry is the pause command.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.android.music.musicservicecommand", sent.get(0).getAction());
		assertEquals("pause", sent.get(0).getStringExtra("command"));
	}

	@Test
	public void noPauseIsSentWhileNoMusicPlays()
	{
		musicActive(false);
		assertFalse(CallStatusBridge.isExternalMusicPlaying(activity));
		CallStatusBridge.pauseExternalMusic(activity);
		// With music off, pauseExternalMusic must send no broadcast at all.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}
}
