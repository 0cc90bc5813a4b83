/*
 * Shows the first step of the sales flow: an intro text with the current user's name and three
 * buttons whose presses go to the hosting activity. The host must implement ActionsListener,
 * because onAttach casts it. The user comes from a CurrentUserViewModule that is given the
 * LoginService from the app component.
 */
package com.obdetor.fearless.ghana.salesFlow.intro;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.CurrentUserViewModule;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.salesFlow.ActionsListener;
import com.obdetor.fearless.ghana.util.UIUtils;

public class SalesFlowStartFragment extends Fragment {

    private ActionsListener actionsListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement ActionsListener.
        this.actionsListener = (ActionsListener) activity;
        activity.setTitle(R.string.drawer_nav_sales_flow);
    }

    public static SalesFlowStartFragment newInstance() {
        return new SalesFlowStartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_flow_start, container, false);

        LoginService loginService = UIUtils.initAppComponent(getContext()).loginService();

        CurrentUserViewModule currentUserViewModule = ViewModelProviders.of(this)
                .get(CurrentUserViewModule.class);
        // The view model is scoped to this fragment, so the login service is set on each view
        // creation before getCurrentUser is observed.
        currentUserViewModule.setLoginService(loginService);

        final TextView introTextView = view.findViewById(R.id.sales_flow_intro_text_view);
        currentUserViewModule.getCurrentUser().observe(this, user -> {
            // When the user is null, the intro shows the unknown label in place of a name.
            introTextView.setText(getString(R.string.sales_flow_intro, user == null ?
                    getString(R.string.label_unknown) : user.getName()));
        });

        // Set up the click listeners
        view.findViewById(R.id.sales_flow_btn_next).setOnClickListener(v -> {
            actionsListener.onClick(true);
        });
        view.findViewById(R.id.sales_flow_btn_no).setOnClickListener(v -> {
            actionsListener.onClick(false);
        });
        view.findViewById(R.id.sales_flow_btn_add_to_leads).setOnClickListener(v -> {
            actionsListener.onAddToLeads();
        });

        return view;
    }
}
