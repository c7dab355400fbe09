/*
 * Application subclass for the channel that adds no behavior.
 */
package com.quicksdk.apiadapter.mangtunew;

import android.app.Application;

public class ChannelApplication extends Application {
}
