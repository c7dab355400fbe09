/*
 * Drives the channel adapter's init, exit, login, logout, pay, extend and activity entry points
 * under Robolectric against the test platform server. Every notifier call is recorded as a string
 * in calls. Each notifier is a dynamic proxy that logs its interface, method and arguments, so
 * tests assert on the exact call text and order. Setup starts the server with orders unpaid, logs
 * out any user left by an earlier test, and then empties calls. Server answers come back
 * asynchronously, so await polls calls while idling the main looper.
 */
package com.quicksdk.apiadapter.mangtunew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;
import com.valnonor.sdk.TestPlatform;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterFactoryTest {
    private final AdapterFactory factory = new AdapterFactory();
    /**
     * Every notifier call lands here in the order it happened; tests compare its entries and its
     * size.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    /**
     * The proxy records the simple interface name and the method name, plus Arrays.toString of the
     * arguments when there are any. For example, a failed login gives
     * "LoginNotifier.onFailed[code:1001msg:密码错误, ]".
     */
    private <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(type.getSimpleName() + "." + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    @Before
    public void setUp() throws Exception {
        // start() launches the server only once per JVM but points ValnonorSDKManager.server at it
        // on every call, so the tests can run in any order.
        TestPlatform.start();
        // Orders start unpaid, so the pay test sees the failure before it switches paid on.
        TestPlatform.server.setPaid(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickSDK.getInstance().setInitNotifier(record(InitNotifier.class)).setExitNotifier(record(ExitNotifier.class))
                .setLoginNotifier(record(LoginNotifier.class)).setLogoutNotifier(record(LogoutNotifier.class))
                .setPayNotifier(record(PayNotifier.class));
        // Logging out first drops any user a previous test signed in. Whatever notifier call that
        // causes is then removed by clearing calls.
        factory.adtUser().logout(activity);
        calls.clear();
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 s), and idles the main looper each time so
     * posted results reach the notifiers. It stops early once count calls exist, then asserts the
     * exact count, so a surplus already recorded also fails.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && calls.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(calls.toString(), count, calls.size());
    }

    /**
     * Fills the latest dialog's username and password fields, clicks login, and waits for exactly
     * one new notifier call.
     */
    private Dialog login(String username, String password) throws InterruptedException {
        factory.adtUser().login(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(MResource.getIdByName(activity, "id", "valnonor_login_username"))).setText(username);
        ((EditText) dialog.findViewById(MResource.getIdByName(activity, "id", "valnonor_login_password"))).setText(password);
        dialog.findViewById(MResource.getIdByName(activity, "id", "valnonor_login_button")).performClick();
        await(calls.size() + 1);
        return dialog;
    }

    @Test
    public void initAndExitReachTheirNotifiersAndExitStopsTheSdk() {
        factory.adtSdk().init(activity);
        factory.adtSdk().exit(activity);
        assertEquals(Arrays.asList("InitNotifier.onSuccess", "ExitNotifier.onSuccess"), calls);
        assertNotNull(shadowOf(activity).getNextStoppedService());
    }

    @Test
    public void loginHandsTheUserOnAndFollowsTheRealNameType() throws Exception {
        // Each case is a username, the expected age limit and the expected real-name flag: newbie
        // gives -1 and false, player1 gives 18 and true, kid gives 0 and true.
        Object[][] cases = {{"newbie", -1, false}, {"player1", 18, true}, {"kid", 0, true}};
        for (Object[] c : cases) {
            // Only player1 uses the password "secret"; the other users use "pw". The logins run
            // back to back, and each check reads the user just logged in.
            login((String) c[0], "player1".equals(c[0]) ? "secret" : "pw");
            assertEquals(c[0], factory.adtUser().getUserInfo(activity).getUID());
            assertEquals(c[1], UserAdapter.ageLimit);
            assertEquals(c[2], UserAdapter.realNameVerified);
        }
        // Only the first entry is checked, and it is the first login's success.
        assertTrue(calls.get(0).startsWith("LoginNotifier.onSuccess"));
        assertEquals(32, factory.adtUser().getUserInfo(activity).getToken().length());
        assertTrue(ValnonorSDKAppService.floatShowing);
    }

    @Test
    public void wrongPasswordFailsWithTheServersCodeAndMessage() throws Exception {
        login("player1", "wrong");
        // The failure text joins the server's code and message. The trailing ", ]" is
        // Arrays.toString showing a second argument that prints as empty.
        assertEquals("LoginNotifier.onFailed[code:1001msg:密码错误, ]", calls.get(0));
    }

    @Test
    public void emptyFieldIsRefusedAndNothingIsSent() throws Exception {
        factory.adtUser().login(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(MResource.getIdByName(activity, "id", "valnonor_login_button")).performClick();
        // No answer is awaited here, so a fixed 200 ms wait plus a looper idle gives any request
        // sent in error time to show up in calls.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void logoutReachesItsNotifierAndTakesTheFloatAway() throws Exception {
        login("player1", "secret");
        factory.adtUser().logout(activity);
        // Entry 0 is the login's success, so the logout is the second entry.
        assertEquals("LogoutNotifier.onSuccess", calls.get(1));
        assertFalse(ValnonorSDKAppService.floatShowing);
    }

    /**
     * Pays 6 for cp order cp-7 with SDK order id sdk-7, then clicks the pay dialog's button and
     * waits for one notifier call.
     */
    private void pay() throws Exception {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-7");
        order.setGoodsName("gems");
        order.setAmount(6);
        factory.adtPay().pay(activity, "sdk-7", "", order, new GameRoleInfo());
        ShadowDialog.getLatestDialog().findViewById(MResource.getIdByName(activity, "id", "valnonor_pay_button")).performClick();
        await(calls.size() + 1);
    }

    @Test
    public void payFailsWhileUnpaidAndSucceedsOncePaid() throws Exception {
        login("player1", "secret");
        pay();
        // With orders unpaid, the failure carries the cp order id, then code 2001, money 6 and the
        // server's message, run together as one string.
        assertEquals("PayNotifier.onFailed[cp-7, code=2001money=6msg=订单未支付, ]", calls.get(1));
        TestPlatform.server.setPaid(true);
        pay();
        // A success reports the SDK order id first, then the cp order id, then null.
        assertEquals("PayNotifier.onSuccess[sdk-7, cp-7, null]", calls.get(2));
    }

    @Test
    public void payWithoutOrderFails() {
        // A null order fails at once with no dialog or server call, so no await is needed. Only
        // the message part of the failure is matched exactly.
        factory.adtPay().pay(activity, "sdk-7", "", null, null);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).matches("PayNotifier.onFailed\\[.*, 没有订单信息, ]"));
    }

    @Test
    public void realNameFunctionHandsUidAgeAndRealNameOn() throws Exception {
        login("player1", "secret");
        JSONObject[] result = new JSONObject[1];
        // Function 105 answers through the callback before the call returns, since the result is
        // read right after with no wait. results[0] is a JSON object with uid, age and realName.
        factory.adtExtend().callFunctionWithParamsCallBack(activity, 105, results -> result[0] = (JSONObject) results[0]);
        assertEquals("player1", result[0].getString("uid"));
        assertEquals(18, result[0].getInt("age"));
        assertTrue(result[0].getBoolean("realName"));
        // The same values also land in the user info, stored as strings.
        assertEquals("18", factory.adtUser().getUserInfo(activity).getAge());
        assertEquals("true", factory.adtUser().getUserInfo(activity).getRealName());
    }

    @Test
    public void applicationInitSetsTheLogTagFromTheChannelName() {
        // The channel name in AppConfig becomes the log tag's suffix: "mangtu" gives
        // "channel.mangtu".
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "mangtu");
        factory.adtActivity().onApplicationInit(activity.getApplication());
        assertEquals("channel.mangtu", ActivityAdapter.logTag);
    }

    @Test
    public void resumeShowsTheFloatOnlyForALoggedInUser() throws Exception {
        // With no user logged in, resume leaves the float hidden.
        factory.adtActivity().onResume(activity);
        assertFalse(ValnonorSDKAppService.floatShowing);
        login("player1", "secret");
        factory.adtActivity().onStop(activity);
        factory.adtActivity().onResume(activity);
        // After a logged-in user's stop and resume, the float is expected to be showing.
        assertTrue(ValnonorSDKAppService.floatShowing);
    }
}
