/*
 * Switches between the login, forgot password and reset password screens in one fragment
 * container, acting as the controller those fragments call to move between them. The current
 * screen is tracked by a tag string that is saved in the instance state and restored on
 * recreation. Each show method sets the direction flag and the tag, then changeFragment builds a
 * new fragment for that tag and replaces the container's contents with it. Forward moves slide in
 * from the right and backward moves from the left. Back presses walk from reset to forgot to login
 * before leaving the activity.
 */
package com.obdetor.fearless.ghana.auth;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.forgot.ForgotPasswordFragment;
import com.obdetor.fearless.ghana.auth.login.LoginFragment;
import com.obdetor.fearless.ghana.ui.BaseActivity;

public class LoginActivity extends BaseActivity
    implements AuthenticationScreenController {

    private static final String CURRENT_TAG_KEY = "CURRENT_TAG_KEY";
    private static final String TAG_LOGIN = "TAG_LOGIN";
    private static final String TAG_FORGOT_PASSWORD = "TAG_FORGOT_PASSWORD";
    private static final String TAG_RESET_PASSWORD = "TAG_RESET_PASSWORD";

    private Handler handler;

    /**
     * Starts on login and is replaced by the saved value when the activity is recreated.
     */
    private String currentTag = TAG_LOGIN;
    private boolean goingBack = false;
    /**
     * True until the first fragment is shown, so the initial screen appears without a slide
     * animation.
     */
    private boolean firstRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);
        setSupportActionBar(findViewById(R.id.toolbar));

        this.handler = new Handler();

        if(savedInstanceState != null && savedInstanceState.containsKey(CURRENT_TAG_KEY)) {
            currentTag = savedInstanceState.getString(CURRENT_TAG_KEY);
        }
        this.changeFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(CURRENT_TAG_KEY, currentTag);
    }

    private void changeFragment() {
        // The replacement is posted to the main thread's queue rather than run immediately, so it
        // happens after the current callback returns; commitAllowingStateLoss keeps it from
        // throwing if state has already been saved by then.
        handler.post(() -> {
            Fragment fragment = getCurrentFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if(firstRun) {
                firstRun = false;
            } else if(goingBack) {
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            transaction
                    .replace(R.id.single_fragment_container, fragment, currentTag)
                    .commitAllowingStateLoss();
            invalidateOptionsMenu();
        });
    }

    private Fragment getCurrentFragment() {
        // Tags that match no case fall through to the login fragment.
        switch (currentTag) {
            case TAG_RESET_PASSWORD:
                return ResetPasswordFragment.newInstance();
            case TAG_FORGOT_PASSWORD:
                return ForgotPasswordFragment.newInstance(this);
            case TAG_LOGIN:
            default:
                return LoginFragment.newInstance(this);
        }
    }

    @Override
    public void showLogin() {
        this.goingBack = true;
        this.currentTag = TAG_LOGIN;
        this.changeFragment();
    }

    @Override
    public void showForgotPassword() {
        // Coming from reset password counts as going back, so the slide reverses; coming from
        // login, it slides forward.
        this.goingBack = this.currentTag.equals(TAG_RESET_PASSWORD);
        this.currentTag = TAG_FORGOT_PASSWORD;
        this.changeFragment();
    }

    @Override
    public void showResetPassword() {
        this.goingBack = false;
        this.currentTag = TAG_RESET_PASSWORD;
        this.changeFragment();
    }

    @Override
    public void onBackPressed() {
        // For example, on the reset screen, back shows forgot password with a backward slide; a
        // second back shows login; a third, with the tag at login, leaves the activity.
        switch (this.currentTag) {
            case TAG_RESET_PASSWORD:
                this.showForgotPassword();
                break;
            case TAG_FORGOT_PASSWORD:
                this.showLogin();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }
}
