package com.obdetor.fearless.ghana.myCustomers.details;

import android.content.res.Resources;

import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.ResourcePresenter;

/**
 * Contract between the policy details screen and its management presenter.
 */
public interface PolicyManagementContract {

    /**
     * The action methods read the policy loaded by start, so start must have completed before they
     * are called.
     */
    interface Presenter extends ResourcePresenter {

        /**
         * Only asks the view for confirmation. Nothing is deleted here.
         */
        void onDeletePolicy();

        /**
         * Performs the deletion. It is wired to the confirm button of the delete prompt.
         */
        void deletePolicy();

        /**
         * Ignored while a sync is already running. Refused for incomplete policies.
         */
        void syncWithServer();

        void onEditPolicy();

        void renewPolicy();

        void extendPolicy();

        void onViewPolicyLogs();

        void verifyPolicy();

    }

    interface View extends BaseView<Presenter> {

        /**
         * Offers a sync when the policy is waiting to sync before renew or extend.
         */
        void promptSync();

        /**
         * Shows or hides the syncing indicator
         */
        void showSyncing(boolean syncing);

        /**
         * Shows the message that sync was successful
         */
        void showSyncSuccessMessage();

        /**
         * Shows the message that there was an error sync
         */
        void showSyncErrorMessage();

        /**
         * Shows the error that the policy cannot be synced
         */
        void showSyncNotAvailable();

        /**
         * Called when an error occured while showing the policy details
         */
        void showPolicyLoadError();

        /**
         * If the delete policy button was clicked the a dialog is shown to confirm the action
         *
         * @param hasReference if references of the policy has been generated previously
         */
        void showDeletePrompt(boolean hasReference);

        /**
         * Shows a progress indicator that deletion is in progress
         *
         * @param deleting if it is deleting
         */
        void showDeleting(boolean deleting);

        /**
         * Called to show that the policy was successfully deleted
         */
        void showDeletionSuccessful();

        /**
         * Called to notify the user that an error occured during deletion
         *
         * @param errorMessage what caused the error
         */
        void showDeleteError(String errorMessage);

        /**
         * Called to delegate to the view to renew the policy
         */
        void renewPolicy();

        /**
         * Shows a message this policy cannot be renewed
         */
        void showRenewNotAvailableError();

        /**
         * Called when the policy can be edited
         */
        void editPolicy();

        /**
         * Shows a message to the user for some error which prevented the policy to be edited
         */
        void showEditError();

        /**
         * Called when the policy can still be verified
         */
        void verifyPolicy();

        /**
         * Shows a message this policy cannot be verified
         */
        void showVerifyNotAvailable();

        /**
         * Called to let the user extend the policy
         */
        void extendPolicy();

        /**
         * Called to show a warning that extension cannot be performed
         */
        void showExtensionNotAvailableError();

        /**
         * Called when user wants to show the policy logs
         */
        void showPolicyLogs();

        /**
         * Shows an error that the phone has an invalid date
         */
        void showInvalidDateError();

        /**
         * Application resources
         */
        Resources getResources();

    }

}
