/*
 * Shows the same alert dialog twice with one listener, clicking the positive button the first time
 * and the negative button the second. It expects each click to reach the matching callback, in
 * that order.
 */
package com.melnotec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void eachButtonCallsItsListenerMethod() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks append to one builder, so the final string shows which methods ran and in
        // what order. "positive " ends in a space so the two join as "positive negative".
        StringBuilder pressed = new StringBuilder();
        DialogListener listener = new DialogListener() {
            @Override
            public void onPositive() {
                pressed.append("positive ");
            }

            @Override
            public void onNegative() {
                pressed.append("negative");
            }
        };
        DialogHelper dialogs = new DialogHelper();
        // A fresh dialog is shown each round, so getLatestDialog picks the one just shown.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            dialogs.alertDialog(activity, "title", "message", "ok", "cancel", listener);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
            // AlertDialog delivers button clicks through a handler message, so idling the main
            // looper runs the listener before the next round starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("positive negative", pressed.toString());
    }
}
