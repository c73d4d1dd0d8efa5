/*
 * Keeps a stored purchase flag in step with the billing view model. On creation the activity gets
 * a BillingViewModel through a factory built from the Application. It then observes that model's
 * SKU detail list for as long as the activity's lifecycle allows. Each time the list changes, the
 * entry whose SKU id equals the monthly unlimited-features subscription sets the "isPurchased"
 * boolean in the private "preferenceName" preferences. The view model is kept in a public field
 * that is null until onCreate has run.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.billing.BillingViewModel;
import app.billing.SkuLists;
import app.billing.ViewModelFactory;
import app.billing.model.AugmentedSkuDetails;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class BaseBillingActivity extends AppCompatActivity {
    public BillingViewModel billingViewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // ViewModelProvider calls this factory only when no BillingViewModel is stored yet for
        // this activity, so later calls such as after a rotation get the existing instance.
        ViewModelFactory factory = new ViewModelFactory(application);
        // Reuse the stored view model for this activity, or create one and store it
        ViewModel viewModel = new ViewModelProvider(this, factory).get(BillingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ingViewModel::class.java)");
        (this.billingViewModel = (BillingViewModel) viewModel).skuDetails.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                Iterable list = (List) obj;
                Intrinsics.checkNotNullExpressionValue(list, "skuList");
                int index = 0;
                for (Object item : list) {
                    int nextIndex = index + 1;
                    // The index can be negative only after the counter wraps past
                    // Integer.MAX_VALUE, so this throws rather than go on with a wrapped count;
                    // the index is not otherwise used.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AugmentedSkuDetails augmentedSkuDetails = (AugmentedSkuDetails) item;
                    SkuLists skuLists = SkuLists.instance;
                    // Entries with any other SKU id leave the preferences untouched; if several
                    // entries match, the last one in the list decides the stored value.
                    if (Intrinsics.areEqual(augmentedSkuDetails.sku, "sku_monthlysub_unlimitedfeatures")) {
                        // The stored flag is the inverse of canPurchase: canPurchase true writes
                        // isPurchased false, and canPurchase false writes isPurchased true.
                        if (augmentedSkuDetails.canPurchase) {
                            Activity activity = BaseBillingActivity.this;
                            Intrinsics.checkNotNullParameter(activity, "activity");
                            Intrinsics.checkNotNullParameter("isPurchased", "key");
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
                            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026e\", Context.MODE_PRIVATE)");
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so a later read in this process already sees the
                            // new value.
                            sharedPreferences.edit().putBoolean("isPurchased", false).apply();
                        } else {
                            Activity activity = BaseBillingActivity.this;
                            Intrinsics.checkNotNullParameter(activity, "activity");
                            Intrinsics.checkNotNullParameter("isPurchased", "key");
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
                            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026e\", Context.MODE_PRIVATE)");
                            sharedPreferences.edit().putBoolean("isPurchased", true).apply();
                        }
                    }
                    index = nextIndex;
                }
            }
        });
    }
}
