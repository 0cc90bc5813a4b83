/*
 * Lists remote policy search results and switches between a progress bar, the list and an empty
 * view as the presenter reports progress. ButterKnife binds the views when the layout is inflated.
 * The presenter must be set before onResume, which calls start on it. A tapped row goes through
 * the presenter and back to showPolicyDetails, which opens the importation screen with the
 * response id. Search and authentication errors appear as snackbars.
 */
package com.obdetor.fearless.ghana.importation.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.importation.save.PolicyImportationActivity;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.List;

public class PoliciesSearchFragment extends Fragment implements PolicySearchContract.View {
    /**
     * Shown when a search returns no responses and hidden while loading.
     */
    @BindView(R.id.remote_policies_empty_view)
    View emptyView;
    @BindView(R.id.remote_policies_list_view)
    RecyclerView recyclerView;

    @BindView(R.id.remote_policies_loading_view)
    ProgressBar progressBar;
    /**
     * Created again on every onCreateView, so a recreated view stays empty until the presenter
     * pushes responses on resume.
     */
    private RemotePolicyListAdapter adapter;
    private PolicySearchContract.Presenter presenter;


    public static PoliciesSearchFragment newInstance() {

        return new PoliciesSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_policies, container,false);
        ButterKnife.bind(this,view);
        adapter = new RemotePolicyListAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The presenter field is read only when a row is tapped, so it may be set after this call
        // as long as that happens before the first tap.
        adapter.setOnItemClickListener(
                (CheckoutResponse response) -> presenter.onPolicySelected(response)
        );
        // Starts hidden; changeLoadingIndicator shows it once a search begins.
        progressBar.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the importation screen shows the cached
        // results, or starts a new search when the cache is empty.
        presenter.start();
    }

    @Override
    public void setPresenter(PolicySearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The presenter uses this to drop results that arrive after the fragment is detached.
        return isAdded();
    }

    @Override
    public void changeLoadingIndicator(boolean active) {
        if(active) {
            progressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Both the list and the empty view become visible here; showNoMatchFound or
            // hideNoMatchFound then hides one of them.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMatchedPolicies(List<CheckoutResponse> responses) {

        adapter.setResponses(responses);
        // Redraws the whole list; no item-level changes are computed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showNoMatchFound() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoMatchFound() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showPolicyDetails(CheckoutResponse response) {
        Intent intent = new Intent(getContext(), PolicyImportationActivity.class);
        intent.putExtra(PolicyImportationActivity.KEY_EXTERNAL_ID, response.getId());
        startActivity(intent);
        UIUtils.animateGoingForward(getActivity());
    }

    @Override
    public void showSearchError(String message) {
        // With no connectivity, the server message is replaced by a generic no-internet text.
        String text = NetworkUtil.isInternetAvailable(getContext())
                ? getString(R.string.policy_import_search_error, message)
                : getString(R.string.error_no_internet_available);
        Snackbar.make(getView(), text, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showAuthenticationError(String message) {
        // Posts a login notification carrying the server message, while the snackbar shows only a
        // fixed authentication text.
        LoginService.addLoginNotification(getContext(), message);
        Snackbar.make(getView(), R.string.authentication_error, Snackbar.LENGTH_LONG).show();
    }
}
