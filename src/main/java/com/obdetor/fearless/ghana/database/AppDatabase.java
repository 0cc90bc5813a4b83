/*
 * Abstract Room database that hands out one accessor per data-access object. The objects cover
 * users and access tokens, products and product packages, and customers with next of kin and
 * family members. They also cover purchases with cover periods and purchase logs, quotes,
 * objections and local videos, sync records, sales stats, follow-ups and verifications. Callers
 * take a DAO from a database instance and run their reads and writes through it. Each accessor is
 * abstract, so a concrete subclass must supply it.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.persistence.room.RoomDatabase;

import com.obdetor.fearless.ghana.auth.AccessTokenDao;
import com.obdetor.fearless.ghana.auth.UserDao;
import com.obdetor.fearless.ghana.followUp.FollowUpDao;
import com.obdetor.fearless.ghana.product.ProductPackageDao;
import com.obdetor.fearless.ghana.product.ProductsDao;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationDao;
import com.obdetor.fearless.ghana.stats.ext.SalesStatDao;
import com.obdetor.fearless.ghana.sync.SyncRecordDao;
import com.obdetor.fearless.ghana.training.objections.ObjectionDao;
import com.obdetor.fearless.ghana.training.quotes.QuoteDao;
import com.obdetor.fearless.ghana.training.videos.LocalVideoDataSource;

public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract AccessTokenDao accessTokenDao();

    public abstract ProductsDao productsDao();

    public abstract CustomerDao customerDao();

    public abstract NextOfKinDao nextOfKinDao();

    public abstract PurchaseDao purchaseDao();

    public abstract ProductPackageDao productPackageDao();

    public abstract CoverPeriodDao coverPeriodDao();

    public abstract PurchaseLogDao purchaseLogDao();

    public abstract QuoteDao quoteDao();

    public abstract ObjectionDao objectionDao();

    public abstract LocalVideoDataSource localVideoDataSource();

    public abstract SyncRecordDao syncRecordDao();

    public abstract SalesStatDao salesStatDao();

    public abstract FollowUpDao followUpDao();

    public abstract FamilyMemberDao familyMemberDao();

    public abstract VerificationDao verificationDao();
}
