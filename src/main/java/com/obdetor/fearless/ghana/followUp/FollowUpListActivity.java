/*
 * Dashboard screen for the follow-up drawer tab, with a FollowUpListFragment as its content.
 */
package com.obdetor.fearless.ghana.followUp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.ui.BaseDashboardActivity;

public class FollowUpListActivity extends BaseDashboardActivity {

  @Override protected int getCurrentTab() {
    return R.id.drawer_item_follow_up;
  }

  @Override protected void initContent(Bundle savedInstanceState) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentById(R.id.single_fragment_container);
    // A fragment already in the container, such as one restored after recreation, is reused so
    // that no second copy is added.
    if (fragment == null) {
      fragment = FollowUpListFragment.newInstance();
      fragmentManager.beginTransaction()
          .add(R.id.single_fragment_container, fragment)
          .commit();
    }
  }
}
