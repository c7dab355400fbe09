/*
 * Runs FloatActivity and the float button against the test platform server, with player1 signed in
 * to game 1001. It checks the shown user, coin and coupon counts and the notice page started on
 * open. It also checks that the exit item logs out, that the user item opens a signed user-center
 * page, and that tapping the float button opens FloatDetailed.
 */
package com.valnonor.sdk.floatwindow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.TestPlatform;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.LogoutErrorMsg;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.ui.FloatDetailed;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatActivityTest {

    @Before
    public void signIn() throws Exception {
        TestPlatform.signIn();
        // Marks the SDK as logged in, which TestPlatform.signIn does not set.
        ValnonorSDKAppService.isLogin = true;
        FloatManager.floatView = null; // a button left by an earlier test belongs to its gone window
    }

    private static View view(Activity a, String id) {
        return a.findViewById(MResource.getIdByName(a, "id", id));
    }

    @Test
    public void showsUserCoinsCouponsAndNotice() throws Exception {
        FloatActivity a = Robolectric.setupActivity(FloatActivity.class);
        Intent notice = null;
        // Polls up to 100 times, 50 ms apart, until a started page has been seen and the coupon
        // count reads 3. The first started activity is kept as the notice.
        for (int i = 0; i < 100 && (notice == null || !"3".contentEquals(a.djqNumber.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (notice == null) notice = shadowOf(a).getNextStartedActivity();
        }
        assertEquals("用户:player1", ((TextView) view(a, "float_left_username")).getText().toString());
        assertEquals("用户:player1", ((TextView) view(a, "float_tv_username")).getText().toString());
        // The top panel and the left panel show the same values: 120 coins and 3 coupons.
        assertEquals("120", a.ptbNumber.getText().toString());
        assertEquals("120", a.leftPtbNumber.getText().toString());
        assertEquals("3", a.djqNumber.getText().toString());
        assertEquals("3", a.leftDjqNumber.getText().toString());
        // The notice page's url ends in the game id, 1001.
        assertEquals("http://notice.example/1001", notice.getStringExtra("url"));
    }

    @Test
    public void exitLogsOut() {
        String[] out = new String[1];
        // The listener keeps the logged-out username so the test can check whose logout was
        // reported.
        FloatManager.onLogoutListener = new OnLogoutListener() {
            public void logoutSuccess(LogoutcallBack c) { out[0] = c.username; }
            public void logoutError(LogoutErrorMsg e) { }
        };
        FloatActivity a = Robolectric.setupActivity(FloatActivity.class);
        // init and showFloat put a float button on this activity, so the test can see the exit
        // hide it.
        FloatManager.init(a);
        FloatManager.showFloat();
        view(a, "float_bottom_exit").performClick();
        assertEquals("player1", out[0]);
        assertFalse(ValnonorSDKAppService.isLogin);
        // The float button object stays, but it is hidden.
        assertEquals(View.GONE, FloatManager.floatView.getVisibility());
        assertNull(ValnonorSDKAppService.userInfo);
        assertTrue(a.isFinishing());
    }

    @Test
    public void userItemOpensSignedPage() {
        ValnonorSDKAppService.gameId = "7"; // no notice, so the only page started is the user's
        FloatActivity a = Robolectric.setupActivity(FloatActivity.class);
        view(a, "float_bottom_user").performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(FloatWebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("用户中心", i.getStringExtra("title"));
        Uri url = Uri.parse(i.getStringExtra("url"));
        // The url starts with the server base, the user path, gameid and username, and further
        // parameters such as logintime and sign follow.
        assertTrue(url.toString().startsWith("http://sdk.example//appview/User/sdkuser?gameid=7&username=player1&"));
        String time = url.getQueryParameter("logintime");
        // The sign is the MD5 of username, app key and logintime joined in that order, so the test
        // rebuilds it from the logintime found in the url.
        assertEquals(Md5Util.md5("username=player1&appkey=YOUR_APP_KEY&logintime=" + time),
                url.getQueryParameter("sign"));
    }

    @Test
    public void floatButtonOpensDetails() {
        Activity a = Robolectric.setupActivity(Activity.class);
        FloatManager.init(a);
        // Clicking the float button starts FloatDetailed from the activity that was passed to
        // init.
        FloatManager.floatView.performClick();
        assertEquals(FloatDetailed.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
