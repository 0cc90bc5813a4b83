/*
 * Hosts the fragment that getFragment creates and, in onCreate, builds a BeneficiariesPresenter
 * for it. The presenter gets the purchase id from the intent, plus the repository and database
 * from the app component. On back press the activity either leaves at once or, if the presenter
 * asks for confirmation, shows PolicyDeleteDialog and has the presenter delete or save.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;
import timber.log.Timber;

public class UserDetailsActivity extends SingleFragmentActivity {
    /**
     * Intent extra holding the purchase id; when it is absent the presenter receives 0.
     */
    public static final String PURCHASE_ID_KEY = "com.obdetor.fearless.ghana.PURCHASE_ID_KEY";
    private BeneficiariesContract.Presenter presenter;

    @Override
    protected Fragment getFragment() {
        return UserDetailsFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();

        // The fragment is attached by super.onCreate, so this lookup must follow it; a fragment
        // that is not a BeneficiariesContract.View fails the cast.
        final BeneficiariesContract.View beneficiariesFragment =
                (BeneficiariesContract.View) getAttachedFragment();
        AppComponent component = Injector.getAppComponent(this);
        presenter = new BeneficiariesPresenter(
                getIntent().getLongExtra(PURCHASE_ID_KEY, 0L),
                component.purchaseRepository(),
                component.appDatabase(),
                beneficiariesFragment);
    }

    @Override
    public void onBackPressed() {
        Timber.d("back pressed");
        if (presenter.shouldConfirmDelete()) {
            PolicyDeleteDialog dialog = PolicyDeleteDialog.newInstance();
            dialog.setOnConfirmListener(permanently -> {
                // The flag is set before either call, so it is already in place when the presenter
                // handles deletePolicy or saveChanges.
                presenter.setShouldGoBack(true);
                if (permanently) presenter.deletePolicy();
                else presenter.saveChanges();
            });
            // The activity does not leave here; the dialog's callback hands the choice to the
            // presenter.
            dialog.show(getSupportFragmentManager(), "TAG_DELETE_DIALOG");
        } else super.onBackPressed();
    }
}
