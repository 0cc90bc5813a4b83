/*
 * Base for dashboard screens that share a toolbar and navigation drawer. onCreate sets the layout,
 * wires the drawer, fills the header with the current user's names, keeps NetworkModule's access
 * token in step with the stored token, and only then hands over to the subclass's initContent.
 * Picking a drawer item just records it in nextTab; the actual switch happens once the drawer
 * finishes closing, by starting the target activity and finishing this one. Back from any tab but
 * products returns to products.
 */
package com.obdetor.fearless.ghana.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.account.AccountOverviewActivity;
import com.obdetor.fearless.ghana.auth.CurrentUserViewModule;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.followUp.FollowUpListActivity;
import com.obdetor.fearless.ghana.importation.search.RemotePolicySearchActivity;
import com.obdetor.fearless.ghana.myCustomers.list.CustomersListActivity;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.salesFlow.intro.SalesFlowStartActivity;
import com.obdetor.fearless.ghana.stats.SalesStatsOverviewActivity;
import com.obdetor.fearless.ghana.training.quotes.DailyQuoteActivity;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;
import timber.log.Timber;

public abstract class BaseDashboardActivity extends SecuredActivity
  implements NavigationView.OnNavigationItemSelectedListener {
  private static final int LOGOUT_REQUEST_CODE = 1;

  private final Logger logger = new Logger(getClass());

  private DrawerLayout mDrawerLayout;

  private NavigationView mNavigationView;
  private Toolbar mToolbar;

  private TextView firstNameView;
  private TextView usernameView;

  private LoginService loginService;
  /**
   * Drawer item id waiting to open after the drawer closes; 0 means no choice, so closing without
   * a selection does nothing.
   */
  private int nextTab;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout, possibly a subclass override, must contain the toolbar, drawer layout and
    // navigation view ids looked up below.
    setContentView(getContentView());

    mToolbar = findViewById(R.id.toolbar);
    setSupportActionBar(mToolbar);

    mDrawerLayout = findViewById(R.id.main_drawer_layout);
    mNavigationView = findViewById(R.id.main_drawer_nav_view);

    View headerView = LayoutInflater.from(this)
                                    .inflate(R.layout.drawer_header, mNavigationView, false);

    // Checks the subclass's own tab, which onNavigationItemSelected relies on to ignore taps on
    // the screen already shown.
    mNavigationView.setCheckedItem(getCurrentTab());
    mNavigationView.addHeaderView(headerView);

    setUpNavigationView();

    firstNameView = headerView.findViewById(R.id.drawer_header_user_name);
    usernameView = headerView.findViewById(R.id.drawer_header_user_id);

    loginService = UIUtils.initAppComponent(this).loginService();

    CurrentUserViewModule userViewModule =
      ViewModelProviders.of(this)
                                    .get(CurrentUserViewModule.class);
    userViewModule.setLoginService(loginService);

    userViewModule.getCurrentUser().observe(this, user -> {
      if (user != null) {
        // The first name is passed with a limit of 10 and the username with 15; null users are
        // skipped.
        firstNameView.setText(StringUtils.limit(user.getFirstName(), 10));
        usernameView.setText(StringUtils.limit(user.getUsername(), 15));
      }
    });
    userViewModule.getCurrentToken().observe(this, token -> {
      // The shared access token is replaced only when the stored token differs from it.
      if (token != null && !token.getAccessToken().equals(NetworkModule.getAccessToken())) {
        NetworkModule.setAccessToken(token.getAccessToken());
      }
    });

    // initContent runs last so subclasses find the toolbar, drawer and login service already set
    // up.
    initContent(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Runs on every resume, so the warning reappears each time the screen returns while the system
    // date is invalid.
    if (DateCalculator.invalidSystemDate()) {
      Snackbar.make(findViewById(android.R.id.content),
                           R.string.error_invalid_phone_date, Snackbar.LENGTH_LONG)
                .show();
    }
  }

  private void setUpNavigationView() {
    mNavigationView.setNavigationItemSelectedListener(this);

    ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                                                                   R.string.navigation_drawer_open,
                                                                   R.string.navigation_drawer_close);
    mDrawerLayout.addDrawerListener(drawerToggle);
    // syncState makes the toolbar's drawer icon match the drawer's current open or closed state.
    drawerToggle.syncState();

    // On drawer close listener
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
      }

      @Override
      public void onDrawerOpened(View drawerView) {
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        // Waiting for the close lets the drawer animation finish before this activity is finished.
        if (BaseDashboardActivity.this.nextTab != 0) {
          loadScreen(BaseDashboardActivity.this.nextTab);
        }
      }

      @Override
      public void onDrawerStateChanged(int newState) {
      }
    };
    mDrawerLayout.addDrawerListener(drawerListener);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem menuItem) {
    // Drawers close for every choice, logout and the current tab included.
    mDrawerLayout.closeDrawers();

    if (menuItem.getItemId() == R.id.drawer_item_log_out) {
      logOut();
      return true;
    } else if (menuItem.isChecked()) {
      return true;
    } else {
      nextTab = menuItem.getItemId();
      return true;
    }
  }

  private void loadScreen(int itemId) {
    // Finishing this activity keeps dashboard tabs from piling up on the back stack; the fade
    // replaces the default transition.
    startActivity(new Intent(this, getScreen(itemId)));
    finish();

    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  private Class<? extends AppCompatActivity> getScreen(int drawerItemId) {
    switch (drawerItemId) {
      case R.id.drawer_item_follow_up:
        return FollowUpListActivity.class;
      case R.id.drawer_item_import_customers:
        return RemotePolicySearchActivity.class;
      case R.id.drawer_item_customers:
        return CustomersListActivity.class;
      case R.id.drawer_item_products:
        return SalesFlowStartActivity.class;
      case R.id.drawer_item_sales:
        return SalesStatsOverviewActivity.class;
      case R.id.drawer_item_training:
        return DailyQuoteActivity.class;
      case R.id.drawer_item_profile:
        return AccountOverviewActivity.class;
      default:
        // Any drawer id without a case throws, so each new drawer item needs an entry here.
        throw new IllegalArgumentException("Missing navigation tab registration.");
    }
  }

  private void logOut() {
    Timber.d("Show logout dialog");
    LogoutDialog.newInstance()
                 .show(getSupportFragmentManager(), "LOGOUT_DIALOG");
  }

  @Override
  public void onBackPressed() {
    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
      // Close side drawer
      mDrawerLayout.closeDrawers();
    } else if (getCurrentTab() == R.id.drawer_item_products) {
      // We are already on home screen, call super
      super.onBackPressed();
    } else {
      // Back from any other tab opens the products screen and finishes this one.
      loadScreen(R.id.drawer_item_products);
    }
  }

  protected int getContentView() {
    return R.layout.activity_dashboard;
  }

  /**
   * The drawer item id of the subclass's own screen, used for the checked state and back handling.
   */
  protected abstract int getCurrentTab();

  /**
   * Called at the end of onCreate to build the subclass's screen content.
   */
  protected abstract void initContent(Bundle savedInstanceState);
}
