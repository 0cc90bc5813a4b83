/*
 * Supplies the concrete Room database for this app: it defines the SQLite schema of seventeen
 * tables, checks that an upgraded file still matches that schema, and hands out one cached
 * instance of each data access object. Room's open helper calls the delegate built in
 * createOpenHelper: createAllTables on a new file, validateMigration after migrations, and onOpen
 * on every open, which turns on foreign key enforcement and prepares the invalidation tracker. The
 * same seventeen table names must agree across createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables. The schema hash written into room_master_table
 * must equal the one given to RoomOpenHelper. The DAO getters all use this object as their lock
 * and keep each instance in a volatile field.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import com.obdetor.fearless.ghana.auth.AccessTokenDao;
import com.obdetor.fearless.ghana.auth.AccessTokenDao_Impl;
import com.obdetor.fearless.ghana.auth.UserDao;
import com.obdetor.fearless.ghana.auth.UserDao_Impl;
import com.obdetor.fearless.ghana.followUp.FollowUpDao;
import com.obdetor.fearless.ghana.followUp.FollowUpDao_Impl;
import com.obdetor.fearless.ghana.product.ProductPackageDao;
import com.obdetor.fearless.ghana.product.ProductPackageDao_Impl;
import com.obdetor.fearless.ghana.product.ProductsDao;
import com.obdetor.fearless.ghana.product.ProductsDao_Impl;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationDao;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationDao_Impl;
import com.obdetor.fearless.ghana.stats.ext.SalesStatDao;
import com.obdetor.fearless.ghana.stats.ext.SalesStatDao_Impl;
import com.obdetor.fearless.ghana.sync.SyncRecordDao;
import com.obdetor.fearless.ghana.sync.SyncRecordDao_Impl;
import com.obdetor.fearless.ghana.training.objections.ObjectionDao;
import com.obdetor.fearless.ghana.training.objections.ObjectionDao_Impl;
import com.obdetor.fearless.ghana.training.quotes.QuoteDao;
import com.obdetor.fearless.ghana.training.quotes.QuoteDao_Impl;
import com.obdetor.fearless.ghana.training.videos.LocalVideoDataSource;
import com.obdetor.fearless.ghana.training.videos.LocalVideoDataSource_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Subclass of AppDatabase that overrides the RoomDatabase hooks for opening, invalidation tracking
 * and clearing, plus one getter per DAO; each DAO implementation is constructed with this database
 * instance.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of the seventeen DAO fields below starts null and is filled at most once by its getter;
   * volatile lets the getter's unlocked null check see a fully constructed object that another
   * thread published under the lock.
   */
  private volatile CustomerDao _customerDao;

  private volatile PurchaseDao _purchaseDao;

  private volatile FamilyMemberDao _familyMemberDao;

  private volatile PurchaseLogDao _purchaseLogDao;

  private volatile UserDao _userDao;

  private volatile AccessTokenDao _accessTokenDao;

  private volatile NextOfKinDao _nextOfKinDao;

  private volatile ObjectionDao _objectionDao;

  private volatile FollowUpDao _followUpDao;

  private volatile QuoteDao _quoteDao;

  private volatile SalesStatDao _salesStatDao;

  private volatile SyncRecordDao _syncRecordDao;

  private volatile VerificationDao _verificationDao;

  private volatile CoverPeriodDao _coverPeriodDao;

  private volatile ProductsDao _productsDao;

  private volatile ProductPackageDao _productPackageDao;

  /**
   * Named as a data source rather than a DAO, but filled and read with exactly the same lazy,
   * locked pattern as the fields above.
   */
  private volatile LocalVideoDataSource _localVideoDataSource;

  /**
   * Builds the SQLite open helper that Room uses for every connection; the delegate's methods run
   * later, when the helper actually opens the file, not while this method runs.
   */
  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The delegate is built with 16, which RoomOpenHelper passes on as the schema version compared
    // with the file's stored version to choose between creating, migrating or just opening. The
    // hash given as the last constructor argument must stay identical to the one inserted by
    // createAllTables; on opening an existing file RoomOpenHelper compares the two and refuses to
    // continue if they differ.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Runs on a brand-new file, and again after a destructive rebuild has dropped the tables,
      // creating every table and index in one pass. A table may name parents created later in this
      // sequence, such as Purchase pointing at User and ProductPackage, because SQLite only checks
      // foreign keys when rows change, not when a table is declared.
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Customer ids come from AUTOINCREMENT, so the id of a deleted customer is never handed
        // out again; apart from id, age is the only column declared NOT NULL, so every insert must
        // supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Customer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER, `firstName` TEXT, `lastName` TEXT, `phone_number` TEXT, `age` INTEGER NOT NULL, `gender` TEXT)");
        // Index statements carry no IF NOT EXISTS, so they rely on the table having just been
        // created; dropping a table in SQLite also drops its indexes, which keeps a rebuild after
        // dropAllTables working.
        _db.execSQL("CREATE  INDEX `index_Customer_phone_number` ON `Customer` (`phone_number`)");
        // Purchase is the hub table. Its id is declared without NOT NULL, yet as an INTEGER
        // PRIMARY KEY it can never hold NULL: inserting NULL makes SQLite assign the next id. Of
        // its four foreign keys only agent_id cascades, so deleting a User row deletes that
        // agent's purchases, and each of those deletions cascades again into the tables keyed on a
        // purchase. Deleting a Customer or ProductPackage still referenced here is refused while
        // foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `externalId` INTEGER, `agent_id` INTEGER, `customer_id` INTEGER, `status` TEXT, `premium` REAL NOT NULL, `packageId` INTEGER NOT NULL, `created_at` INTEGER, `lastModified` INTEGER, `lastSynced` INTEGER, `verificationCodeSent` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `amountPaid` INTEGER NOT NULL, `totalPayments` INTEGER NOT NULL, `activatedOn` INTEGER, `endDate` INTEGER, `policyNumber` TEXT, `extendedOn` INTEGER, `renewalDate` INTEGER, `location` TEXT, `renewing` INTEGER, `customerReferral` INTEGER NOT NULL, `giftReceiverId` INTEGER, FOREIGN KEY(`customer_id`) REFERENCES `Customer`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`giftReceiverId`) REFERENCES `Customer`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`agent_id`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`packageId`) REFERENCES `ProductPackage`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // One non-unique index per foreign key column lets SQLite find the matching child rows
        // without a full scan when a parent row is deleted or a reference is checked.
        _db.execSQL("CREATE  INDEX `index_Purchase_customer_id` ON `Purchase` (`customer_id`)");
        _db.execSQL("CREATE  INDEX `index_Purchase_agent_id` ON `Purchase` (`agent_id`)");
        _db.execSQL("CREATE  INDEX `index_Purchase_packageId` ON `Purchase` (`packageId`)");
        _db.execSQL("CREATE  INDEX `index_Purchase_giftReceiverId` ON `Purchase` (`giftReceiverId`)");
        // FamilyMember rows are removed with their purchase through ON DELETE CASCADE; purchase_id
        // is nullable, and SQLite skips the foreign key check for a NULL child key, so a member
        // without a purchase is accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FamilyMember` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER, `purchase_id` INTEGER, `firstName` TEXT, `lastName` TEXT, `age` INTEGER NOT NULL, `cost` REAL NOT NULL, FOREIGN KEY(`purchase_id`) REFERENCES `Purchase`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_FamilyMember_purchase_id` ON `FamilyMember` (`purchase_id`)");
        // Unlike FamilyMember, purchase_id here is NOT NULL, so every log row must point at an
        // existing purchase while foreign keys are enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchase_id` INTEGER NOT NULL, `details` TEXT, `created_at` INTEGER, FOREIGN KEY(`purchase_id`) REFERENCES `Purchase`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_PurchaseLog_purchase_id` ON `PurchaseLog` (`purchase_id`)");
        // User's id has no AUTOINCREMENT: it is a plain INTEGER PRIMARY KEY, so an explicit id
        // that already exists conflicts on insert, and ids of deleted rows may be reused when rows
        // are inserted without one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `name` TEXT, `username` TEXT, `firstName` TEXT, `enabled` INTEGER NOT NULL, `changePassword` INTEGER NOT NULL, `policyNumberToken` TEXT, PRIMARY KEY(`id`))");
        // AccessToken is keyed by the token text itself, which must be non-null; expiry is a NOT
        // NULL integer, so every stored token carries one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccessToken` (`accessToken` TEXT NOT NULL, `tokenType` TEXT, `refreshToken` TEXT, `scope` TEXT, `expiry` INTEGER NOT NULL, PRIMARY KEY(`accessToken`))");
        // NextOfKin requires a purchase (purchase_id NOT NULL) and disappears with it through the
        // cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NextOfKin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER, `purchase_id` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `relationship` TEXT, `phoneNumber` TEXT, `age` INTEGER NOT NULL, FOREIGN KEY(`purchase_id`) REFERENCES `Purchase`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_NextOfKin_purchase_id` ON `NextOfKin` (`purchase_id`)");
        // Objection, like Quote below, has a plain integer primary key and no foreign keys, so it
        // can be filled or emptied independently of every other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Objection` (`id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, PRIMARY KEY(`id`))");
        // FollowUpDetails has its own AUTOINCREMENT id plus a NOT NULL externalId, and is tied to
        // a User through agent_id with ON DELETE CASCADE, so removing an agent also removes that
        // agent's follow-ups.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FollowUpDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER NOT NULL, `agent_id` INTEGER NOT NULL, `name` TEXT, `phoneNumber` TEXT, `personal` INTEGER NOT NULL, `dueOn` INTEGER, `createdOn` INTEGER, `completedOn` INTEGER, `lastSynced` INTEGER, `syncPending` INTEGER NOT NULL, `location` TEXT, `comment` TEXT, FOREIGN KEY(`agent_id`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_FollowUpDetails_agent_id` ON `FollowUpDetails` (`agent_id`)");
        // Quote holds only an id and its text, with nothing referencing it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quote` (`id` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");
        // SalesStat uses a plain primary key without AUTOINCREMENT and cascades from Purchase, so
        // the stats of a purchase go when the purchase is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SalesStat` (`id` INTEGER NOT NULL, `purchase_id` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `created_at` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`purchase_id`) REFERENCES `Purchase`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_SalesStat_purchase_id` ON `SalesStat` (`purchase_id`)");
        // SyncRecord is keyed by a text key holding one nullable lastSynced value; writing the
        // same key twice collides on the primary key unless the insert replaces.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncRecord` (`key` TEXT NOT NULL, `lastSynced` INTEGER, PRIMARY KEY(`key`))");
        // Verification refers to Purchase through policyId rather than purchase_id and cascades on
        // delete; its three indexes are all non-unique, so the schema itself allows the same token
        // or phone number on several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Verification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT, `token` TEXT, `policyId` INTEGER NOT NULL, `used` INTEGER, `createdAt` INTEGER, FOREIGN KEY(`policyId`) REFERENCES `Purchase`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_Verification_token` ON `Verification` (`token`)");
        _db.execSQL("CREATE  INDEX `index_Verification_policyId` ON `Verification` (`policyId`)");
        _db.execSQL("CREATE  INDEX `index_Verification_phoneNumber` ON `Verification` (`phoneNumber`)");
        // CoverPeriod links to Purchase through policy_id with cascade; amount, topOff and
        // duration are NOT NULL, while every date column is a nullable integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CoverPeriod` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` INTEGER, `endDate` INTEGER, `policy_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `topOff` REAL NOT NULL, `duration` INTEGER NOT NULL, `paymentDate` INTEGER, `createdAt` INTEGER, `lastSynced` INTEGER, `flyerNumber` TEXT, FOREIGN KEY(`policy_id`) REFERENCES `Purchase`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_CoverPeriod_policy_id` ON `CoverPeriod` (`policy_id`)");
        // Product is only ever a parent: ProductPackage references it with NO ACTION, so a product
        // cannot be deleted while a package still points at it and foreign keys are enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `name` TEXT, `disabled` INTEGER NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`id`))");
        // ProductPackage sits between Product and Purchase; both links use NO ACTION, so deleting
        // a package that a purchase still uses fails instead of cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductPackage` (`id` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `price` REAL NOT NULL, `familyMemberCost` REAL NOT NULL, `productId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `Product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_ProductPackage_productId` ON `ProductPackage` (`productId`)");
        // Video has no foreign keys; fileSize and downloadId are NOT NULL, so every row must carry
        // both values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER NOT NULL, `title` TEXT, `remoteLocation` TEXT, `localLocation` TEXT, `screenshotLocation` TEXT, `description` TEXT, `createdAt` INTEGER, `fileSize` REAL NOT NULL, `downloadId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table; IF NOT EXISTS lets this statement run again after
        // dropAllTables, which leaves the table in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, overwriting any earlier hash on
        // a rebuild; this literal must match the hash passed to RoomOpenHelper at the end of the
        // delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0e755fb1af42aa84cf088ab381623c09\")");
      }

      // Drops only the seventeen entity tables, each with IF EXISTS so a table already missing is
      // skipped; room_master_table stays for createAllTables to overwrite. A table added to
      // createAllTables needs a matching drop here, or a rebuild would keep its old rows and
      // schema.
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Customer`");
        _db.execSQL("DROP TABLE IF EXISTS `Purchase`");
        _db.execSQL("DROP TABLE IF EXISTS `FamilyMember`");
        _db.execSQL("DROP TABLE IF EXISTS `PurchaseLog`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `AccessToken`");
        _db.execSQL("DROP TABLE IF EXISTS `NextOfKin`");
        _db.execSQL("DROP TABLE IF EXISTS `Objection`");
        _db.execSQL("DROP TABLE IF EXISTS `FollowUpDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `Quote`");
        _db.execSQL("DROP TABLE IF EXISTS `SalesStat`");
        _db.execSQL("DROP TABLE IF EXISTS `SyncRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `Verification`");
        _db.execSQL("DROP TABLE IF EXISTS `CoverPeriod`");
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductPackage`");
        _db.execSQL("DROP TABLE IF EXISTS `Video`");
      }

      // Runs once after createAllTables on a new file and forwards the event to each registered
      // RoomDatabase.Callback in list order; mCallbacks is null when no callback was registered,
      // hence the check.
      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Stored first so that the tracker setup and the user callbacks below see this connection
        // as the database's current one.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection before any user callback gets a
        // chance to run queries.
        internalInitInvalidationTracker(_db);
        // User callbacks come last, so they always see foreign keys on and the tracker ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper after migrations have run, to prove the upgraded file matches
      // this schema. For each table it builds the expected TableInfo, reads the actual one from
      // the file with TableInfo.read, and throws IllegalStateException naming the table and
      // printing both descriptions; the first mismatch stops the check, so later tables are not
      // examined. Any change to a CREATE statement above must be mirrored here column for column.
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Keyed by column name, so the physical column order in the table does not matter to the
        // comparison; the capacity is only a size hint equal to the column count.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCustomer = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(7);
        // Column arguments are name, declared type, not-null flag and primary key position, where
        // 1 marks the first key column and 0 a column outside the key. For Customer.id that reads
        // INTEGER, NOT NULL, key position 1, matching the CREATE statement.
        _columnsCustomer.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCustomer.put("externalId", new android.arch.persistence.room.util.TableInfo.Column("externalId", "INTEGER", false, 0));
        _columnsCustomer.put("firstName", new android.arch.persistence.room.util.TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsCustomer.put("lastName", new android.arch.persistence.room.util.TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsCustomer.put("phone_number", new android.arch.persistence.room.util.TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsCustomer.put("age", new android.arch.persistence.room.util.TableInfo.Column("age", "INTEGER", true, 0));
        _columnsCustomer.put("gender", new android.arch.persistence.room.util.TableInfo.Column("gender", "TEXT", false, 0));
        // An empty set records that Customer must have no foreign keys at all.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCustomer = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCustomer = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        // Index arguments are name, unique flag and the ordered column list; false matches the
        // plain, non-unique CREATE INDEX.
        _indicesCustomer.add(new android.arch.persistence.room.util.TableInfo.Index("index_Customer_phone_number", false, Arrays.asList("phone_number")));
        final android.arch.persistence.room.util.TableInfo _infoCustomer = new android.arch.persistence.room.util.TableInfo("Customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        // Reads the live table's columns, foreign keys and indexes from the opened file.
        final android.arch.persistence.room.util.TableInfo _existingCustomer = android.arch.persistence.room.util.TableInfo.read(_db, "Customer");
        // Any difference throws; nothing is repaired, so a migration that misses a column, key or
        // index stops the database from opening.
        if (! _infoCustomer.equals(_existingCustomer)) {
          throw new IllegalStateException("Migration didn't properly handle Customer(com.obdetor.fearless.ghana.models.Customer).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        // Sized for Purchase's twenty-three columns.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsPurchase = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(23);
        // Unlike the other AUTOINCREMENT tables, Purchase.id is expected nullable (false) while
        // still at key position 1, mirroring its CREATE statement; changing one side without the
        // other makes every upgrade fail here.
        _columnsPurchase.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPurchase.put("externalId", new android.arch.persistence.room.util.TableInfo.Column("externalId", "INTEGER", false, 0));
        _columnsPurchase.put("agent_id", new android.arch.persistence.room.util.TableInfo.Column("agent_id", "INTEGER", false, 0));
        _columnsPurchase.put("customer_id", new android.arch.persistence.room.util.TableInfo.Column("customer_id", "INTEGER", false, 0));
        _columnsPurchase.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "TEXT", false, 0));
        _columnsPurchase.put("premium", new android.arch.persistence.room.util.TableInfo.Column("premium", "REAL", true, 0));
        _columnsPurchase.put("packageId", new android.arch.persistence.room.util.TableInfo.Column("packageId", "INTEGER", true, 0));
        _columnsPurchase.put("created_at", new android.arch.persistence.room.util.TableInfo.Column("created_at", "INTEGER", false, 0));
        _columnsPurchase.put("lastModified", new android.arch.persistence.room.util.TableInfo.Column("lastModified", "INTEGER", false, 0));
        _columnsPurchase.put("lastSynced", new android.arch.persistence.room.util.TableInfo.Column("lastSynced", "INTEGER", false, 0));
        _columnsPurchase.put("verificationCodeSent", new android.arch.persistence.room.util.TableInfo.Column("verificationCodeSent", "INTEGER", true, 0));
        _columnsPurchase.put("verified", new android.arch.persistence.room.util.TableInfo.Column("verified", "INTEGER", true, 0));
        _columnsPurchase.put("amountPaid", new android.arch.persistence.room.util.TableInfo.Column("amountPaid", "INTEGER", true, 0));
        _columnsPurchase.put("totalPayments", new android.arch.persistence.room.util.TableInfo.Column("totalPayments", "INTEGER", true, 0));
        _columnsPurchase.put("activatedOn", new android.arch.persistence.room.util.TableInfo.Column("activatedOn", "INTEGER", false, 0));
        _columnsPurchase.put("endDate", new android.arch.persistence.room.util.TableInfo.Column("endDate", "INTEGER", false, 0));
        _columnsPurchase.put("policyNumber", new android.arch.persistence.room.util.TableInfo.Column("policyNumber", "TEXT", false, 0));
        _columnsPurchase.put("extendedOn", new android.arch.persistence.room.util.TableInfo.Column("extendedOn", "INTEGER", false, 0));
        _columnsPurchase.put("renewalDate", new android.arch.persistence.room.util.TableInfo.Column("renewalDate", "INTEGER", false, 0));
        _columnsPurchase.put("location", new android.arch.persistence.room.util.TableInfo.Column("location", "TEXT", false, 0));
        _columnsPurchase.put("renewing", new android.arch.persistence.room.util.TableInfo.Column("renewing", "INTEGER", false, 0));
        _columnsPurchase.put("customerReferral", new android.arch.persistence.room.util.TableInfo.Column("customerReferral", "INTEGER", true, 0));
        _columnsPurchase.put("giftReceiverId", new android.arch.persistence.room.util.TableInfo.Column("giftReceiverId", "INTEGER", false, 0));
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns; the customer_id entry below therefore reads as a reference to
        // Customer.id with no action on delete or update.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(4);
        _foreignKeysPurchase.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("Customer", "NO ACTION", "NO ACTION", Arrays.asList("customer_id"), Arrays.asList("id")));
        _foreignKeysPurchase.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("Customer", "NO ACTION", "NO ACTION", Arrays.asList("giftReceiverId"), Arrays.asList("id")));
        // Only agent_id has CASCADE as its delete action, matching ON DELETE CASCADE in the CREATE
        // statement.
        _foreignKeysPurchase.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("User", "CASCADE", "NO ACTION", Arrays.asList("agent_id"), Arrays.asList("id")));
        _foreignKeysPurchase.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("ProductPackage", "NO ACTION", "NO ACTION", Arrays.asList("packageId"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesPurchase = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(4);
        _indicesPurchase.add(new android.arch.persistence.room.util.TableInfo.Index("index_Purchase_customer_id", false, Arrays.asList("customer_id")));
        _indicesPurchase.add(new android.arch.persistence.room.util.TableInfo.Index("index_Purchase_agent_id", false, Arrays.asList("agent_id")));
        _indicesPurchase.add(new android.arch.persistence.room.util.TableInfo.Index("index_Purchase_packageId", false, Arrays.asList("packageId")));
        _indicesPurchase.add(new android.arch.persistence.room.util.TableInfo.Index("index_Purchase_giftReceiverId", false, Arrays.asList("giftReceiverId")));
        final android.arch.persistence.room.util.TableInfo _infoPurchase = new android.arch.persistence.room.util.TableInfo("Purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final android.arch.persistence.room.util.TableInfo _existingPurchase = android.arch.persistence.room.util.TableInfo.read(_db, "Purchase");
        if (! _infoPurchase.equals(_existingPurchase)) {
          throw new IllegalStateException("Migration didn't properly handle Purchase(com.obdetor.fearless.ghana.models.Purchase).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsFamilyMember = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(7);
        _columnsFamilyMember.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFamilyMember.put("externalId", new android.arch.persistence.room.util.TableInfo.Column("externalId", "INTEGER", false, 0));
        // FamilyMember.purchase_id is expected nullable, matching its CREATE statement, whereas
        // PurchaseLog and NextOfKin below expect NOT NULL.
        _columnsFamilyMember.put("purchase_id", new android.arch.persistence.room.util.TableInfo.Column("purchase_id", "INTEGER", false, 0));
        _columnsFamilyMember.put("firstName", new android.arch.persistence.room.util.TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsFamilyMember.put("lastName", new android.arch.persistence.room.util.TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsFamilyMember.put("age", new android.arch.persistence.room.util.TableInfo.Column("age", "INTEGER", true, 0));
        _columnsFamilyMember.put("cost", new android.arch.persistence.room.util.TableInfo.Column("cost", "REAL", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysFamilyMember = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // Every child table of Purchase expects CASCADE on delete and NO ACTION on update.
        _foreignKeysFamilyMember.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("Purchase", "CASCADE", "NO ACTION", Arrays.asList("purchase_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesFamilyMember = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesFamilyMember.add(new android.arch.persistence.room.util.TableInfo.Index("index_FamilyMember_purchase_id", false, Arrays.asList("purchase_id")));
        final android.arch.persistence.room.util.TableInfo _infoFamilyMember = new android.arch.persistence.room.util.TableInfo("FamilyMember", _columnsFamilyMember, _foreignKeysFamilyMember, _indicesFamilyMember);
        final android.arch.persistence.room.util.TableInfo _existingFamilyMember = android.arch.persistence.room.util.TableInfo.read(_db, "FamilyMember");
        if (! _infoFamilyMember.equals(_existingFamilyMember)) {
          throw new IllegalStateException("Migration didn't properly handle FamilyMember(com.obdetor.fearless.ghana.models.FamilyMember).\n"
                  + " Expected:\n" + _infoFamilyMember + "\n"
                  + " Found:\n" + _existingFamilyMember);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsPurchaseLog = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        _columnsPurchaseLog.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        // PurchaseLog.purchase_id is expected NOT NULL, unlike the same column in FamilyMember.
        _columnsPurchaseLog.put("purchase_id", new android.arch.persistence.room.util.TableInfo.Column("purchase_id", "INTEGER", true, 0));
        _columnsPurchaseLog.put("details", new android.arch.persistence.room.util.TableInfo.Column("details", "TEXT", false, 0));
        _columnsPurchaseLog.put("created_at", new android.arch.persistence.room.util.TableInfo.Column("created_at", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysPurchaseLog = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysPurchaseLog.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("Purchase", "CASCADE", "NO ACTION", Arrays.asList("purchase_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesPurchaseLog = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesPurchaseLog.add(new android.arch.persistence.room.util.TableInfo.Index("index_PurchaseLog_purchase_id", false, Arrays.asList("purchase_id")));
        final android.arch.persistence.room.util.TableInfo _infoPurchaseLog = new android.arch.persistence.room.util.TableInfo("PurchaseLog", _columnsPurchaseLog, _foreignKeysPurchaseLog, _indicesPurchaseLog);
        final android.arch.persistence.room.util.TableInfo _existingPurchaseLog = android.arch.persistence.room.util.TableInfo.read(_db, "PurchaseLog");
        if (! _infoPurchaseLog.equals(_existingPurchaseLog)) {
          throw new IllegalStateException("Migration didn't properly handle PurchaseLog(com.obdetor.fearless.ghana.models.PurchaseLog).\n"
                  + " Expected:\n" + _infoPurchaseLog + "\n"
                  + " Found:\n" + _existingPurchaseLog);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUser = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(7);
        _columnsUser.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("username", new android.arch.persistence.room.util.TableInfo.Column("username", "TEXT", false, 0));
        _columnsUser.put("firstName", new android.arch.persistence.room.util.TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsUser.put("enabled", new android.arch.persistence.room.util.TableInfo.Column("enabled", "INTEGER", true, 0));
        _columnsUser.put("changePassword", new android.arch.persistence.room.util.TableInfo.Column("changePassword", "INTEGER", true, 0));
        _columnsUser.put("policyNumberToken", new android.arch.persistence.room.util.TableInfo.Column("policyNumberToken", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUser = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        // User, like AccessToken below, expects no foreign keys and no indexes, both given as
        // empty sets.
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUser = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoUser = new android.arch.persistence.room.util.TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final android.arch.persistence.room.util.TableInfo _existingUser = android.arch.persistence.room.util.TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.obdetor.fearless.ghana.auth.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsAccessToken = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        // The key here is the TEXT accessToken column at position 1, so the check pins the key's
        // type as well as its name.
        _columnsAccessToken.put("accessToken", new android.arch.persistence.room.util.TableInfo.Column("accessToken", "TEXT", true, 1));
        _columnsAccessToken.put("tokenType", new android.arch.persistence.room.util.TableInfo.Column("tokenType", "TEXT", false, 0));
        _columnsAccessToken.put("refreshToken", new android.arch.persistence.room.util.TableInfo.Column("refreshToken", "TEXT", false, 0));
        _columnsAccessToken.put("scope", new android.arch.persistence.room.util.TableInfo.Column("scope", "TEXT", false, 0));
        _columnsAccessToken.put("expiry", new android.arch.persistence.room.util.TableInfo.Column("expiry", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysAccessToken = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesAccessToken = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoAccessToken = new android.arch.persistence.room.util.TableInfo("AccessToken", _columnsAccessToken, _foreignKeysAccessToken, _indicesAccessToken);
        final android.arch.persistence.room.util.TableInfo _existingAccessToken = android.arch.persistence.room.util.TableInfo.read(_db, "AccessToken");
        if (! _infoAccessToken.equals(_existingAccessToken)) {
          throw new IllegalStateException("Migration didn't properly handle AccessToken(com.obdetor.fearless.ghana.auth.AccessToken).\n"
                  + " Expected:\n" + _infoAccessToken + "\n"
                  + " Found:\n" + _existingAccessToken);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsNextOfKin = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(8);
        _columnsNextOfKin.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNextOfKin.put("externalId", new android.arch.persistence.room.util.TableInfo.Column("externalId", "INTEGER", false, 0));
        // NOT NULL purchase_id, as in the NextOfKin CREATE statement.
        _columnsNextOfKin.put("purchase_id", new android.arch.persistence.room.util.TableInfo.Column("purchase_id", "INTEGER", true, 0));
        _columnsNextOfKin.put("firstName", new android.arch.persistence.room.util.TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsNextOfKin.put("lastName", new android.arch.persistence.room.util.TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsNextOfKin.put("relationship", new android.arch.persistence.room.util.TableInfo.Column("relationship", "TEXT", false, 0));
        _columnsNextOfKin.put("phoneNumber", new android.arch.persistence.room.util.TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsNextOfKin.put("age", new android.arch.persistence.room.util.TableInfo.Column("age", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysNextOfKin = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysNextOfKin.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("Purchase", "CASCADE", "NO ACTION", Arrays.asList("purchase_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesNextOfKin = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesNextOfKin.add(new android.arch.persistence.room.util.TableInfo.Index("index_NextOfKin_purchase_id", false, Arrays.asList("purchase_id")));
        final android.arch.persistence.room.util.TableInfo _infoNextOfKin = new android.arch.persistence.room.util.TableInfo("NextOfKin", _columnsNextOfKin, _foreignKeysNextOfKin, _indicesNextOfKin);
        final android.arch.persistence.room.util.TableInfo _existingNextOfKin = android.arch.persistence.room.util.TableInfo.read(_db, "NextOfKin");
        if (! _infoNextOfKin.equals(_existingNextOfKin)) {
          throw new IllegalStateException("Migration didn't properly handle NextOfKin(com.obdetor.fearless.ghana.models.NextOfKin).\n"
                  + " Expected:\n" + _infoNextOfKin + "\n"
                  + " Found:\n" + _existingNextOfKin);
        }
        // Objection expects three columns with nothing pointing in or out.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsObjection = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(3);
        _columnsObjection.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsObjection.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", false, 0));
        _columnsObjection.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysObjection = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesObjection = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoObjection = new android.arch.persistence.room.util.TableInfo("Objection", _columnsObjection, _foreignKeysObjection, _indicesObjection);
        final android.arch.persistence.room.util.TableInfo _existingObjection = android.arch.persistence.room.util.TableInfo.read(_db, "Objection");
        if (! _infoObjection.equals(_existingObjection)) {
          throw new IllegalStateException("Migration didn't properly handle Objection(com.obdetor.fearless.ghana.training.objections.Objection).\n"
                  + " Expected:\n" + _infoObjection + "\n"
                  + " Found:\n" + _existingObjection);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsFollowUpDetails = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(13);
        _columnsFollowUpDetails.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        // externalId is NOT NULL only in FollowUpDetails; in the other tables the same column name
        // is nullable, so an entry copied between tables must keep its own flag.
        _columnsFollowUpDetails.put("externalId", new android.arch.persistence.room.util.TableInfo.Column("externalId", "INTEGER", true, 0));
        _columnsFollowUpDetails.put("agent_id", new android.arch.persistence.room.util.TableInfo.Column("agent_id", "INTEGER", true, 0));
        _columnsFollowUpDetails.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsFollowUpDetails.put("phoneNumber", new android.arch.persistence.room.util.TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsFollowUpDetails.put("personal", new android.arch.persistence.room.util.TableInfo.Column("personal", "INTEGER", true, 0));
        _columnsFollowUpDetails.put("dueOn", new android.arch.persistence.room.util.TableInfo.Column("dueOn", "INTEGER", false, 0));
        _columnsFollowUpDetails.put("createdOn", new android.arch.persistence.room.util.TableInfo.Column("createdOn", "INTEGER", false, 0));
        _columnsFollowUpDetails.put("completedOn", new android.arch.persistence.room.util.TableInfo.Column("completedOn", "INTEGER", false, 0));
        _columnsFollowUpDetails.put("lastSynced", new android.arch.persistence.room.util.TableInfo.Column("lastSynced", "INTEGER", false, 0));
        _columnsFollowUpDetails.put("syncPending", new android.arch.persistence.room.util.TableInfo.Column("syncPending", "INTEGER", true, 0));
        _columnsFollowUpDetails.put("location", new android.arch.persistence.room.util.TableInfo.Column("location", "TEXT", false, 0));
        _columnsFollowUpDetails.put("comment", new android.arch.persistence.room.util.TableInfo.Column("comment", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysFollowUpDetails = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // FollowUpDetails is, besides Purchase, the one table expected to cascade from User.
        _foreignKeysFollowUpDetails.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("User", "CASCADE", "NO ACTION", Arrays.asList("agent_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesFollowUpDetails = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesFollowUpDetails.add(new android.arch.persistence.room.util.TableInfo.Index("index_FollowUpDetails_agent_id", false, Arrays.asList("agent_id")));
        final android.arch.persistence.room.util.TableInfo _infoFollowUpDetails = new android.arch.persistence.room.util.TableInfo("FollowUpDetails", _columnsFollowUpDetails, _foreignKeysFollowUpDetails, _indicesFollowUpDetails);
        final android.arch.persistence.room.util.TableInfo _existingFollowUpDetails = android.arch.persistence.room.util.TableInfo.read(_db, "FollowUpDetails");
        if (! _infoFollowUpDetails.equals(_existingFollowUpDetails)) {
          throw new IllegalStateException("Migration didn't properly handle FollowUpDetails(com.obdetor.fearless.ghana.followUp.FollowUpDetails).\n"
                  + " Expected:\n" + _infoFollowUpDetails + "\n"
                  + " Found:\n" + _existingFollowUpDetails);
        }
        // Quote is the smallest table checked: two columns, no foreign keys, no indexes.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsQuote = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
        _columnsQuote.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuote.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysQuote = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesQuote = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoQuote = new android.arch.persistence.room.util.TableInfo("Quote", _columnsQuote, _foreignKeysQuote, _indicesQuote);
        final android.arch.persistence.room.util.TableInfo _existingQuote = android.arch.persistence.room.util.TableInfo.read(_db, "Quote");
        if (! _infoQuote.equals(_existingQuote)) {
          throw new IllegalStateException("Migration didn't properly handle Quote(com.obdetor.fearless.ghana.training.quotes.Quote).\n"
                  + " Expected:\n" + _infoQuote + "\n"
                  + " Found:\n" + _existingQuote);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSalesStat = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        _columnsSalesStat.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSalesStat.put("purchase_id", new android.arch.persistence.room.util.TableInfo.Column("purchase_id", "INTEGER", true, 0));
        _columnsSalesStat.put("amount", new android.arch.persistence.room.util.TableInfo.Column("amount", "INTEGER", true, 0));
        _columnsSalesStat.put("created_at", new android.arch.persistence.room.util.TableInfo.Column("created_at", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSalesStat = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // SalesStat follows the same cascade-from-Purchase rule as the other child tables.
        _foreignKeysSalesStat.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("Purchase", "CASCADE", "NO ACTION", Arrays.asList("purchase_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSalesStat = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesSalesStat.add(new android.arch.persistence.room.util.TableInfo.Index("index_SalesStat_purchase_id", false, Arrays.asList("purchase_id")));
        final android.arch.persistence.room.util.TableInfo _infoSalesStat = new android.arch.persistence.room.util.TableInfo("SalesStat", _columnsSalesStat, _foreignKeysSalesStat, _indicesSalesStat);
        final android.arch.persistence.room.util.TableInfo _existingSalesStat = android.arch.persistence.room.util.TableInfo.read(_db, "SalesStat");
        if (! _infoSalesStat.equals(_existingSalesStat)) {
          throw new IllegalStateException("Migration didn't properly handle SalesStat(com.obdetor.fearless.ghana.stats.ext.SalesStat).\n"
                  + " Expected:\n" + _infoSalesStat + "\n"
                  + " Found:\n" + _existingSalesStat);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSyncRecord = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
        // SyncRecord's primary key is the TEXT key column, so its expected entry is TEXT, NOT
        // NULL, position 1.
        _columnsSyncRecord.put("key", new android.arch.persistence.room.util.TableInfo.Column("key", "TEXT", true, 1));
        _columnsSyncRecord.put("lastSynced", new android.arch.persistence.room.util.TableInfo.Column("lastSynced", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSyncRecord = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSyncRecord = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoSyncRecord = new android.arch.persistence.room.util.TableInfo("SyncRecord", _columnsSyncRecord, _foreignKeysSyncRecord, _indicesSyncRecord);
        final android.arch.persistence.room.util.TableInfo _existingSyncRecord = android.arch.persistence.room.util.TableInfo.read(_db, "SyncRecord");
        if (! _infoSyncRecord.equals(_existingSyncRecord)) {
          throw new IllegalStateException("Migration didn't properly handle SyncRecord(com.obdetor.fearless.ghana.sync.SyncRecord).\n"
                  + " Expected:\n" + _infoSyncRecord + "\n"
                  + " Found:\n" + _existingSyncRecord);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsVerification = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(6);
        _columnsVerification.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVerification.put("phoneNumber", new android.arch.persistence.room.util.TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsVerification.put("token", new android.arch.persistence.room.util.TableInfo.Column("token", "TEXT", false, 0));
        _columnsVerification.put("policyId", new android.arch.persistence.room.util.TableInfo.Column("policyId", "INTEGER", true, 0));
        _columnsVerification.put("used", new android.arch.persistence.room.util.TableInfo.Column("used", "INTEGER", false, 0));
        _columnsVerification.put("createdAt", new android.arch.persistence.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysVerification = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // The child column is policyId here, while the parent column is still Purchase.id.
        _foreignKeysVerification.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("Purchase", "CASCADE", "NO ACTION", Arrays.asList("policyId"), Arrays.asList("id")));
        // Three indexes are expected, one per lookup column, matching the three CREATE INDEX
        // statements for Verification.
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesVerification = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(3);
        _indicesVerification.add(new android.arch.persistence.room.util.TableInfo.Index("index_Verification_token", false, Arrays.asList("token")));
        _indicesVerification.add(new android.arch.persistence.room.util.TableInfo.Index("index_Verification_policyId", false, Arrays.asList("policyId")));
        _indicesVerification.add(new android.arch.persistence.room.util.TableInfo.Index("index_Verification_phoneNumber", false, Arrays.asList("phoneNumber")));
        final android.arch.persistence.room.util.TableInfo _infoVerification = new android.arch.persistence.room.util.TableInfo("Verification", _columnsVerification, _foreignKeysVerification, _indicesVerification);
        final android.arch.persistence.room.util.TableInfo _existingVerification = android.arch.persistence.room.util.TableInfo.read(_db, "Verification");
        if (! _infoVerification.equals(_existingVerification)) {
          throw new IllegalStateException("Migration didn't properly handle Verification(com.obdetor.fearless.ghana.salesFlow.verify.Verification).\n"
                  + " Expected:\n" + _infoVerification + "\n"
                  + " Found:\n" + _existingVerification);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCoverPeriod = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(11);
        _columnsCoverPeriod.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCoverPeriod.put("startDate", new android.arch.persistence.room.util.TableInfo.Column("startDate", "INTEGER", false, 0));
        _columnsCoverPeriod.put("endDate", new android.arch.persistence.room.util.TableInfo.Column("endDate", "INTEGER", false, 0));
        _columnsCoverPeriod.put("policy_id", new android.arch.persistence.room.util.TableInfo.Column("policy_id", "INTEGER", true, 0));
        // amount and topOff are expected REAL and NOT NULL; a migration that stored either as
        // INTEGER would not match.
        _columnsCoverPeriod.put("amount", new android.arch.persistence.room.util.TableInfo.Column("amount", "REAL", true, 0));
        _columnsCoverPeriod.put("topOff", new android.arch.persistence.room.util.TableInfo.Column("topOff", "REAL", true, 0));
        _columnsCoverPeriod.put("duration", new android.arch.persistence.room.util.TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsCoverPeriod.put("paymentDate", new android.arch.persistence.room.util.TableInfo.Column("paymentDate", "INTEGER", false, 0));
        _columnsCoverPeriod.put("createdAt", new android.arch.persistence.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsCoverPeriod.put("lastSynced", new android.arch.persistence.room.util.TableInfo.Column("lastSynced", "INTEGER", false, 0));
        _columnsCoverPeriod.put("flyerNumber", new android.arch.persistence.room.util.TableInfo.Column("flyerNumber", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCoverPeriod = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysCoverPeriod.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("Purchase", "CASCADE", "NO ACTION", Arrays.asList("policy_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCoverPeriod = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesCoverPeriod.add(new android.arch.persistence.room.util.TableInfo.Index("index_CoverPeriod_policy_id", false, Arrays.asList("policy_id")));
        final android.arch.persistence.room.util.TableInfo _infoCoverPeriod = new android.arch.persistence.room.util.TableInfo("CoverPeriod", _columnsCoverPeriod, _foreignKeysCoverPeriod, _indicesCoverPeriod);
        final android.arch.persistence.room.util.TableInfo _existingCoverPeriod = android.arch.persistence.room.util.TableInfo.read(_db, "CoverPeriod");
        if (! _infoCoverPeriod.equals(_existingCoverPeriod)) {
          throw new IllegalStateException("Migration didn't properly handle CoverPeriod(com.obdetor.fearless.ghana.models.CoverPeriod).\n"
                  + " Expected:\n" + _infoCoverPeriod + "\n"
                  + " Found:\n" + _existingCoverPeriod);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsProduct = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        _columnsProduct.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProduct.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        // Product.disabled is expected NOT NULL; SQLite only lets ALTER TABLE add a NOT NULL
        // column that has a default, so a migration adding it must provide one.
        _columnsProduct.put("disabled", new android.arch.persistence.room.util.TableInfo.Column("disabled", "INTEGER", true, 0));
        _columnsProduct.put("createdAt", new android.arch.persistence.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesProduct = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoProduct = new android.arch.persistence.room.util.TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final android.arch.persistence.room.util.TableInfo _existingProduct = android.arch.persistence.room.util.TableInfo.read(_db, "Product");
        if (! _infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle Product(com.obdetor.fearless.ghana.product.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsProductPackage = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsProductPackage.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProductPackage.put("duration", new android.arch.persistence.room.util.TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsProductPackage.put("price", new android.arch.persistence.room.util.TableInfo.Column("price", "REAL", true, 0));
        _columnsProductPackage.put("familyMemberCost", new android.arch.persistence.room.util.TableInfo.Column("familyMemberCost", "REAL", true, 0));
        _columnsProductPackage.put("productId", new android.arch.persistence.room.util.TableInfo.Column("productId", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysProductPackage = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // ProductPackage is the one table whose foreign key points at Product, with NO ACTION on
        // both delete and update.
        _foreignKeysProductPackage.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("Product", "NO ACTION", "NO ACTION", Arrays.asList("productId"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesProductPackage = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesProductPackage.add(new android.arch.persistence.room.util.TableInfo.Index("index_ProductPackage_productId", false, Arrays.asList("productId")));
        final android.arch.persistence.room.util.TableInfo _infoProductPackage = new android.arch.persistence.room.util.TableInfo("ProductPackage", _columnsProductPackage, _foreignKeysProductPackage, _indicesProductPackage);
        final android.arch.persistence.room.util.TableInfo _existingProductPackage = android.arch.persistence.room.util.TableInfo.read(_db, "ProductPackage");
        if (! _infoProductPackage.equals(_existingProductPackage)) {
          throw new IllegalStateException("Migration didn't properly handle ProductPackage(com.obdetor.fearless.ghana.product.ProductPackage).\n"
                  + " Expected:\n" + _infoProductPackage + "\n"
                  + " Found:\n" + _existingProductPackage);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsVideo = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(9);
        _columnsVideo.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVideo.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", false, 0));
        _columnsVideo.put("remoteLocation", new android.arch.persistence.room.util.TableInfo.Column("remoteLocation", "TEXT", false, 0));
        _columnsVideo.put("localLocation", new android.arch.persistence.room.util.TableInfo.Column("localLocation", "TEXT", false, 0));
        _columnsVideo.put("screenshotLocation", new android.arch.persistence.room.util.TableInfo.Column("screenshotLocation", "TEXT", false, 0));
        _columnsVideo.put("description", new android.arch.persistence.room.util.TableInfo.Column("description", "TEXT", false, 0));
        _columnsVideo.put("createdAt", new android.arch.persistence.room.util.TableInfo.Column("createdAt", "INTEGER", false, 0));
        // fileSize is expected REAL and downloadId INTEGER, both NOT NULL.
        _columnsVideo.put("fileSize", new android.arch.persistence.room.util.TableInfo.Column("fileSize", "REAL", true, 0));
        _columnsVideo.put("downloadId", new android.arch.persistence.room.util.TableInfo.Column("downloadId", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesVideo = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoVideo = new android.arch.persistence.room.util.TableInfo("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final android.arch.persistence.room.util.TableInfo _existingVideo = android.arch.persistence.room.util.TableInfo.read(_db, "Video");
        if (! _infoVideo.equals(_existingVideo)) {
          // Video is the last table checked; returning without a throw means the whole schema
          // matched.
          throw new IllegalStateException("Migration didn't properly handle Video(com.obdetor.fearless.ghana.training.videos.Video).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
      }
    }, "0e755fb1af42aa84cf088ab381623c09");
    // The framework-level configuration carries the context, the database name from Room's
    // configuration and the RoomOpenHelper as callback, so create, upgrade and open events all
    // reach the delegate above.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in Room's configuration picks the helper implementation that backs the database;
    // this class only supplies the configuration it is built from.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the seventeen tables whose writes the tracker can report; observers can only watch
   * tables named here, so the list must follow the tables created above.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Customer", "Purchase", "FamilyMember", "PurchaseLog", "User", "AccessToken", "NextOfKin", "Objection", "FollowUpDetails", "Quote", "SalesStat", "SyncRecord", "Verification", "CoverPeriod", "Product", "ProductPackage", "Video");
  }

  /**
   * Empties every table in one transaction, with the foreign key checks deferred to its end (or,
   * before Lollipop, switched off for its length).
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, as checked by the base class, since deleting every row
    // and vacuuming can take a long time.
    super.assertNotMainThread();
    // All statements below go through the writable connection, which opens the file if it is not
    // open yet.
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Chooses how to get past the foreign key checks: from Lollipop on they are deferred inside
    // the transaction, on older releases they are switched off around it.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Uses the base class's transaction so Room's own bookkeeping takes part in it.
      super.beginTransaction();
      // defer_foreign_keys lasts only until this transaction ends, so it needs no reset; it
      // postpones every constraint check to the commit.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Customer is emptied while Purchase rows may still point at it; with checks postponed or
      // off this is allowed, and by commit every table is empty so no violation remains. DELETE
      // FROM keeps AUTOINCREMENT counters, so if the last Customer id was 40, the first customer
      // inserted after clearing gets 41.
      _db.execSQL("DELETE FROM `Customer`");
      _db.execSQL("DELETE FROM `Purchase`");
      _db.execSQL("DELETE FROM `FamilyMember`");
      _db.execSQL("DELETE FROM `PurchaseLog`");
      // Each table gets its own DELETE, so the outcome does not rely on cascades, which do not
      // fire at all on the pre-Lollipop path where foreign keys are off.
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `AccessToken`");
      _db.execSQL("DELETE FROM `NextOfKin`");
      _db.execSQL("DELETE FROM `Objection`");
      _db.execSQL("DELETE FROM `FollowUpDetails`");
      _db.execSQL("DELETE FROM `Quote`");
      _db.execSQL("DELETE FROM `SalesStat`");
      _db.execSQL("DELETE FROM `SyncRecord`");
      _db.execSQL("DELETE FROM `Verification`");
      _db.execSQL("DELETE FROM `CoverPeriod`");
      _db.execSQL("DELETE FROM `Product`");
      _db.execSQL("DELETE FROM `ProductPackage`");
      _db.execSQL("DELETE FROM `Video`");
      // Only marks success; if any DELETE throws, the finally block ends the transaction without
      // it and all rows stay.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back before the steps below, because foreign_keys can only be changed,
      // and VACUUM can only run, outside a transaction.
      super.endTransaction();
      // Sitting in finally, this restores enforcement on older releases even when a DELETE failed.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when an outer caller still has one
      // open on this connection; otherwise it rebuilds the file and returns the space the
      // deletions freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: once the DAO exists the unlocked read returns it without contention,
   * and the locked second check ensures a single instance per database. Example: two threads call
   * this together while the field is null; both reach the lock, the first builds CustomerDao_Impl
   * and writes the field, the second then finds it set and returns the same object.
   */
  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      // The lock is this database object itself, shared by all seventeen getters, so first calls
      // to different getters wait on one another.
      synchronized(this) {
        if(_customerDao == null) {
          // CustomerDao_Impl is used without an import, so it belongs to this package.
          _customerDao = new CustomerDao_Impl(this);
        }
        // Returned from inside the lock, so the caller gets exactly the instance this block found
        // or created.
        return _customerDao;
      }
    }
  }

  /**
   * Same lazy, locked creation; PurchaseDao_Impl also belongs to this package.
   */
  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  /**
   * FamilyMemberDao_Impl comes from this package as well; the caching is unchanged.
   */
  @Override
  public FamilyMemberDao familyMemberDao() {
    if (_familyMemberDao != null) {
      return _familyMemberDao;
    } else {
      synchronized(this) {
        if(_familyMemberDao == null) {
          _familyMemberDao = new FamilyMemberDao_Impl(this);
        }
        return _familyMemberDao;
      }
    }
  }

  /**
   * PurchaseLogDao_Impl, from this package, is cached the same way.
   */
  @Override
  public PurchaseLogDao purchaseLogDao() {
    if (_purchaseLogDao != null) {
      return _purchaseLogDao;
    } else {
      synchronized(this) {
        if(_purchaseLogDao == null) {
          _purchaseLogDao = new PurchaseLogDao_Impl(this);
        }
        return _purchaseLogDao;
      }
    }
  }

  /**
   * UserDao_Impl comes from the imported auth package; the caching and lock are identical to
   * customerDao.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * AccessTokenDao_Impl also comes from the auth package and is built once under the shared lock.
   */
  @Override
  public AccessTokenDao accessTokenDao() {
    if (_accessTokenDao != null) {
      return _accessTokenDao;
    } else {
      synchronized(this) {
        if(_accessTokenDao == null) {
          _accessTokenDao = new AccessTokenDao_Impl(this);
        }
        return _accessTokenDao;
      }
    }
  }

  /**
   * NextOfKinDao_Impl belongs to this package and follows the same single-instance pattern.
   */
  @Override
  public NextOfKinDao nextOfKinDao() {
    if (_nextOfKinDao != null) {
      return _nextOfKinDao;
    } else {
      synchronized(this) {
        if(_nextOfKinDao == null) {
          _nextOfKinDao = new NextOfKinDao_Impl(this);
        }
        return _nextOfKinDao;
      }
    }
  }

  /**
   * ObjectionDao_Impl comes from the imported objections package; one instance per database.
   */
  @Override
  public ObjectionDao objectionDao() {
    if (_objectionDao != null) {
      return _objectionDao;
    } else {
      synchronized(this) {
        if(_objectionDao == null) {
          _objectionDao = new ObjectionDao_Impl(this);
        }
        return _objectionDao;
      }
    }
  }

  /**
   * FollowUpDao_Impl comes from the followUp package and is created at most once.
   */
  @Override
  public FollowUpDao followUpDao() {
    if (_followUpDao != null) {
      return _followUpDao;
    } else {
      synchronized(this) {
        if(_followUpDao == null) {
          _followUpDao = new FollowUpDao_Impl(this);
        }
        return _followUpDao;
      }
    }
  }

  /**
   * QuoteDao_Impl comes from the quotes package, cached the same way.
   */
  @Override
  public QuoteDao quoteDao() {
    if (_quoteDao != null) {
      return _quoteDao;
    } else {
      synchronized(this) {
        if(_quoteDao == null) {
          _quoteDao = new QuoteDao_Impl(this);
        }
        return _quoteDao;
      }
    }
  }

  /**
   * SalesStatDao_Impl comes from the stats.ext package and shares the lock on this database.
   */
  @Override
  public SalesStatDao salesStatDao() {
    if (_salesStatDao != null) {
      return _salesStatDao;
    } else {
      synchronized(this) {
        if(_salesStatDao == null) {
          _salesStatDao = new SalesStatDao_Impl(this);
        }
        return _salesStatDao;
      }
    }
  }

  /**
   * SyncRecordDao_Impl comes from the sync package; the first call builds it, later calls return
   * the cached one.
   */
  @Override
  public SyncRecordDao syncRecordDao() {
    if (_syncRecordDao != null) {
      return _syncRecordDao;
    } else {
      synchronized(this) {
        if(_syncRecordDao == null) {
          _syncRecordDao = new SyncRecordDao_Impl(this);
        }
        return _syncRecordDao;
      }
    }
  }

  /**
   * VerificationDao_Impl comes from the salesFlow.verify package, built once under the shared
   * lock.
   */
  @Override
  public VerificationDao verificationDao() {
    if (_verificationDao != null) {
      return _verificationDao;
    } else {
      synchronized(this) {
        if(_verificationDao == null) {
          _verificationDao = new VerificationDao_Impl(this);
        }
        return _verificationDao;
      }
    }
  }

  /**
   * CoverPeriodDao_Impl is used without an import, so it is in this package; caching is unchanged.
   */
  @Override
  public CoverPeriodDao coverPeriodDao() {
    if (_coverPeriodDao != null) {
      return _coverPeriodDao;
    } else {
      synchronized(this) {
        if(_coverPeriodDao == null) {
          _coverPeriodDao = new CoverPeriodDao_Impl(this);
        }
        return _coverPeriodDao;
      }
    }
  }

  /**
   * ProductsDao_Impl comes from the product package and follows the same double-checked pattern.
   */
  @Override
  public ProductsDao productsDao() {
    if (_productsDao != null) {
      return _productsDao;
    } else {
      synchronized(this) {
        if(_productsDao == null) {
          _productsDao = new ProductsDao_Impl(this);
        }
        return _productsDao;
      }
    }
  }

  /**
   * ProductPackageDao_Impl, also from the product package, is created at most once per database.
   */
  @Override
  public ProductPackageDao productPackageDao() {
    if (_productPackageDao != null) {
      return _productPackageDao;
    } else {
      synchronized(this) {
        if(_productPackageDao == null) {
          _productPackageDao = new ProductPackageDao_Impl(this);
        }
        return _productPackageDao;
      }
    }
  }

  /**
   * LocalVideoDataSource_Impl comes from the videos package and is cached and locked exactly like
   * the DAOs, despite its different naming.
   */
  @Override
  public LocalVideoDataSource localVideoDataSource() {
    if (_localVideoDataSource != null) {
      return _localVideoDataSource;
    } else {
      synchronized(this) {
        if(_localVideoDataSource == null) {
          _localVideoDataSource = new LocalVideoDataSource_Impl(this);
        }
        return _localVideoDataSource;
      }
    }
  }
}
