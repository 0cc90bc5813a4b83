/*
 * Objection list screen that shows stored objections and keeps them in step with the server. A
 * ViewModel observer feeds the Room list into the adapter. When that list is empty, or on
 * pull-to-refresh, loadPage fetches page 1, and this fragment, as the Observer, follows each page
 * to the next until the last one, collecting ids on the way. The repository stores each page
 * before it arrives, so the list updates itself. After the last page, rows whose ids weren't
 * fetched are deleted and the refresh indicator is hidden.
 */
package com.obdetor.fearless.ghana.training.objections;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.network.Page;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectionsListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        Observer<Page<Objection>> {

    private final Logger logger = new Logger(getClass());

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the page and delete subscriptions; clearing it in onStop disposes them but leaves the
     * container usable for later loads.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ObjectionsRepository repository;
    /**
     * Collects ids across all pages and becomes the keep-list for removeDeleted. It is cleared
     * when page 1 is requested, so it holds only the ids of the current load.
     */
    private List<Long> fetchedObjections = new ArrayList<>();
    private boolean executedFirstLoad;

    public static ObjectionsListFragment newInstance() {
        return new ObjectionsListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_objections, container, false);

        swipeRefreshLayout = view.findViewById(R.id.objections_swipe_refresh_view);
        RecyclerView recyclerView = view.findViewById(R.id.objections_recycler_view);
        View emptyView = view.findViewById(R.id.objections_empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ObjectionsAdapter adapter = new ObjectionsAdapter();
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Opens the details screen with the clicked id under the extra key it reads, then plays
        // the forward transition.
        adapter.setOnItemClickListener(objection -> {
            Intent intent = new Intent(getContext(), ObjectionDetailsActivity.class);
            intent.putExtra(ObjectionDetailsActivity.ARG_OBJECTION_ID, objection.getId());
            startActivity(intent);
            UIUtils.animateGoingForward(getActivity());
        });

        //init repo
        repository = Injector.getAppComponent(getContext()).objectionsRepository();
        ObjectionViewModel viewModel = ViewModelProviders.of(this).get(ObjectionViewModel.class);
        viewModel.setRepository(repository);
        // Fires again after every write to the table, including each page stored by remoteLoad, so
        // the list fills in page by page.
        viewModel.getObjections().observe(this, objections -> {
            // null is treated as an empty list; an empty result shows the empty view and starts a
            // remote load from page 1.
            if (null == objections) objections = Collections.emptyList();
            adapter.setObjections(objections);
            if (objections.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                //do a remote load
                loadPage(1);
                if (!executedFirstLoad) {
                    executedFirstLoad = true;
                }
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    private void loadPage(int page) {
        logger.debug("Load objection page " + page);
        // Clearing only on page 1 lets later pages of the same load add to the keep-list.
        if (page == 1) fetchedObjections.clear();
        // The Observable delivers on the main thread, so onNext and the next loadPage run on the
        // UI thread.
        repository.remoteLoad(page)
                .subscribe(this);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Called for every page, so the indicator stays on across the whole chain.
        compositeDisposable.add(d);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onNext(Page<Objection> page) {
        // Example: page 1 holds ids 3 and 5 and has a next page, then page 2 holds id 8 and has
        // none. The list becomes [3, 5, 8], and removeDeleted then drops every other row.
        for (Objection objection : page.getContent()) {
            fetchedObjections.add(objection.getId());
        }
        // Each next page starts a new subscription from here; the current page's Observable then
        // completes, and onComplete only logs.
        if (page.hasNext()) loadPage(page.getNextPage());
        else {
            logger.debug("Loading complete");
            //remove deleted-online objections.
            repository.removeDeleted(fetchedObjections)
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Added to the same container, so onStop also cancels a pending
                            // delete.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(Integer value) {
                            // Observable.just emits one value, so this runs once per successful
                            // delete; hiding the indicator here marks the end of the whole load.
                            logger.debug("Completed removing stale objections");
                            hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logger.debug("error removing stale objections", e);
                            hideLoading();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    //loading is complete
    private void hideLoading() {
        // Guarded because a callback can arrive after the fragment is detached.
        if (isAdded()) swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        // A failed page ends the chain: no later page loads and removeDeleted isn't reached, so
        // nothing is deleted after a partial fetch. fetchedObjections is reset by the next page-1
        // load.
        hideLoading();
        String errorMessage = getString(R.string.objections_load_error);
        logger.debug(errorMessage, e);
        if (isAdded()) {
            hideLoading();
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onComplete() {
        // Fires after each page's single response; the next page is started from onNext, not here.
        logger.debug("page load complete");
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load that onStop cancelled left the indicator on: it starts again from page 1.
        if (swipeRefreshLayout.isRefreshing()) loadPage(1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing leaves the indicator on, and onStart uses that to restart the load.
        compositeDisposable.clear();
    }
}
