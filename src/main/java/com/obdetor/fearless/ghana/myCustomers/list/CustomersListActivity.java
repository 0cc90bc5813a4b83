/*
 * Dashboard screen listing the agent's policies, driven through PoliciesListContract. The activity
 * builds the views and a PolicyFilter. It hands filter changes, selections and restore requests to
 * a PoliciesListPresenter, which calls back with paged lists, empty and loading states, and
 * errors. The presenter starts in onResume and releases its resources in onPause, and active
 * reports whether the screen is showing. Search text arrives as intents, both at creation and
 * through onNewIntent. The filter panel's spinners and date pickers are copied into the same
 * filter when the panel is applied.
 */
package com.obdetor.fearless.ghana.myCustomers.list;

import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.arch.paging.PagedList;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.ui.BaseDashboardActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The agent's policies, a page at a time, narrowed by a filter panel (status, package, a date
 * range on one of the policy dates) and by a name or phone search with suggestions of local
 * customers.
 */
public class CustomersListActivity extends BaseDashboardActivity
        implements PoliciesListContract.View {

    private PoliciesListContract.Presenter presenter;
    /**
     * One filter object is shared by the search box and the filter panel. Applying the panel keeps
     * the search text, and collapsing the search keeps the panel's choices; only clearFilter
     * replaces the object.
     */
    private PolicyFilter filter;
    private PurchaseAdapter adapter;
    /**
     * Set in onResume and cleared in onPause, and returned by isActive.
     */
    private boolean active;

    private RecyclerView listView;
    private View emptyView;
    private View loadingView;
    private TextView loadingTextView;
    private View filterView;
    private Spinner statusSpinner;
    private Spinner packageSpinner;
    private Spinner dateFieldSpinner;
    private Button dateFromButton;
    private Button dateToButton;
    private SearchView searchView;

    @Override
    protected int getCurrentTab() {
        return R.id.drawer_item_customers;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        ViewGroup container = findViewById(R.id.single_fragment_container);
        getLayoutInflater().inflate(R.layout.content_customers_list, container, true);

        listView = findViewById(R.id.customers_list_view);
        emptyView = findViewById(R.id.customers_empty_view);
        loadingView = findViewById(R.id.customers_loading_view);
        loadingTextView = findViewById(R.id.customers_loading_text);
        filterView = findViewById(R.id.customers_filter_view);
        statusSpinner = findViewById(R.id.customers_filter_status);
        packageSpinner = findViewById(R.id.customers_filter_package);
        dateFieldSpinner = findViewById(R.id.customers_filter_date_field);
        dateFromButton = findViewById(R.id.customers_filter_date_from);
        dateToButton = findViewById(R.id.customers_filter_date_to);

        adapter = new PurchaseAdapter();
        adapter.setOnItemClickListener(purchase -> presenter.onPolicySelected(purchase));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        listView.setAdapter(adapter);

        filter = new PolicyFilter();
        dateFromButton.setOnClickListener(v -> pickDate(true));
        dateToButton.setOnClickListener(v -> pickDate(false));
        findViewById(R.id.customers_filter_apply).setOnClickListener(v -> applyFilter());
        findViewById(R.id.customers_filter_clear).setOnClickListener(v -> clearFilter());

        // The presenter must exist before handleSearchIntent runs, because that method calls
        // updateFilter on it.
        setPresenter(new PoliciesListPresenter(this,
                UIUtils.initAppComponent(this).purchaseRepository()));
        // Handles a query carried by the starting intent; later queries come through onNewIntent.
        handleSearchIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        presenter.releaseResources();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest search.
        setIntent(intent);
        handleSearchIntent(intent);
    }

    /**
     * A typed search comes as ACTION_SEARCH with the text; a picked suggestion as ACTION_VIEW with
     * the customer's phone number as data.
     */
    private void handleSearchIntent(Intent intent) {
        String query = null;
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // The suggestion's data string becomes the query, so it is matched against name or
            // phone just like typed text.
            query = intent.getDataString();
        }
        if (query != null) {
            // The filter gets the trimmed text, while the search box shows the text as it came.
            filter.setNameOrPhone(query.trim());
            // searchView is null until onCreateOptionsMenu has run; the filter is still applied
            // without it.
            if (searchView != null) {
                searchView.setQuery(query, false);
                searchView.clearFocus();
            }
            presenter.updateFilter(filter, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customers_list, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_customers_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.customers_search_hint));
        // The search is a collapsible action view: closing it collapses the item, and the search
        // view's own close listener does not fire.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search drops only the name or phone term and keeps the panel's other
                // filters.
                filter.setNameOrPhone(null);
                presenter.updateFilter(filter, true);
                // Returning true lets the item collapse.
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_customers_filter:
                // Toggles the filter panel; applyFilter hides it again.
                filterView.setVisibility(filterView.getVisibility() == View.VISIBLE
                        ? View.GONE : View.VISIBLE);
                return true;
            case R.id.menu_customers_restore:
                presenter.restoreFromServer();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void pickDate(boolean from) {
        // The dialog opens on the date already chosen for that end of the range, or on today when
        // none is set.
        Date current = from ? filter.getDateFrom() : filter.getDateTo();
        Calendar calendar = Calendar.getInstance();
        if (current != null) {
            calendar.setTime(current);
        }
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes the time fields, so the filter gets midnight of the picked day in the
            // default time zone rather than the current time of day.
            picked.clear();
            picked.set(year, month, dayOfMonth);
            if (from) {
                filter.setDateFrom(picked.getTime());
            } else {
                filter.setDateTo(picked.getTime());
            }
            // The presenter is not told here; the dates take effect with the next updateFilter
            // call, such as the one made by Apply.
            showFilterDates();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showFilterDates() {
        dateFromButton.setText(filter.getDateFrom() == null ? getString(R.string.customers_filter_from)
                : getString(R.string.date_format, filter.getDateFrom()));
        dateToButton.setText(filter.getDateTo() == null ? getString(R.string.customers_filter_to)
                : getString(R.string.date_format, filter.getDateTo()));
    }

    private void applyFilter() {
        // Spinner positions are stored as they are, so the order of the status and date field
        // spinner entries must match the numbers PolicyFilter works with.
        filter.setStatus(statusSpinner.getSelectedItemPosition());
        int[] durations = getResources().getIntArray(R.array.customers_filter_durations);
        // The package spinner's position indexes the customers_filter_durations resource array,
        // which needs one entry per spinner item; position 2 picks the third duration.
        filter.setDuration(durations[packageSpinner.getSelectedItemPosition()]);
        filter.setFieldByDate(dateFieldSpinner.getSelectedItemPosition());
        // The list is sorted by the same date field that the range applies to.
        filter.setSortBy(filter.getFieldByDate());
        filterView.setVisibility(View.GONE);
        presenter.updateFilter(filter, true);
    }

    private void clearFilter() {
        // A new filter resets the search term as well as the dates and the spinner choices.
        filter = new PolicyFilter();
        statusSpinner.setSelection(0);
        packageSpinner.setSelection(0);
        dateFieldSpinner.setSelection(0);
        // Redraws the date button labels from the new filter.
        showFilterDates();
        presenter.updateFilter(filter, true);
    }

    @Override
    public void setPresenter(PoliciesListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void showNoPoliciesView() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void hideNoPoliciesView() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPolicies(PagedList<Purchase> purchases) {
        adapter.submitList(purchases);
    }

    @Override
    public void showRestoreError(String message) {
        Snackbar.make(listView, getString(R.string.customers_restore_error, message),
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showAuthenticationErrorNotification(String errorMessage) {
        // Posts a login notification through LoginService with the error text, as well as showing
        // the snackbar.
        LoginService.addLoginNotification(this, errorMessage);
        Snackbar.make(listView, R.string.authentication_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showPolicyDetails(Purchase purchase) {
        Intent intent = new Intent(this, PolicyDetailsActivity.class);
        // Only the purchase id travels in the intent.
        intent.putExtra(PolicyDetailsActivity.PURCHASE_ID, purchase.getId());
        startActivity(intent);
        UIUtils.animateGoingForward(this);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(int currentPage, int totalPages) {
        loadingView.setVisibility(View.VISIBLE);
        // A totalPages of 0 shows plain loading text; otherwise the text shows restore progress,
        // such as page 3 of 10.
        if (totalPages == 0) {
            loadingTextView.setText(R.string.customers_loading);
        } else {
            loadingTextView.setText(getString(R.string.customers_restoring, currentPage, totalPages));
        }
    }
}
