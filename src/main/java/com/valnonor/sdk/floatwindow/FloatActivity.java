/*
 * Shows the SDK's floating-menu panel as a full-window activity, with a side panel in landscape
 * and a bottom panel in portrait. onCreate resolves every view by resource name, fills in the user
 * name, routes all entries to the one onClick, lays out for the current orientation and starts the
 * user-data and notice tasks. onClick opens web pages through openWebPage, some with a
 * signUrl-signed address, launches or advertises another app, or logs out. State is shared through
 * static fields of ValnonorSDKAppService and FloatManager. The floating button is hidden while the
 * panel is laid out; close shows it again, while exit leaves it hidden.
 */
package com.valnonor.sdk.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.Md5Util;
import com.valnonor.sdk.util.AppInstallUtil;

/**
 * Acts as its own click listener for every panel entry, so onClick tells entries apart only by
 * view id.
 */
@SuppressLint("JavascriptInterface")
public class FloatActivity extends Activity implements android.view.View.OnClickListener {

	/**
	 * Static, so it is shared by all instances; onCreate copies it from FloatManager each time,
	 * and an exit click clears it after one call, so the logout callback fires at most once until
	 * the next onCreate.
	 */
	public static OnLogoutListener logoutListener;
	/**
	 * leftPanel is shown in landscape and bottomPanel in portrait; each left and bottom layout
	 * pair below is the same entry in the two panels.
	 */
	private RelativeLayout leftPanel;
	private RelativeLayout bottomPanel;
	private View closeView;
	private RelativeLayout leftExitLayout;
	private RelativeLayout leftUserLayout;
	private RelativeLayout leftRecordLayout;
	/**
	 * Package-private; looked up in onCreate but not written anywhere in this class.
	 */
	TextView leftDjqNumber, djqNumber, ptbNumber, leftPtbNumber;
	private RelativeLayout leftServiceLayout;
	private RelativeLayout leftNoticeLayout;
	private RelativeLayout leftMessageLayout;
	private RelativeLayout bottomExitLayout;
	private RelativeLayout bottomUserLayout;
	private RelativeLayout bottomRecordLayout;
	private RelativeLayout bottomGiftLayout;
	private RelativeLayout bottomServiceLayout;
	private RelativeLayout bottomNoticeLayout;
	private RelativeLayout bottomMessageLayout;
    private TextView leftUsername;
    private TextView usernameText;
	/**
	 * Set to this activity in onCreate; openWebPage and the record entries use it, so they must
	 * not run before onCreate.
	 */
	Context context;

	// Appends game id, user name, login time in seconds and an MD5 sign to the given URL
	public  String signUrl(String addUrl){
		// Dropping the last three digits of the millisecond clock gives whole seconds, e.g.
		// "1234567890123" becomes "1234567890".
		String timestamp = String.valueOf(System.currentTimeMillis());
		String logintime = timestamp.substring(0,timestamp.length()-3);
		// The hashed string includes the app key, which the returned URL does not carry; the order
		// username, appkey, logintime is part of what is hashed, so reordering it changes the
		// sign.
		String user = "username="+ValnonorSDKAppService.userInfo.username+"&appkey="+"YOUR_APP_KEY"+"&logintime="+logintime;
		String sign = Md5Util.md5(user);
		// "?" is appended directly, so addUrl must not already carry a query string; userInfo must
		// be set or this throws.
		return addUrl+"?gameid="+ ValnonorSDKAppService.gameId +"&username="+ValnonorSDKAppService.userInfo.username+"&logintime="+logintime+"&sign="+sign;
	}



    /**
     * Runs a new UserInfoTask with this activity on each call; onCreate calls it once per
     * creation.
     */
    public void fetchUserData() {
        new UserInfoTask(this).execute();
    }



    /**
     * Passes the title and URL as the extras "title" and "url" to FloatWebActivity; it uses the
     * context field, so it needs onCreate to have run.
     */
    public void openWebPage(String title , String url) {
        Intent intent=new Intent(context,FloatWebActivity.class);
	    intent.putExtra("url",url);
	    intent.putExtra("title",title);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	}


	/**
	 * Same pattern as fetchUserData, with NoticeTask.
	 */
	public void fetchNoticeData(){

		new NoticeTask(this).execute();
	}

