/*
 * Single-fragment screen that shows the terms for one purchase: it reads the purchase id from its
 * launching intent and hands it to TermsFragment, with the back button enabled.
 */
package com.obdetor.fearless.ghana.salesFlow;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;

public class TermsActivity extends SingleFragmentActivity {

    public static final String PURCHASE_ID = "PURCHASE_ID";

    @Override
    protected Fragment getFragment() {
        // Without the extra, the id defaults to 0.
        final long purchaseId = getIntent().getLongExtra(PURCHASE_ID, 0);
        return TermsFragment.newInstance(purchaseId);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        enableBackButton();
    }
}
