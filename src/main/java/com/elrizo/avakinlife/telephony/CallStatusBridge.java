/*
 * Bridges Android call and audio state to a Unity game. init posts listener registration to the UI
 * thread. From then on, each call-state callback is stored in a static field that getCallStatus
 * reads. The same state is pushed as text to the Unity object and method named by gameObject and
 * callBackName. setCallBack may retarget later messages at any time, because every send reads
 * those two fields afresh. Two helpers ask whether music is playing and broadcast a pause command.
 */
package com.elrizo.avakinlife.telephony;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class CallStatusBridge
{
    /**
     * Stays IDLE until the first callback arrives, and becomes UNKNOWN_STATE when the platform
     * reports a value outside the three handled states.
     */
    private static int currentState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Held in a static field so the registered listener stays referenced for the life of the
     * class.
     */
    private static PhoneStateListener phoneStateListener;

    /**
     * Default receiver of UnitySendMessage until setCallBack replaces it.
     */
    private static String gameObject = "callstate";
    private static String callBackName = "OnCallStateChange";

    private static final int UNKNOWN_STATE = -1;

    /**
     * Registration runs on the activity's UI thread, so this call may return before the listener
     * is registered.
     */
    static public void init(final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                doOnUIThread(activity);
            }
        });
    }

    static private void doOnUIThread(final Activity activity)
    {
        Log.d("Unity", "CallStatus init");

        Log.d("Unity", "CallStatus init call activity.getApplicationContext().getSystemService ");
        if(activity == null)
        {
            Log.d("Unity", "BUT activity IS NULL!!!");
        }
        else if(activity.getApplicationContext() ==  null)
        {
            Log.d("Unity", "BUT activity.getApplicationContext() IS NULL!!!");
        }
        TelephonyManager telephonyManager = (TelephonyManager)activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        Log.d("Unity", "CallStatus init call activity.getApplicationContext().getSystemService done ");
        //PhoneStateListener
        Log.d("Unity", "CallStatus init call new PhoneStateListener");

        phoneStateListener = new PhoneStateListener()
        {

            @Override
            public void onCallStateChanged(int state, String incomingNumber)
            {
                Log.d("Unity", "CallStatus onCallStateChanged:" + incomingNumber);

                // Only the three known states are copied through; any other value is reported as
                // UNKNOWN_STATE, so a state of 5 reaches Unity as -1.
                switch(state)
                {
                    case TelephonyManager.CALL_STATE_IDLE:
                        currentState = TelephonyManager.CALL_STATE_IDLE;
                        break;

                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        currentState = TelephonyManager.CALL_STATE_OFFHOOK;
                        break;

                    case TelephonyManager.CALL_STATE_RINGING:
                        currentState = TelephonyManager.CALL_STATE_RINGING;
                        break;

                    default:
                        currentState = UNKNOWN_STATE;
                }

                Log.d("Unity", "CallStatus onCallStateChanged:" + currentState);
                // Every callback is forwarded, even one that repeats the previous state.
                sendCallStateToUnity(currentState);
            }
        };
        Log.d("Unity", "CallStatus init call new PhoneStateListener done");

        // Listen for changes to the device call state(incoming calls).
        Log.d("Unity", "CallStatus telephonyManager.listen");
        // From here on, call-state changes arrive in onCallStateChanged above.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        Log.d("Unity", "CallStatus telephonyManager.listen done");
        Log.d("Unity", "CallStatus init done");
    }

    static public int getCallStatus()
    {
        return currentState;
    }

    /**
     * Changes only where later messages go; a state already sent is not resent, and the names are
     * not checked.
     */
    static public void setCallBack(String inGameObject, String inCallBackName)
    {
        Log.d("Unity", "CallStatus setCallBack");

        gameObject = inGameObject;
        callBackName = inCallBackName;

        Log.d("Unity", "CallStatus setCallBack done");
    }

    static public void sendCallStateToUnity(int inState)
    {
        Log.d("Unity", "CallStatus sendCallState");

        // The state travels as its decimal string, for example OFFHOOK (2) arrives as "2" and
        // UNKNOWN_STATE as "-1", so the Unity method must parse it.
        UnityPlayer.UnitySendMessage(gameObject, callBackName, ""+inState);

        Log.d("Unity", "CallStatus sendCallState done");
    }

    static public boolean isExternalMusicPlaying(final Activity activity)
    {
        Log.d("Unity", "CallStatus isExternalMusicPlaying");

        AudioManager mAudioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // isMusicActive reports music playing from any app, not only this one.
        if (mAudioManager.isMusicActive() )
        {
            Log.d("Unity", "CallStatus isExternalMusicPlaying isMusicActive true");
            return true;
        }
        else
        {
            Log.d("Unity", "CallStatus isExternalMusicPlaying isMusicActive false");
            return false;
        }
    }

    static public void pauseExternalMusic(final Activity activity)
    {
        Log.d("Unity", "CallStatus pauseExternalMusic");

        AudioManager mAudioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The broadcast goes out only while music is active, so calling this during silence does
        // nothing.
        if (mAudioManager.isMusicActive() )
        {
            // Nothing confirms that any player acted on this pause command.
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            activity.getApplicationContext().sendBroadcast(i);
            Log.d("Unity", "CallStatus pauseExternalMusic broadcast pause message sent");
        }

    }

}
