package com.obdetor.fearless.ghana.ui;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.obdetor.fearless.ghana.util.UIUtils;

/**
 * Base of every screen: the up button, leaving for a screen that replaces the back stack, and the
 * back transition.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shows the up button in the action bar; pressing it acts as back.
     */
    protected void enableBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void startActivityAndClearBackStack(Class<? extends Activity> activity) {
        UIUtils.startActivityAndClearBackStack(this, activity);
    }

    protected void animateGoingBack() {
        UIUtils.animateGoingBack(this);
    }
}
