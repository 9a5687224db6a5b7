// Stand-in for the Unity engine's player activity, the trampoline's destination: an empty activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Unity's class starts the engine in onCreate; this one adds nothing to Activity.
 */
public class UnityPlayerActivity extends Activity
{
}
