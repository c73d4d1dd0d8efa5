// Stand-in for Google Play Billing's BillingClientStateListener: told when the client has connected.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(d.b.a.a.g_2 billingResult);

    void onBillingServiceDisconnected();
}
