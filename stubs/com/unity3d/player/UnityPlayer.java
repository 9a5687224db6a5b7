// Stand-in for the Unity engine's UnityPlayer: it only logs what the plug-in sends to the engine.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		// Unity would call the GameObject's method; nothing is delivered here.
		Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
	}
}
