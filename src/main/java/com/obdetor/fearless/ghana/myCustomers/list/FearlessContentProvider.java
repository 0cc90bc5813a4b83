/*
 * Serves customer rows to other components through a content provider, answering each query URI
 * either from the local customer DAO or from a remote web service call. onCreate fetches both
 * sources from the app component, so it must run before any query. Every query path passes its
 * list of customers to toCursor, which builds an in-memory cursor whose columns serve both app
 * code and search suggestions. Insert, delete and update change nothing and return null or 0.
 */
package com.obdetor.fearless.ghana.myCustomers.list;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.database.CustomerDao;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.network.Page;
import com.obdetor.fearless.ghana.network.PurchaseWebService;
import com.obdetor.fearless.ghana.util.UIUtils;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FearlessContentProvider extends ContentProvider {

    public static final String AUTHORITY = "gh.com.fearless.provider";

    private static final String MIME_SUFFIX = "vnd." + AUTHORITY;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The codes mean: 1 and 3 are a local search, 2 is one local customer by numeric id, and 4
        // and 5 are a remote search. Both query and getType switch on these numbers, so they must
        // change together. The "#" pattern is registered before "*", so a numeric last segment
        // matches code 2 rather than 3.
        uriMatcher.addURI(AUTHORITY, "customers", 1);
        uriMatcher.addURI(AUTHORITY, "customers/#", 2);
        uriMatcher.addURI(AUTHORITY, "customers/*", 3);
        uriMatcher.addURI(AUTHORITY, "remote-customers", 4);
        uriMatcher.addURI(AUTHORITY, "remote-customers/*", 5);
    }

    /**
     * Set once in onCreate from the app component and then used by every local query.
     */
    private CustomerDao customerDao;

    private PurchaseWebService webService;

    public static class Customers {
        /**
         * Matches code 1. Appending a numeric id gives a code-2 URI for a single customer.
         */
        public static final Uri CONTENT_URI_CUSTOMERS = Uri.parse("content://" +
                FearlessContentProvider.AUTHORITY + "/customers");

        public static final Uri CONTENT_URI_REMOTE_CUSTOMERS = Uri.parse("content://" +
                FearlessContentProvider.AUTHORITY + "/remote-customers");

        public static final String _ID = "_id";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String FULL_NAME = "full_name";
        public static final String PHONE_NUMBER = "phone_number";

        /**
         * Returned by getType: the collection type for searches and the item type for a lookup by
         * id.
         */
        public static final String MIME_COLLECTION = "vnd.android.cursor.dir/" + MIME_SUFFIX;
        public static final String MIME_SINGLE = "vnd.android.cursor.item/" + MIME_SUFFIX;
    }

    @Override
    public boolean onCreate() {
        AppComponent appComponent = UIUtils.initAppComponent(getContext());
        customerDao = appComponent.appDatabase().customerDao();
        webService = appComponent.purchaseRepository().getPurchaseWebService();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case 1:
            case 3:
                // Code 3 ignores its path segment, because search text comes only from
                // selectionArgs[0]. With no arguments the whole table is returned.
                if (selectionArgs == null || selectionArgs.length == 0) {
                    return toCursor(customerDao.findAll());
                }
                // For the argument "Ama", nameOrPhone becomes "%Ama%", a substring pattern. The
                // phone pattern is the international form of the same text plus a trailing "%", so
                // phone numbers match by prefix.
                String msisdn = Customer.internationalNumber(selectionArgs[0]) + "%";
                String nameOrPhone = "%" + selectionArgs[0] + "%";
                return toCursor(customerDao.findTop20ByNameOrPhoneNumber(nameOrPhone, msisdn));
            case 2:
                try {
                    // The "#" pattern accepts any run of digits, so an id beyond the long range
                    // still throws NumberFormatException here. That exception is rethrown as
                    // IllegalArgumentException.
                    Customer customer = customerDao.findById(Long.valueOf(uri.getLastPathSegment
                            ()));
                    if (customer == null) {
                        // An unknown id gives an empty cursor rather than null, so callers can
                        // always iterate the result.
                        return toCursor(Collections.<Customer>emptyList());
                    }
                    return toCursor(Collections.singletonList(customer));
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Invalid customer id", e);
                }
            case 4:
            case 5:
                // With no selection argument the remote search runs with null as its text.
                String remoteNameOrPhone = null;
                if (selectionArgs != null && selectionArgs.length > 0) {
                    remoteNameOrPhone = selectionArgs[0];
                }
                try {
                    Response<Page<CheckoutResponse.Customer>> response = webService.findCustomer
                            (remoteNameOrPhone).execute();
                    // A failed response makes the query throw. An IOException below is logged
                    // instead and gives an empty cursor.
                    if (!response.isSuccessful()) {
                        throw new RuntimeException("Unable to load remote customers " +
                                NetworkUtil.errorMessage(response));
                    }
                    // Each remote customer is wrapped in a local Customer so that toCursor can
                    // build the same columns as the local paths.
                    List<CheckoutResponse.Customer> results = response.body().getContent();
                    List<Customer> customers = new ArrayList<>(results.size());
                    for (CheckoutResponse.Customer customer : results) {
                        customers.add(new Customer(customer));
                    }
                    return toCursor(customers);
                } catch (IOException e) {
                    e.printStackTrace();
                    return toCursor(Collections.<Customer>emptyList());
                }
        }
        // Reached for NO_MATCH and for any code without a case above.
        throw new IllegalArgumentException("Invalid content uri " + uri);
    }

    /**
     * Builds the eight columns in a fixed order. Each row array must list its values in the same
     * order. The suggestion text columns repeat the full name and phone number, and the suggestion
     * intent data is the phone number, so picking a search suggestion delivers the number.
     */
    private Cursor toCursor(List<Customer> customers) {
        String[] cursorCols = new String[]{Customers._ID,
                Customers.FIRST_NAME,
                Customers.LAST_NAME,
                Customers.FULL_NAME,
                Customers.PHONE_NUMBER,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA};

        MatrixCursor cursor = new MatrixCursor(cursorCols, customers.size());
        for (Customer customer : customers) {
            cursor.addRow(new Object[]{
                    customer.getId(),
                    customer.getFirstName(),
                    customer.getLastName(),
                    customer.getName(),
                    customer.getPhoneNumber(),
                    customer.getName(),
                    customer.getPhoneNumber(),
                    customer.getPhoneNumber(),
            });
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
            case 3:
            case 4:
            case 5:
                return Customers.MIME_COLLECTION;
            case 2:
                return Customers.MIME_SINGLE;
        }
        // Unmatched URIs have no type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[]
            selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String
            selection, String[] selectionArgs) {
        return 0;
    }
}
