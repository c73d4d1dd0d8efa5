// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient.api.SkuDetails):
// the details of one product, read from its JSON string. No Play Store behind it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final String originalJson;
    /** The parsed JSON. */
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
    }

    /** Free-trial period, an ISO 8601 period such as P1W3D. */
    public String a() {
        return b.optString("freeTrialPeriod");
    }

    /** Formatted price. */
    public String b() {
        return b.optString("price");
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String getTitle() {
        return b.optString("title");
    }

    public String getDescription() {
        return b.optString("description");
    }

    public String getIntroductoryPrice() {
        return b.optString("introductoryPrice");
    }

    public String getPriceCurrencyCode() {
        return b.optString("price_currency_code");
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
