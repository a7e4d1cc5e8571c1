/*
 * Stores the product details returned by the SKU query that is issued once billing setup succeeds,
 * keeping them on the manager in skuDetails.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsListener
    implements SkuDetailsResponseListener
{
    public final BillingManager manager;

    public SkuDetailsListener(BillingManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list)
    {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // A non-zero code, a null list or an empty list leaves skuDetails unchanged, so the field
        // stays null until a successful query returns at least one item.
        if (billingResult.getResponseCode() == 0)
        {
            if (list != null && !list.isEmpty())
            {
                for (Object skus : list)
                {
                    SkuDetails skuDetails;

                    Log.d("TAG_INAPP", "skuDetailsList : " + list);
                    Intrinsics.checkNotNullExpressionValue(skuDetails = (SkuDetails) skus, "skuDetails1");
                    // Each element overwrites the field, so when the list holds several entries
                    // the last one is kept.
                    manager.skuDetails = skuDetails;
                }
            }
        }
    }
}
