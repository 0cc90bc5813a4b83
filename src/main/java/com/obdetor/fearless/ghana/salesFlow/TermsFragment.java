/*
 * Terms screen for one purchase, with three buttons bound by ButterKnife. Proceeding opens the
 * next-of-kin screen with the same purchase id. Declining triggers the activity's back navigation,
 * and the leads button opens the follow-up editor with a blank entry. The purchase id comes from
 * the fragment arguments that newInstance sets.
 */
package com.obdetor.fearless.ghana.salesFlow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.salesFlow.kin.NextOfKinActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class TermsFragment extends SalesFlowBaseFragment {
    public static final String PURCHASE_ID = "PURCHASE_ID";

    @BindView(R.id.terms_btn_proceed)
    Button proceedButton;
    @BindView(R.id.terms_btn_no)
    Button cancelButton;
    @BindView(R.id.terms_add_to_leads)
    Button leadsButton;

    private long purchaseId;

    public static TermsFragment newInstance(long purchaseId) {
        final Bundle args = new Bundle();
        args.putLong(PURCHASE_ID, purchaseId);
        final TermsFragment fragment = new TermsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TermsFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_terms, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created through newInstance: without arguments, getArguments()
        // returns null and this line throws.
        purchaseId = getArguments().getLong(PURCHASE_ID);

        proceedButton.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), NextOfKinActivity.class);
            // The id is passed under the key "PURCHASE_ID", the same text as
            // TermsActivity.PURCHASE_ID, so any receiver that reads that key gets this id.
            intent.putExtra(PURCHASE_ID, purchaseId);
            startActivity(intent);
            UIUtils.animateGoingForward(getActivity());
        });

        cancelButton.setOnClickListener(v -> getActivity().onBackPressed());

        leadsButton.setOnClickListener(v -> {
            addFollowUpEntry(getDefaultEntryDetails());
        });

        return view;
    }
}