	/**
	 * Each check is a separate if, not else-if, so every comparison runs on each click and only
	 * distinct view ids keep one branch per click. Left and bottom branches repeat the same
	 * actions because only one panel is visible per orientation.
	 */
	@Override
	public void onClick(View v) {
		
		if (v.getId() == closeView.getId()) {
			FloatActivity.this.finish();
			FloatManager.showFloat();
		}
		if (v.getId() == leftUserLayout.getId()) {
			// The user-centre and gift pages go through signUrl and get username, login time and
			// sign; the notice, guide and service pages get plain query parameters instead.
			openWebPage("用户中心",signUrl("http://sdk.example//appview/User/sdkuser"));
		}
		if (v.getId() == leftNoticeLayout.getId()) {
			openWebPage("公告", "http://sdk.example//appview/user/gg?gid=" + ValnonorSDKAppService.gameId
                    + "&sid=" + ValnonorSDKAppService.serverId);
		}
		if (v.getId() == leftRecordLayout.getId()) {
			// Launches the other app if the checked package is installed; otherwise hands a
			// download page, tagged with the agent value, to whatever app handles ACTION_VIEW.
			if (AppInstallUtil.isAppInstalled(context, "com.m5733.gamebox")) {
				AppInstallUtil.launchApp(context, "com.m5733.gamebox");
			} else {
				Intent gameintent = new Intent();
				gameintent.setAction("android.intent.action.VIEW");
				Uri gameUrl = Uri.parse("http://sdk.example//cdcloud/welcome/box?ag=" + ValnonorSDKAppService.agent);
				gameintent.setData(gameUrl);
				startActivity(gameintent);
			}
		}
		if (v.getId() == leftMessageLayout.getId()) {
			openWebPage("攻略","http://sdk.example//appview/user/gl?gid=" + ValnonorSDKAppService.gameId
                    + "&sid=" + ValnonorSDKAppService.serverId);
		}
		if (v.getId() == leftServiceLayout.getId()) {
			openWebPage("客服中心", "http://sdk.example//appview/Kefu/kefu?username=" + ValnonorSDKAppService.userInfo.username);
		}
		// Exit notifies the listener, clears the login flag, hides the floating button, clears the
		// session and finishes; unlike close, the button stays hidden.
		if (v.getId() == leftExitLayout.getId()) {
			if (logoutListener != null) {
				LogoutcallBack callBack = new LogoutcallBack();
				callBack.username = ValnonorSDKAppService.userInfo.username;
				logoutListener.logoutSuccess(callBack);
				// Clearing the static listener stops a second exit click from calling it again
				// before onCreate reassigns it.
				logoutListener = null;
			}
			ValnonorSDKAppService.isLogin = false;
			FloatManager.hideFloat();
			SessionManager.getInstance().clear();
			FloatActivity.this.finish();
		}

		if (v.getId() == bottomUserLayout.getId()) {

			openWebPage("用户中心",signUrl("http://sdk.example//appview/User/sdkuser"));
		}
		// The gift entry exists only in the bottom (portrait) panel.
		if (v.getId() == bottomGiftLayout.getId()) {

			openWebPage("礼包中心",signUrl("http://sdk.example//appview/Gift/sdkgift"));
		}
		if (v.getId() == bottomRecordLayout.getId()) {
			if (AppInstallUtil.isAppInstalled(context, "com.m5733.gamebox")) {
				AppInstallUtil.launchApp(context, "com.m5733.gamebox");
			} else {
				Intent gameintent = new Intent();
				gameintent.setAction("android.intent.action.VIEW");
				Uri gameUrl = Uri.parse("http://sdk.example//cdcloud/welcome/box?ag=" + ValnonorSDKAppService.agent);
				gameintent.setData(gameUrl);
				startActivity(gameintent);
			}
		}
		if (v.getId() == bottomMessageLayout.getId()) {
			openWebPage("攻略", "http://sdk.example//appview/user/gl?gid=" + ValnonorSDKAppService.gameId
                    + "&sid=" + ValnonorSDKAppService.serverId);
		}
		if (v.getId() == bottomNoticeLayout.getId()) {
			openWebPage("公告", "http://sdk.example//appview/user/gg?gid=" + ValnonorSDKAppService.gameId
                    + "&sid=" + ValnonorSDKAppService.serverId);
		}
		if (v.getId() == bottomServiceLayout.getId()) {
			openWebPage("客服中心", "http://sdk.example//appview/Kefu/kefu?username=" + ValnonorSDKAppService.userInfo.username);
		}
		if (v.getId() == bottomExitLayout.getId()) {
			if (logoutListener != null) {
				LogoutcallBack callBack = new LogoutcallBack();
				callBack.username = ValnonorSDKAppService.userInfo.username;
				logoutListener.logoutSuccess(callBack);
				logoutListener = null;
			}
			ValnonorSDKAppService.isLogin = false;
			FloatManager.hideFloat();
			SessionManager.getInstance().clear();
			FloatActivity.this.finish();
		}
	}

