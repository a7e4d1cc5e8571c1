package app.billing;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import billingclient.BillingResults;
import billingclient.BillingStatus;
import billingclient.DefaultPlayBillingClient;
import billingclient.PlayBillingClient;
import billingclient.QueryPurchasesTask;
import billingclient.QueryPurchasesTimeout;

import billingsupport.BillingLogger;
import billingsupport.ListConstants;
import billingsupport.ReadOnlyList;
import billingsupport.ReadOnlyLists;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlinsupport.Intrinsics;

public final class PurchasesUpdatedListener
{
    public final BillingManager manager;

    public PurchasesUpdatedListener(BillingManager manager)
    {
        this.manager = manager;
    }

    public final void onPurchasesUpdated(BillingStatus billingResult, List list)
    {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        Log.d("TAG_INAPP", "billingResult responseCode : " + responseCode);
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
            PlayBillingClient billingClient = manager.getBillingClient();
            QueryPurchasesListener listener = new QueryPurchasesListener(manager);
            DefaultPlayBillingClient client = (DefaultPlayBillingClient) billingClient;

            BillingStatus response;
            if (!client.isReady())
            {
                response = BillingResults.DISCONNECTED;
            }
            else if (TextUtils.isEmpty("inapp"))
            {
                BillingLogger.warn("BillingClient", "Please provide a valid product type.");
                response = BillingResults.INVALID_PRODUCT_TYPE;
            }
            else if (client.executeAsync(new QueryPurchasesTask(client, "inapp", listener), 30000L, new QueryPurchasesTimeout(listener, 0), client.getHandler()) != null)
            {
                return;
            }
            else
            {
                response = client.connectionResult();
            }
            ReadOnlyList defaultList = ReadOnlyLists.DEFAULT;
            listener.onQueryPurchasesResponse(response, ListConstants.EMPTY);
        }
        else
        {
            String value;
            if (responseCode == 1)
                value = "Cancelled.";
            else
                value = android.support.v4.media.a_2.a("Error ").append(billingResult.debugMessage).toString();
            Toast.makeText(manager.context, value, 0).show();
        }
    }
}
