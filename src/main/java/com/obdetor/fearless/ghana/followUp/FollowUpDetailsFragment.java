/*
 * Shows one follow-up entry, found by the id in the fragment arguments, and lets the user dial or
 * text its phone number, delete it, open it for editing or send it to the server. A
 * FollowUpDetailsViewModel supplies the entry as LiveData. Each emission is stored in the details
 * field and copied into the bound views. The call, message and sync actions read that field when
 * they fire, so they do nothing until the first entry has arrived. The disposable field is
 * non-null only while a server sync runs, and while it is set no second sync can start.
 */
package com.obdetor.fearless.ghana.followUp;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;
import io.reactivex.disposables.Disposable;

import java.util.Date;

public class FollowUpDetailsFragment extends Fragment {

    /**
     * Arguments key for the entry id. The edit intent also uses it as its extra key, and it has
     * the same text as FollowUpDetailsViewActivity.ARG_FOLLOW_UP_ID.
     */
    private static final String ARG_FOLLOW_UP_ID = "ARG_FOLLOW_UP_ID";
    private final Logger logger = new Logger(getClass());
    private long id;
    @BindView(R.id.follow_up_details_image_view)
    ImageView iconView;
    @BindView(R.id.follow_up_details_name_view) TextView nameView;
    @BindView(R.id.follow_up_details_status_date_view) TextView statusDateView;
    @BindView(R.id.follow_up_details_phone_view) TextView phoneView;
    @BindView(R.id.follow_up_details_send_message_btn) ImageButton messageButton;
    @BindView(R.id.follow_up_details_call_btn) ImageButton callButton;
    /**
     * Not bound from the layout. It is created in onCreateOptionsMenu, so it stays null until the
     * options menu is built.
     */
    private ImageButton syncButton;
    @BindView(R.id.follow_up_details_status_view) TextView statusView;
    @BindView(R.id.follow_up_details_due_date_view) TextView dueDateView;
    @BindView(R.id.follow_up_details_target_view) TextView targetView;
    @BindView(R.id.follow_up_details_completed_date_view) TextView completedDateView;
    @BindView(R.id.follow_up_details_created_date_view) TextView createdDateView;
    @BindView(R.id.follow_up_details_sync_status) TextView syncStatusView;
    @BindView(R.id.follow_up_details_location) TextView locationView;
    @BindView(R.id.follow_up_details_comment) TextView commentView;
    /**
     * Latest value emitted for the id. It is null before the first load or when the lookup yields
     * nothing.
     */
    private FollowUpDetails details;
    private FollowUpRepository repository;
    /**
     * Set while a sync request runs, and reset to null by both its success callback and its error
     * callback.
     */
    private Disposable disposable;

    public FollowUpDetailsFragment() {}

