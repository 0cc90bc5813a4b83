package com.obdetor.fearless.ghana.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.obdetor.fearless.ghana.auth.CurrentUserViewModule;
import com.obdetor.fearless.ghana.auth.LoginActivity;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;

/**
 * A screen for a logged-in user: whenever the stored token is missing or has expired, the user is
 * sent to the login screen.
 */
public abstract class SecuredActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CurrentUserViewModule userViewModule =
                ViewModelProviders.of(this).get(CurrentUserViewModule.class);
        userViewModule.setLoginService(UIUtils.initAppComponent(this).loginService());
        userViewModule.getCurrentToken().observe(this, token -> {
            if (isFinishing()) {
                return;
            }
            if (token == null || StringUtils.isEmptyOrWhitespace(token.getAccessToken())
                    || token.hasExpired()) {
                startActivityAndClearBackStack(LoginActivity.class);
                finish();
            }
        });
    }
}
