/*
 * Exercises the subscription screen, the billing sync and the trial-length rule against the
 * BillingClient, Purchase and SkuDetails classes on the test classpath. Tests fill the static
 * catalogue and purchase lists, build SubcriptionActivity, and then observe the results through
 * "BillingRepository" log lines, the LocalBillingDb row for the SKU and the "isPurchased"
 * preference. Caching runs off the main thread, so waitFor polls with real sleeps while idling the
 * looper. resetBilling runs before and after every test and empties the lists and both singletons,
 * so each test starts unpaid. AppStartTest reuses SKU, resetBilling and the purchase list.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import app.billing.BillingRepository;
import app.billing.SkuDetailsCoroutine;
import app.billing.SkuDetailsListener;
import app.billing.model.AugmentedSkuDetails;

import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;
import com.albedor.volume.booster.loud.music.albedor.activity.SubcriptionActivity;
import com.albedor.volume.booster.loud.music.billing.localdb.LocalBillingDb;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/** The subscription screen, the billing sync and the trial-period rule, through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    static final String SKU = "sku_monthlysub_unlimitedfeatures";
    /**
     * The trial period "P1W3D" is expected back in the logs as 10 days, one week plus three days.
     */
    static final String SKU_JSON = "{\"productId\":\"" + SKU + "\",\"type\":\"subs\",\"title\":\"Premium\","
            + "\"price\":\"$1.99\",\"freeTrialPeriod\":\"P1W3D\"}";

    @Before
    @After
    public void reset() throws Exception {
        resetBilling();
    }

    /** Unpaid again: the stand-in's catalogue and purchases, and the app's billing singletons. */
    static void resetBilling() throws Exception {
        // These static lists are the SKU details and purchases that the billing client classes
        // report; emptying them returns the app to the unpaid state.
        BillingClient.catalogue.clear();
        BillingClient.purchases.clear();
        // The repository singleton is dropped so the next screen builds a new one against the
        // emptied lists.
        BillingRepository.instance = null;
        // LocalBillingDb keeps its instance in a static INSTANCE field that has no public reset,
        // so it is nulled by reflection and the next getInstance creates a new database.
        Field db = LocalBillingDb.class.getDeclaredField("INSTANCE");
        db.setAccessible(true);
        db.set(null, null);
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, with the same file name the app uses, so the tests read
        // and write the app's own flag.
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferenceName", 0);
    }

    /** Idles the main looper until the condition holds; SKU details are cached on the IO dispatcher. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This waits at most 250 rounds of 20 ms, about five seconds of wall time. Real sleeps are
        // needed because the background work does not advance with the looper clock.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition never held within the limit, this assertion fails the test.
        assertTrue(condition.getAsBoolean());
    }

    static boolean logged(String message) {
        // Matches the whole message exactly, so a spacing change in the app's log line makes the
        // check fail.
        return ShadowLog.getLogsForTag("BillingRepository").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void subscriptionShowsOfferSubscribesAndGoesHome() throws Exception {
        BillingClient.catalogue.add(new SkuDetails(SKU_JSON));
        SubcriptionActivity activity = Robolectric.buildActivity(SubcriptionActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tvSubscriptionTitle);
        // The title is filled in asynchronously, so the test waits for it before reading the price
        // and trial texts.
        waitFor(() -> "Premium".contentEquals(title.getText()));
        assertEquals("$1.99", ((TextView) activity.findViewById(R.id.tvSubscriptionPrice)).getText().toString());
        assertEquals("Free trial: P1W3D", ((TextView) activity.findViewById(R.id.tvSubscriptionTrial)).getText().toString());

        activity.findViewById(R.id.btnSubscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("onPurchasesUpdated: 1 No Play Store: the purchase flow was not run."));
        // The default is true, so reading false proves the failed purchase flow stored false.
        assertFalse(prefs().getBoolean("isPurchased", true));

        activity.findViewById(R.id.btnContinue).performClick();
        assertEquals(CleaningMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Continue both starts the home screen and finishes the subscription screen.
        assertTrue(activity.isFinishing());
    }

    /** The billing sync, with both "isPurchased" branches: canPurchase true writes false, false writes true. */
    @Test
    public void billingSyncCachesSkuAndWritesPaidStateFromCanPurchase() throws Exception {
        // This is set to true first, so the false read at the end of the first half proves the
        // sync overwrote it.
        prefs().edit().putBoolean("isPurchased", true).apply();
        BillingClient.catalogue.add(new SkuDetails(SKU_JSON));
        Robolectric.buildActivity(SubcriptionActivity.class).setup();
        // "Duration 10" is the trial in days: P1W3D gives 7 + 3 = 10.
        waitFor(() -> logged("Title Premium Trail Period: P1W3D   Price $1.99 Duration 10 "));
        LocalBillingDb db = LocalBillingDb.Companion.getInstance(RuntimeEnvironment.getApplication());
        // The row may exist before its title is written, so the wait is for a non-null title.
        waitFor(() -> db.skuDetailsDao().findBySku(SKU).title != null);
        AugmentedSkuDetails cached = db.skuDetailsDao().findBySku(SKU);
        assertEquals("Premium", cached.title);
        assertEquals("P1W3D", cached.freeTrialPeriod);
        assertTrue(cached.canPurchase);
        assertFalse(prefs().getBoolean("isPurchased", true));

        // With the subscription now in the purchase list, a second screen's sync flips canPurchase
        // to false and stores true for "isPurchased".
        BillingClient.purchases.add(new Purchase("{\"productId\":\"" + SKU + "\"}", ""));
        Robolectric.buildActivity(SubcriptionActivity.class).setup();
        // The default here is false, so the wait ends only once true has actually been stored.
        waitFor(() -> prefs().getBoolean("isPurchased", false));
        assertFalse(db.skuDetailsDao().findBySku(SKU).canPurchase);
    }

    @Test
    public void trialPeriodParsesToDays() throws Exception {
        BillingRepository repository = new BillingRepository(RuntimeEnvironment.getApplication());
        // The listener logs through this repository, which needs a database set before it is used.
        repository.localCacheBillingClient = LocalBillingDb.Companion.getInstance(RuntimeEnvironment.getApplication());
        SkuDetailsListener listener = new SkuDetailsListener(repository);
        String[] periods = {"P1Y", "P2W", "P3D", "P1W3D", "P1Y2W3D"};
        // Days count a year as 365, a week as 7 and a day as 1, so P1Y2W3D gives 365 + 14 + 3 =
        // 382.
        int[] days = {365, 14, 3, 10, 382};
        for (int i = 0; i < periods.length; i++) {
            SkuDetails sku = new SkuDetails("{\"productId\":\"p" + i + "\",\"title\":\"t" + i + "\",\"freeTrialPeriod\":\"" + periods[i] + "\"}");
            // Calling invokeSuspend directly runs the step synchronously on the test thread, with
            // no dispatcher, so its log line exists as soon as the call returns.
            new SkuDetailsCoroutine(sku, null, listener).invokeSuspend(Unit.INSTANCE);
            // These SKUs have no price, which leaves two spaces between "Price" and "Duration" in
            // the expected line.
            assertTrue(periods[i], logged("Title t" + i + " Trail Period: " + periods[i] + "   Price  Duration " + days[i] + " "));
        }
    }
}
