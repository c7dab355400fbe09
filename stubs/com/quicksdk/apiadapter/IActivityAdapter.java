/* Stand-in for the com.quicksdk framework, which loads this adapter and is served by no registry. */
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IActivityAdapter {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onApplicationInit(Context context);
    void onCreate(Activity activity);
    void onDestroy(Activity activity);
    void onNewIntent(Intent intent);
    void onPause(Activity activity);
    void onRestart(Activity activity);
    void onResume(Activity activity);
    void onStart(Activity activity);
    void onStop(Activity activity);
}
