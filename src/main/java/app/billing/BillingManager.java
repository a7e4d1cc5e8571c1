/*
 * Drives the in-app purchase flow for one product over Play Billing. startConnection connects the
 * client, and once setup succeeds it queries the product's details, which SkuDetailsListener
 * stores in skuDetails. Purchase updates arrive through purchaseListener, and the owned-item query
 * arrives through QueryPurchasesListener; both route each Purchase into handlePurchase. That
 * method either acknowledges the purchase via AcknowledgeListener or, if it is already
 * acknowledged, records it and shows a toast directly. The billingClient field is shared by all
 * these callbacks and must be assigned before any of them run.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BillingManager
{
    /**
     * Used both for StatusFiles and as an Activity: the UI-thread steps cast it to
     * AppCompatActivity, so it must be one.
     */
    public Context context;
    public String productId;
    /**
     * Not set by the constructor; getBillingClient throws until a client has been assigned here.
     */
    public BillingClient billingClient;
    public SkuDetails skuDetails;
    public final PurchasesUpdatedListener purchaseListener;

    public BillingManager(Context context, String productIds, String productId)
    {
        this.context = context;
        this.productId = productId;
        this.purchaseListener = new PurchasesUpdatedListener(this);
    }

    /**
     * Returns billingClient, throwing UninitializedPropertyAccessException while it is still null,
     * so every billing call fails at once instead of with a later NullPointerException.
     */
    public final BillingClient getBillingClient()
    {
        BillingClient client = this.billingClient;
        if (client == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        else
        {
            return client;
        }
    }

    public final void handlePurchase(Purchase purchase)
    {
        Log.d("TAG_INAPP", "handlePurchase : " + purchase);
        // A purchase state of 4 means pending; every other state counts as purchased
        if (purchase.getPurchaseState() == 1)
        {
            // An unacknowledged purchase is acknowledged first and marked as owned only when
            // AcknowledgeListener sees a success code; an already acknowledged one is marked at
            // once.
            if (!purchase.isAcknowledged())
            {
                final String token = purchase.getPurchaseToken();
                // A missing token aborts with IllegalArgumentException before any acknowledge
                // request is sent.
                if (token == null)
                {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();

                AcknowledgeListener listener = new AcknowledgeListener(BillingManager.this);
                getBillingClient().acknowledgePurchase(params, listener);
            }
            else
            {
                StatusFiles.Companion companion = StatusFiles.Companion;
                StatusFiles.Companion.setInAppPurchased(BillingManager.this.context, true);
                ((AppCompatActivity) BillingManager.this.context).runOnUiThread(new ItemPurchasedRunnable(BillingManager.this));
            }
        }
    }

    public final void startConnection()
    {
        BillingClient billingClient = getBillingClient();
        BillingClientStateListener listener = new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                int responseCode = billingResult.getResponseCode();
                // Setup codes other than 0 are ignored here; no new attempt is made unless the
                // service later reports a disconnect.
                if (responseCode == 0)
                {
                    Log.d("TAG_INAPP", "Setup Billing Done");
                    // Query the details of the configured in-app product
                    BillingManager manager = BillingManager.this;
                    Objects.requireNonNull(manager);
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add(manager.productId);
                    // The single configured productId is the only SKU queried, as type inapp, and
                    // the result goes to SkuDetailsListener.
                    ArrayList<String> skus = new ArrayList<>(skuList);
                    SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType("inapp").build();
                    BillingClient managerClient = manager.getBillingClient();
                    SkuDetailsListener detailsListener = new SkuDetailsListener(manager);
                    managerClient.querySkuDetailsAsync(params, detailsListener);
                }
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                Log.d("TAG_INAPP", "Billing client Disconnected");
                // Every disconnect immediately starts a new connection with a fresh listener, so
                // reconnection repeats for as long as disconnects keep arriving.
                BillingManager.this.startConnection();
            }
        };

        billingClient.startConnection(listener);
    }
}
