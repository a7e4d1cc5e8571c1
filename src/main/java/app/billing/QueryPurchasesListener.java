package app.billing;

import com.android.billingclient.api.Purchase;

import billingclient.BillingStatus;

import java.util.List;

import kotlinsupport.Intrinsics;

public final class QueryPurchasesListener
{
    public final BillingManager manager;

    public QueryPurchasesListener(BillingManager manager)
    {
        this.manager = manager;
    }

    public final void onQueryPurchasesResponse(BillingStatus billingResult, List list)
    {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");

        for (Purchase purchase : (List<Purchase>) list)
        {
            Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
            manager.handlePurchase(purchase);
        }
    }
}
