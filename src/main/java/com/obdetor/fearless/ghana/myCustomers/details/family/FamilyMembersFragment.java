/*
 * Shows the family tab for one policy: next of kin details, a list of covered family members with
 * an empty placeholder, and an optional gift giver card with call and message actions. The policy
 * id travels in the fragment arguments. onCreate builds the presenter from that id and the app's
 * purchase repository, and onCreateView binds the views and sets up an empty adapter. The
 * presenter loads data on each onResume and drops pending work on onPause. It calls back into the
 * show methods only while isActive reports the fragment as added.
 */
package com.obdetor.fearless.ghana.myCustomers.details.family;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.myCustomers.details.CustomerViewHolder;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.Collections;
import java.util.List;

public class FamilyMembersFragment extends Fragment implements FamilyContract.View {
    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String KEY_POLICY_ID = "KEY_POLICY_ID";

    @BindView(R.id.customer_overview_kin_name)
    TextView kinNameView;
    @BindView(R.id.customer_overview_kin_age)
    TextView kinAgeView;
    @BindView(R.id.customer_overview_kin_relationship)
    TextView kinRelationshipView;
    @BindView(R.id.customer_overview_kin_phone)
    TextView kinPhoneNumberView;

    @BindView(R.id.customer_overview_family_list)
    ListView familyListView;
    @BindView(R.id.customer_overview_empty_view)
    View familyEmptyView;

    @BindView(R.id.gift_giver_overview)
    View giftGiverView;

    private FamilyContract.Presenter presenter;
    private FamilyMemberDetailsAdapter adapter;
    private CustomerViewHolder customerViewHolder;

    @NonNull
    public static FamilyMembersFragment newInstance(long policyId) {
        FamilyMembersFragment fragment = new FamilyMembersFragment();
        Bundle arguments = new Bundle();
        // The id is stored boxed as a serializable Long; getLong in onCreate still reads it and
        // returns 0 when the key is absent.
        arguments.putSerializable(KEY_POLICY_ID, policyId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, which holds when the fragment came from newInstance.
        long policyId = getArguments().getLong(KEY_POLICY_ID);
        PurchaseRepository repository = UIUtils.initAppComponent(getContext()).purchaseRepository();
        setPresenter(new FamilyMembersPresenter(policyId, this, repository));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_members, container, false);
        ButterKnife.bind(this, view);
        // The empty view shows while the adapter has no rows, which includes the time before the
        // first load finishes.
        familyListView.setEmptyView(familyEmptyView);
        adapter = new FamilyMemberDetailsAdapter(Collections.emptyList());
        familyListView.setAdapter(adapter);

        // The gift giver card starts hidden; showGiftGiver makes it visible only for a non-null
        // giver.
        customerViewHolder = new CustomerViewHolder(giftGiverView);
        customerViewHolder.setTitle(getString(R.string.gift_giver_title));
        giftGiverView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on each resume refreshes the tab after returning to it, and the matching release
        // in onPause cancels a load still in flight.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.releaseResources();
    }

    @Override
    public void setPresenter(FamilyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks check this so that results arriving after the fragment has left its
        // activity don't touch views.
        return isAdded();
    }

    @Override
    public void showFamilyMembers(List<FamilyMember> members) {
        adapter.replaceData(members);
    }

    @Override
    public void showNextOfKin(NextOfKin kin) {
        String name, age, relationship, phone;
        // Every field falls back to the unknown label when no next of kin was found.
        name = age = relationship = phone = getString(R.string.label_unknown);
        if (kin != null) {
            name = kin.getFullName();
            age = getResources().getQuantityString(R.plurals.age, kin.getAge(), kin.getAge());
            phone = kin.getPhoneNumber();
            relationship = kin.getRelationship();
        }
        kinNameView.setText(name);
        kinAgeView.setText(age);
        kinPhoneNumberView.setText(phone);
        kinRelationshipView.setText(relationship);
    }

    @Override
    public void showGiftGiver(Customer giftGiver, boolean isVerified) {
        giftGiverView.setVisibility(giftGiver == null ? View.GONE : View.VISIBLE);
        customerViewHolder.bindToView(giftGiver, isVerified);
        // The listener captures the giver passed in this call, so both actions target that person.
        customerViewHolder.setActionListener(new CustomerViewHolder.ActionListener() {
            @Override
            public void dialCustomer() {
                CustomerViewHolder.dialCustomer(FamilyMembersFragment.this.getContext(), giftGiver);
            }

            @Override
            public void messageCustomer() {
                CustomerViewHolder.sendCustomerMessage(FamilyMembersFragment.this.getContext(), giftGiver);
            }
        });
    }
}
