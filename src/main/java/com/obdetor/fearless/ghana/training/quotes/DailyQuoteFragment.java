/*
 * Shows one random quote from the local store and lets the user refresh every quote from the
 * server. A random id from the repository goes into the view model, and the view model's LiveData
 * renders the matching quote. If no quote is found the first time, a full download starts
 * automatically. The download fetches pages one at a time, with this fragment as the Observer, and
 * collects every fetched id in fetchedQuotes. It then prunes local quotes missing from that set
 * and picks a new random quote. The progress bar's visibility also serves as the flag that tells
 * the menu whether a load is running.
 */
package com.obdetor.fearless.ghana.training.quotes;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.Observer;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.network.Page;
import com.obdetor.fearless.ghana.training.TrainingResourcesActivity;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.UIUtils;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DailyQuoteFragment extends Fragment implements Observer<Page<Quote>> {

    private final Logger logger = new Logger(getClass());

    private QuoteViewModel viewModel;
    private QuoteRepository repository;

    private TextView quoteView;
    private ProgressBar progressBar;

    /**
     * Ids of every quote downloaded across all pages, kept so pruning spares them after the last
     * page. It is cleared when page 1 is requested, so it holds only the ids of the current load.
     */
    private List<Long> fetchedQuotes = new ArrayList<>();
    /**
     * Set the first time a null quote is observed, so an empty store triggers at most one
     * automatic download per fragment instance. Later nulls only show the not-found text.
     */
    private boolean hasLoaded;

    public static DailyQuoteFragment newInstance() {
        return new DailyQuoteFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.setTitle(R.string.daily_quote_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_daily_quote, container, false);
        quoteView = view.findViewById(R.id.quote_content_view);
        progressBar = view.findViewById(R.id.quote_loading_view);
        Button continueButton = view.findViewById(R.id.quote_continue_button);

        // Starts hidden because onOptionsItemSelected reads GONE as meaning no download is in
        // progress.
        progressBar.setVisibility(View.GONE);

        repository = UIUtils.initAppComponent(getActivity()).quoteRepository();

        // The ViewModel can outlive this view, but the repository is set again on every
        // onCreateView so later id lookups go through it.
        viewModel = ViewModelProviders.of(this).get(QuoteViewModel.class);
        viewModel.setRepository(repository);

        // The random id arrives asynchronously, and LiveData passes its latest value to the
        // observer registered below, so starting the query first loses nothing.
        loadRandomQuote();

        viewModel.getCurrent().observe(this, quote -> {
            // A null quote means the id has no row. For example, with an empty table
            // getRandomQuoteId yields 0, findById(0) returns null, and on the first occurrence
            // loadQuotes(1) starts the download.
            if (quote == null) {
                quoteView.setText(R.string.quote_not_found);
                if (!hasLoaded) {
                    hasLoaded = true;
                    loadQuotes(1);
                }
            } else {
                quoteView.setText(quote.getContent());
            }
        });

        continueButton.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), TrainingResourcesActivity.class));
            UIUtils.animateGoingForward(getActivity());
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.daily_quote, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_quote_load_all: {
                // A tap is ignored while the progress bar is visible, so a second tap cannot start
                // a parallel page chain writing to the same fetchedQuotes list.
                if (progressBar.getVisibility() == View.GONE) {
                    loadQuotes(1);
                }
                return true;
            }
            case R.id.menu_quote_random: {
                loadRandomQuote();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    private void loadRandomQuote() {
        UIUtils.runInBackground(repository.getRandomQuoteId()).subscribe(viewModel::setCurrentQuoteId);
    }

    private void loadQuotes(int page) {
        // The list is cleared only for page 1, so ids from pages 2 to n of the same run add to
        // those already collected.
        if (page == 1) fetchedQuotes.clear();
        showLoading();
        UIUtils.runInBackground(repository.loadFromServer(page)).subscribe(this);
    }

    private void showLoading() {
        // Results can arrive after the fragment is detached, so views are touched only while it is
        // added.
        if (isAdded()) {
            progressBar.setVisibility(View.VISIBLE);
            quoteView.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            quoteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Page<Quote> quotePage) {
        // By the time this runs, the repository's doOnNext has already stored this page's quotes.
        // If the server reports three pages, page 1 clears the list and requests page 2, page 2
        // requests page 3, and page 3 has no next page, so pruning runs with the ids from all
        // three pages.
        for (Quote quote : quotePage.getContent()) {
            fetchedQuotes.add(quote.getId());
        }

        if (quotePage.hasNext()) {
            logger.debug("Load next quotes page " + quotePage.getNextPage());
            loadQuotes(quotePage.getNextPage());
        } else {
            // Deletes local quotes the server no longer returned. On success, loading is hidden
            // and a new random quote is chosen, since the displayed one may have been removed. On
            // error, loading is only hidden.
            UIUtils.runInBackground(repository.removeDeleted(fetchedQuotes))
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer numDeleted) {
                            logger.debug("Removed quotes " + numDeleted);
                            hideLoading();
                            loadRandomQuote();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logger.debug("Unable to delete quotes", e);
                            hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed page ends the chain before pruning, so stored quotes stay as they were. Hiding
        // the loader makes the menu load action usable again.
        logger.debug("Unable to load quotes", e);
        hideLoading();
    }

    @Override
    public void onComplete() {

    }
}
