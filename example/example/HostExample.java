/*
 * Drives a channel adapter from start to end inside Robolectric. It starts a local platform server
 * over example/data and points the SDK at it through the valnonor.server system property. It then
 * builds a bare activity, sets the framework's channel and callback, and installs printing
 * notifiers. The adapter's activity, SDK, user, pay and extend parts are called in order, filling
 * and clicking the dialogs the SDK shows and waiting for each notifier to fire. After that it
 * tries the Unity helper and the dialog helper, then stops the server.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gallavio.tools.helper;
import com.melnotec.DialogHelper;
import com.melnotec.DialogListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;
import com.quicksdk.apiadapter.mangtunew.AdapterFactory;
import com.unity3d.player.UnityPlayer;
import com.valnonor.platform.PlatformServer;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * The host's part, run under Robolectric by the README's start command: the platform server
 * stand-in on example/data, a game activity, the framework's configuration and notifiers, and the
 * adapters called in the framework's order; then the Unity helper and the dialog helper.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Counts notifier calls across all the proxies; awaitNotifier compares it with a snapshot to
     * tell whether a new callback has arrived.
     */
    private int received;

    /**
     * Builds a dynamic proxy of a notifier interface. Every method call on it increments received,
     * prints "Interface.method" with its arguments, and returns null.
     */
    private <T> T printing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            received++;
            String detail = args == null ? "" : Arrays.toString(args);
            // When the first argument is a UserInfo, its uid and token are printed in place of the
            // array's default rendering.
            if (args != null && args[0] instanceof UserInfo) {
                UserInfo user = (UserInfo) args[0];
                detail = "[uid=" + user.getUID() + ", token=" + user.getToken() + "]";
            }
            System.out.println(type.getSimpleName() + "." + method.getName() + detail);
            return null;
        }));
    }

    /**
     * Polls at most 250 times with 20 ms sleeps, about 5 seconds. Each round it idles the main
     * looper so work posted to the main thread can run. It stops as soon as received differs from
     * before, and returns without error on timeout.
     */
    private void awaitNotifier(int before) throws InterruptedException {
        for (int i = 0; i < 250 && received == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The count is taken before the click, so a callback fired during performClick itself still
     * ends the wait at once.
     */
    private void press(Activity game, String buttonId) throws InterruptedException {
        int before = received;
        Dialog screen = ShadowDialog.getLatestDialog();
        // Looks up the button on the most recently shown dialog by its resource name through
        // MResource.
        screen.findViewById(MResource.getIdByName(game, "id", buttonId)).performClick();
        awaitNotifier(before);
    }

    @Test
    public void run() throws Exception {
        PlatformServer server = new PlatformServer(new File("example/data"));
        // start() returns the server's address. The SDK manager reads this property when it first
        // loads its settings, where it takes precedence over the address in the assets file.
        System.setProperty("valnonor.server", server.start());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "mangtunew");
        AppConfig.getInstance().setConfigValue("callbackUrl", "http://127.0.0.1/callback");
        // Each notifier is a printing proxy, so every framework callback shows up on stdout and
        // moves received.
        QuickSDK.getInstance().setInitNotifier(printing(InitNotifier.class)).setLoginNotifier(printing(LoginNotifier.class))
                .setLogoutNotifier(printing(LogoutNotifier.class)).setPayNotifier(printing(PayNotifier.class))
                .setExitNotifier(printing(ExitNotifier.class)).setSwitchAccountNotifier(printing(SwitchAccountNotifier.class));
        AdapterFactory factory = new AdapterFactory();

        // The adapters are called in the framework's order: application init, SDK init, then
        // login, which opens the login dialog.
        factory.adtActivity().onApplicationInit(game.getApplication());
        factory.adtSdk().init(game);
        factory.adtUser().login(game);
        // The login dialog is the latest one shown; its fields are found by resource name and
        // filled before the button is pressed.
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(MResource.getIdByName(game, "id", "valnonor_login_username"))).setText("player1");
        ((EditText) login.findViewById(MResource.getIdByName(game, "id", "valnonor_login_password"))).setText("secret");
        press(game, "valnonor_login_button");

        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("10");
        role.setServerID("s1");
        role.setServerName("Server 1");
        // The role is handed to the user adapter before resume and pay, which come after it.
        factory.adtUser().setGameRoleInfo(game, role, false);
        factory.adtActivity().onResume(game);

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1001");
        order.setGoodsName("60 gems");
        order.setGoodsDesc("a pack of gems");
        order.setAmount(6);
        // Takes "sdk-1001" as the SDK order id with an amount of 6, and opens the pay dialog whose
        // price text is printed next.
        factory.adtPay().pay(game, "sdk-1001", "", order, role);
        System.out.println("pay screen: " + ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(MResource.getIdByName(game, "id", "valnonor_pay_money"))).getText());
        press(game, "valnonor_pay_button");

        // Prints the first value the extension callback receives.
        factory.adtExtend().callFunctionWithParamsCallBack(game, 105, results -> System.out.println("105: " + results[0]));
        factory.adtUser().logout(game);
        factory.adtActivity().onStop(game);
        factory.adtSdk().exit(game);

        // Sends Android log output to stdout while the Unity helper runs; it is set back to null
        // afterwards.
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = game;
        helper unity = helper.getInstance("GameManager");
        unity.UnitySendMessage("OnLogin", "ok");
        System.out.println("package: " + helper.GetPackageName());
        unity.Restart(3000);
        // Prints the time left until the next alarm scheduled on the shadow AlarmManager, measured
        // from now, to compare with the 3000 ms passed to Restart. It also prints whether the
        // activity is finishing.
        System.out.println("restart alarm in ms: " + (shadowOf(game.getSystemService(android.app.AlarmManager.class))
                .getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis()) + ", game finishing: " + game.isFinishing());
        ShadowLog.stream = null;

        DialogHelper dialogs = new DialogHelper();
        // Each button of the alert prints which side was chosen.
        dialogs.alertDialog(game, "Update", "A new version is out", "Update", "Later", new DialogListener() {
            @Override
            public void onPositive() {
                System.out.println("dialog: positive");
            }

            @Override
            public void onNegative() {
                System.out.println("dialog: negative");
            }
        });
        System.out.println("dialog shown: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
        dialogs.toast(game, "Welcome back");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Stopped last, after every call that can reach the server.
        server.stop();
    }
}
