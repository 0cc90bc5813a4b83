/*
 * Shows the sales list that the stats view model supplies and opens the matching policy details
 * when a row is tapped. The view model is given the app component's sales repository, and its
 * all-sales stream feeds the adapter. Each emission replaces the adapter's data and switches
 * between the list and an empty placeholder. The fragment is the adapter's item listener, so taps
 * arrive in onClick.
 */
package com.obdetor.fearless.ghana.stats;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.stats.ext.SalesStat;
import com.obdetor.fearless.ghana.stats.ext.SalesStatAdapter;
import com.obdetor.fearless.ghana.stats.ext.StatsViewModel;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.Collections;

public class SalesListFragment extends Fragment implements SalesStatAdapter.ItemListener {

    public static SalesListFragment newInstance() {
        return new SalesListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_sales_stats_list, container, false);
        View statsEmptyView = layout.findViewById(R.id.stats_empty_view);
        RecyclerView recyclerView = layout.findViewById(R.id.stats_recent_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SalesStatAdapter adapter = new SalesStatAdapter();
        adapter.setItemListener(this);
        recyclerView.setAdapter(adapter);

        // Start with the placeholder showing, so the screen is not blank before the first emission
        // arrives.
        recyclerView.setVisibility(View.GONE);
        statsEmptyView.setVisibility(View.VISIBLE);

        StatsViewModel statsViewModel = ViewModelProviders.of(this).get(StatsViewModel.class);
        // The repository is set before getAllSales is observed, the same order the other stats
        // screens in this package use.
        statsViewModel.setRepository(UIUtils.initAppComponent(getActivity()).salesStatRepository());
        statsViewModel.getAllSales().observe(this, salesStats -> {
               // A null emission is treated as an empty list, so the count check below sees zero
               // items and shows the placeholder.
               adapter.setStats(salesStats == null ? Collections.emptyList() : salesStats);
                if (adapter.getItemCount() == 0) {
                    statsEmptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    statsEmptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
        });
        return layout;
    }

    @Override
    public void onClick(SalesStat item) {
        Intent details = new Intent(getContext(), PolicyDetailsActivity.class);
        // The details screen receives the row's purchase id under its PURCHASE_ID key.
        details.putExtra(PolicyDetailsActivity.PURCHASE_ID, item.getPurchaseId());
        startActivity(details);
        // Called after startActivity so the forward transition applies to the launch just made.
        UIUtils.animateGoingForward(getActivity());
    }

}
