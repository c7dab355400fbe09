package com.valnonor.sdk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valnonor.sdk.util.MResource;

/**
 * Runs on the main thread: DelayedShowTask's message slides the panel (float_re2) open.
 */
public class FloatUiHandler extends Handler {

    private final FloatDetailed main;

    public FloatUiHandler(FloatDetailed main) {
        // Bound to the main looper, so messages sent from the Timer's thread are handled on the UI
        // thread.
        super(Looper.getMainLooper());
        this.main = main;
    }

    @Override
    public void handleMessage(Message msg) {
        // The panel may have been closed within the delay.
        if (main.isFinishing()) {
            return;
        }
        // The drawer slides open the view with id float_re2; its id is looked up through the
        // application.
        main.sidebar.openDrawer(main.findViewById(MResource.getIdByName(main.getApplication(), "id", "float_re2")));
    }
}
