/*
 * Counts calls from the game, logging and returning the running total, shared across instances.
 */
package com.elrizo.game;

import android.util.Log;

public final class multidextest {
	
	private static final String TAG = "Unity";
	static int numPings = 0;
	
	public int ping_multi_dex(){
		numPings ++;
		Log.d(TAG, "Jaldaza MultiDex ping " + numPings);
		return numPings;
	}

}