	/**
	 * Returning true for the back key consumes it, so Activity's default key-up handling, which
	 * would close the activity, does not run and the panel stays open. Any other key
	 * re-initialises FloatManager with this activity and shows the floating button before normal
	 * handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			FloatManager.init(this);
			FloatManager.showFloat();

			return super.onKeyUp(keyCode, event);
		}
	}
	/**
	 * Called only when the manifest declares orientation changes for this activity; otherwise the
	 * activity is recreated and onCreate's matching branch does the layout. Both branches hide the
	 * floating button; other orientation values leave the layout unchanged.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			getWindow().setGravity(Gravity.LEFT);
			leftPanel.setVisibility(View.VISIBLE);
			bottomPanel.setVisibility(View.GONE);
			FloatManager.hideFloat();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			getWindow().setGravity(Gravity.BOTTOM);
			leftPanel.setVisibility(View.GONE);
			bottomPanel.setVisibility(View.VISIBLE);
			FloatManager.hideFloat();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout and every view id are found by name at runtime through MResource;
		// setContentView must come first so findViewById can find them.
		setContentView(MResource.getIdByName(getApplication(), "layout", "valnonor_floatshow_layout"));
		context=this;
		leftPanel = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_left"));
		bottomPanel = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_bottom"));
		leftDjqNumber =  (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "float_left_djqnumber"));
		djqNumber = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "float_tv_djqnumber"));
		
		closeView = findViewById(MResource.getIdByName(getApplication(), "id", "float_close"));
		leftUserLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_left_user"));
		leftRecordLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_left_record"));
		leftMessageLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_left_message"));
		leftServiceLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_left_kefu"));
		leftExitLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_left_exit"));
		leftNoticeLayout=(RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_left_gonggao"));
		bottomUserLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_bottom_user"));
		bottomGiftLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_bottom_gift"));
		bottomRecordLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_bottom_record"));
		bottomMessageLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_bottom_message"));
		bottomServiceLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_bottom_kefu"));
		bottomExitLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_bottom_exit"));
		bottomNoticeLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_bottom_gonggao"));
		leftPtbNumber =  (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "float_left_ptbnumber"));
		ptbNumber = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "float_tv_ptbnumber"));

        leftUsername =  (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "float_left_username"));

        usernameText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "float_tv_username"));

        // Requires ValnonorSDKAppService.userInfo to be set before the activity starts.
        leftUsername.setText("用户:"+ ValnonorSDKAppService.userInfo.username);
        usernameText.setText("用户:"+ ValnonorSDKAppService.userInfo.username);
        
        // Refreshes the static listener each time the panel opens, restoring it after a previous
        // exit cleared it.
        logoutListener = FloatManager.onLogoutListener;
		closeView.setOnClickListener(FloatActivity.this);
		leftUserLayout.setOnClickListener(FloatActivity.this);
		leftRecordLayout.setOnClickListener(FloatActivity.this);
		leftMessageLayout.setOnClickListener(FloatActivity.this);
		leftServiceLayout.setOnClickListener(FloatActivity.this);
		leftExitLayout.setOnClickListener(FloatActivity.this);
		leftNoticeLayout.setOnClickListener(FloatActivity.this);
		bottomUserLayout.setOnClickListener(FloatActivity.this);
		bottomGiftLayout.setOnClickListener(FloatActivity.this);
		bottomRecordLayout.setOnClickListener(FloatActivity.this);
		bottomMessageLayout.setOnClickListener(FloatActivity.this);
		bottomServiceLayout.setOnClickListener(FloatActivity.this);
		bottomExitLayout.setOnClickListener(FloatActivity.this);
		bottomNoticeLayout.setOnClickListener(FloatActivity.this);
		// Same layout choice as onConfigurationChanged, applied once at creation.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			getWindow().setGravity(Gravity.LEFT);
			leftPanel.setVisibility(View.VISIBLE);
			bottomPanel.setVisibility(View.GONE);
			FloatManager.hideFloat();
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			getWindow().setGravity(Gravity.BOTTOM);
			leftPanel.setVisibility(View.GONE);
			bottomPanel.setVisibility(View.VISIBLE);
			FloatManager.hideFloat();
		}
		// Both tasks start only after all views are bound, since each receives this activity.
		fetchUserData();
		fetchNoticeData();
	}
	

}
