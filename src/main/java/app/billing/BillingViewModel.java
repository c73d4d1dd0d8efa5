/*
 * Gives the UI a view model that, on creation, gets or creates the single shared
 * BillingRepository, gives it a new Play Billing client with the repository as purchase listener,
 * starts the connection, attaches the local database, and exposes the repository's cached SKU list
 * as LiveData. Every new instance repeats this setup on the shared repository, replacing its
 * client and cache references.
 */
package app.billing;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.billing.model.AugmentedSkuDetails;

import com.albedor.volume.booster.loud.music.billing.localdb.LocalBillingDb;
import com.android.billingclient.api.BillingClient;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.List;
import java.util.Objects;

public final class BillingViewModel extends AndroidViewModel {

    /**
     * Same object for every view model, because it is read from BillingRepository.instance.
     */
    public BillingRepository repository;
    public LiveData<List<AugmentedSkuDetails>> skuDetails;

    public final CoroutineScope scope;
    public final String tag;

    @Override
    public void onCleared() {
        Log.d(tag, "onCleared");
    }

    /**
     * Create a BillingViewModel given an application context.
     */
    public BillingViewModel(Application application) {

        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.tag = "BillingViewModel";
        // A fresh Job plus the main dispatcher, so coroutines launched in this scope run on the UI
        // thread.
        this.scope = CoroutineScopeKt.CoroutineScope(((Job) JobKt.Job(null)).plus(Dispatchers.getMain()));

        // Lazily create the shared repository
        BillingRepository.Companion companion = BillingRepository.Companion;
        Intrinsics.checkNotNullParameter(application, "application");
        BillingRepository instance = BillingRepository.instance;
        if (instance == null) {
            // The null check is repeated under the lock because another thread may have created
            // the repository between the first read and taking the lock; without it two
            // repositories could exist.
            synchronized (companion) {
                instance = BillingRepository.instance;
                if (instance == null) {
                    instance = new BillingRepository(application);
                    BillingRepository.instance = instance;
                }
            }
        }
        this.repository = instance;

        Objects.requireNonNull(instance);
        Log.d("BillingRepository", "startDataSourceConnections");
        Context applicationContext = instance.application.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The repository is passed as listener, so purchase updates from this client go to it.
        BillingClient billingClient = BillingClient.newBuilder(applicationContext).enablePendingPurchases().setListener(instance).build();
        Intrinsics.checkNotNullExpressionValue(billingClient, "BillingClient.newBuilder\u2026setListener(this).build()");
        instance.playStoreBillingClient = billingClient;
        instance.connectToPlayBillingService();
        instance.localCacheBillingClient = LocalBillingDb.Companion.getInstance(instance.application);

        this.skuDetails = (LiveData) this.repository.skuDetailsLazy.getValue();
    }
}
