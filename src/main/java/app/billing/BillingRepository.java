/*
 * Keeps the local SKU cache in step with Play Billing. connectToPlayBillingService passes this
 * object as the connection listener. Once setup succeeds, onBillingSetupFinished asks for the
 * details of the subscription SKUs and then re-reads the user's purchases, and onPurchasesUpdated
 * re-reads them after every successful purchase change. playStoreBillingClient and
 * localCacheBillingClient are assigned from outside after construction, and both must be set
 * before any of these methods runs.
 */
package app.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.billing.model.AugmentedSkuDetails;
import app.billing.model.SkuDetailsDao;

import com.albedor.volume.booster.loud.music.billing.localdb.LocalBillingDb;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONException;

import java.util.List;

/**
 * The app's one link to Play Billing: connects the billing client, caches the subscription SKUs in the
 * local database, marks there which of them can still be bought, and launches the purchase flow.
 * BillingViewModel creates the shared instance and gives it its client and local cache.
 */
public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Empty holder object; its constructor is private, so this field is the only instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Assigned outside this class; SubcriptionActivity reads it to launch a purchase.
     */
    public static volatile BillingRepository instance;

    public final Application application;
    public BillingClient playStoreBillingClient;
    public LocalBillingDb localCacheBillingClient;
    /**
     * Built on first get(), not in the constructor, so localCacheBillingClient only has to be set
     * before that first read.
     */
    public final Lazy<LiveData<List<AugmentedSkuDetails>>> skuDetailsLazy;
    /** An ISO 8601 period such as P1Y2W3D: groups 1/2 years, 3/4 weeks, 5/6 days. */
    public final String regex = "P?(([0-9]+)Y)?(([0-9]+)W)?(([0-9]+)D)?";

    public BillingRepository(Application application) {
        this.application = application;
        this.skuDetailsLazy = LazyKt.lazy(() -> localCacheBillingClient.skuDetailsDao().observeSkus());
    }

    /**
     * Static accessor so other classes can reach an instance's cache.
     */
    public static LocalBillingDb getLocalCacheBillingClient(BillingRepository repository) {
        return repository.localCacheBillingClient;
    }

    public final void connectToPlayBillingService() {
        Log.d("BillingRepository", "connectToPlayBillingService");
        // Returns at once; the outcome arrives later in onBillingSetupFinished or
        // onBillingServiceDisconnected.
        playStoreBillingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On a failed setup nothing is queried and the cache keeps its previous rows.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.d("BillingRepository", billingResult.getDebugMessage());
            return;
        }
        Log.d("BillingRepository", "onBillingSetupFinished successfully");
        // Only the subscription list is requested, as type "subs"; the SkuDetailsListener built
        // here is handed this repository.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(SkuLists.subscriptionSkus).setType("subs").build();
        playStoreBillingClient.querySkuDetailsAsync(params, new SkuDetailsListener(this));
        // Runs right after the details request is sent, without waiting for its answer;
        // setCanPurchase can create a row before its details arrive.
        queryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logs; talking to the store again needs another connectToPlayBillingService call.
        Log.d("BillingRepository", "onBillingServiceDisconnected");
    }

    /**
     * Reads the subscriptions the user holds and marks each subscription SKU in the local cache:
     * purchased -> canPurchase false, otherwise true.
     */
    public final void queryPurchases() {
        // A synchronous read of the purchases the client knows, limited to subscriptions.
        Purchase.PurchasesResult result = playStoreBillingClient.queryPurchases("subs");
        List<Purchase> purchases = result.getPurchasesList();
        // On an error or a null list the cache is left as it was rather than marking everything
        // purchasable.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.d("BillingRepository", "queryPurchases: " + result.getBillingResult().getDebugMessage());
            return;
        }
        SkuDetailsDao dao = localCacheBillingClient.skuDetailsDao();
        // Each subscription SKU is written, bought or not. For example, with SKUs a and b and one
        // PURCHASED purchase of a, a gets canPurchase false and b gets true.
        for (String sku : SkuLists.subscriptionSkus) {
            boolean purchased = false;
            for (Purchase purchase : purchases) {
                // A purchase in any other state, such as pending, does not count, so its SKU stays
                // purchasable.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && sku.equals(purchase.getSku())) {
                    purchased = true;
                }
            }
            dao.setCanPurchase(sku, !purchased);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The passed list is ignored; a successful change triggers a full re-read so that every
        // SKU is re-marked.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
        } else {
            // Any other code, such as the user cancelling, is only logged and the cache is left as
            // it was.
            Log.d("BillingRepository", "onPurchasesUpdated: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        }
    }

    /** Starts the store's purchase flow for a cached SKU. */
    public final void launchBillingFlow(Activity activity, AugmentedSkuDetails augmentedSkuDetails) {
        try {
            // Rebuilds the store object from the JSON cached in the database; malformed JSON ends
            // in the catch, and no flow starts.
            SkuDetails skuDetails = new SkuDetails(augmentedSkuDetails.originalJson);
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // The returned code only says whether the flow launched; the purchase result comes
            // later through the client's purchases listener.
            BillingResult result = playStoreBillingClient.launchBillingFlow(activity, params);
            Log.d("BillingRepository", "launchBillingFlow: " + result.getResponseCode());
        } catch (JSONException e) {
            Log.e("BillingRepository", "launchBillingFlow: " + e.getMessage());
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
