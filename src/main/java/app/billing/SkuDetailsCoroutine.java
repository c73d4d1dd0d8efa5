/*
 * Logs one SKU's title, free trial period, price and trial length in days, then writes the SKU
 * into the local cache through its DAO. SkuDetailsListener launches one instance per returned SKU
 * on the IO dispatcher, so the database write runs off the main thread. Both fields are fixed at
 * construction and copied into every new instance that invoke and create build.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.billing.model.SkuDetailsDao;

import kotlinx.coroutines.CoroutineScope;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@DebugMetadata(c = "com.albedor.volume.booster.loud.music.billing.BillingRepository$querySkuDetailsAsync$1$1$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class SkuDetailsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final SkuDetails skuDetails;
    public final SkuDetailsListener listener;

    // Builds a new instance bound to the given completion and runs its body at once with Unit as
    // the resumed value.
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        SkuDetailsCoroutine skuDetailsCoroutine = new SkuDetailsCoroutine(skuDetails, completion, listener);
        Unit unit = Unit.INSTANCE;
        skuDetailsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception if the coroutine was resumed with a failure, before any logging
        // or writing.
        ResultKt.throwOnFailure(result);

        StringBuilder sb = new StringBuilder();
        sb.append("Title ");
        Intrinsics.checkNotNullExpressionValue(skuDetails, "it");
        sb.append(skuDetails.getTitle());
        sb.append(" Trail Period: ");
        Intrinsics.checkNotNullExpressionValue(skuDetails, "it");
        sb.append(skuDetails.getFreeTrialPeriod());
        sb.append("   Price ");
        Intrinsics.checkNotNullExpressionValue(skuDetails, "it");
        sb.append(skuDetails.getPrice());
        sb.append(" Duration ");

        // Sum the years, weeks and days of the period into days
        int days = 0;
        BillingRepository repository = listener.repository;
        Intrinsics.checkNotNullExpressionValue(skuDetails, "it");
        String duration = skuDetails.getFreeTrialPeriod();

        // The pattern comes from the repository's regex field; groups 1, 3 and 5 mark which unit
        // matched and groups 2, 4 and 6 hold its count, so each find adds that count times 365, 7
        // or 1. For example, a match with group 1 absent, group 4 holding 1 and group 6 holding 3
        // adds 1*7 + 3 = 10 days.
        Pattern pattern = Pattern.compile(repository.regex);
        Intrinsics.checkNotNullExpressionValue(pattern, "Pattern.compile(REGEX)");
        Matcher matcher = pattern.matcher(duration);
        Intrinsics.checkNotNullExpressionValue(matcher, "pattern.matcher(duration)");
        // With no match the loop is skipped and 0 days are logged; a count that is not a valid
        // integer makes Integer.valueOf throw NumberFormatException.
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                Integer years = Integer.valueOf(matcher.group(2));
                Intrinsics.checkNotNullExpressionValue(years, "Integer.valueOf(matcher.group(2))");
                days += years.intValue() * 365;
            }
            if (matcher.group(3) != null) {
                Integer weeks = Integer.valueOf(matcher.group(4));
                Intrinsics.checkNotNullExpressionValue(weeks, "Integer.valueOf(matcher.group(4))");
                days += weeks.intValue() * 7;
            }
            if (matcher.group(5) != null) {
                Integer dayCount = Integer.valueOf(matcher.group(6));
                Intrinsics.checkNotNullExpressionValue(dayCount, "Integer.valueOf(matcher.group(6))");
                days += dayCount.intValue();
            }
        }

        sb.append(days);
        sb.append(' ');
        Log.d("BillingRepository", sb.toString());

        // Uses the local cache that BillingViewModel's constructor stores on the repository, so
        // that setup must have run before this body executes.
        SkuDetailsDao dao = BillingRepository.getLocalCacheBillingClient(this.listener.repository).skuDetailsDao();
        Intrinsics.checkNotNullExpressionValue(skuDetails, "it");
        dao.updateSkuDetails(skuDetails);

        return Unit.INSTANCE;
    }

    public SkuDetailsCoroutine(SkuDetails skuDetails, Continuation completion, SkuDetailsListener listener) {
        super(2, completion);
        this.skuDetails = skuDetails;
        this.listener = listener;
    }

    // Called by the coroutine machinery to start the body with a real completion, giving a copy
    // with the same SKU and listener.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SkuDetailsCoroutine(this.skuDetails, completion, this.listener);
    }
}
