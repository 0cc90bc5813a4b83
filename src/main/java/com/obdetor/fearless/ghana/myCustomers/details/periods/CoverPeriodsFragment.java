/*
 * Shows a policy's cover periods as a divided vertical list or an empty-state view. newInstance
 * stores the policy ID in the fragment arguments. onCreate reads the ID back to build the
 * fragment's own CoverPeriodsPresenter with the cover period DAO. onCreateView binds the views and
 * attaches the adapter, onResume starts a fresh load each time, and the presenter answers through
 * the View methods.
 */
package com.obdetor.fearless.ghana.myCustomers.details.periods;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.List;

public class CoverPeriodsFragment extends Fragment implements CoverPeriodsContract.View {

    /**
     * Package-private so CoverPeriodsFragment_ViewBinding can assign them; they stay null until
     * onCreateView binds them.
     */
    @BindView(R.id.cover_periods_list_view) RecyclerView recyclerView;
    @BindView(R.id.cover_periods_empty_view) View emptyView;

    private static final String ARG_POLICY_ID = "ARG_POLICY_ID";
    private CoverPeriodsContract.Presenter presenter;
    private CoverPeriodsAdapter adapter;

    public static CoverPeriodsFragment newInstance(long policyId) {
        // assign policy ID to bundle args
        Bundle args = new Bundle();
        // putSerializable boxes the long as a Long, and getLong in onCreate can still read it back
        // because the stored value is a Long.
        args.putSerializable(ARG_POLICY_ID, policyId);

        CoverPeriodsFragment fragment = new CoverPeriodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create presenter on creation of fragment
        AppComponent appComponent = UIUtils.initAppComponent(getContext());
        // newInstance is the only shown path that sets these arguments. Without them getArguments
        // returns null and the getLong call throws.
        Bundle arguments = getArguments();
        long policyId = arguments.getLong(ARG_POLICY_ID);
        // onCreate runs before onCreateView and onResume, so presenter is already set when
        // onResume calls start.
        setPresenter(new CoverPeriodsPresenter(this, policyId,
                appComponent.appDatabase().coverPeriodDao()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflate view
        View root = inflater.inflate(R.layout.fragment_cover_periods, container, false);
        ButterKnife.bind(this, root);

        adapter = new CoverPeriodsAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Add item separator decoration to recycler view
        DividerItemDecoration decoration = new DividerItemDecoration
                (getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(decoration);

        return root;
    }

    @Override
    public void setPresenter(CoverPeriodsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload cover periods whenever the fragment resumes
        presenter.start();
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before touching views, because its results arrive after an
        // asynchronous load.
        return isAdded();
    }

    @Override
    public void showEmptyPeriodsMessage() {
        // This and hideEmptyPeriodsMessage set recyclerView and emptyView to opposite
        // visibilities, so only one of them shows at a time.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyPeriodsMessage() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPeriods(List<CoverPeriod> coverPeriods) {
        // changeData swaps the adapter's list and redraws all rows.
        adapter.changeData(coverPeriods);
    }

    @Override
    public void showLoadError(String message) {
        String errorLoadingPeriods = getString(R.string.cover_periods_load_error, message);
        // The throwable's message is placed into the cover_periods_load_error text and shown for
        // Snackbar.LENGTH_LONG.
        Snackbar.make(getView(), errorLoadingPeriods, Snackbar.LENGTH_LONG).show();
    }
}
