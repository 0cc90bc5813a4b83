/*
 * Stateless static helpers called straight from the screens: no field is shared, so the calls need
 * no order. The forward and back transitions use mirrored slide pairs, the same for activities and
 * for fragment transactions. Background work is moved to the I/O scheduler and its results are
 * handed back to the main thread.
 */
package com.obdetor.fearless.ghana.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers the screens share: the object graph, screen transitions, the keyboard and background work.
 */
public final class UIUtils {

    /**
     * Only static members, so no instance is ever made.
     */
    private UIUtils() {
    }

    public static AppComponent initAppComponent(Context context) {
        return Injector.getAppComponent(context);
    }

    public static void startActivityAndClearBackStack(Context context, Class<? extends Activity> activity) {
        startActivityAndClearBackStack(context, new Intent(context, activity));
    }

    public static void startActivityAndClearBackStack(Context context, Intent intent) {
        // NEW_TASK with CLEAR_TASK makes the target the root of a fresh task and finishes every
        // activity already in it, so Back cannot return to the screens left behind. NEW_TASK also
        // lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void animateGoingForward(Activity activity) {
        // Going forward, the new screen slides in from the right while the old one leaves to the
        // left.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void animateGoingBack(Activity activity) {
        // This is the mirror of animateGoingForward, so going back reverses the forward motion.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The animations apply only to operations added to the transaction after this call, so call it
     * before add or replace.
     */
    public static void animateFragmentSwitch(FragmentTransaction transaction, boolean backwards) {
        if (backwards) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Turns the view round and round until its animation is cleared.
     */
    public static void animateRotating(View view) {
        // The pivot is at half the view's own width and height, so the view turns about its
        // centre.
        RotateAnimation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 1000 ms, and the linear interpolator keeps the speed even across
        // turns. With INFINITE repeats it stops only when the view's animation is cleared.
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
    }

    public static void hideKeyboard(Context context, View view) {
        // A missing context or view, such as on a detached screen, is passed over silently.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The window token comes from the given view, so the view must be attached to a window
            // for the keyboard to close.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // Anything other than PERMISSION_GRANTED returns false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the work on the I/O threads and delivers its results on the main thread.
     */
    public static <T> Observable<T> runInBackground(Observable<T> work) {
        // subscribeOn sets where the work runs, and observeOn sets where subscribers receive its
        // items, errors and completion.
        return work.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Tells the agent that something could not be loaded when the value is missing.
     */
    public static void showMessageIfNull(Object value, Context context) {
        // With no context, a missing value shows nothing.
        if (value == null && context != null) {
            Toast.makeText(context, R.string.error_policy_missing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A round icon with the first letter of the name, in a colour chosen by the name.
     */
    public static Drawable userNameIcon(String name) {
        // For example, "  ama" is trimmed to "ama" and gives "A", while null or blank text gives
        // "?". The colour is keyed on that letter, so names sharing a first letter share a colour.
        String letter = StringUtils.hasText(name) ? name.trim().substring(0, 1).toUpperCase() : "?";
        return TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .toUpperCase()
                .endConfig()
                .buildRound(letter, ColorGenerator.MATERIAL.getColor(letter));
    }
}
