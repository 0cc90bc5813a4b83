/*
 * Lists every follow-up entry from the view model's listAll LiveData in a RecyclerView, and shows
 * an empty view when there are none. Tapping an item opens its details screen. Toggling its
 * completed box saves the new completion state. The menu can add an entry or remove all completed
 * ones. justDeleted passes state from the remove-completed result to the next completed-box
 * change.
 */
package com.obdetor.fearless.ghana.followUp;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observer;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.UIUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.Collections;
import java.util.Date;

public class FollowUpListFragment extends Fragment
    implements FollowUpAdapter.OnClickListener {

  private final Logger logger = new Logger(getClass());
  private FollowUpRepository repository;
  /**
   * Set when remove-completed deleted at least one row. The next onCompletedChanged clears it and
   * skips saving.
   */
  private boolean justDeleted;

  public FollowUpListFragment() {
  }

  public static FollowUpListFragment newInstance() {
    return new FollowUpListFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_follow_up_list, container, false);
    setHasOptionsMenu(true);
    View emptyView = view.findViewById(R.id.follow_up_empty_view);
    RecyclerView recyclerView = view.findViewById(R.id.follow_up_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter starts with an empty list and then receives each list the LiveData emits.
    FollowUpAdapter adapter = new FollowUpAdapter(this, Collections.emptyList());
    recyclerView.setAdapter(adapter);
    repository = UIUtils.initAppComponent(getContext()).followUpRepository();
    final FollowUpDetailsViewModel viewModel = ViewModelProviders.of(this).get(FollowUpDetailsViewModel.class);
    viewModel.setRepository(repository);
    viewModel.listAll().observe(this, list -> {
      // A null emission is handled as an empty list, so the empty view is shown.
      if (list == null) {
        list = Collections.emptyList();
      }
      if (list.isEmpty()) {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      }
      adapter.setDetailsList(list);
    });
    return view;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.follow_up_list, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_follow_up_remove_completed) {
      logger.debug("start deleting");
      // The result only sets justDeleted and logs. This handler does not itself change the list on
      // screen.
      UIUtils.runInBackground(repository.removeCompleted())
          .subscribe(new Observer<Integer>() {
            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(Integer deletedCount) {
              // For example, 3 deleted rows set the flag, while 0 leaves it false.
              justDeleted = deletedCount > 0;
              logger.debug("Deleted completed follow up entries " + deletedCount);
            }

            @Override public void onError(Throwable e) {
              String errorMsg = getString(R.string.follow_up_delete_completed_error);
              logger.error(errorMsg, e);
              Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG)
                  .show();
            }

            @Override public void onComplete() {

            }
          });
      return true;
    } else if (item.getItemId() == R.id.menu_follow_up_add) {
      startActivity(new Intent(getContext(), FollowUpDetailsEditActivity.class));
      UIUtils.animateGoingForward(getActivity());
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onItemClick(FollowUpDetails details) {
    Intent intent = new Intent(getContext(), FollowUpDetailsViewActivity.class);
    // The details screen reads this id with a default of 0.
    intent.putExtra(FollowUpDetailsViewActivity.ARG_FOLLOW_UP_ID, details.getId());
    startActivity(intent);
    UIUtils.animateGoingForward(getActivity());
  }

  @Override public void onCompletedChanged(boolean isChecked, FollowUpDetails details) {
    // The first change after removing completed entries comes from the list refresh, not the user
    if (justDeleted) {
      justDeleted = false;
      return;
    }
    // Checking stamps the current time as completedOn. Unchecking sets it to null, which makes the
    // entry open again.
    details.setCompletedOn(isChecked ? new Date() : null);
    // repository.save marks the entry as pending sync. A failure is only logged.
    UIUtils.runInBackground(repository.save(details))
        .subscribe(Functions.emptyConsumer(), e -> logger.error("error saving status", e));
  }
}
