package com.valnonor.sdk.floatwindow;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.JsonTask;

/**
 * Asks for the game's current notice and, when there is one, opens its page from the float menu.
 */
public class NoticeTask extends JsonTask<NoticeTask.Result> {

    /** The server's answer; url is missing when the game has no notice. */
    static class Result {
        String url;
    }

    private final FloatActivity activity;

    /**
     * gameId is read when the task is made, not when it runs.
     */
    public NoticeTask(FloatActivity activity) {
        super(Result.class, "notice", "gameid", ValnonorSDKAppService.gameId);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Result result) {
        // A null answer, or a missing or empty url, opens nothing.
        if (result != null && result.url != null && !result.url.isEmpty()) {
            activity.openWebPage("公告", result.url);
        }
    }
}
