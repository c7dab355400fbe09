/*
 * Runs login, logout and role reporting through ValnonorSDKManager and turns its callbacks into
 * QuickSDK notifier calls. A successful login records real-name state in two static fields and
 * builds the UserInfo held by this instance. It hands that UserInfo to Connect along with the
 * login notifier, then shows the channel float view wired to logoutListener. Logout, whether
 * started by the game or from the float view, clears that UserInfo before notifying.
 */
package com.quicksdk.apiadapter.mangtunew;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.LogoutErrorMsg;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.OnLogoutListener;

/**
 * Adapter for login, logout and role reporting, mapping ValnonorSDKManager callbacks onto QuickSDK
 * notifiers.
 */
public class UserAdapter implements IUserAdapter {

	private static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}
	/**
	 * Static, and overwritten on every successful login; before any login they stay false and -1.
	 */
	public static  boolean realNameVerified =false;
	public static int ageLimit=-1;
	/**
	 * Null until a login or account switch succeeds, and null again after logoutSuccessed;
	 * getUserInfo returns it as is, so callers get null when logged out.
	 */
	private UserInfo userInfo = null; 
	String TAG = ActivityAdapter.logTag;
	@Override
	public void login(final Activity activity) {
		Log.d(TAG, "login");
		try {
			
			// Results arrive later through the listener, so the catch below covers only exceptions
			// thrown while calling showLogin itself.
			ValnonorSDKManager.getInstance(activity).showLogin(activity,true,new OnLoginListener() {
				
				@Override
				public void loginSuccess(LogincallBack logincallBack) {
						
					final double  realType = logincallBack.RealNameType;
					Log.d(TAG, "realType:"+realType);
					// RealNameType is compared as a double: 0 gives not verified with ageLimit -1,
					// 1 gives verified adult with ageLimit 18, and any other value, such as 2,
					// gives verified with ageLimit 0.
					if (realType==0) {
						//未验证
						ageLimit  =-1;
						realNameVerified =false;
					}else if (realType==1) {
						//已验证成年
						realNameVerified =true;
						ageLimit  =18;
					}else {
						//未成年
						realNameVerified =true;
						ageLimit  =0;
					}
					String token = logincallBack.sign;
					// The channel username serves as both uid and user name, and the sign value
					// becomes the token.
					String uid = logincallBack.username;
					loginSuccessed(activity, uid, uid, token);
					
					// The float view is shown only after login succeeds, and its logout events
					// reach logoutListener.
					ValnonorSDKManager.getInstance(activity).showFloatView(logoutListener);
				}
				
				@Override
				public void loginError(LoginErrorMsg loginErrorMsg) {
					Log.e(TAG,"登录失败"+"code:"+loginErrorMsg.code+"msg:"+loginErrorMsg.msg);
					// Code and msg are joined without a separator, so code 5 with msg "timeout"
					// becomes "code:5msg:timeout".
					loginFailed("code:"+loginErrorMsg.code+"msg:"+loginErrorMsg.msg);
				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}

	}

	public void loginCanceled() {
		Log.d(TAG, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(final String failedContent) {
		Log.e(TAG, "login failed content：" + failedContent);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(
					(failedContent == null ? "" : failedContent), "");
		}
	}

	public void loginFailed(final Throwable e) {
		Log.e(TAG, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
		}
	}

	/**
	 * Does not call the login notifier itself; Connect.getInstance().login receives the UserInfo
	 * together with the login notifier.
	 */
	public void loginSuccessed(Activity activity,String uid, String username, String token) {
		Log.d(TAG, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(username);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getLoginNotifier());
	}

	public void switchAccountCanceled() {
		Log.d(TAG, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	public void switchAccountFailed(final String failedContent) {
		Log.e(TAG, "switchAccount failed content：" + failedContent);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK
					.getInstance()
					.getSwitchAccountNotifier()
					.onFailed(
							(failedContent == null ? "" : failedContent), "");
		}
	}

	/**
	 * Same as loginSuccessed, but passes the switch-account notifier to Connect.
	 */
	public void switchAccountSuccessed(Activity activity,String uid, String username, String token) {
		Log.d(TAG, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(username);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getSwitchAccountNotifier());
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void logout(final Activity activity) {
		Log.d(TAG, "logout");
		try 
		{
			// userInfo is cleared and success is notified before the float view is removed.
			logoutSuccessed();
			ValnonorSDKManager.getInstance(activity).removeFloatView();
		} catch (final Exception e)
		{
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	
		
	
	}

	public void logoutSuccessed() {
		Log.d(TAG, "logout successed");
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}
	/**
	 * Created with each instance and passed to showFloatView after login, so a logout from the
	 * float view runs the same logoutSuccessed path as logout().
	 */
	public OnLogoutListener logoutListener  = new OnLogoutListener() {
		
		@Override
		public void logoutSuccess(LogoutcallBack logoutcallBack) {
			// 浮点注销点击事件
			logoutSuccessed();
		}
		
		@Override
		public void logoutError(LogoutErrorMsg logoutErrorMsg) {
			logoutFailed(logoutErrorMsg.code+logoutErrorMsg.msg);
		}
	};

	public void logoutFailed(final String failedContent) {
		Log.e(TAG, "logout failed content：" + failedContent);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(
					(failedContent == null ? "" : failedContent), "");
		}
	}

	public void logoutFailed(final Throwable e) {
		Log.e(TAG, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
		}
	}

	@Override
	public void setGameRoleInfo(final Activity activity,final GameRoleInfo gameRoleInfo, boolean callback) {
		Log.d(TAG, "setGameRoleInfo");
					// Role info is stored in CheckGameRoleInfo first. The role id, name and level,
					// plus the server id and name passed to setRoleDate, are read back from it,
					// and the last argument is null.
					CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
					ValnonorSDKManager.getInstance(activity).setRoleDate(activity, CheckGameRoleInfo.getGameRoleID(), CheckGameRoleInfo.getGameRoleName(), CheckGameRoleInfo.getGameRoleLevel(),
							CheckGameRoleInfo.getServerID(), CheckGameRoleInfo.getServerName(), null);
					
					
	}
}
