package com.valnonor.sdk.ui;

import android.view.View;
import android.widget.ImageView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.RedSoptResult;
import com.valnonor.sdk.util.JsonTask;

/**
 * Loads the server's counts into redSoptResult and shows the red point of each tab whose count
 * is above the one stored in prefs when that tab was last clicked.
 */
public class RedPointLoadTask extends JsonTask<RedSoptResult> {

    private final FloatDetailed main;

    public RedPointLoadTask(FloatDetailed main) {
        // userInfo must be set before this task is built, as its username is read here.
        super(RedSoptResult.class, "redpoint", "gameid", ValnonorSDKAppService.gameId,
                "username", ValnonorSDKAppService.userInfo.username);
        this.main = main;
    }

    @Override
    protected void onPostExecute(RedSoptResult result) {
        // Stored even when null, so a failed load also replaces any earlier counts.
        main.redSoptResult = result;
        RedSoptResult.C c = result == null ? null : result.getC();
        if (c == null) {
            return;
        }
        // A section the server left out shows nothing, as onClick then stores nothing for it.
        show(main.redPoint1, c.getPosts() != null && newer(c.getPosts().getLog(), "mainlog"));
        // Either a newer open count or a newer future count lights this tab.
        show(main.redPoint2, c.getServer() != null
                && (newer(c.getServer().getOpen(), "open") || newer(c.getServer().getFuture(), "future")));
        show(main.redPoint3, c.getCard() != null
                && (newer(c.getCard().getTotal(), "total") || newer(c.getCard().getLog(), "log")));
        show(main.redPoint4, c.getTransaction() != null && newer(c.getTransaction().getLog(), "deallog"));
    }

    private boolean newer(int count, String key) {
        // A key never stored reads 0, so any positive count shows the point. For example, a stored
        // 5 hides a count of 5 but shows a count of 6.
        return count > main.prefs.getInt(key, 0);
    }

    private static void show(ImageView redPoint, boolean newer) {
        // This only turns a point on. A point already visible stays visible.
        if (newer) {
            redPoint.setVisibility(View.VISIBLE);
        }
    }
}