    /**
     * Keeps the id in the arguments Bundle, which the platform restores when it recreates the
     * fragment.
     */
    public static FollowUpDetailsFragment newInstance(long followUpId) {
        Bundle args = new Bundle();
        args.putLong(ARG_FOLLOW_UP_ID, followUpId);
        FollowUpDetailsFragment fragment = new FollowUpDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_follow_up_view, container, false);
        ButterKnife.bind(this, view);
        // Needs arguments set by newInstance. Without them getArguments() is null and this line
        // throws.
        id = getArguments().getLong(ARG_FOLLOW_UP_ID);
        repository = UIUtils.initAppComponent(getActivity()).followUpRepository();
        // The view model is scoped to this fragment. Its repository must be set before
        // setCurrentId, because the current LiveData calls repository.findById for each id it
        // receives.
        final FollowUpDetailsViewModel viewModel = ViewModelProviders.of(this).get(FollowUpDetailsViewModel.class);
        viewModel.setRepository(repository);
        viewModel.setCurrentId(id);
        viewModel.getCurrent().observe(this, details -> {
            this.details = details;
            // A null emission leaves the views showing what they showed before.
            if (details != null) {
                iconView.setImageDrawable(UIUtils.userNameIcon(details.getName()));
                nameView.setText(details.getName());
                phoneView.setText(details.getPhoneNumber());
                final Date statusDate;
                final int dateStatusLabel;
                // The headline date follows the state. A completed entry shows completedOn with
                // the completed format, and an open entry shows dueOn with the due format.
                if (details.isCompleted()) {
                    statusDate = details.getCompletedOn();
                    dateStatusLabel = R.string.follow_up_completed_on_format;
                    statusView.setText(R.string.follow_up_label_status_completed);
                } else {
                    statusDate = details.getDueOn();
                    dateStatusLabel = R.string.follow_up_due_on_format;
                    statusView.setText(R.string.follow_up_label_status_due);
                }
                // dateString turns a missing date into an empty string, so the label still
                // appears, with a blank date.
                statusDateView.setText(getString(dateStatusLabel, dateString(statusDate)));
                dueDateView.setText(getString(R.string.date_time_format, details.getDueOn()));
                if (details.isPersonal()) {
                    targetView.setText(R.string.follow_up_label_personal);
                } else {
                    targetView.setText(R.string.follow_up_label_call_center);
                }
                // A pending entry shows only the pending label. Otherwise the last sync time is
                // formatted with date_format and placed inside the synced label.
                if (details.isSyncPending()) {
                    syncStatusView.setText(R.string.label_sync_status_pending);
                } else {
                    String dateString = getString(R.string.date_format, details.getLastSynced());
                    syncStatusView.setText(getString(R.string.label_sync_status_synced, dateString));
                }
                // A location that StringUtils.hasText accepts is passed through StringUtils.limit
                // with 15. Anything else shows the unknown label.
                if (StringUtils.hasText(details.getLocation())) {
                    locationView.setText(StringUtils.limit(details.getLocation(), 15));
                }else{
                    locationView.setText(R.string.label_unknown);
                }

                if(StringUtils.hasText(details.getComment())){
                    commentView.setText(details.getComment());
                }else{
                    commentView.setText(R.string.label_no_comment);
                }
                // Both go through dateString, so an open entry with no completedOn shows an empty
                // completed date.
                completedDateView.setText(dateString(details.getCompletedOn()));
                createdDateView.setText(dateString(details.getCreatedOn()));
            }
        });
        // The click handlers read the details field at tap time, so they use the latest emission
        // and ignore taps before anything has loaded.
        callButton.setOnClickListener(btn -> {
            if (details != null) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in. It does
                // not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + details.getPhoneNumber()));
                startActivity(intent);
            }
        });
        messageButton.setOnClickListener(btn -> {
            if (details != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sms:" + details.getPhoneNumber()));
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * The sync item gets a custom ImageButton as its action view so that it can rotate while a
     * sync runs. Taps on an action view do not reach onOptionsItemSelected, so the button calls
     * syncWithServer itself.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.follow_up_details, menu);
        MenuItem item = menu.findItem(R.id.menu_follow_up_details_sync);
        syncButton = (ImageButton) LayoutInflater.from(getContext())
                .inflate(R.layout.app_menu_action_view, null);
        syncButton.setImageResource(R.drawable.ic_sync_white);
        item.setActionView(syncButton);
        syncButton.setOnClickListener(view -> syncWithServer());
    }

    /**
     * Sends the loaded entry through repository.saveToServer, spins the sync button until a result
     * arrives and reports the outcome in a Snackbar. It returns at once if a sync is already
     * running or nothing has loaded yet.
     */
    private void syncWithServer() {
        if(disposable != null || details == null){
            return;
        }
        UIUtils.animateRotating(syncButton);
        disposable = UIUtils.runInBackground(repository.saveToServer(details)).subscribe(entry -> {
                syncButton.clearAnimation();
                // Clearing the handle lets the next tap start another sync.
                disposable = null;
                Snackbar.make(getView(), R.string.follow_up_synced, Snackbar.LENGTH_LONG).show();
            }, e -> {
            disposable = null;
                logger.debug("Error syncing follow up entry",e);
                syncButton.clearAnimation();
                int errorMessage;
                // The message depends on connectivity when the error arrives. No connection gives
                // the no-internet text; otherwise the generic sync error is shown.
                if(!NetworkUtil.isInternetAvailable(getContext())){
                    errorMessage = R.string.error_no_internet_available;
                }else{
                    errorMessage = R.string.follow_up_sync_error;
                }
                Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
        });
    }

    /**
     * Disposes a sync that is still running, so its callbacks do not touch this fragment's views
     * after it is destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if(disposable != null) disposable.dispose();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_follow_up_details_delete:
                // onSubscribe drops the Disposable, so the delete is never cancelled. Because of
                // that, the callbacks check isAdded before they use the activity or views.
                UIUtils.runInBackground(repository.delete(id))
                        .subscribe(new Observer<Integer>() {
                            @Override public void onSubscribe(Disposable d) {

                            }

                            @Override public void onNext(Integer integer) {
                                if (!isAdded()) return;
                                // A successful delete closes the hosting activity, since the entry
                                // it shows is gone.
                                getActivity().finish();
                                UIUtils.animateGoingBack(getActivity());
                            }

                            @Override public void onError(Throwable e) {
                                if (!isAdded()) return;
                                String errorMsg = getString(R.string.follow_up_delete_error);
                                logger.error(errorMsg, e);
                                Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
                            }

                            @Override public void onComplete() {

                            }
                        });
                return true;
            case R.id.menu_follow_up_details_edit:
                Intent intent = new Intent(getContext(), FollowUpDetailsEditActivity.class);
                intent.putExtra(ARG_FOLLOW_UP_ID, id);
                startActivity(intent);
                UIUtils.animateGoingForward(getActivity());
                return true;
            case R.id.menu_follow_up_details_sync:
                syncWithServer();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Formats a date with day_date_format, or returns an empty string for null so that missing
     * dates show as blank text.
     */
    private String dateString(Date date) {
        if (date == null) {
            return "";
        }
        return getString(R.string.day_date_format, date);
    }
}
