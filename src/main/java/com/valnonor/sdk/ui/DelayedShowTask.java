package com.valnonor.sdk.ui;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, so it only hands the panel's opening to the UI handler, then ends
 * that one-shot Timer so its thread does not outlive the task.
 */
public class DelayedShowTask extends TimerTask {

    private final FloatDetailed main;

    public DelayedShowTask(FloatDetailed main) {
        this.main = main;
    }

    @Override
    public void run() {
        // FloatUiHandler acts on any message, so the what value 0 carries no meaning.
        main.handler.sendEmptyMessage(0);
        // Cancelling from inside run is allowed; this run still finishes.
        main.timer.cancel();
    }
}
