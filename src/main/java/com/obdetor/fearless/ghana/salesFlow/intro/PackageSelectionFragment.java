/*
 * Sales step where the user picks a package of the current product. Each resume reloads the
 * packages into the list and shows a progress view while loading; the menu's reload item first
 * restores products from the server and then reloads. Picking a package checks the phone date,
 * saves a new Purchase with that package and its price as premium, and opens the beneficiary
 * details screen with the new purchase id. The no and add-to-leads buttons are passed on to the
 * host's ActionsListener.
 */
package com.obdetor.fearless.ghana.salesFlow.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import io.reactivex.Single;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.product.ProductsRepository;
import com.obdetor.fearless.ghana.salesFlow.ActionsListener;
import com.obdetor.fearless.ghana.salesFlow.beneficiaries.UserDetailsActivity;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.UIUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PackageSelectionFragment extends Fragment {

    private ActionsListener mListener;

    private ListView listView;
    private ProgressBar loadingView;

    /**
     * Both repositories are set in onCreateView, so loading and saving work only after the view
     * has been created.
     */
    private PurchaseRepository repository;
    private ProductsRepository productsRepository;
    private final Logger logger = new Logger(getClass());

    public static PackageSelectionFragment newInstance() {
        return new PackageSelectionFragment();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        try {
            // The host activity must implement ActionsListener; otherwise attaching fails with a
            // message naming it. The activity title is set here too.
            mListener = (ActionsListener) context;
            context.setTitle(R.string.sales_title_packages);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ActionsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the reload item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_package_selection, container, false);

        AppComponent appComponent = UIUtils.initAppComponent(getContext());
        repository = appComponent.purchaseRepository();
        productsRepository = appComponent.productsRepository();

        listView = rootView.findViewById(R.id.package_selection_list);
        loadingView = rootView.findViewById(R.id.packages_loading_progress);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ListAdapter adapter = listView.getAdapter();
            // Items come from the PackageAdapter set in loadPackages; a null item is ignored.
            ProductPackage selectedPackage = (ProductPackage) adapter.getItem(position);
            if (selectedPackage != null) {
                createPolicy(selectedPackage);
            }
        });

        rootView.findViewById(R.id.package_selection_btn_no)
                .setOnClickListener(view -> mListener.onClick(false));

        rootView.findViewById(R.id.sales_flow_btn_add_to_leads)
                .setOnClickListener(view -> mListener.onAddToLeads());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume refreshes the list each time the screen comes back into view.
        loadPackages();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.packges_selection, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_reload_packages) {
            restoreFromServer();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the packages of the current product into the list
     */
    private void loadPackages() {

        // The list is hidden while loading, so it cannot be tapped until packages arrive or the
        // load fails.
        setLoadingIndicator(true);

        productsRepository.fetchCurrentProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(product -> {
                            if (isAdded()) {
                                setLoadingIndicator(false);
                                // A new adapter is built on each load, and it sorts the product's
                                // package list in place.
                                listView.setAdapter(new PackageAdapter(getContext(), product.getPackages()));
                            }
                        },
                        e -> {
                            // The failure is logged whether or not the fragment is still added;
                            // only the message and the indicator depend on it.
                            String errorMessage = "Unable to load packages. " + NetworkUtil.errorMessage(e);
                            logger.logServerError(e, errorMessage, getContext());
                            if (isAdded()) {
                                showMessage(errorMessage);
                                setLoadingIndicator(false);
                            }
                        });
    }

    /**
     * Only one of list and progress view is visible at a time.
     */
    private void setLoadingIndicator(boolean active) {
        if (active) {
            listView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private void restoreFromServer() {
        setLoadingIndicator(true);
        // The restored products are not used directly; on success loadPackages runs again and
        // reads the current product.
        productsRepository.restoreFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(products -> loadPackages(), e -> {
                    String errorMessage = NetworkUtil.errorMessage(e);
                    if (isAdded()) {
                        showMessage(getString(R.string.product_load_error, errorMessage));
                        setLoadingIndicator(false);
                    }
                    logger.logServerError(e, "Unable to load products. " + errorMessage, getContext());
                });
    }

    /**
     * Creates a new policy with the selected package
     * and redirects to beneficiary detail screen
     */
    private void createPolicy(ProductPackage productPackage) {

        // Nothing is saved while DateCalculator reports the system date as invalid; the user only
        // sees a message.
        if (DateCalculator.invalidSystemDate()) {
            showMessage(getString(R.string.error_invalid_phone_date));
            return;
        }

        Purchase purchase = new Purchase();
        purchase.setPackageDetails(productPackage);
        purchase.setPremium(productPackage.getPrice());

        // Choice mode is cleared while saving and set back to single only if saving fails.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);

        // defer makes savePurchase run at subscription on the io thread; the id it returns is
        // passed on to the details screen.
        Single.defer(() -> Single.just(repository.savePurchase(purchase)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(purchaseId -> {
                            if (isAdded()) {
                                Intent intent = new Intent(getContext(), UserDetailsActivity.class);
                                intent.putExtra(UserDetailsActivity.PURCHASE_ID_KEY, purchaseId);
                                startActivity(intent);
                                // Slides the new screen in from the right.
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        },
                        e -> {
                            logger.error("Unable to create policy", e);
                            if (isAdded()) {
                                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                showMessage(getString(R.string.sales_package_purchase_error,
                                        e.getMessage()));
                            }
                        });

    }

    private void showMessage(String message) {
        // Needs the fragment's view; every call here comes from a click or follows an isAdded
        // check.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

}
