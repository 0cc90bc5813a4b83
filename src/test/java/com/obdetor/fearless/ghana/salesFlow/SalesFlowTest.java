/*
 * End-to-end Robolectric tests of the sales flow. startPolicy walks the intro to the three-month
 * package and the customer details screen. Each later step waits for the next screen with next or
 * nextScreen and for dialogs by fragment tag with dialog. The helpers type into fields and read
 * texts and errors on screens and dialogs. The full sale runs the queued sync job by hand and then
 * searches the server for the policy. The other tests drive one rule each, such as a field error,
 * a phone mismatch, a wrong code, an age limit or a follow-up, and check that the flow stops or
 * saves as it should.
 */
package com.obdetor.fearless.ghana.salesFlow;

import static com.obdetor.fearless.ghana.AppHost.background;
import static com.obdetor.fearless.ghana.AppHost.launch;
import static com.obdetor.fearless.ghana.AppHost.loggedIn;
import static com.obdetor.fearless.ghana.AppHost.nextStartedActivity;
import static com.obdetor.fearless.ghana.AppHost.runUntil;
import static com.obdetor.fearless.ghana.AppHost.snackbarText;
import static com.obdetor.fearless.ghana.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v14.PlatformAlarmService;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.followUp.FollowUpDetailsEditActivity;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.salesFlow.beneficiaries.UserDetailsActivity;
import com.obdetor.fearless.ghana.salesFlow.confirm.ConfirmPolicyActivity;
import com.obdetor.fearless.ghana.salesFlow.intro.SalesFlowStartActivity;
import com.obdetor.fearless.ghana.salesFlow.kin.NextOfKinActivity;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationActivity;
import com.obdetor.fearless.ghana.sync.SinglePolicySyncJob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.StubBackend;

