/*
 * Shows the subscription on offer and starts its purchase. The screen watches the billing cache
 * through the inherited billingViewModel and keeps the matching SKU in offer; the subscribe button
 * hands that SKU to BillingRepository.instance. Continue moves on to CleaningMainActivity.
 */
package com.albedor.volume.booster.loud.music.albedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import app.billing.BillingRepository;
import app.billing.SkuLists;
import app.billing.model.AugmentedSkuDetails;
import app.common.BaseBillingActivity;

import com.albedor.volume.booster.loud.music.R;

/**
 * The subscription screen: shows the offer from the billing cache, starts its purchase flow, and lets the
 * user go on to the home screen.
 */
public class SubcriptionActivity extends BaseBillingActivity {

    /**
     * Null until the cache delivers a usable subscription row; the subscribe button checks this.
     */
    private AugmentedSkuDetails offer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subcription);
        TextView title = findViewById(R.id.tvSubscriptionTitle);
        TextView price = findViewById(R.id.tvSubscriptionPrice);
        TextView trial = findViewById(R.id.tvSubscriptionTrial);

        // Runs again on every cache change. When several rows match, the last one in the list wins
        // and fills the texts.
        billingViewModel.skuDetails.observe(this, skuList -> {
            for (AugmentedSkuDetails details : skuList) {
                // Rows created by setCanPurchase have no originalJson until their details arrive,
                // and such a row could not start a purchase flow.
                if (SkuLists.subscriptionSkus.contains(details.sku) && details.originalJson != null) {
                    offer = details;
                    title.setText(details.title);
                    price.setText(details.price);
                    // A missing or empty trial period blanks the line instead of showing the
                    // formatted string.
                    trial.setText(details.freeTrialPeriod == null || details.freeTrialPeriod.isEmpty() ? ""
                            : getString(R.string.subscription_trial, details.freeTrialPeriod));
                }
            }
        });

        findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            if (offer == null) {
                // Tapped before the cache has delivered a usable row.
                Toast.makeText(this, R.string.subscription_unavailable, Toast.LENGTH_SHORT).show();
            } else {
                BillingRepository.instance.launchBillingFlow(this, offer);
            }
        });
        findViewById(R.id.btnContinue).setOnClickListener(v -> {
            startActivity(new Intent(this, CleaningMainActivity.class));
            // Finished so that Back from the home screen does not return here.
            finish();
        });
    }
}
