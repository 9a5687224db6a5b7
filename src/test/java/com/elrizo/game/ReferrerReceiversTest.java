/*
 * Checks the install-referrer path: RecieverProxy passes the broadcast on to
 * JaldazaReferrerReceiver, which hands it to four SDK receivers in a fixed order and keeps going
 * when one throws. Results are read back from the lines JaldazaReferrerReceiver logs under the
 * Unity tag.
 */
package com.elrizo.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiversTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");

	private static List<String> fanOutLog()
	{
		List<String> lines = new ArrayList<String>();
		// Keeps only lines with the receiver's prefix and strips that prefix, so assertions
		// compare the bare text.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			if (item.msg.startsWith("JaldazaReferrerReceiver : "))
			{
				lines.add(item.msg.substring("JaldazaReferrerReceiver : ".length()));
			}
		}
		return lines;
	}

	@Test
	public void proxyForwardsTheBroadcastToTheReceiverInItsMetaData()
	{
		// A device hands the forwarded copy to the named receiver alone; Robolectric would also hand
		// it back to the proxy through the proxy's action filter, so that registration is dropped.
		for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers())
		{
			if (registered.getBroadcastReceiver() instanceof RecieverProxy)
			{
				app.unregisterReceiver(registered.getBroadcastReceiver());
			}
		}
		new RecieverProxy().onReceive(app, referrer);
		shadowOf(Looper.getMainLooper()).idle();
		// The receiver's first line must be OnReceive, and exactly one must appear, which shows
		// one forwarded delivery and no loop back through the proxy.
		assertEquals("OnReceive", fanOutLog().get(0));
		assertEquals(1, fanOutLog().stream().filter("OnReceive"::equals).count());
	}

	@Test
	public void referrerGoesToTheFourSdksInOrder()
	{
		new JaldazaReferrerReceiver().onReceive(app, referrer);
		// Each SDK's line is logged as its turn starts, so this list fixes their order.
		assertEquals(List.of("OnReceive", "Tenjin OnReceive Called", "Facebook OnReceive Called",
				"Tapjoy OnReceive Called", "Branch OnReceive Called"), fanOutLog());
	}

	@Test
	public void aThrowingSdkIsLoggedAndTheRestStillRun()
	{
		// A null intent makes the Tenjin stub throw on getStringExtra; the receiver logs the
		// exception and carries on, and the last SDK fails and logs the same way.
		new JaldazaReferrerReceiver().onReceive(app, null);
		List<String> log = fanOutLog();
		assertEquals("Tenjin OnReceive Called", log.get(1));
		assertEquals(true, log.get(2).startsWith("Tenjin Exception"));
		assertEquals("Branch OnReceive Called", log.get(log.size() - 2));
		assertEquals(true, log.get(log.size() - 1).startsWith("Branch Exception"));
	}
}
