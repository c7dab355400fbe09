/*
 * Connects QuickSDK's init and exit calls to the channel SDK and reports each result to QuickSDK's
 * init or exit notifier. Init reports success at once without calling the channel SDK. Exit first
 * releases the ValnonorSDKManager instance for the activity. Each failure path sends the exception
 * to ExCollector, then to the matching failed method, which logs the stack trace and notifies with
 * the throwable's message.
 */
package com.quicksdk.apiadapter.mangtunew;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.valnonor.sdk.ValnonorSDKManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Adapter that bridges QuickSDK lifecycle calls (init, exit) to the ValnonorSDKManager channel SDK
 * and relays results to QuickSDK notifiers.
 */
public class SdkAdapter implements ISdkAdapter {

	private static String TAG = ActivityAdapter.logTag;
	private boolean showExitDialog = false; // 设置是否显示退出框

	/**
	 * The holder class creates the single instance lazily, on the first getInstance call, and JVM
	 * class initialization makes that creation thread safe.
	 */
	private static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public void init(final Activity activity) {
		Log.d(TAG, "init");
		// Only a throw from initSuccessed, for example from the notifier's onSuccess, reaches the
		// catch below.
		try {
			// 至此 sdk初始化完成
			initSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	@Override
	public void checkUpdate(Activity activity) {
	}
	@Override
	public void exit(final Activity activity) {
		Log.d(TAG, "exit");
		try {
			// recycle runs before exitSuccessed, so the exit notifier hears success only after the
			// channel SDK is released; if recycle throws, exitFailed is notified instead.
			ValnonorSDKManager.getInstance(activity).recycle();
			exitSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	public void initSuccessed() {
		Log.d(TAG, "init successed");
		// Each notifier call is guarded by a null check because no notifier may be registered, and
		// then the result is only logged.
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void initFailed(final String failedContent) {
		Log.e(TAG, "init failed:" + failedContent);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier()
					.onFailed((failedContent == null ? "" : failedContent), "");
		}
	}

	public void initFailed(final Throwable e) {
		Log.e(TAG, "init failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
		}
	}

	public void exitSuccessed() {
		Log.d(TAG, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	public void exitFailed(final String failedContent) {
		Log.e(TAG, "exit failed :" + failedContent);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK
					.getInstance()
					.getExitNotifier()
					.onFailed(
							(failedContent == null ? "" : failedContent),
							"");
		}
	}

	public void exitFailed(final Throwable e) {
		Log.e(TAG, "exit failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
		}
	}

	/**
	 * Prints the stack trace into a StringWriter so the whole trace goes to the log as one entry
	 * between begin and end markers.
	 */
	public static void printThrowableInfo(Throwable e) {
		Log.e(TAG, "====printThrowableInfo begin====");
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		Log.e(TAG, sw.toString());
		Log.e(TAG, "====printThrowableInfo end====");
	}

	@Override
	public String getChannelSdkVersion() {
		return "5.0";
	}

	@Override
	public String getSdkSubVersion() {
		return "7";
	}

	@Override
	public boolean isShowExitDialog(){
		return showExitDialog;
	}
}
