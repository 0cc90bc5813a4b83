/*
 * First sales step: lists benefits loaded from the products repository and reports the user's
 * choice to the hosting activity through ActionsListener. Next and any benefit tap report
 * onClick(true), cancel reports onClick(false), and the add-to-leads button calls onAddToLeads.
 * Loading runs on the io scheduler, and the result is applied on the main thread only while the
 * fragment is still added.
 */
package com.obdetor.fearless.ghana.salesFlow.intro;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.salesFlow.ActionsListener;
import com.obdetor.fearless.ghana.salesFlow.NonScrollingLinearLayoutManager;
import com.obdetor.fearless.ghana.util.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BenefitsFragment extends Fragment {

    private ActionsListener mListener;

    public static BenefitsFragment newInstance() {
        return new BenefitsFragment();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // The host activity must implement ActionsListener; a failed cast is rethrown with a
            // message naming the activity. The activity title is set here as well.
            mListener = (ActionsListener) context;
            context.setTitle(R.string.sales_title_benefits);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ActionsListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_benefits, container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.benefits_recycler_view);
        recyclerView.setLayoutManager(new NonScrollingLinearLayoutManager(getContext()));

        BenefitsAdapter adapter = new BenefitsAdapter();
        adapter.setItemClickListener(benefit -> mListener.onClick(true));
        recyclerView.setAdapter(adapter);

        // A failed load is only logged, so the list stays empty and the buttons still work.
        Injector.getAppComponent(getContext()).productsRepository()
                .getBenefits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(benefits -> {
                            // The result can arrive after the fragment has been detached, so it is
                            // applied only while the fragment is added.
                            if (isAdded()) {
                                adapter.setBenefits(benefits);
                                adapter.notifyDataSetChanged();
                            }
                        },
                        e -> new Logger(getClass()).error("Unable to load benefits", e));

        // true means go forward in the flow, false means leave it.
        rootView.findViewById(R.id.benefits_btn_next)
                .setOnClickListener(view -> mListener.onClick(true));

        rootView.findViewById(R.id.benefits_btn_cancel)
                .setOnClickListener(view -> mListener.onClick(false));

        rootView.findViewById(R.id.sales_flow_btn_add_to_leads)
                .setOnClickListener(view -> mListener.onAddToLeads());

        return rootView;
    }

}
