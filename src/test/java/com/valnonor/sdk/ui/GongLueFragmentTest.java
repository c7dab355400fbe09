/*
 * Robolectric tests for GongLueFragment, the paged guide list inside FloatDetailed. setUp signs
 * in, builds the activity, picks the fragment out of its fragment manager and waits for the first
 * page of two rows. Further pages are loaded by calling the list's scroll listener with an idle
 * state at the bottom. A refresh is triggered through SwipeRefreshLayout's listener, and an item
 * click starts FloatWebActivity. Row counts of 2, 4 and 5 mean pages of two guides and five guides
 * in all.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.TestPlatform;
import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.util.MResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GongLueFragmentTest {

    private FloatDetailed activity;
    private GongLueFragment fragment;
    private ListView list;

    @After
    public void tearDown() {
        activity.finish(); // its delayed panel task may still come after the test
    }

    @Before
    public void setUp() throws Exception {
        TestPlatform.signIn();
        activity = Robolectric.buildActivity(FloatDetailed.class).setup().get();
        // Keeps the last GongLueFragment found; if there is none, fragment stays null and the next
        // line throws.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof GongLueFragment) fragment = (GongLueFragment) f;
        }
        list = (ListView) fragment.getView().findViewById(id("fragment_gonglue_list"));
        await(2);
    }

    private int id(String name) {
        return MResource.getIdByName(activity, "id", name);
    }

    /**
     * Polls for up to about 5 seconds in 50 ms steps. It then idles once more so work queued after
     * the count matched also runs, and fails if the row count is still wrong.
     */
    private void await(int rows) throws Exception {
        for (int i = 0; i < 100 && list.getCount() != rows; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, list.getCount());
    }

    private String title(int row) {
        // getChildAt indexes the visible rows, so row equals the item position only while the list
        // is at its top.
        return ((TextView) list.getChildAt(row).findViewById(id("valnonor_gonglue_title"))).getText().toString();
    }

    private void scrollToBottom() {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        scrollStops();
    }

    private void scrollStops() {
        // No real scrolling happens, so the listener the fragment registered is called directly
        // with the idle state that ends a scroll.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void firstPageShows() {
        assertEquals("guide1", title(0));
        assertEquals("guide2", title(1));
        assertFalse(fragment.isOver);
    }

    @Test
    public void scrollLoadsNextPagesUntilLast() throws Exception {
        scrollToBottom();
        scrollStops(); // page 2 still loading: no second request
        await(4);
        // The second page has loaded, so pagecode has moved from 1 to 2.
        assertEquals(2, fragment.pagecode);
        // Read through the adapter because item 2 need not be a visible child.
        assertEquals("guide3", ((GongLueResult.ListsBean) list.getItemAtPosition(2)).getTitle());
        scrollToBottom();
        // Page 3 adds only one guide, the fifth, and is the last page.
        await(5);
        assertTrue(fragment.isOver);
        scrollToBottom();
        // With isOver set, a further scroll makes no request, so pagecode stays 3.
        assertEquals(3, fragment.pagecode);
    }

    @Test
    public void refreshStartsAgainFromFirstPage() throws Exception {
        scrollToBottom();
        await(4);
        // Set by hand as a user's pull would; the refresh should clear it again.
        fragment.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.swipeRefreshLayout, "mListener")).onRefresh();
        await(2);
        assertEquals("guide1", title(0));
        assertEquals(1, fragment.pagecode);
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void clickOpensGuide() {
        // Clicks position 1, the second guide, whose url ends in /2.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FloatWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://guide.example/2", intent.getStringExtra("url"));
    }
}
