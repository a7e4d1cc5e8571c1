package app.billing;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import billingclient.BillingStatus;

import java.util.List;

import kotlinsupport.Intrinsics;

public final class SkuDetailsListener
{
    public final BillingManager manager;

    public SkuDetailsListener(BillingManager manager)
    {
        this.manager = manager;
    }

    public final void onSkuDetailsResponse(BillingStatus billingResult, List list)
    {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        if (billingResult.responseCode == 0)
        {
            if (list != null && !list.isEmpty())
            {
                for (Object skus : list)
                {
                    SkuDetails skuDetails;

                    Log.d("TAG_INAPP", "skuDetailsList : " + list);
                    Intrinsics.checkNotNullExpressionValue(skuDetails = (SkuDetails) skus, "skuDetails1");
                    manager.skuDetails = skuDetails;
                }
            }
        }
    }
}
