/*
 * Bridges Android calls from a Unity game: a single helper instance finds Unity's player class,
 * its currentActivity field and its UnitySendMessage method by reflection, then uses them to reach
 * the running activity and send string messages back to one named scene object. The Restart
 * variants and Reboot relaunch the app by scheduling its launch intent with AlarmManager and then
 * ending the current process. GetPackageName and Reboot are static, read
 * UnityPlayer.currentActivity directly and work without creating the helper instance.
 */
package com.gallavio.tools;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class helper {

    /**
     * Stays null until the first getInstance call, so getInstanceInActivity returns null before
     * that.
     */
    private static helper _instance = null;

    public Activity _activity;
    private String gameObject;

    private Class<?> _unityPlayerClass;
    private Field _unityPlayerActivityField;
    private Method _unitySendMessageMethod;

    /**
     * get instance in activity
     *
     **/
    public static helper getInstanceInActivity() { return _instance; }
    /**
     * get helper instance
     *
     * @param gameObject - the name of the game object in your scene you'll receive callbacks on
     **/
    public static helper getInstance(String gameObject) {
        // The first call fixes the target game object; later calls return the same instance and
        // ignore their argument.
        if (_instance == null)
            _instance = new helper(gameObject);
        return _instance;
    }

    private helper(String gameObject) {
        this.gameObject = gameObject;

        // Lookups run in order and stop at the first failure, which is logged; for example, a
        // missing currentActivity field leaves both that field and the send method null.
        try {
            _unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            _unityPlayerActivityField = _unityPlayerClass.getField("currentActivity");
            _unitySendMessageMethod = _unityPlayerClass.getMethod("UnitySendMessage", new Class[] { String.class, String.class, String.class });
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "could not find UnityPlayer class: " + e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.i(TAG, "could not find currentActivity field: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "could not find UnityPlayer class: " + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "unkown exception occurred locating getActivity(): " + e.getMessage());
        }
        // Reads the current activity once at construction so that later getActivity calls can
        // return the cached value.
        getActivity();
    }

    public void UnitySendMessage(String methodName, String parameter) {
        if (_unitySendMessageMethod != null) {
            try {
                // UnitySendMessage is static, so the receiver is null; the arguments are the
                // stored object name, the callback method name and one string parameter.
                _unitySendMessageMethod.invoke(null, new Object[] { gameObject, methodName, parameter });
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "could not find UnitySendMessage method: " + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i(TAG, "could not find UnitySendMessage method: " + e.getMessage());
            } catch (InvocationTargetException e) {
                Log.i(TAG, "could not find UnitySendMessage method: " + e.getMessage());
            }
        }
        else {
            // Used when the send method was not found, for example outside a Unity player; the
            // message is then only written to the log.
            Log.i(TAG, "UnitySendMessage: " + gameObject + ", " + methodName + ", " + parameter);
        }
    }

    public Activity getActivity()
    {
        // Only the first successful read is cached; after that, the same Activity is returned even
        // if Unity's current activity changes. The field is static, so the object passed to get is
        // ignored.
        if (_activity == null)
            try {
                _activity = (Activity)_unityPlayerActivityField.get(_unityPlayerClass);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "error getting currentActivity: " + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i(TAG, "error getting currentActivity: " + e.getMessage());
            }
        return _activity;
    }

    private static final String TAG = "restart";
    /**
     * Relaunches the app 2000 ms later. The launch intent is wrapped in a PendingIntent and set as
     * a wall-clock alarm, which outlives this process, and then the activity is finished and the
     * process killed.
     */
    public void Restart() {
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        //set alarm
        AlarmManager mgr = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, restartIntent); // 2秒钟后重启应用
        // kill process
        getActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void Restart(int timeIntervMs) {
        // A zero or negative delay becomes 10000 ms, so Restart(0) relaunches after 10 seconds and
        // Restart(3000) after 3 seconds.
        if(timeIntervMs <= 0) timeIntervMs = 10000; //过于小时，设置为10s
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        //set alarm
        AlarmManager mgr = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timeIntervMs, restartIntent);
        // kill process
        getActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String GetPackageName()
    {
        Activity act = UnityPlayer.currentActivity;
        return act.getPackageName();
    }

    /**
     * Same relaunch pattern with a one-shot PendingIntent and a 1000 ms delay, but it ends the VM
     * with System.exit(0) instead of finishing the activity first.
     */
    public static void Reboot()
    {
        Activity act = UnityPlayer.currentActivity;
        Context baseContext = act.getBaseContext();
        Intent intent = baseContext.getPackageManager().getLaunchIntentForPackage(baseContext.getPackageName());

        PendingIntent restartIntent = PendingIntent.getActivity(act.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager)act.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        System.exit(0);

    }
}
