/*
 * Checks the trampoline: launched with data and extras, IntentProxyActivity must start
 * UnityPlayerActivity with both carried over and no animation, keep that intent for exactly one
 * getLatestIntent call, and finish; without a destination it must still finish.
 */
package com.elrizo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentProxyActivityTest
{
	private static IntentProxyActivity launch()
	{
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), IntentProxyActivity.class)
				.setData(Uri.parse("game://invite/42"))
				.putExtra("from", "push");
		// Only create runs, so everything checked here has to happen in onCreate.
		return Robolectric.buildActivity(IntentProxyActivity.class, launch).create().get();
	}

	@Test
	public void startsTheDestinationWithTheExtrasAndDataThenFinishes()
	{
		IntentProxyActivity proxy = launch();
		Intent started = shadowOf(proxy).getNextStartedActivity();
		assertEquals("com.unity3d.player.UnityPlayerActivity", started.getComponent().getClassName());
		assertEquals("push", started.getStringExtra("from"));
		assertEquals(Uri.parse("game://invite/42"), started.getData());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
		assertTrue(proxy.isFinishing());

		// The stored intent is the very object that was started, and a second read gives null, so
		// it is handed out once.
		assertSame(started, IntentProxyActivity.getLatestIntent());
		assertNull(IntentProxyActivity.getLatestIntent());
	}

	@Test
	public void withoutADestinationNothingStartsAndItStillFinishes()
	{
		// Replacing the proxy's registered activity info with a bare one leaves it without
		// whatever entry named its destination.
		ActivityInfo info = new ActivityInfo();
		info.name = IntentProxyActivity.class.getName();
		info.packageName = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);

		IntentProxyActivity proxy = launch();
		assertNull(shadowOf(proxy).getNextStartedActivity());
		// Nothing was started, so nothing is stored either.
		assertNull(IntentProxyActivity.getLatestIntent());
		assertTrue(proxy.isFinishing());
	}
}
