/*
 * Fans one incoming broadcast out to four third-party receivers in turn: Tenjin, Facebook, Tapjoy
 * and Branch. Each receiver is newly constructed and gets the same context and intent, in that
 * fixed order.
 */
package com.elrizo.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.FacebookBroadcastReceiver;
import com.tapjoy.InstallReferrerReceiver;
import com.tenjin.android.TenjinReferrerReceiver;

import io.branch.referral.InstallListener;

public class JaldazaReferrerReceiver extends BroadcastReceiver
{
	private static final String TAG = "Unity";
	
	@Override
	public void onReceive(Context inContext, Intent inIntent)
	{
		Log.i(TAG,"JaldazaReferrerReceiver : OnReceive");
		//TenJin
		try
		{
			// Each receiver sits in its own try block, so an exception from one is logged and the
			// later receivers still run.
			Log.i(TAG,"JaldazaReferrerReceiver : Tenjin OnReceive Called");
			TenjinReferrerReceiver lTenjinReceiver = new TenjinReferrerReceiver();
			lTenjinReceiver.onReceive(inContext, inIntent);
		}
		catch (Exception e)
		{
			Log.i(TAG,"JaldazaReferrerReceiver : Tenjin Exception - " + e.getMessage());
		}

		//Facebook
		try
		{
			Log.i(TAG,"JaldazaReferrerReceiver : Facebook OnReceive Called");
			FacebookBroadcastReceiver lFBReceiver = new FacebookBroadcastReceiver();
			lFBReceiver.onReceive(inContext, inIntent);
		}
		catch (Exception e)
		{
			Log.i(TAG,"JaldazaReferrerReceiver : Facebook Exception - " + e.getMessage());
		}

		//Tapjoy
		try
		{
			Log.i(TAG,"JaldazaReferrerReceiver : Tapjoy OnReceive Called");
			InstallReferrerReceiver lTapjoyReceiver = new InstallReferrerReceiver();
			lTapjoyReceiver.onReceive(inContext,inIntent);
		}
		catch (Exception e)
		{
			Log.i(TAG,"JaldazaReferrerReceiver : Tapjoy Exception - " + e.getMessage());
		}

		//Branch
		try
		{
			Log.i(TAG,"JaldazaReferrerReceiver : Branch OnReceive Called");
			// Branch's InstallListener is driven as a receiver here, just like the others.
			InstallListener lBranchReceiver = new InstallListener();
			lBranchReceiver.onReceive(inContext,inIntent);
		}
		catch (Exception e)
		{
			Log.i(TAG,"JaldazaReferrerReceiver : Branch Exception - " + e.getMessage());
		}
	}
}
