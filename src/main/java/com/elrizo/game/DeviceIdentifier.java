package com.elrizo.game;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.File;

public class DeviceIdentifier
{

    private static final String LOG_TAG = "DID";

    public DeviceIdentifier() {}

    public static String getAndroidOSVersion()
    {
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getAndroidSDK()
    {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Returns 1 when auto-rotate is on. It returns 0 when auto-rotate is off or the setting cannot
     * be read.
     */
    public static int GetAutoRotationSettings(Activity activity)
    {
        int rotationSetting = 0;
        try
        {
            rotationSetting = Settings.System.getInt(activity.getContentResolver(),Settings.System.ACCELEROMETER_ROTATION);

        }
        catch (Exception e)
        {
            Log.i("Unity","Couldn't retrieve auto rotation setting: " + e.getMessage());
            // On failure, auto-rotate is reported as off.
            rotationSetting = 0;
        }

        return rotationSetting;
    }

    /**
     * A heuristic that returns true when either the build tags contain "test-keys" or the
     * Superuser.apk file exists.
     */
    public static boolean isRootAvailable()
    {
        return checkRootMethod1() || checkRootMethod2();
    }

    /**
     * Method to check whether test keys are present in the build tags
     * @return true if test keys are present
     */

    private static boolean checkRootMethod1()
    {
        String buildTags = android.os.Build.TAGS;
        // Build.TAGS may be null, which counts as no test keys.
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * Method to check super user apk in phone
     * @return true if super user apk available
     */

    private static boolean checkRootMethod2()
    {
        boolean res = false;
        try
        {
            File file = new File("/system/app/Superuser.apk");
            res = file.exists();
        } catch (Exception e)
        {
        }
        // Any exception during the file check reads as not rooted.
        return res;
    }

    /**
     * Method to check for the su binary through a shell command
     * @return true if the command returned a result
     */
    private static boolean checkRootMethod3()
    {
        return new ExecShell().executeCommand(ExecShell.SHELL_CMD.check_su_binary) != null;
    }
}
