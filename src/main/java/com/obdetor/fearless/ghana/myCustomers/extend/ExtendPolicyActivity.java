/*
 * Screen that moves an existing policy to a longer package of the same product. onCreate wires the
 * views and loads the policy, its family members and its product off the main thread. Picking a
 * package in the PackageAdapter computes the amount due. Submit checks the entered amount and the
 * confirmation box, then one database transaction records the payment, the extension and a log
 * line. On success a SinglePolicySyncJob is scheduled for the policy and the screen closes. Every
 * Rx subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.obdetor.fearless.ghana.myCustomers.extend;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.PolicyManagementModel;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseLog;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.product.ProductsRepository;
import com.obdetor.fearless.ghana.sync.SinglePolicySyncJob;
import com.obdetor.fearless.ghana.ui.BaseActivity;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Moves an active policy to a longer package of its product. The top-off is added to the current
 * cover period by PolicyManagementModel.extend and the policy is then synced.
 */
public class ExtendPolicyActivity extends BaseActivity {

    /**
     * Intent extra holding the id of the policy to extend; a missing extra reads as 0.
     */
    public static final String POLICY_ID = "POLICY_ID";

    private final Logger logger = new Logger(getClass());
    private final CompositeDisposable disposables = new CompositeDisposable();

    private long policyId;
    private AppDatabase appDatabase;
    private PurchaseRepository repository;
    private ProductsRepository productsRepository;
    private PolicyManagementModel policyManagementModel;

    private Purchase policy;
    private ProductPackage newPackage;
    /**
     * The difference between the new and the current premium, floored at 0; extend refuses any
     * entered amount below it.
     */
    private double amountDue;

    private PackageAdapter packageAdapter;
    private TextView currentView;
    private TextView dueView;
    private EditText amountInput;
    private CheckBox confirmBox;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_policy);
        setSupportActionBar(findViewById(R.id.toolbar));
        enableBackButton();

        AppComponent component = UIUtils.initAppComponent(this);
        appDatabase = component.appDatabase();
        repository = component.purchaseRepository();
        productsRepository = component.productsRepository();
        policyManagementModel = component.policyManagementModel();
        policyId = getIntent().getLongExtra(POLICY_ID, 0);

        currentView = findViewById(R.id.extend_policy_current_view);
        dueView = findViewById(R.id.extend_policy_due_view);
        amountInput = findViewById(R.id.extend_policy_amount_input);
        confirmBox = findViewById(R.id.extend_policy_confirm_check_box);
        submitButton = findViewById(R.id.extend_policy_submit_btn);
        ListView packageListView = findViewById(R.id.extend_policy_packages_list_view);

        // The adapter starts empty in extend mode so that only longer packages are enabled;
        // loadPolicy fills it once the product arrives.
        packageAdapter = new PackageAdapter(Collections.emptyList(), PackageAdapter.MODE_EXTEND);
        packageAdapter.setOnSelectedListener(this::selectPackage);
        packageListView.setAdapter(packageAdapter);
        // The button stays off until selectPackage runs, so extend never sees a null newPackage.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(v -> extend());

        loadPolicy();
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending load and save so that their callbacks do not touch the views of a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    private void loadPolicy() {
        disposables.add(appDatabase.purchaseDao().fetchPolicyWithFamily(policyId)
                .toObservable()
                .flatMap(policyAndFamily -> {
                    Purchase purchase = policyAndFamily.purchase;
                    repository.loadExtraInfo(purchase);
                    purchase.setFamilyMembers(policyAndFamily.familyMembers);
                    policy = purchase;
                    return productsRepository.findOne(purchase.getPackageDetails().getProductId());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(product -> {
                    currentView.setText(getString(R.string.extend_policy_current_package,
                            getResources().getQuantityString(R.plurals.month_duration,
                                    policy.getDuration(), policy.getDuration()),
                            StringUtils.formatCurrency(policy.getPremium(), getResources())));
                    // Sorts the product's own package list in place, by ProductPackage's natural
                    // order, before handing it to the adapter.
                    Collections.sort(product.getPackages());
                    // The current duration marks the current row, leaves only longer rows enabled,
                    // and starts as the checked row.
                    packageAdapter.setDefaultDuration(policy.getDuration());
                    packageAdapter.setSelectedDuration(policy.getDuration());
                    packageAdapter.replaceData(product.getPackages());
                }, error -> {
                    logger.error("Unable to load policy for extension", error);
                    Toast.makeText(this, getString(R.string.extend_policy_load_error,
                            NetworkUtil.errorMessage(error)), Toast.LENGTH_SHORT).show();
                    finish();
                }));
    }

    private void selectPackage(ProductPackage productPackage) {
        newPackage = productPackage;
        // Worked example: a new premium of 120 against a current 100 leaves 20 due. A cheaper
        // package would give a negative value, which is clamped to 0.
        amountDue = premiumOf(productPackage) - policy.getPremium();
        if (amountDue < 0) {
            amountDue = 0;
        }
        dueView.setText(StringUtils.formatCurrency(amountDue, getResources()));
        // Prefills the due amount rounded up to a whole number, so 20.4 due shows 21, and the
        // prefilled value passes the check in extend.
        amountInput.setText(String.valueOf((int) Math.ceil(amountDue)));
        submitButton.setEnabled(true);
    }

    private double premiumOf(ProductPackage productPackage) {
        // Premium of the policy on a package is the base price plus the per-member cost times the
        // number of family members; for example 50 + 10 × 3 = 80.
        return productPackage.getPrice()
                + productPackage.getFamilyMemberCost() * policy.getFamilyMembers().size();
    }

    private void extend() {
        int amount = StringUtils.toInt(amountInput.getText().toString());
        // The int amount is compared with the double amount due, so an entered 20 is refused
        // against 20.4 due.
        if (amount < amountDue) {
            showMessage(getString(R.string.renew_policy_insufficient_funds,
                    StringUtils.formatCurrency(amountDue, getResources())));
            return;
        }
        if (!confirmBox.isChecked()) {
            showMessage(getString(R.string.extend_policy_confirm_payment));
            return;
        }
        // Disabled during the save so that a second tap cannot start a second transaction; the
        // error path enables the button again.
        submitButton.setEnabled(false);
        // Captured on the main thread before the transaction runs on io, together with the log
        // text read from resources.
        ProductPackage productPackage = newPackage;
        String logMessage = getString(R.string.log_purchase_extended);
        // All of these steps run in one transaction, so a failure in any of them rolls back the
        // premium, status, payment, extension and log line together.
        disposables.add(Observable.fromCallable(() -> appDatabase.runInTransaction(() -> {
            policy.setPremium(premiumOf(productPackage));
            policy.setStatus(PurchaseStatus.SYNC_PENDING);
            policyManagementModel.addPayment(amount, policy);
            policyManagementModel.extend(policy, productPackage, amount);
            appDatabase.purchaseLogDao().insert(new PurchaseLog(policyId, logMessage));
            return policyId;
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    // The sync for this policy id is scheduled only after the transaction has
                    // committed.
                    SinglePolicySyncJob.schedule(id);
                    Toast.makeText(this, R.string.extend_policy_success, Toast.LENGTH_SHORT).show();
                    finish();
                }, error -> {
                    logger.error("Unable to extend policy", error);
                    submitButton.setEnabled(true);
                    showMessage(getString(R.string.extend_policy_error, error.getMessage()));
                }));
    }

    private void showMessage(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
