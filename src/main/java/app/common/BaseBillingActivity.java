package app.common;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.billing.BillingViewModel;
import app.billing.SkuLists;
import app.billing.ViewModelFactory;
import app.billing.model.AugmentedSkuDetails;

import c.b.c.k;
import c.p.a0;
import c.p.q;
import c.p.w;
import c.p.y;
import c.p.z;

import java.util.List;

public class BaseBillingActivity extends k {
    public BillingViewModel billingViewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application application = getApplication();
        f.l.b.d_2.c(application, "application");
        ViewModelFactory factory = new ViewModelFactory(application);
        a0 store = p();
        String canonicalName = BillingViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<BillingViewModel> modelClass = BillingViewModel.class;
        String key = d.b.b.a.a.g("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuse the stored view model for this key, or create one and store it
        w viewModel = store.a.get(key);
        if (modelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof z) {
                z requeryFactory = (z) (Object) factory;
            }
        } else {
            viewModel = (Object) factory instanceof y ? ((y) (Object) factory).a(key, BillingViewModel.class)
                    : factory.a(BillingViewModel.class);
            w previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }
        }
        f.l.b.d_2.c(viewModel, "ViewModelProvider(this, \u2026ingViewModel::class.java)");
        (this.billingViewModel = (BillingViewModel) viewModel).skuDetails.e(this, new q() {
            @Override
            public void a(Object obj) {
                Iterable list = (List) obj;
                f.l.b.d_2.c(list, "skuList");
                int i = 0;
                for (Object item : list) {
                    int i2 = i + 1;
                    if (i < 0) {
                        f.i.b_2.c();
                        throw null;
                    }
                    AugmentedSkuDetails augmentedSkuDetails = (AugmentedSkuDetails) item;
                    SkuLists skuLists = SkuLists.INSTANCE;
                    if (f.l.b.d_2.a(augmentedSkuDetails.sku, "sku_monthlysub_unlimitedfeatures")) {
                        if (augmentedSkuDetails.canPurchase) {
                            Activity activity = BaseBillingActivity.this;
                            f.l.b.d_2.d(activity, "activity");
                            f.l.b.d_2.d("isPurchased", "key");
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("preferenceName", 0);
                            f.l.b.d_2.c(sharedPreferences, "activity.getSharedPrefer\u2026e\", Context.MODE_PRIVATE)");
                            sharedPreferences.edit().putBoolean("isPurchased", false).apply();
                        } else {
                            Activity activity2 = BaseBillingActivity.this;
                            f.l.b.d_2.d(activity2, "activity");
                            f.l.b.d_2.d("isPurchased", "key");
                            SharedPreferences sharedPreferences2 = activity2.getSharedPreferences("preferenceName", 0);
                            f.l.b.d_2.c(sharedPreferences2, "activity.getSharedPrefer\u2026e\", Context.MODE_PRIVATE)");
                            sharedPreferences2.edit().putBoolean("isPurchased", true).apply();
                        }
                    }
                    i = i2;
                }
            }
        });
    }
}
