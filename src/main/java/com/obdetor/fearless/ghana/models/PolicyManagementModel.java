/*
 * Runs a policy's payment and cover lifecycle on Purchase records and their CoverPeriods, saving
 * each change through the DAOs. Payments raise amountPaid, which works as a balance that activate,
 * renew and extend each draw down by the amount they put into cover. activate creates the first
 * cover and assigns a policy number, renew appends a later cover, extend lengthens the current
 * one, and deactivate removes all cover and resets the purchase.
 */
package com.obdetor.fearless.ghana.models;

import com.obdetor.fearless.ghana.auth.User;
import com.obdetor.fearless.ghana.auth.UserDao;
import com.obdetor.fearless.ghana.database.CoverPeriodDao;
import com.obdetor.fearless.ghana.database.PurchaseDao;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PolicyManagementModel {
    private UserDao userDao;
    private PurchaseDao purchaseDao;
    private CoverPeriodDao coverPeriodDao;

    public PolicyManagementModel(UserDao userDao, PurchaseDao purchaseDao, CoverPeriodDao coverPeriodDao) {
        this.userDao = userDao;
        this.purchaseDao = purchaseDao;
        this.coverPeriodDao = coverPeriodDao;
    }

    /**
     * Raises both the running balance and the lifetime total, then saves the purchase.
     */
    public void addPayment(int amount, Purchase purchase) {
        purchase.setAmountPaid(purchase.getAmountPaid() + amount);
        purchase.setTotalPayments(purchase.getTotalPayments() + amount);
        purchaseDao.update(purchase);
    }

    /**
     * Synchronized on this model together with deactivate, so the activation check and the updates
     * do not interleave with those calls on the same instance.
     */
    public synchronized CoverPeriod activate(Purchase purchase, int amount, Date paymentDate, String flyerNumber) throws IllegalArgumentException {
        if (purchase.getActivatedOn() != null) {
            throw new IllegalArgumentException("Policy has already been activated.");
        }

        StringUtils.assertHasText(flyerNumber, "Flyer number cannot be empty");

        // Cover starts on the payment date. The amount is stored as the cover
        // amount.
        CoverPeriod coverPeriod = addCover(purchase.getId(), paymentDate, purchase.getDuration(), amount, flyerNumber);

        // The stored start and end are the normalized values taken from the CoverPeriod.
        purchase.setActivatedOn(coverPeriod.getStartDate());
        purchase.setEndDate(coverPeriod.getEndDate());
        // The policy number is null when there is no user or no policy-number token.
        purchase.setPolicyNumber(generatePolicyNumber(userDao.getUser()));
        // Deducts the same value that was stored as the cover amount. A balance of 50 with amount
        // 30 leaves 20.
        purchase.setAmountPaid(purchase.getAmountPaid() - amount);
        purchaseDao.update(purchase);

        return coverPeriod;
    }

    public synchronized void deactivate(Purchase purchase) {
        // Removes every cover period of the purchase before the purchase itself is reset.
        coverPeriodDao.deleteByPolicyId(purchase.getId());

        purchase.setAmountPaid(0);
        purchase.setTotalPayments(0);
        purchase.setActivatedOn(null);
        purchase.setEndDate(null);
        purchase.setPolicyNumber(null);
        purchaseDao.update(purchase);
    }

    public CoverPeriod renew(Purchase purchase, Date coverageStartDate, int amount, String flyerNumber) throws IllegalArgumentException {
        if (purchase.getActivatedOn() == null) {
            throw new IllegalArgumentException("A policy can only be renewed after it has never been activated.");
        }

        StringUtils.assertHasText(flyerNumber, "Flyer number cannot be empty");

        // Any existing period that starts or ends on or after the requested start is rejected, so
        // new cover must begin after every stored end. With an end at the close of the 10th, a
        // start on the 11th passes, while a start at noon on the 10th fails.
        for (CoverPeriod coverPeriod : coverPeriodDao.findByPolicyId(purchase.getId())) {
            if (coverPeriod.getStartDate().compareTo(coverageStartDate) >= 0
                    || coverPeriod.getEndDate().compareTo(coverageStartDate) >= 0) {
                throw new IllegalArgumentException("Duplicates not allowed. Renewal collides with an existing cover period.");
            }
        }

        CoverPeriod coverPeriod = addCover(purchase.getId(), coverageStartDate, purchase.getDuration(), amount, flyerNumber);

        // Records the renewal time, while activatedOn and the policy number stay unchanged.
        purchase.setRenewalDate(new Date());
        purchase.setEndDate(coverPeriod.getEndDate());
        purchase.setAmountPaid(purchase.getAmountPaid() - amount);
        purchaseDao.update(purchase);

        return coverPeriod;
    }

    public CoverPeriod extend(Purchase purchase, ProductPackage newPackage, int payment) throws IllegalArgumentException {
        CoverPeriod coverPeriod = null;

        // Takes the first current period in the order the DAO returns them.
        for (CoverPeriod c : coverPeriodDao.findByPolicyId(purchase.getId())) {
            if (c.isCurrent()) {
                coverPeriod = c;
                break;
            }
        }

        if (coverPeriod == null) {
            throw new IllegalArgumentException("No active cover period was found.");
        }

        // Duration must grow. From 6 months, a 6-month package is rejected and a 12-month package
        // is accepted.
        if (newPackage.getDuration() <= coverPeriod.getDuration()) {
            throw new IllegalArgumentException("Policy can only be extended to a package of more than " + coverPeriod.getDuration() + " months.");
        }

        coverPeriod.setDuration(newPackage.getDuration());
        // The amount accumulates, while topOff holds only this payment. The end is recomputed from
        // the unchanged start, and clearing lastSynced marks the period as pending sync again.
        coverPeriod.setAmount(coverPeriod.getAmount() + payment);
        coverPeriod.setTopOff(payment);
        coverPeriod.setEndDate(calculateEndDate(coverPeriod.getStartDate(), newPackage.getDuration()));
        coverPeriod.setLastSynced(null);
        coverPeriod.setPaymentDate(new Date());
        coverPeriodDao.update(coverPeriod);

        purchase.setExtendedOn(new Date());
        purchase.setPackageDetails(newPackage);
        purchase.setEndDate(coverPeriod.getEndDate());
        purchase.setAmountPaid(purchase.getAmountPaid() - payment);
        purchaseDao.update(purchase);

        return coverPeriod;
    }

    private CoverPeriod addCover(long policyId, Date startDate, int duration, double amountPayable, String flyerNumber) {
        CoverPeriod coverPeriod = new CoverPeriod();
        // The end is computed from the getter because setStartDate has already snapped the start
        // to the beginning of its day.
        coverPeriod.setStartDate(startDate);
        coverPeriod.setEndDate(calculateEndDate(coverPeriod.getStartDate(), duration));
        coverPeriod.setDuration(duration);
        coverPeriod.setAmount(amountPayable);
        coverPeriod.setPolicy_id(policyId);
        coverPeriod.setPaymentDate(new Date());
        coverPeriod.setFlyerNumber(flyerNumber);

        // The id returned by the insert becomes the period's id.
        long id = coverPeriodDao.insert(coverPeriod);
        coverPeriod.setId(id);

        return coverPeriod;
    }

    private String generatePolicyNumber(User user) {
        if (user == null || StringUtils.isEmptyOrWhitespace(user.getPolicyNumberToken())) {
            return null;
        }

        SimpleDateFormat dateFormatter = new SimpleDateFormat("ddMMyy", Locale.ENGLISH);
        String policyNumber;
        String date;
        Date today = new DateCalculator().toStartOfDay().getTime();
        int activationNumber = 1;
        // Today's sequence starts just after this count, so a count of 4 gives 005. Numbers
        // already taken are skipped by trying 006, 007 and so on.
        long count = purchaseDao.countByStartDateAfter(today);

        date = dateFormatter.format(today);
        do {
            // The number is a fixed prefix, the user token, today as ddMMyy and a sequence padded
            // to three digits. A sequence of 1000 or more prints four digits.
            policyNumber = String.format(Locale.ENGLISH, "IS1706%s%s%03d", user.getPolicyNumberToken(), date, count + activationNumber);
            activationNumber++;
        } while (purchaseDao.countByPolicyNumber(policyNumber) > 0);

        return policyNumber;
    }

    public static Date calculateEndDate(Date startDate, int duration) {
        DateCalculator calculator = new DateCalculator(startDate);
        // A start on the 15th for 6 months ends on the 14th six months later. A start on the 31st
        // for 1 month into a 30-day month ends on the 29th.
        int dayOfMonth = calculator.getCalendar().get(Calendar.DAY_OF_MONTH);
        calculator.addMonths(duration);

        // Restore the start day of the month after adding the months, or the month's last day
        // when that month is shorter
        calculator.getCalendar().set(Calendar.DAY_OF_MONTH,
                Math.min(dayOfMonth, calculator.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calculator.addDays(-1).getTime();
    }

    public PurchaseDao getPurchaseDao() {
        return purchaseDao;
    }
}
