/*
 * Forwards the launching intent to an activity class named in this activity's manifest meta-data,
 * then finishes itself. The extras and data URI are copied across. The forwarded intent is also
 * kept in a static slot, which getLatestIntent hands out once and then clears.
 */
package com.elrizo.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public final class IntentProxyActivity extends Activity
{
	private static final String TAG = "Unity";
	private static Intent m_LatestIntent = null;
	
	@Override
	protected void onCreate(Bundle lSavedInstanceState)
	{
		super.onCreate(lSavedInstanceState);

		// If the key is missing, the name becomes "unknown". Class.forName cannot load that, so
		// the catch below logs it and no activity starts.
		String lProxyDestinationClass = getMetadata(this, "proxy.destination");
		if (lProxyDestinationClass == null)
		{
			lProxyDestinationClass = "unknown";
		}
		Log.i(TAG, "IntentProxyDestination => " + lProxyDestinationClass);

		try
		{
			Class<?> lActivity = Class.forName(lProxyDestinationClass);

			Intent lIntent = new Intent(this, lActivity);

			lIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			Bundle lExtras = getIntent().getExtras();
			if (lExtras != null)
			{
				lIntent.putExtras(lExtras);
			}

			Uri lData = getIntent().getData();
			if (lData != null)
			{
				lIntent.setData(lData);
			}

			// Stored before startActivity, so the destination can read it through getLatestIntent
			// once it runs.
			m_LatestIntent = lIntent;

			startActivity(lIntent);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The proxy closes whether or not the destination class was found.
			finish();
		}
	}

	private static String getMetadata(Activity a, String key)
	{
		try
		{
			ActivityInfo ai = a.getPackageManager().getActivityInfo(a.getComponentName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null)
			{
				return ai.metaData.getString(key);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return null;
	}

	/**
	 * Hands the stored intent out once; a second call returns null until another launch passes
	 * through the proxy.
	 */
	public static Intent getLatestIntent()
	{
		Intent lIntent = m_LatestIntent;
		m_LatestIntent = null;
		return lIntent;
	}
}
