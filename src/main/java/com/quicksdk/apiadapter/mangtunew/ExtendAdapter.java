package com.quicksdk.apiadapter.mangtunew;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

	private String logTag = ActivityAdapter.logTag;
	
	/**
	 * Holds the single lazily created ExtendAdapter.
	 */
	private static class AdapterHolder {
		static ExtendAdapter instance = new ExtendAdapter();

		private AdapterHolder() {
		}
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}
	
	@Override
	public String callFunction(Activity paramActivity, int paramInt) {
		Log.d(logTag, "callFunction:" + paramInt);
		String res = "";

		return res;
	}

	@Override
	public void callFunctionWithParams(Activity paramActivity, int paramInt,
			Object... paramVarArgs) {
		// Only function 105, real-name info, is handled. Any other code is silently ignored.
		if (paramInt == 105) {//实名信息
			reportRealName(paramActivity,null);
		}


	}

	@Override
	public void callFunctionWithParamsCallBack(Activity paramActivity,
			int paramInt, BaseCallBack paramBaseCallBack,
			Object... paramVarArgs) {
		if (paramInt == 105) {//实名信息
			reportRealName(paramActivity, paramBaseCallBack);
		}
	}

	@Override
	public boolean isFunctionSupported(int paramInt) {
		// Must stay in step with the codes handled in callFunctionWithParams.
		return paramInt == 105;
	}

	/**
	 * 部分渠道需要上报实名信息。
	 */
	private void reportRealName(Activity paramActivity, BaseCallBack paramBaseCallBack) {
		JSONObject jo = new JSONObject();
		int age = UserAdapter.ageLimit;
		boolean realNameVerified = UserAdapter.realNameVerified;
		try {
			// Throws if no user is logged in. Only JSONException is caught here.
			jo.put("uid", UserAdapter.getInstance().getUserInfo(paramActivity).getUID());
			jo.put("age", age);// 年龄
			jo.put("realName", realNameVerified);// 是否已实名
			jo.put("resumeGame", true);
			jo.put("other", "");// 其它信息
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d(logTag, "实名信息：" + jo.toString());

		// Age and the verified flag are stored as strings, for example 18 becomes "18".
		UserAdapter.getInstance().getUserInfo(paramActivity).setAge(age + "");
		UserAdapter.getInstance().getUserInfo(paramActivity).setRealName(realNameVerified + "");

		if (paramBaseCallBack != null) {
			paramBaseCallBack.onSuccess(jo);
		}
	}

}
