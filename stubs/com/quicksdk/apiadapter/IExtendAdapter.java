/* Stand-in for the com.quicksdk framework, which loads this adapter and is served by no registry. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
    String callFunction(Activity activity, int funcType);
    void callFunctionWithParams(Activity activity, int funcType, Object... params);
    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params);
    boolean isFunctionSupported(int funcType);
}
