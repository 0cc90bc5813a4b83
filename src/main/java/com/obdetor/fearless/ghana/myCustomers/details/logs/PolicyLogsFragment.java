/*
 * Shows a policy's purchase logs either as a divided vertical list or as an empty-state view.
 * onCreateView binds the views and attaches a LogsAdapter. The hosting activity injects the
 * presenter through setPresenter. The presenter is started on every resume, releases its resources
 * on every pause, and reports back through the show and hide methods.
 */
package com.obdetor.fearless.ghana.myCustomers.details.logs;

import android.arch.paging.PagedList;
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

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.PurchaseLog;

public class PolicyLogsFragment extends Fragment implements PolicyLogsContract.View {

    /**
     * recyclerView and emptyView are package-private so PolicyLogsFragment_ViewBinding can assign
     * them; they stay null until onCreateView binds them.
     */
    @BindView(R.id.policy_logs_view)
    RecyclerView recyclerView;
    @BindView(R.id.policy_logs_empty_view)
    View emptyView;

    private LogsAdapter logsAdapter;
    /**
     * Set only from outside through setPresenter; onResume and onPause throw NullPointerException
     * if it was never set.
     */
    private PolicyLogsContract.Presenter presenter;

    public static PolicyLogsFragment newInstance() {
        return new PolicyLogsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts again on every resume, so returning to the screen reloads the logs;
        // onPause cancels a load that has not finished.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.releaseResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_policy_logs, container, false);
        ButterKnife.bind(this, root);

        logsAdapter = new LogsAdapter();
        recyclerView.setAdapter(logsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Add item separator decoration to recycler view
        DividerItemDecoration decoration = new DividerItemDecoration
                (getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(decoration);

        return root;
    }

    @Override
    public void setPresenter(PolicyLogsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // isAdded lets the presenter skip view updates once the fragment is detached, since its
        // results arrive asynchronously.
        return isAdded();
    }

    @Override
    public void showLoadingError(String message) {
        String errorLoadingLogs = getString(R.string.policy_logs_load_error, message);
        // The throwable's message is placed into the policy_logs_load_error text and shown for
        // Snackbar.LENGTH_LONG.
        Snackbar.make(getView(), errorLoadingLogs, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyLogsMessage() {
        // This and hideEmptyLogsMessage set emptyView and recyclerView to opposite visibilities,
        // so only one of them shows at a time.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyLogsMessage() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogs(PagedList<PurchaseLog> logs) {
        // submitList hands the PagedList to the adapter, which diffs it against the previous list
        // with LogsAdapter's callback and loads further pages as rows are bound.
        logsAdapter.submitList(logs);
        logsAdapter.notifyDataSetChanged();
    }
}
