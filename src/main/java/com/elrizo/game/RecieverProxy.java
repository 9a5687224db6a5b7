/*
 * Rebroadcasts each incoming intent to every receiver class listed in this receiver's own manifest
 * meta-data. For each entry it copies the intent and aims the copy at the named class. It then
 * sends the copy through a one-shot PendingIntent.
 */
package com.elrizo.game;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

public class RecieverProxy extends WakefulBroadcastReceiver 
{
	private static final String TAG = "Unity";
	
	@Override
	public void onReceive(Context lContext, Intent lIntent)
	{
		// If the receiver has no meta-data, lBundle is null; the outer catch logs the failure and
		// nothing is forwarded.
		try { 
			ActivityInfo ai = lContext.getPackageManager().getReceiverInfo(new ComponentName(lContext, RecieverProxy.class), PackageManager.GET_META_DATA);
			Bundle lBundle = ai.metaData;
			// Keys serve only as log labels; each value is taken as a receiver class name in this
			// app's package.
			Set<String> lKeys = lBundle.keySet();
			Log.i(TAG,"RecieverProxy Begin");
			Iterator<String> lIterator = lKeys.iterator();
			while (lIterator.hasNext())
			{
				// The inner try lets one bad entry be logged while the remaining entries are still
				// forwarded.
				try
				{
					String lKey = lIterator.next();
					String lValue = lBundle.getString(lKey);
					Log.i(TAG,"RecieverProxy => " + lKey + " : " + lValue);
					
					// Forward a copy of the broadcast to each receiver listed in the meta-data
					Intent lLocalIntent = new Intent(lIntent);
					lLocalIntent.setComponent(new ComponentName(lContext, lValue));
					PendingIntent lPendingIntent = PendingIntent.getBroadcast(lContext, 0, lLocalIntent, PendingIntent.FLAG_ONE_SHOT);
					lPendingIntent.send();
					completeWakefulIntent(lLocalIntent);
				} 
				catch (Exception lException)
				{
					Log.e(TAG, "RecieverProxy => Exception : ", lException);
				}	
		       
			}
		} 
		catch (Exception lException)
		{
			Log.e(TAG, "RecieverProxy => Exception : ", lException);
		}	
	}	
}
