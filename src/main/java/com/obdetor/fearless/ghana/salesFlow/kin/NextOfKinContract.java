/*
 * Defines the two sides of the next-of-kin step. The view shows the purchase summary, errors and
 * the confirm screen, and supplies connectivity and the device location. The presenter saves the
 * entered details, loads the current location and releases its resources.
 */
package com.obdetor.fearless.ghana.salesFlow.kin;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.BasePresenter;
import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.location.Location;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.Purchase;

public interface NextOfKinContract {

    interface View extends BaseView<Presenter> {
        void showSummary(Purchase purchase);

        void showLoadError(String message);

        void showConfirmScreen(long policyId);

        void showSaveError(String message);

        /**
         * totalCost is a whole-number amount, shown in the insufficient-funds message.
         */
        void showInsufficientFundsError(int totalCost);

        void showLocationRequiredError();

        /**
         * Offers a location text; NextOfKinFragment writes it only into an empty location field.
         */
        void autoSetLocation(String suggestedLocation);

        boolean isInternetAvailable();

        Observable<Location> getDeviceLocation();

        void showInvalidDateError();
    }

    interface Presenter extends BasePresenter {

        /**
         * payment is the whole-number amount read from the form's payment field.
         */
        void saveDetails(NextOfKin nextOfKin, String location, int payment, String flyerNumber,
                         boolean referredByCustomer);

        void releaseResources();

        void loadCurrentLocation();
    }
}
