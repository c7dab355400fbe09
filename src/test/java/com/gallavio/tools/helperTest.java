/*
 * Checks under Robolectric that the helper bound to the GameManager object forwards messages to
 * Unity and reports the app's package name. It also checks that Restart schedules an alarm a set
 * time ahead and finishes the current activity.
 */
package com.gallavio.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class helperTest {

    @Test
    public void sendsMessagesToUnityAndRestartsAfterTheGivenDelay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test expects helper to act on this activity, both for the package name and for
        // finishing on restart.
        UnityPlayer.currentActivity = activity;
        helper unity = helper.getInstance("GameManager");

        unity.UnitySendMessage("OnLogin", "ok");
        // The UnityPlayer used here logs each message under its own tag as
        // object.method(argument), and that log is how the send is observed.
        assertEquals("GameManager.OnLogin(ok)", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
        assertEquals(activity.getPackageName(), helper.GetPackageName());

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Each pair is a requested delay and the least expected alarm offset in ms. A delay of 0
        // is expected to give 10000, and a delay of 500 to give 500.
        for (int[] delay : new int[][]{{0, 10000}, {500, 500}}) {
            long before = System.currentTimeMillis();
            unity.Restart(delay[0]);
            // The offset is measured from a time taken just before the call, so up to one second
            // of slack is allowed. For delay 500, offsets from 500 through 1499 pass.
            long at = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - before;
            assertTrue(at + " for " + delay[0], at >= delay[1] && at < delay[1] + 1000);
            // Clearing the alarms means the next round reads its own alarm, not this one.
            shadowOf(alarms).getScheduledAlarms().clear();
        }
        assertTrue(activity.isFinishing());
    }
}