/**
 * The sales flow through its screens, from the sales start to a policy on the stand-in back end,
 * then the rules its forms and steps enforce.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesFlowTest {

    /**
     * Rebuilt before every test by setUp, so each test reads its own logged-in graph.
     */
    private AppComponent graph;

    @Before
    public void setUp() {
        graph = loggedIn();
    }

    @Test
    public void sellingAPolicyEndsInAPolicyTheBackEndHolds() {
        UserDetailsActivity details = startPolicy();
        fillCustomer(details, "Abena", "Boakye", "0245551234", "30");
        addFamilyMember(details, "Kojo", "Boakye", "8");
        // The total for the customer plus one family member is 42, compared through the same
        // currency_value format the screen uses.
        assertEquals(details.getString(R.string.currency_value, 42.0), text(details, R.id.user_details_total));

        details.findViewById(R.id.user_details_submit_btn).performClick();
        // The phone number must be typed again in this dialog. Only a match lets the flow ask the
        // back end for a code.
        AlertDialog confirmNumber = dialog(details, "CONFIRM_PHONE_NUMBER_DIALOG_TAG");
        type(confirmNumber, R.id.confirm_dialog_phone_input, "0245551234");
        // Kept before the request so waitForCode can tell the code sent now from one an earlier
        // test left behind.
        String previousCode = StubBackend.lastVerificationCode();
        confirmNumber.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        VerificationActivity verification = next(VerificationActivity.class);
        String code = waitForCode(verification, previousCode);
        type(verification, R.id.verification_input_view, code);
        verification.findViewById(R.id.verification_verify_btn).performClick();

        TermsActivity terms = next(TermsActivity.class);
        terms.findViewById(R.id.terms_btn_proceed).performClick();

        // The permission and the last network-provider fix are set before the next-of-kin screen
        // starts, so that screen can fill its location field from the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(5.556);
        fix.setLongitude(-0.1969);
        shadowOf((LocationManager) terms.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        NextOfKinActivity kin = next(NextOfKinActivity.class);
        runUntil("the location to fill in", () -> text(kin, R.id.summary_location_input).length() > 0);
        // The payment on the summary carries over the 42 total from the details screen.
        assertEquals("42", text(kin, R.id.summary_input_payment));
        fillNextOfKin(kin, "Yaa", "Boakye", "55", "0201112223", "FL-77");
        kin.findViewById(R.id.summary_btn_submit).performClick();

        ActivityController<ConfirmPolicyActivity> confirmScreen = nextScreen(ConfirmPolicyActivity.class);
        confirmScreen.get().findViewById(R.id.fab).performClick();
        dialog(confirmScreen.get(), "CONFIRM_DIALOG");
        // The dialog is first seen on the original screen, then the screen is recreated. The
        // confirmation dialog must come back on the new instance before its positive button is
        // pressed.
        ConfirmPolicyActivity confirm = confirmScreen.recreate().get();
        dialog(confirm, "CONFIRM_DIALOG").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent in place where getNextStartedActivity would
        // remove it.
        runUntil("the policy details to open", () -> shadowOf(confirm).peekNextStartedActivity() != null);

        // The policy id is the one the confirm screen was started with.
        long policyId = confirm.getIntent().getLongExtra(ConfirmPolicyActivity.POLICY_ID_KEY, 0);
        Purchase policy = background(() -> graph.purchaseRepository().getPurchaseDao().findById(policyId));
        assertTrue(policy.isVerified());
        assertEquals(PurchaseStatus.SYNC_PENDING, policy.getStatus());
        // Until the job runs the policy stays SYNC_PENDING. The sync must keep the end date on
        // both the purchase and its first cover period, leave amount paid at 0 and total payments
        // at 42.
        runScheduledSync(policyId);
        Purchase synced = background(() -> graph.purchaseRepository().getPurchaseDao().findById(policyId));
        assertEquals(policy.getEndDate(), synced.getEndDate());
        assertEquals(policy.getEndDate(), background(() -> graph.purchaseRepository().getCoverPeriodDao()
                .findByPolicyId(policyId).get(0)).getEndDate());
        assertEquals(0, synced.getAmountPaid());
        assertEquals(42, synced.getTotalPayments());

        // The server copy is found by a search on the customer's full name. Its first result
        // carries the customer, the family member, the next of kin and the verified flag, with no
        // renewal or extension time, because this is a new sale.
        CheckoutResponse held = background(() -> graph.purchaseRepository().getPurchaseWebService()
                .search("Abena Boakye").blockingFirst().getContent().get(0));
        assertEquals("Abena Boakye", held.getCustomer().getName());
        assertEquals("Kojo Boakye", held.getFamilyMembers().get(0).getName());
        assertEquals("Yaa Boakye", held.getNextOfKins().get(0).getFullName());
        assertTrue(held.isVerified());
        assertNull(held.getRenewalDate());
        assertNull(held.getExtendedOn());
    }

    @Test
    public void invalidFieldAtEachFormStepBlocksItWithItsMessage() {
        UserDetailsActivity details = startPolicy();
        // This number is refused: the phone field gets the error_phone_number message and the
        // confirm-number dialog never opens.
        fillCustomer(details, "Abena", "Boakye", "0345551234", "30");
        details.findViewById(R.id.user_details_submit_btn).performClick();
        // Idling the main looper runs whatever the click posted, so the error is in place when it
        // is read.
        shadowOf(details.getMainLooper()).idle();
        assertEquals(details.getString(R.string.error_phone_number), error(details, R.id.user_details_phone));
        assertNull(details.getSupportFragmentManager().findFragmentByTag("CONFIRM_PHONE_NUMBER_DIALOG_TAG"));

        details.findViewById(R.id.user_details_add_family_btn).performClick();
        AlertDialog family = dialog(details, "FAMILY_MEMBER_DIALOG_TAG");
        type(family, R.id.dialog_family_member_first_name, "Kojo");
        type(family, R.id.dialog_family_member_last_name, "Boakye");
        type(family, R.id.dialog_family_member_age, "76");
        // An age of 76 keeps the family dialog open with err_family_age on the age field. It is
        // dismissed by hand so the next steps start with no dialog shown.
        family.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(family.isShowing());
        assertEquals(details.getString(R.string.err_family_age), error(family, R.id.dialog_family_member_age));
        family.dismiss();

        type(details, R.id.user_details_phone, "0245551234");
        details.findViewById(R.id.user_details_submit_btn).performClick();
        AlertDialog confirmNumber = dialog(details, "CONFIRM_PHONE_NUMBER_DIALOG_TAG");
        // A number that is too short in the confirm dialog gives the same phone error there and
        // keeps the dialog open.
        type(confirmNumber, R.id.confirm_dialog_phone_input, "024555");
        confirmNumber.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(confirmNumber.isShowing());
        assertEquals(details.getString(R.string.error_phone_number), error(confirmNumber, R.id.confirm_dialog_phone_input));

        // The next-of-kin screen is started directly with the policy id from the details screen,
        // skipping verification and terms, so its own checks can be tested alone.
        Intent kinIntent = new Intent(details, NextOfKinActivity.class)
                .putExtra(NextOfKinActivity.PURCHASE_ID, details.getIntent().getLongExtra(UserDetailsActivity.PURCHASE_ID_KEY, 0));
        ActivityController<NextOfKinActivity> kinScreen = start(NextOfKinActivity.class, kinIntent);
        NextOfKinActivity kin = kinScreen.get();
        runUntil("the summary to show", () -> text(kin, R.id.summary_input_payment).length() > 0);
        // A next-of-kin age of 0 gives summary_error_age, and no next screen is started.
        fillNextOfKin(kin, "Yaa", "Boakye", "0", "0201112223", "FL-77");
        type(kin, R.id.summary_location_input, "Osu");
        kin.findViewById(R.id.summary_btn_submit).performClick();
        shadowOf(kin.getMainLooper()).idle();
        assertEquals(kin.getString(R.string.summary_error_age), error(kin, R.id.summary_next_of_kin_age));
        assertNull(nextStartedActivity());

        type(kin, R.id.summary_input_payment, "");
        // With the payment cleared, pausing and resuming reloads the summary. The payment must be
        // filled in again, while the location typed earlier, "Osu", must stay.
        kinScreen.pause().resume();
        runUntil("the summary to reload", () -> text(kin, R.id.summary_input_payment).length() > 0);
        assertEquals("Osu", text(kin, R.id.summary_location_input));
    }

    @Test
    public void afterAMismatchedNumberBackSavesTheDetails() {
        UserDetailsActivity details = startPolicy();
        fillCustomer(details, "Abena", "Boakye", "0245551234", "30");
        details.findViewById(R.id.user_details_submit_btn).performClick();
        AlertDialog confirmNumber = dialog(details, "CONFIRM_PHONE_NUMBER_DIALOG_TAG");
        type(confirmNumber, R.id.confirm_dialog_phone_input, "0245559999");
        confirmNumber.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String mismatch = details.getString(R.string.error_phone_number_mismatch);
        // A different number in the confirm dialog gives a mismatch snackbar instead of a code
        // request.
        runUntil("the mismatch to show", () -> mismatch.equals(snackbarText(details)));

        details.onBackPressed();
        // Going back asks through TAG_DELETE_DIALOG, and its positive button closes the screen.
        // The customer read back through the policy must still be named Abena Boakye, so the
        // details were saved.
        dialog(details, "TAG_DELETE_DIALOG").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil("the details screen to close", details::isFinishing);
        long policyId = details.getIntent().getLongExtra(UserDetailsActivity.PURCHASE_ID_KEY, 0);
        assertEquals("Abena Boakye", background(() -> graph.purchaseRepository().getCustomerDao()
                .findById(graph.purchaseRepository().findPolicy(policyId).getCustomerId())).getName());
    }

    @Test
    public void wrongVerificationCodeIsRefused() {
        UserDetailsActivity details = startPolicy();
        fillCustomer(details, "Abena", "Boakye", "0245551234", "30");
        details.findViewById(R.id.user_details_submit_btn).performClick();
        AlertDialog confirmNumber = dialog(details, "CONFIRM_PHONE_NUMBER_DIALOG_TAG");
        type(confirmNumber, R.id.confirm_dialog_phone_input, "0245551234");
        String previousCode = StubBackend.lastVerificationCode();
        confirmNumber.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VerificationActivity verification = next(VerificationActivity.class);
        String code = waitForCode(verification, previousCode);

        // Types a code that is sure to differ from the real one: "1111" if the real code is
        // "0000", and "0000" in every other case.
        type(verification, R.id.verification_input_view, code.equals("0000") ? "1111" : "0000");
        verification.findViewById(R.id.verification_verify_btn).performClick();

        String refused = verification.getString(R.string.verification_error);
        runUntil("the code to be refused", () -> refused.equals(snackbarText(verification)));
        // A refused code shows verification_error, starts no next screen and leaves the policy
        // unverified.
        assertNull(nextStartedActivity());
        long policyId = verification.getIntent().getLongExtra(VerificationActivity.VERIFICATION_ID_KEY, 0);
        assertFalse(background(() -> graph.purchaseRepository().getPurchaseDao().findById(policyId)).isVerified());
    }

    @Test
    public void giftReceiverUnder18IsRefused() {
        UserDetailsActivity details = startPolicy();
        details.findViewById(R.id.user_details_gift_receiver_btn).performClick();
        AlertDialog gift = dialog(details, "GIFT_RECEIVER_DIALOG_TAG");
        type(gift, R.id.dialog_user_first_name, "Ama");
        type(gift, R.id.dialog_user_last_name, "Boakye");
        type(gift, R.id.dialog_user_phone, "0245559876");
        type(gift, R.id.dialog_user_age, "17");
        gift.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(details.getMainLooper()).idle();

        // An age of 17 keeps the gift dialog open with error_user_age, and the gift receiver
        // details on the screen stay GONE.
        assertTrue(gift.isShowing());
        assertEquals(details.getString(R.string.error_user_age), error(gift, R.id.dialog_user_age));
        assertEquals(View.GONE, details.findViewById(R.id.user_details_gift_receiver_details).getVisibility());
    }

    @Test
    public void addingAFollowUpFromAStepOpensTheEditorWithItsDetails() {
        UserDetailsActivity details = startPolicy();
        fillCustomer(details, "Abena", "Boakye", "0245551234", "30");
        details.findViewById(R.id.user_details_add_to_leads).performClick();

        FollowUpDetailsEditActivity editor = next(FollowUpDetailsEditActivity.class);
        runUntil("the editor to fill in", () -> text(editor, R.id.follow_up_name_input).length() > 0);
        assertEquals("Abena Boakye", text(editor, R.id.follow_up_name_input));
        // The follow-up editor gets the customer's full name, and the phone with its leading 0
        // replaced by +233.
        assertEquals("+233245551234", text(editor, R.id.follow_up_phone_input));
    }

    /** Walks the intro steps, picks the three-month package and opens the customer details. */
    private UserDetailsActivity startPolicy() {
        SalesFlowStartActivity start = launch(SalesFlowStartActivity.class);
        start.findViewById(R.id.sales_flow_btn_next).performClick();
        // Each intro button moves to the next page; idling lets that change run before the next
        // button is looked up.
        shadowOf(start.getMainLooper()).idle();
        start.findViewById(R.id.benefits_btn_next).performClick();
        shadowOf(start.getMainLooper()).idle();
        ListView packages = start.findViewById(R.id.package_selection_list);
        // The adapter can be null until the package step is built, so the check comes before the
        // count of three.
        runUntil("the packages to load", () -> packages.getAdapter() != null && packages.getAdapter().getCount() == 3);
        for (int position = 0; position < 3; position++) {
            if (((ProductPackage) packages.getAdapter().getItem(position)).getDuration() == 3) {
                // Only a package of duration 3 is clicked, so the policy is always on the
                // three-month package. The id passed is the position, and the view is null.
                packages.performItemClick(null, position, position);
            }
        }
        UserDetailsActivity details = next(UserDetailsActivity.class);
        // The total text is empty until the draft policy has loaded on the details screen.
        runUntil("the policy to load", () -> text(details, R.id.user_details_total).length() > 0);
        return details;
    }

    private static void fillCustomer(Activity screen, String firstName, String lastName, String phone, String age) {
        type(screen, R.id.user_details_first_name, firstName);
        type(screen, R.id.user_details_last_name, lastName);
        type(screen, R.id.user_details_phone, phone);
        type(screen, R.id.user_details_age, age);
        // Ticking the female option is part of every customer filled in here, so the form is
        // complete apart from the field a test changes.
        screen.findViewById(R.id.user_details_female_radio).performClick();
    }

    private static void addFamilyMember(FragmentActivity screen, String firstName, String lastName, String age) {
        screen.findViewById(R.id.user_details_add_family_btn).performClick();
        AlertDialog family = dialog(screen, "FAMILY_MEMBER_DIALOG_TAG");
        type(family, R.id.dialog_family_member_first_name, firstName);
        type(family, R.id.dialog_family_member_last_name, lastName);
        type(family, R.id.dialog_family_member_age, age);
        family.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(screen.getMainLooper()).idle();
    }

    private static void fillNextOfKin(Activity screen, String firstName, String lastName, String age,
                                      String phone, String flyerNumber) {
        type(screen, R.id.summary_next_of_kin_first_name, firstName);
        type(screen, R.id.summary_next_of_kin_last_name, lastName);
        type(screen, R.id.summary_next_of_kin_age, age);
        type(screen, R.id.summary_next_of_kin_phone, phone);
        type(screen, R.id.summary_flyer_number_input, flyerNumber);
        // The confirm box has to be ticked for the summary to be submitted.
        screen.findViewById(R.id.summary_confirm_check_box).performClick();
    }

    /** Waits until the code the back end sent for this screen's customer arrives. */
    private static String waitForCode(Activity verification, String previous) {
        // A code is taken only when it differs from the one seen before the request and the form
        // is VISIBLE. Otherwise a code from an earlier request could be typed in.
        runUntil("the code to be sent", () -> StubBackend.lastVerificationCode() != null
                && !StubBackend.lastVerificationCode().equals(previous)
                && verification.findViewById(R.id.verification_form).getVisibility() == View.VISIBLE);
        return StubBackend.lastVerificationCode();
    }

    /** Runs the policy sync job the confirmation scheduled, as android-job would. */
    private static void runScheduledSync(long policyId) {
        // The last request whose extras name this policy is the one kept. If none matches, request
        // stays null and getJobId throws, which fails the test.
        JobRequest request = null;
        for (JobRequest each : JobManager.instance().getAllJobRequestsForTag(SinglePolicySyncJob.TAG)) {
            if (each.getExtras().getLong(SinglePolicySyncJob.ARG_POLICY_ID, 0) == policyId) {
                request = each;
            }
        }
        PlatformAlarmService service = Robolectric.setupService(PlatformAlarmService.class);
        // The job is run through android-job's own Common helper on a set-up PlatformAlarmService,
        // with the job id of the request found above.
        JobProxy.Common common = new JobProxy.Common(service, new JobCat(SalesFlowTest.class), request.getJobId());
        // Running the job goes through background like the other data calls here, and returns only
        // once the sync is done.
        background(() -> common.executeJobRequest(common.getPendingRequest(true, true), null));
    }

    /**
     * Waits for the screen the app started, checks its class and creates it. Intents for no
     * screen of the app (the permission request) are passed over.
     */
    private static <T extends Activity> T next(Class<T> type) {
        return nextScreen(type).get();
    }

    /**
     * Checks that the intent names the expected class, then starts that screen with the same
     * intent so it sees the extras the app passed.
     */
    private static <T extends Activity> ActivityController<T> nextScreen(Class<T> type) {
        Intent[] started = new Intent[1];
        // The array holds the intent because the lambda captures only effectively final locals,
        // and the wait message names the class it is waiting for.
        runUntil(type.getSimpleName() + " to start", () -> (started[0] = nextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return start(type, started[0]);
    }

    private static AlertDialog dialog(FragmentActivity screen, String tag) {
        Dialog[] shown = new Dialog[1];
        runUntil(tag + " to show", () -> {
            // The fragment may be missing or have no dialog yet, so both are checked before
            // isShowing. The dialog seen on the last poll is the one returned.
            DialogFragment fragment = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
            shown[0] = fragment == null ? null : fragment.getDialog();
            return shown[0] != null && shown[0].isShowing();
        });
        return (AlertDialog) shown[0];
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        // Unlike the details test's helper, this one throws when the view is missing, so it is
        // only used on views that already exist.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        // A field without an error gives null, so assertEquals against a message fails plainly
        // instead of throwing.
        return error == null ? null : error.toString();
    }

    private static String error(Dialog dialog, int id) {
        // Same as the screen version, but the field is looked up inside the dialog's own layout.
        CharSequence error = ((TextView) dialog.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
