/*
 * Shows one objection. newInstance stores the id in the fragment arguments; onCreateView wires an
 * ObjectionViewModel to the repository, sets the id and observes the resulting LiveData. The
 * objection title goes to the activity title, and the content goes to the text view.
 */
package com.obdetor.fearless.ghana.training.objections;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;

public class ObjectionDetailsFragment extends Fragment {

    private static final String ARG_OBJECTION_ID = "ARG_OBJECTION_ID";

    public static ObjectionDetailsFragment newInstance(long objectionId) {
        Bundle args = new Bundle();
        args.putLong(ARG_OBJECTION_ID, objectionId);
        ObjectionDetailsFragment fragment = new ObjectionDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_objection_details, container, false);
        TextView contentView = view.findViewById(R.id.objection_content_view);
        ObjectionsRepository repository = Injector.getAppComponent(getContext()).objectionsRepository();
        // The model is scoped to this fragment through ViewModelProviders. The repository is set
        // before the id because the model's switchMap calls repository.findOne once the id takes
        // effect.
        ObjectionViewModel viewModel = ViewModelProviders.of(this).get(ObjectionViewModel.class);
        viewModel.setRepository(repository);
        viewModel.setCurrent(getArguments().getLong(ARG_OBJECTION_ID));
        // Tied to the fragment's lifecycle, and fires again whenever the Objection table changes.
        viewModel.getCurrent().observe(this, objection -> {
            // findOne emits null when no row matches, so null is skipped and the screen keeps its
            // previous text.
            if(null != objection) {
                getActivity().setTitle(objection.getTitle());
                contentView.setText(objection.getContent());
            }
        });
        return view;
    }
}
