/*
 * Sets out what the cover periods presenter may ask of its fragment: toggle the empty message,
 * show the periods, or report a load error. The presenter adds nothing beyond BasePresenter.
 */
package com.obdetor.fearless.ghana.myCustomers.details.periods;

import com.obdetor.fearless.ghana.BasePresenter;
import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.models.CoverPeriod;

import java.util.List;

public interface CoverPeriodsContract {

    interface View extends BaseView<Presenter> {

        void showEmptyPeriodsMessage();

        void hideEmptyPeriodsMessage();

        void showPeriods(List<CoverPeriod> coverPeriods);

        void showLoadError(String message);
    }

    interface Presenter extends BasePresenter {

    }
}
