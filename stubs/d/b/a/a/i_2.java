// Stand-in for Google Play Billing's SkuDetailsResponseListener (obfuscated d.b.a.a.i): told the answer of
// a SKU details query.
package d.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface i_2 {
    void a(g_2 billingResult, List<SkuDetails> skuDetailsList);
}
