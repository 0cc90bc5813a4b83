/*
 * Runs a three-step product introduction inside one fragment container: overview, then benefits,
 * then packages. It moves between steps by replacing the fragment under the tag held in
 * mCurrentTag. The step fragments report button presses through the ActionsListener methods.
 * onClick moves forward or opens other activities, and onBackPressed steps back before leaving the
 * activity. The current tag is saved in the instance state and read back in initContent, so a
 * recreated activity reopens the same step.
 */
package com.obdetor.fearless.ghana.salesFlow.intro;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.followUp.FollowUpDetailsEditActivity;
import com.obdetor.fearless.ghana.salesFlow.ActionsListener;
import com.obdetor.fearless.ghana.salesFlow.beneficiaries.UserDetailsActivity;
import com.obdetor.fearless.ghana.training.objections.ObjectionsListActivity;
import com.obdetor.fearless.ghana.ui.BaseDashboardActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class SalesFlowStartActivity extends BaseDashboardActivity implements ActionsListener {

    private static final String CURRENT_FRAGMENT_KEY =
            "com.obdetor.fearless.ghana.CURRENT_FRAGMENT_KEY";

    private static final String TAG_OVERVIEW = "TAG_OVERVIEW";
    private static final String TAG_BENEFITS = "TAG_BENEFITS";
    private static final String TAG_PACKAGES = "TAG_PACKAGES";

    /**
     * Tag of the step now on screen. It is also the fragment tag passed to replace and the value
     * saved across recreation.
     */
    private String mCurrentTag = TAG_OVERVIEW;

    /**
     * Set just before the first updateFragment call so the first fragment appears without the
     * switch animation; updateFragment then clears it.
     */
    private boolean mInitializing;

    @Override
    protected int getCurrentTab() {
        return R.id.drawer_item_products;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // With no bundle, as on a first launch, or a bundle without the key, the activity starts
        // on the overview step.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(CURRENT_FRAGMENT_KEY)) {
            mCurrentTag = savedInstanceState.getString(CURRENT_FRAGMENT_KEY);
        }
        mInitializing = true;
        updateFragment(false);

        // Request permissions
        if (!UIUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // The request is made only when shouldShowRequestPermissionRationale returns false;
            // otherwise nothing is asked here. The request code is 0.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            }
        }
    }

    /**
     * backwards picks the direction of the switch animation: false when moving forward, true when
     * called from onBackPressed. Any tag other than the benefits and packages tags opens the
     * overview fragment.
     */
    private void updateFragment(boolean backwards) {
        Fragment frag;
        switch (mCurrentTag) {
            case TAG_BENEFITS:
                frag = BenefitsFragment.newInstance();
                break;
            case TAG_PACKAGES:
                frag = PackageSelectionFragment.newInstance();
                break;
            case TAG_OVERVIEW:
            default:
                frag = SalesFlowStartFragment.newInstance();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mInitializing) {
            mInitializing = false;
        } else {
            UIUtils.animateFragmentSwitch(transaction, backwards);
        }
        // replace keeps a single step fragment in the container and adds nothing to the back
        // stack, which is why onBackPressed handles stepping back itself.
        transaction
                .replace(R.id.single_fragment_container, frag, mCurrentTag)
                .commit();
    }

    @Override
    public void onClick(boolean isNext) {
        // On the packages step, which takes the default branch, next opens the user details screen
        // and mCurrentTag stays on packages.
        if (isNext) {
            switch (mCurrentTag) {
                case TAG_OVERVIEW:
                    mCurrentTag = TAG_BENEFITS;
                    updateFragment(false);
                    break;
                case TAG_BENEFITS:
                    mCurrentTag = TAG_PACKAGES;
                    updateFragment(false);
                    break;
                default:
                    // Navigate to user details
                    startActivity(new Intent(this, UserDetailsActivity.class));
                    break;
            }
        } else {
            // Display objections page
            startActivity(new Intent(this, ObjectionsListActivity.class));
        }
    }

    @Override
    public void onAddToLeads() {
        startActivity(new Intent(this, FollowUpDetailsEditActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Packages goes back to benefits and benefits goes back to overview. On the overview step
        // the default back behaviour runs and the activity is left.
        final String newTag;
        switch (mCurrentTag) {
            case TAG_PACKAGES:
                newTag = TAG_BENEFITS;
                break;
            case TAG_BENEFITS:
                newTag = TAG_OVERVIEW;
                break;
            default:
                super.onBackPressed();
                return;
        }

        mCurrentTag = newTag;
        updateFragment(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(CURRENT_FRAGMENT_KEY, mCurrentTag);
    }
}
