/*
 * A dashboard tab for searching remote policies. It adds the search fragment only once, builds a
 * presenter for it on each initContent, and turns search intents into presenter searches. The
 * menu's SearchView is tied to this activity's searchable configuration, and the resulting intents
 * are handled in onNewIntent. ACTION_SEARCH passes the typed query. ACTION_VIEW passes the intent
 * data and also writes it into the search box.
 */
package com.obdetor.fearless.ghana.importation.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.ui.BaseDashboardActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class RemotePolicySearchActivity extends BaseDashboardActivity {

    private PolicySearchContract.Presenter presenter;
    private SearchView searchView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment, so it is looked
        // up first to avoid adding a second one.
        PoliciesSearchFragment fragment = (PoliciesSearchFragment) fragmentManager.findFragmentById(R.id.single_fragment_container);

        if(fragment == null) {
            fragment = PoliciesSearchFragment.newInstance();
            fragmentManager.beginTransaction()
                    .add(R.id.single_fragment_container,fragment)
                    .commit();
        }

        // A new presenter is built even for a restored fragment; earlier results survive through
        // the importer's static cache.
        presenter = new PolicySearchPresenter(UIUtils.initAppComponent(this).remotePolicyImporter(),
                fragment);
        fragment.setPresenter(presenter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.remote_policy_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.menu_remote_policies_search).getActionView();
        // Links the widget to the searchable configuration declared for this activity, so
        // submitted queries are delivered as search intents.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        SearchView.SearchAutoComplete searchTextView = searchView
                .findViewById(R.id.search_src_text);
        searchTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        searchTextView.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
        searchView.setQueryHint(getString(R.string.search_hint));
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // presenter is set in initContent, which must have run before a search intent arrives.
            presenter.search(query);
        } else if(Intent.ACTION_VIEW.equals(intent.getAction())) {
            String result = intent.getDataString();
            presenter.search(result);
            // searchView stays null until the options menu is created, so the box is only updated
            // once it exists.
            if(searchView != null) {
                // false puts the text in the box without submitting it, which would otherwise send
                // a second search intent.
                searchView.setQuery(result, false);
                searchView.clearFocus();
            }
        }
    }

    @Override
    protected int getCurrentTab() {
        // Marks this screen's drawer item as the current tab.
        return R.id.drawer_item_import_customers;
    }
}
