package app.billing;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import app.common.AdHelper;

import app.billing.model.SkuDetailsDao;

import f.j.j.a.h_2;

import g.a.y;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats one SKU for the log, converts its period string into days and writes the SKU to the
 * local cache.
 */
@f.j.j.a.e_2(c = "com.albedor.volume.booster.loud.music.billing.BillingRepository$querySkuDetailsAsync$1$1$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class SkuDetailsCoroutine extends h_2 implements f.l.a.c_2<y, f.j.d_2<? super f.h_2>, Object> {

    public final SkuDetails skuDetails;
    public final SkuDetailsListener listener;

    @Override
    public final Object d(Object scope, Object continuation) {
        f.j.d_2 completion = (f.j.d_2) continuation;
        f.l.b.d_2.d(completion, "completion");
        SkuDetailsCoroutine skuDetailsCoroutine = new SkuDetailsCoroutine(skuDetails, completion, listener);
        f.h_2 unit = f.h_2.a;
        skuDetailsCoroutine.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        AdHelper.throwOnFailure(result);

        StringBuilder sb = new StringBuilder();
        sb.append("Title ");
        f.l.b.d_2.c(skuDetails, "it");
        sb.append(skuDetails.b.optString("title"));
        sb.append(" Trail Period: ");
        f.l.b.d_2.c(skuDetails, "it");
        sb.append(skuDetails.a());
        sb.append("   Price ");
        f.l.b.d_2.c(skuDetails, "it");
        sb.append(skuDetails.b());
        sb.append(" Duration ");

        // Sum the years, weeks and days of the period into days
        int days = 0;
        BillingRepository repository = listener.repository;
        f.l.b.d_2.c(skuDetails, "it");
        String duration = skuDetails.a();

        Pattern pattern = Pattern.compile(repository.regex);
        f.l.b.d_2.c(pattern, "Pattern.compile(REGEX)");
        Matcher matcher = pattern.matcher(duration);
        f.l.b.d_2.c(matcher, "pattern.matcher(duration)");
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                Integer years = Integer.valueOf(matcher.group(2));
                f.l.b.d_2.c(years, "Integer.valueOf(matcher.group(2))");
                days += years.intValue() * 365;
            }
            if (matcher.group(3) != null) {
                Integer weeks = Integer.valueOf(matcher.group(4));
                f.l.b.d_2.c(weeks, "Integer.valueOf(matcher.group(4))");
                days += weeks.intValue() * 7;
            }
            if (matcher.group(5) != null) {
                Integer dayCount = Integer.valueOf(matcher.group(6));
                f.l.b.d_2.c(dayCount, "Integer.valueOf(matcher.group(6))");
                days += dayCount.intValue();
            }
        }

        sb.append(days);
        sb.append(' ');
        Log.d("BillingRepository", sb.toString());

        // Written after logging, so the log line appears even if the cache write fails.
        SkuDetailsDao dao = BillingRepository.getLocalCacheBillingClient(this.listener.repository).skuDetailsDao();
        f.l.b.d_2.c(skuDetails, "it");
        dao.updateSkuDetails(skuDetails);

        return f.h_2.a;
    }

    public SkuDetailsCoroutine(SkuDetails skuDetails, f.j.d_2 completion, SkuDetailsListener listener) {
        super(2, completion);
        this.skuDetails = skuDetails;
        this.listener = listener;
    }

    @Override
    public final f.j.d_2<f.h_2> a(Object value, f.j.d_2<?> completion) {
        f.l.b.d_2.d(completion, "completion");
        return (f.j.d_2<f.h_2>) (f.j.d_2) new SkuDetailsCoroutine(this.skuDetails, completion, this.listener);
    }
}
