package com.obdetor.fearless.ghana.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.obdetor.fearless.ghana.auth.User;
import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.Gender;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.myCustomers.extend.PolicyAndFamily;
import com.obdetor.fearless.ghana.product.Product;
import com.obdetor.fearless.ghana.product.ProductPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Room checks every table against the schema the database expects only after a migration, so
     * the file it created is marked one version older and opened again through a migration that
     * changes nothing.
     */
    @Test
    public void createdDatabasePassesItsOwnSchemaValidation() {
        AppDatabase created = Room.databaseBuilder(context, AppDatabase.class, "schema-test.db")
                .allowMainThreadQueries()
                .build();
        created.getOpenHelper().getWritableDatabase().setVersion(15);
        created.close();

        AppDatabase reopened = Room.databaseBuilder(context, AppDatabase.class, "schema-test.db")
                .allowMainThreadQueries()
                .addMigrations(new Migration(15, 16) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                    }
                })
                .build();

        assertEquals(16, reopened.getOpenHelper().getWritableDatabase().getVersion());
        assertNull(reopened.userDao().getUser());
        reopened.close();
    }

    @Test
    public void policyWrittenThroughTheDaosReadsBackWhole() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class)
                .allowMainThreadQueries()
                .build();

        User agent = new User();
        agent.setId(7);
        agent.setUsername("agent");
        db.userDao().insert(agent);

        Product product = new Product();
        product.setId(1);
        product.setName("Fearless Life");
        product.setCreatedAt(new Date());
        db.productsDao().save(product);
        ProductPackage pack = new ProductPackage();
        pack.setId(3);
        pack.setDuration(6);
        pack.setPrice(60);
        pack.setFamilyMemberCost(10);
        pack.setProductId(1);
        db.productPackageDao().save(pack);

        Customer customer = new Customer();
        customer.setFirstName("Kofi");
        customer.setLastName("Boateng");
        customer.setPhoneNumber("0241234567");
        customer.setAge(40);
        Customer receiver = new Customer();
        receiver.setFirstName("Esi");
        receiver.setLastName("Boateng");
        receiver.setGender(Gender.F);
        receiver.setAge(35);

        Purchase policy = new Purchase();
        policy.setAgentId(7L);
        policy.setCustomerId(db.customerDao().insert(customer));
        policy.setGiftReceiverId(db.customerDao().insert(receiver));
        policy.setPackageId(3);
        policy.setPremium(80);
        policy.setStatus(PurchaseStatus.SYNC_PENDING);
        policy.setPolicyNumber("IS1706AB0001");
        long policyId = db.purchaseDao().insert(policy);

        for (String name : Arrays.asList("Ama", "Yaw")) {
            FamilyMember member = new FamilyMember();
            member.setFirstName(name);
            member.setLastName("Boateng");
            member.setAge(12);
            member.setCost(10);
            member.setPurchaseId(policyId);
            db.familyMemberDao().insert(member);
        }

        NextOfKin kin = new NextOfKin();
        kin.setFirstName("Akosua");
        kin.setLastName("Mensah");
        kin.setRelationship("Sister");
        kin.setPhoneNumber("0201234567");
        kin.setAge(30);
        kin.setPurchaseId(policyId);
        db.nextOfKinDao().insert(kin);

        long day = 24 * 3600 * 1000L;
        for (int duration : new int[]{6, 3}) {
            Date start = new Date(System.currentTimeMillis() - (6 - duration) * 40 * day);
            CoverPeriod period = new CoverPeriod();
            period.setPolicy_id(policyId);
            period.setStartDate(start);
            period.setEndDate(new Date(start.getTime() + duration * 30 * day));
            period.setDuration(duration);
            period.setAmount(duration * 10);
            period.setFlyerNumber("F" + duration);
            db.coverPeriodDao().insert(period);
        }

        PolicyAndFamily stored = db.purchaseDao().fetchPolicyWithFamily(policyId).blockingGet();
        assertEquals(Long.valueOf(policyId), stored.purchase.getId());
        assertEquals(Long.valueOf(7), stored.purchase.getAgentId());
        assertEquals(PurchaseStatus.SYNC_PENDING, stored.purchase.getStatus());
        assertEquals("IS1706AB0001", stored.purchase.getPolicyNumber());
        assertEquals(80, stored.purchase.getPremium(), 0);
        assertEquals(Gender.F, db.customerDao().findById(stored.purchase.getGiftReceiverId()).getGender());
        assertEquals("+233241234567", db.customerDao().findById(stored.purchase.getCustomerId()).getPhoneNumber());
        assertEquals(2, stored.familyMembers.size());
        assertEquals("Yaw Boateng", stored.familyMembers.get(1).getName());

        NextOfKin storedKin = db.nextOfKinDao().findFirstByPurchaseId(policyId);
        assertEquals("Akosua Mensah", storedKin.getFullName());
        assertEquals("Sister", storedKin.getRelationship());

        List<CoverPeriod> periods = db.coverPeriodDao().findByPolicyId(policyId);
        assertEquals(2, periods.size());
        assertEquals("F6", periods.get(0).getFlyerNumber());
        assertEquals(60, periods.get(0).getAmount(), 0);
        assertEquals(3, periods.get(1).getDuration());
        db.close();
    }
}
