/*
 * Shows a login form built from layout resources found by name. On a click it sends the trimmed
 * username and the password to the platform's login call in a background JsonTask. The result
 * callback dismisses the dialog. On success it records the user and the logged-in flag in
 * ValnonorSDKAppService's statics before telling the listener. On failure it passes the server's
 * error, or code -1 when no answer came.
 */
package com.valnonor.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.UserInfo;
import com.valnonor.sdk.util.JsonTask;
import com.valnonor.sdk.util.MResource;

/**
 * The login screen: username, password and a login button. The platform server checks the two;
 * its answer (code 1 for success) ends the screen in loginSuccess or loginError.
 */
class LoginDialog extends Dialog implements View.OnClickListener {
    private final OnLoginListener listener;
    private final EditText usernameView;
    private final EditText passwordView;

    LoginDialog(Activity activity, boolean cancelable, OnLoginListener listener) {
        super(activity);
        this.listener = listener;
        setCancelable(cancelable);
        setContentView(MResource.getIdByName(activity, "layout", "valnonor_login_layout"));
        usernameView = (EditText) findViewById(MResource.getIdByName(activity, "id", "valnonor_login_username"));
        passwordView = (EditText) findViewById(MResource.getIdByName(activity, "id", "valnonor_login_password"));
        // Only the button is wired, with the dialog itself as its click listener.
        findViewById(MResource.getIdByName(activity, "id", "valnonor_login_button")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The username is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        final String username = usernameView.getText().toString().trim();
        String password = passwordView.getText().toString();
        // An empty field shows a toast and sends nothing; the dialog stays open for another try.
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(getContext(), "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        new JsonTask<JsonObject>(JsonObject.class, "login", "gameid", ValnonorSDKAppService.gameId,
                "username", username, "password", password) {
            @Override
            protected void onPostExecute(JsonObject answer) {
                // Dismissed before either listener call, whatever the answer.
                dismiss();
                if (succeeded(answer)) {
                    LogincallBack callBack = new Gson().fromJson(answer, LogincallBack.class);
                    ValnonorSDKAppService.userInfo = new UserInfo();
                    ValnonorSDKAppService.userInfo.username = callBack.username;
                    // The shared state is set before loginSuccess, so the listener already sees a
                    // logged-in user whose name matches the answer.
                    ValnonorSDKAppService.isLogin = true;
                    listener.loginSuccess(callBack);
                } else {
                    // A null answer means no response, so a fresh error gets code -1 and a
                    // message. Otherwise the server's own code and msg are parsed from the answer.
                    LoginErrorMsg error = answer == null ? new LoginErrorMsg() : new Gson().fromJson(answer, LoginErrorMsg.class);
                    if (answer == null) {
                        error.code = -1;
                        error.msg = "无法连接服务器";
                    }
                    listener.loginError(error);
                }
            }
        }.execute();
    }
}
