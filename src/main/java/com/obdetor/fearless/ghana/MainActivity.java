/*
 * Launch screen that chooses between the sales flow and the login screen. It reads the current
 * user and access token from CurrentUserViewModule's LiveData and feeds each into a
 * BehaviorSubject. It then pairs them with zip and routes once. A user with a username plus an
 * unexpired token also sets the crash-report user and the network access token before the sales
 * flow opens.
 */
package com.obdetor.fearless.ghana;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.auth.AccessToken;
import com.obdetor.fearless.ghana.auth.CurrentUserViewModule;
import com.obdetor.fearless.ghana.auth.LoginActivity;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.auth.User;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.salesFlow.intro.SalesFlowStartActivity;
import com.obdetor.fearless.ghana.ui.BaseActivity;
import com.obdetor.fearless.ghana.util.CrashReportingTree;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Logger logger = new Logger(getClass());

        setContentView(R.layout.activity_main);

        LoginService loginService = Injector.getAppComponent(this).loginService();

        CurrentUserViewModule loginViewModel = ViewModelProviders.of(this).get(CurrentUserViewModule.class);
        loginViewModel.setLoginService(loginService);

        BehaviorSubject<User> userSubject = BehaviorSubject.create();
        BehaviorSubject<AccessToken> tokenSubject = BehaviorSubject.create();

        // RxJava 2 subjects reject null, so a missing user is sent as a new User instead of being
        // left out of the zip.
        loginViewModel.getCurrentUser().observe(this, user -> {
            userSubject.onNext(user == null ? new User() : user);
        });

        loginViewModel.getCurrentToken().observe(this, token -> {
            tokenSubject.onNext(token == null ? new AccessToken() : token);
        });

        // zip pairs the first user with the first token, and take(1) keeps only that pair. Later
        // LiveData updates therefore never trigger another route.
        Observable.zip(userSubject, tokenSubject, (user, token) -> {
            if (StringUtils.isEmptyOrWhitespace(user.getUsername())
                    || StringUtils.isEmptyOrWhitespace(token.getAccessToken())) {
                logger.debug("Missing user details or access token");
                return false;
            }

            // The crash-report user is set even when the token later turns out to be expired.
            CrashReportingTree.setContextUser(user);

            if (token.hasExpired()) {
                logger.debug("Token has expired. " + token.getExpiry());
                return false;
            }

            NetworkModule.setAccessToken(token.getAccessToken());
            return true;
        }).take(1).subscribe(this::showScreen);
    }


    void showScreen(boolean isLoggedIn) {
        if (isLoggedIn) {
            startActivityAndClearBackStack(SalesFlowStartActivity.class);
        } else {
            startActivityAndClearBackStack(LoginActivity.class);
        }

        // Zero resource ids turn off the enter and exit animations for this switch.
        overridePendingTransition(0, 0);
    }

}
