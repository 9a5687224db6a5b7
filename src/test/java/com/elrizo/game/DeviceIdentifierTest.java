/*
 * Checks DeviceIdentifier's static reads of the OS release and SDK level, the auto-rotation
 * setting and the root guess made from build tags, with Robolectric supplying the platform values.
 */
package com.elrizo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifierTest
{
	private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

	@Test
	public void reportsTheOsVersionAndSdk()
	{
		// Robolectric reports the SDK level it runs under, so these expected values follow the
		// test configuration: SDK 35 reports release 15.
		assertEquals("15", DeviceIdentifier.getAndroidOSVersion());
		assertEquals(35, DeviceIdentifier.getAndroidSDK());
	}

	@Test
	public void autoRotationReadsTheSetting()
	{
		Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		assertEquals(1, DeviceIdentifier.GetAutoRotationSettings(activity));
		Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		assertEquals(0, DeviceIdentifier.GetAutoRotationSettings(activity));
	}

	@Test
	public void autoRotationUnreadableReadsOff()
	{
		// Nothing is put here, so the expected 0 is what the method must return when the setting
		// has no stored value.
		assertEquals(0, DeviceIdentifier.GetAutoRotationSettings(activity));
	}

	@Test
	public void testKeysInTheBuildTagsMeanRoot()
	{
		// One tag among several is enough: test-keys anywhere in the comma list counts as root.
		ShadowBuild.setTags("release-keys,test-keys");
		assertTrue(DeviceIdentifier.isRootAvailable());
	}

	@Test
	public void releaseOrMissingBuildTagsMeanNoRoot()
	{
		ShadowBuild.setTags("release-keys");
		assertFalse(DeviceIdentifier.isRootAvailable());
		// A null tag string must give false rather than a NullPointerException.
		ShadowBuild.setTags(null);
		assertFalse(DeviceIdentifier.isRootAvailable());
	}
}
