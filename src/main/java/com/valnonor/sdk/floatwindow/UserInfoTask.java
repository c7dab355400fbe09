package com.valnonor.sdk.floatwindow;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.JsonTask;

/**
 * Loads the signed-in user's platform coins (ptb) and coupon count (djq) into the float menu.
 */
public class UserInfoTask extends JsonTask<UserInfoTask.Result> {

    /** The server's answer. */
    static class Result {
        String ptb;
        String djq;
    }

    private final FloatActivity activity;

    /**
     * Needs a signed-in user; with userInfo null this throws at construction.
     */
    public UserInfoTask(FloatActivity activity) {
        super(Result.class, "userinfo", "username", ValnonorSDKAppService.userInfo.username);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Result result) {
        // A null answer leaves the labels as they were.
        if (result == null) {
            return;
        }
        // The same values fill both the main and the left panel labels.
        activity.ptbNumber.setText(result.ptb);
        activity.leftPtbNumber.setText(result.ptb);
        activity.djqNumber.setText(result.djq);
        activity.leftDjqNumber.setText(result.djq);
    }
}
