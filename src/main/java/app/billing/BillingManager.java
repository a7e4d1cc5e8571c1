package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import billingclient.AcknowledgeParams;
import billingclient.AcknowledgeTask;
import billingclient.AcknowledgeTimeout;
import billingclient.BillingResults;
import billingclient.BillingServiceConnection;
import billingclient.BillingStatus;
import billingclient.DefaultPlayBillingClient;
import billingclient.PlayBillingClient;
import billingclient.PurchasesReceiver;
import billingclient.SkuDetailsTask;
import billingclient.SkuDetailsTimeout;
import billingclient.SkuItem;
import billingclient.StateListener;

import billingsupport.BillingLogger;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinsupport.Intrinsics;

import org.json.JSONObject;

import ui.BaseActivity;

public final class BillingManager
{
    public Context context;
    public String productId;
    public PlayBillingClient billingClient;
    public SkuDetails skuDetails;
    public final PurchasesUpdatedListener purchaseListener;

    public BillingManager(Context context, String productIds, String productId)
    {
        this.context = context;
        this.productId = productId;
        this.purchaseListener = new PurchasesUpdatedListener(this);
    }

    public final PlayBillingClient getBillingClient()
    {
        PlayBillingClient client = this.billingClient;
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
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1)
        {
            if (!purchase.c.optBoolean("acknowledged", true))
            {
                JSONObject object;

                final String token = (object = purchase.c).optString("token", object.optString("purchaseToken"));
                if (token == null)
                {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgeParams params = new AcknowledgeParams();
                params.purchaseToken = token;

                AcknowledgeListener listener = new AcknowledgeListener(BillingManager.this);
                DefaultPlayBillingClient client = (DefaultPlayBillingClient) getBillingClient();
                BillingStatus response;
                if (!client.isReady())
                {
                    response = BillingResults.DISCONNECTED;
                }
                else if (TextUtils.isEmpty(params.purchaseToken))
                {
                    BillingLogger.warn("BillingClient", "Please provide a valid purchase token.");
                    response = BillingResults.INVALID_PURCHASE_TOKEN;
                }
                else if (!client.acknowledgeSupported)
                {
                    response = BillingResults.NOT_SUPPORTED;
                }
                else if (client.executeAsync(new AcknowledgeTask(client, params, listener), 30000L, new AcknowledgeTimeout(listener), client.getHandler()) != null)
                {
                    return;
                }
                else
                {
                    response = client.connectionResult();
                }
                listener.onAcknowledgeResponse(response);
            }
            else
            {
                StatusFiles.Companion companion = StatusFiles.Companion;
                StatusFiles.Companion.setInAppPurchased(BillingManager.this.context, true);
                ((BaseActivity) BillingManager.this.context).runOnUiThread(new ItemPurchasedRunnable2(BillingManager.this));
            }
        }
    }

    public final void startConnection()
    {
        PlayBillingClient billingClient = getBillingClient();
        StateListener listener = new StateListener()
        {
            @Override
            public void onSetupFinished(BillingStatus billingResult)
            {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                int responseCode = billingResult.responseCode;
                if (responseCode == 0)
                {
                    Log.d("TAG_INAPP", "Setup Billing Done");
                    // Query the details of the configured in-app product
                    BillingManager manager = BillingManager.this;
                    Objects.requireNonNull(manager);
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add(manager.productId);
                    ArrayList<String> skus = new ArrayList<>(skuList);
                    PlayBillingClient managerClient = manager.getBillingClient();
                    SkuDetailsListener detailsListener = new SkuDetailsListener(manager);
                    DefaultPlayBillingClient client = (DefaultPlayBillingClient) managerClient;
                    BillingStatus response;
                    if (!client.isReady())
                    {
                        response = BillingResults.DISCONNECTED;
                    }
                    else if (!TextUtils.isEmpty("inapp"))
                    {
                        ArrayList<SkuItem> items = new ArrayList<>();
                        for (String sku : skus)
                        {
                            if (TextUtils.isEmpty(sku))
                            {
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                            items.add(new SkuItem(sku));
                        }
                        if (client.executeAsync(new SkuDetailsTask(client, "inapp", items, detailsListener), 30000L, new SkuDetailsTimeout(detailsListener, 0), client.getHandler()) != null)
                        {
                            return;
                        }
                        response = client.connectionResult();
                    }
                    else
                    {
                        BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        response = BillingResults.EMPTY_SKU_TYPE;
                    }
                    detailsListener.onSkuDetailsResponse(response, null);
                }
            }

            @Override
            public void onDisconnected()
            {
                Log.d("TAG_INAPP", "Billing client Disconnected");
                BillingManager.this.startConnection();
            }
        };

        DefaultPlayBillingClient client = (DefaultPlayBillingClient) billingClient;
        BillingStatus response;
        if (client.isReady())
        {
            BillingLogger.info("BillingClient", "Service connection is valid. No need to re-initialize.");
            response = BillingResults.ALREADY_CONNECTED;
        }
        else
            {
                if (client.connectionState == 1)
                {
                    BillingLogger.warn("BillingClient", "Client is already in the process of connecting to billing service.");
                    response = BillingResults.CONNECTING;
                }
                else
                    {
                        if (client.connectionState == 3)
                        {
                            BillingLogger.warn("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                            response = BillingResults.DISCONNECTED;
                        }
                        else
                            {
                                client.connectionState = 1;
                                androidx.appcompat.widget.c0_2 util = client.broadcastManager;
                                Objects.requireNonNull(util);

                                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                                intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                                PurchasesReceiver receiver = (PurchasesReceiver) util.i;
                                Context context = (Context) util.h;
                                if (!receiver.registered)
                                {
                                    context.registerReceiver((PurchasesReceiver) receiver.owner.i, intentFilter);
                                    receiver.registered = true;
                                }

                                BillingLogger.info("BillingClient", "Starting in-app billing setup.");
                                client.serviceConnection = new BillingServiceConnection(client, listener);

                                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                                intent.setPackage("com.android.vending");

                                PackageManager manager = client.context.getPackageManager();
                                String errorMsg;
                                List<ResolveInfo> resolveInfoList = manager.queryIntentServices(intent, 0);
                                if (resolveInfoList != null && !resolveInfoList.isEmpty())
                                {
                                    ServiceInfo serviceInfo = resolveInfoList.get(0).serviceInfo;

                                    if (serviceInfo != null)
                                    {
                                        String packageName = serviceInfo.packageName;
                                        String className = serviceInfo.name;

                                        if ("com.android.vending".equals(packageName) && className != null)
                                        {
                                            ComponentName componentName = new ComponentName(packageName, className);
                                            Intent intent2 = new Intent(intent);
                                            intent2.setComponent(componentName);
                                            intent2.putExtra("playBillingLibraryVersion", client.libraryVersion);
                                            if (client.context.bindService(intent2, client.serviceConnection, 1))
                                            {
                                                BillingLogger.info("BillingClient", "Service was bonded successfully.");
                                                return;
                                            }
                                            else
                                            {
                                                errorMsg = "Connection to Billing service is blocked.";
                                            }
                                        }
                                        else
                                        {
                                            errorMsg = "The device doesn't have valid Play Store.";
                                        }
                                        BillingLogger.warn("BillingClient", errorMsg);
                                    }
                                }

                                client.connectionState = 0;
                                BillingLogger.info("BillingClient", "Billing service unavailable on device.");
                                response = BillingResults.SERVICE_UNAVAILABLE;
                            }
                    }
            }
        listener.onSetupFinished(response);
    }
}
