/*
 * Handles Play Billing purchase updates for a BillingManager and routes them by response code.
 * Successful purchases go to handlePurchase one by one. An already owned item triggers a query of
 * existing in-app purchases through QueryPurchasesListener. Every other outcome is reported to the
 * user as a short toast.
 */
package app.billing;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasesUpdatedListener
    implements com.android.billingclient.api.PurchasesUpdatedListener
{
    public final BillingManager manager;

    public PurchasesUpdatedListener(BillingManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list)
    {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        Log.d("TAG_INAPP", "billingResult responseCode : " + responseCode);
        // Code 0 with a null list does not enter this branch; since it is not 7 either, it falls
        // through to the final branch and shows "Error " plus the debug message.
        if (responseCode == 0 && list != null)
        {
            for (Purchase purchase : (List<Purchase>) list)
            {
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                manager.handlePurchase(purchase);
            }
        }
        else if (responseCode == 7)
        {
            // Item already owned: query the existing purchases
            BillingClient billingClient = manager.getBillingClient();
            QueryPurchasesListener listener = new QueryPurchasesListener(manager);
            billingClient.queryPurchasesAsync("inapp", listener);
        }
        else
        {
            String value;
            // Code 1 (user cancelled) gets a fixed message; any other code shows "Error " followed
            // by the result's debug message.
            if (responseCode == 1)
                value = "Cancelled.";
            else
                value = new StringBuilder("Error ").append(billingResult.getDebugMessage()).toString();
            Toast.makeText(manager.context, value, Toast.LENGTH_SHORT).show();
        }
    }
}
