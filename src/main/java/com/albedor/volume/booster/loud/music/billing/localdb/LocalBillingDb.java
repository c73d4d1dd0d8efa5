/*
 * SQLite cache of the store's SKU details: database "purchase_db", version 1, one table keyed by
 * sku. A single instance comes from Companion.getInstance. Its one DAO writes with plain SQL and,
 * after every write, reads the whole table again and posts it to one LiveData. observeSkus does
 * the same once, so a new observer also gets the current rows.
 */
package com.albedor.volume.booster.loud.music.billing.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.billing.model.AugmentedSkuDetails;
import app.billing.model.SkuDetailsDao;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The local cache of the store's SKU details (SQLite), one row per SKU with whether it can be purchased.
 */
public final class LocalBillingDb extends SQLiteOpenHelper {

    public static final Companion Companion = new Companion();
    /**
     * Volatile, so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile LocalBillingDb INSTANCE;

    /**
     * One DAO for the database, so every caller shares the same LiveData.
     */
    private final SkuDetailsDaoImpl skuDetailsDao = new SkuDetailsDaoImpl();

    private LocalBillingDb(Context context) {
        // Database name and schema version 1; onCreate runs only when no file of that name exists
        // yet.
        super(context, "purchase_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // canPurchase is the only required column besides sku; the detail columns stay null until
        // updateSkuDetails fills them.
        db.execSQL("CREATE TABLE AugmentedSkuDetails (sku TEXT PRIMARY KEY NOT NULL, canPurchase INTEGER NOT NULL,"
                + " type TEXT, price TEXT, title TEXT, description TEXT, originalJson TEXT, introductoryPrice TEXT,"
                + " freeTrialPeriod TEXT, priceCurrencyCode TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SkuDetailsDao skuDetailsDao() {
        return skuDetailsDao;
    }

    public static final class Companion {
        private Companion() {
        }

        public LocalBillingDb getInstance(Context context) {
            LocalBillingDb db = INSTANCE;
            if (db == null) {
                synchronized (this) {
                    db = INSTANCE;
                    if (db == null) {
                        // Built on the application context, so the singleton holds no reference to
                        // an Activity.
                        db = new LocalBillingDb(context.getApplicationContext());
                        INSTANCE = db;
                    }
                }
            }
            return db;
        }
    }

    private final class SkuDetailsDaoImpl implements SkuDetailsDao {

        private final MutableLiveData<List<AugmentedSkuDetails>> skus = new MutableLiveData<>();

        @Override
        public LiveData<List<AugmentedSkuDetails>> observeSkus() {
            // Posts the current table, so even an observer that subscribes before any write gets
            // data.
            refresh();
            return skus;
        }

        @Override
        public AugmentedSkuDetails findBySku(String sku) {
            // sku is the primary key, so at most one row matches; none gives null.
            List<AugmentedSkuDetails> found = query("sku = ?", new String[]{sku});
            return found.isEmpty() ? null : found.get(0);
        }

        /** A new SKU can be purchased; a cached one keeps its canPurchase. */
        @Override
        public SkuDetails updateSkuDetails(SkuDetails skuDetails) {
            SQLiteDatabase db = getWritableDatabase();
            // Two steps. The insert adds a row with canPurchase 1 only if the SKU is absent, and
            // the UPDATE never touches canPurchase. For example, a row x with canPurchase 0 from
            // queryPurchases keeps its 0 while its price and title are filled in.
            db.execSQL("INSERT OR IGNORE INTO AugmentedSkuDetails (sku, canPurchase) VALUES (?, 1)",
                    new Object[]{skuDetails.getSku()});
            db.execSQL("UPDATE AugmentedSkuDetails SET type = ?, price = ?, title = ?, description = ?, originalJson = ?,"
                    + " introductoryPrice = ?, freeTrialPeriod = ?, priceCurrencyCode = ? WHERE sku = ?",
                    new Object[]{skuDetails.getType(), skuDetails.getPrice(), skuDetails.getTitle(), skuDetails.getDescription(),
                            skuDetails.getOriginalJson(), skuDetails.getIntroductoryPrice(), skuDetails.getFreeTrialPeriod(),
                            skuDetails.getPriceCurrencyCode(), skuDetails.getSku()});
            refresh();
            // Returns the argument it was given.
            return skuDetails;
        }

        /** A SKU not cached yet gets a row of its own, which its details fill in when they come. */
        @Override
        public void setCanPurchase(String sku, boolean canPurchase) {
            SQLiteDatabase db = getWritableDatabase();
            // When the row already exists, this insert is ignored and the UPDATE below sets the
            // value, so both paths end with the requested flag.
            db.execSQL("INSERT OR IGNORE INTO AugmentedSkuDetails (sku, canPurchase) VALUES (?, ?)",
                    new Object[]{sku, canPurchase ? 1 : 0});
            db.execSQL("UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?", new Object[]{canPurchase ? 1 : 0, sku});
            refresh();
        }

        private void refresh() {
            // postValue works from any thread and delivers on the main thread later; several quick
            // posts may reach observers only as the last one.
            skus.postValue(query(null, null));
        }

        private List<AugmentedSkuDetails> query(String selection, String[] selectionArgs) {
            List<AugmentedSkuDetails> list = new ArrayList<>();
            // The column order here must match both the cursor indexes and the AugmentedSkuDetails
            // constructor below: index 0 is canPurchase, stored as 0 or 1 and read back as true
            // for anything nonzero. A null selection reads every row.
            Cursor cursor = getReadableDatabase().query("AugmentedSkuDetails", new String[]{"canPurchase", "sku", "type",
                    "price", "title", "description", "originalJson", "introductoryPrice", "freeTrialPeriod",
                    "priceCurrencyCode"}, selection, selectionArgs, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    list.add(new AugmentedSkuDetails(cursor.getInt(0) != 0, cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                            cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                }
            } finally {
                // Closed in finally, so a failure while building a row still releases the cursor.
                cursor.close();
            }
            return list;
        }
    }
}
