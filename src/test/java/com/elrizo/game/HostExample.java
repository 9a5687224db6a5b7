/*
 * Drives the plug-in end to end: a launch intent passes through IntentProxyActivity into
 * UnityPlayerActivity, the game-side calls into CallStatusBridge, DeviceIdentifier and
 * multidextest run and print their results, and an install-referrer broadcast is finally pushed
 * through RecieverProxy. It asserts nothing; the separate tests check the same behavior, and this
 * run only shows it.
 */
package com.elrizo.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.elrizo.avakinlife.telephony.CallStatusBridge;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Android's and the Unity engine's part for the plug-in, under Robolectric, and
 * prints what the plug-in answers. Not part of the default test run: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
	@Test
	public void run()
	{
		// Routes every Log call to standard output, so the UnityPlayer stub's messages and the
		// referrer receivers' lines appear next to the printlns.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();

		// Android launches the trampoline; it starts the game's player activity.
		Intent launch = new Intent(app, IntentProxyActivity.class)
				.setData(Uri.parse("game://invite/42"))
				.putExtra("from", "push");
		IntentProxyActivity proxy = Robolectric.buildActivity(IntentProxyActivity.class, launch).setup().get();
		// Robolectric records started activities instead of launching them, so the started intent
		// is taken from the proxy's shadow and used to build the game activity, keeping its data
		// and extras.
		Intent started = shadowOf(proxy).getNextStartedActivity();
		Activity game = Robolectric.buildActivity(UnityPlayerActivity.class, started).setup().get();

		// The engine's scripts call the plug-in from the game.
		Intent latest = IntentProxyActivity.getLatestIntent();
		System.out.println("getLatestIntent: " + latest + " data=" + latest.getData() + " from=" + latest.getStringExtra("from"));
		CallStatusBridge.setCallBack("PhoneWatcher", "OnCallStateChange");
		CallStatusBridge.init(game);
		TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// Each setCallState reaches the bridge's listener, so RINGING, OFFHOOK and IDLE each log
		// one engine message, and the status printed afterwards is IDLE, 0.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		System.out.println("getCallStatus: " + CallStatusBridge.getCallStatus());
		System.out.println("isExternalMusicPlaying: " + CallStatusBridge.isExternalMusicPlaying(game));
		CallStatusBridge.pauseExternalMusic(game);
		System.out.println("getAndroidOSVersion: " + DeviceIdentifier.getAndroidOSVersion());
		System.out.println("getAndroidSDK: " + DeviceIdentifier.getAndroidSDK());
		System.out.println("GetAutoRotationSettings: " + DeviceIdentifier.GetAutoRotationSettings(game));
		System.out.println("isRootAvailable: " + DeviceIdentifier.isRootAvailable());
		System.out.println("ping_multi_dex: " + new multidextest().ping_multi_dex());

		// The store's install-referrer broadcast reaches RecieverProxy. A device hands the copy it
		// forwards to the named receiver alone; Robolectric would also hand it back to the proxy
		// through the proxy's action filter, so that registration is dropped first.
		for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers())
		{
			if (registered.getBroadcastReceiver() instanceof RecieverProxy)
			{
				app.unregisterReceiver(registered.getBroadcastReceiver());
			}
		}
		new RecieverProxy().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=example"));
		// Broadcasts the proxy forwards are queued on the main looper; idling it delivers them so
		// the receivers' log lines print before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
