/*
 * Robolectric tests for the FloatDetailed activity. setUp signs in and seeds the "Red_Point"
 * preferences with stored counts. open() builds the activity and keeps running the main looper
 * until its red-point result has arrived. The tests then check badge visibility, what a tab click
 * stores and selects, the delayed drawer slide, and the three close controls. Each activity opened
 * is kept so tearDown can finish it.
 */
package com.valnonor.sdk.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.TestPlatform;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.floatwindow.FloatManager;
import com.valnonor.sdk.util.MResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatDetailedTest {

    @Before
    public void setUp() throws Exception {
        // The activity is built only after this sign-in, so its requests go out as a signed-in
        // user.
        TestPlatform.signIn();
        // Server counts: log 3, open 2, future 1, total 5, card log 1, deal log 4.
        RuntimeEnvironment.getApplication().getSharedPreferences("Red_Point", 0).edit()
                .putInt("mainlog", 3).putInt("open", 2).putInt("total", 5).putInt("deallog", 3).commit();
    }

    /**
     * Filled by open(); tearDown finishes each activity in it, including those a test has already
     * closed.
     */
    private final List<FloatDetailed> opened = new ArrayList<>();

    @After
    public void tearDown() {
        opened.forEach(FloatDetailed::finish); // their delayed task may still come after the test
        FloatManager.hideFloatView();
    }

    private FloatDetailed open() throws InterruptedException {
        FloatDetailed main = Robolectric.buildActivity(FloatDetailed.class).setup().get();
        opened.add(main);
        // Waits at most 100 rounds of 50 ms, about 5 seconds, and idles the looper each round so a
        // posted result gets delivered. It returns even if redSoptResult is still null, and then
        // the test's assertions fail.
        for (int i = 0; i < 100 && main.redSoptResult == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return main;
    }

    private static View view(FloatDetailed main, String id) {
        return main.findViewById(MResource.getIdByName(main, "id", id));
    }

    @Test
    public void badgesShowWhereServerCountIsNewer() throws Exception {
        FloatDetailed main = open();
        // Only mainlog was seeded equal to the server's log count (3), so only the first badge is
        // expected hidden. The others are expected to show because some stored count is lower or
        // absent, e.g. deallog 3 against the server's 4.
        assertEquals(View.GONE, main.redPoint1.getVisibility());
        assertEquals(View.VISIBLE, main.redPoint2.getVisibility());
        assertEquals(View.VISIBLE, main.redPoint3.getVisibility());
        assertEquals(View.VISIBLE, main.redPoint4.getVisibility());
    }

    @Test
    public void tabClickStoresCountsAndShowsItsPage() throws Exception {
        FloatDetailed main = open();
        // Clicking the second tab should clear its badge and copy that tab's server counts into
        // the preferences.
        view(main, "valnonor_re2").performClick();
        assertEquals(View.GONE, main.redPoint2.getVisibility());
        // "future" was never seeded, so 1 can only come from the server count written by the
        // click; "open" stays at the seeded and server value 2.
        assertEquals(1, main.prefs.getInt("future", 0));
        assertEquals(2, main.prefs.getInt("open", 0));
        assertEquals(Color.parseColor("#FF7F00"), ((TextView) view(main, "text2")).getCurrentTextColor());
        // Page indexes start at 0, so 1 is the second tab's page.
        assertEquals(1, ((MainPageView) view(main, "valnonor_viewPager")).getCurrentItem());
    }

    @Test
    public void panelSlidesOpenAfterTheDelay() throws Exception {
        FloatDetailed main = open();
        Thread.sleep(1200); // DelayedShowTask runs on a real Timer
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the drawer's slide time
        main.sidebar.computeScroll(); // what drawing a frame does; Robolectric draws none
        shadowOf(getMainLooper()).idle();
        assertTrue(main.sidebar.isDrawerOpen(view(main, "float_re2")));
    }

    @Test
    public void closeListenersFinishAndSetTheFloat() throws Exception {
        // ids and shown are parallel: closing through float_re1 or sidebar_gone_img should leave
        // the float showing, and float_gone_img should hide it.
        String[] ids = {"float_re1", "sidebar_gone_img", "float_gone_img"};
        boolean[] shown = {true, true, false};
        for (int i = 0; i < ids.length; i++) {
            // Each round opens a new activity because the click finishes the previous one.
            FloatDetailed main = open();
            view(main, ids[i]).performClick();
            assertTrue(main.isFinishing());
            assertEquals(shown[i], ValnonorSDKAppService.floatShowing);
        }
    }
}
