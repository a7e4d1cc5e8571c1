/*
 * Receives the owned in-app purchases queried after an already-owned response and passes each to
 * BillingManager.handlePurchase. That method acknowledges or records each one, so restoring
 * ownership follows the same path as a new purchase.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QueryPurchasesListener
    implements PurchasesResponseListener
{
    public final BillingManager manager;

    public QueryPurchasesListener(BillingManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list)
    {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");

        // The response code is not checked, so the list is processed as given; an empty list does
        // nothing.
        for (Purchase purchase : (List<Purchase>) list)
        {
            Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
            manager.handlePurchase(purchase);
        }
    }
}
