/*
 * Handles extended function calls for this channel, and only function type 105 is supported. That
 * call builds a real-name report from static values held by the user adapter. It copies the age
 * and verification flag into the current user's info and passes the JSON to the callback when one
 * is given.
 */
package com.quicksdk.apiadapter.mangtunew;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

	/**
	 * Copies the tag when the singleton is created, so later changes to ActivityAdapter.logTag are
	 * not seen here.
	 */
	private String logTag = ActivityAdapter.logTag;
	
	private static class AdapterHolder {
		static ExtendAdapter instance = new ExtendAdapter();

		private AdapterHolder() {
		}
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}
	
	@Override
	public String callFunction(Activity activity, int funcType) {
		Log.d(logTag, "callFunction:" + funcType);
		return "";
	}

	@Override
	public void callFunctionWithParams(Activity activity, int funcType,
			Object... params) {
		if (funcType == 105) {//实名信息
			// No callback is passed here, so the report is only logged and stored in the user
			// info.
			reportRealName(activity,null);
		}


	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity,
			int funcType, BaseCallBack callBack,
			Object... params) {
		if (funcType == 105) {//实名信息
			reportRealName(activity, callBack);
		}
	}

	@Override
	public boolean isFunctionSupported(int funcType) {
		// Matches the two call methods, which act only on 105.
		return funcType == 105;
	}

	/**
	 * 部分渠道需要上报实名信息。
	 */
	private void reportRealName(Activity activity, BaseCallBack callBack) {
		JSONObject jo = new JSONObject();
		// Values are read once, so the JSON and the user info get the same age and flag.
		int age = UserAdapter.ageLimit;
		boolean realNameVerified = UserAdapter.realNameVerified;
		try {
			jo.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
			jo.put("age", age);// 年龄
			jo.put("realName", realNameVerified);// 是否已实名
			jo.put("resumeGame", true);
			jo.put("other", "");// 其它信息
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d(logTag, "实名信息：" + jo.toString());

		// Stored as strings, for example age 18 becomes "18" and a verified flag becomes "true".
		UserAdapter.getInstance().getUserInfo(activity).setAge(age + "");
		UserAdapter.getInstance().getUserInfo(activity).setRealName(realNameVerified + "");

		if (callBack != null) {
			callBack.onSuccess(jo);
		}
	}

}
