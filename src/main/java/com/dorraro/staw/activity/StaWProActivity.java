/*
 * Runs the pro upgrade screen: it creates a BillingManager from the api_key and sku1 string
 * resources. It builds a Play Billing client from the manager's context and purchase listener,
 * stores it on the manager and starts the connection. The back and purchase buttons get shared
 * listeners built with this activity and 0, and onDestroy ends the billing connection.
 */
package com.dorraro.staw.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingManager;
import app.billing.PurchasesUpdatedListener;

import app.listeners.BackOrImageBookmarkListener;
import app.listeners.PurchaseOrImageShareListener;

import com.android.billingclient.api.BillingClient;
import com.dorraro.staw.R;

import kotlin.jvm.internal.Intrinsics;

public final class StaWProActivity extends AppCompatActivity {
    public Button btnPurchase;
    public ImageView btnBack;
    /**
     * Assigned in onCreate and read through getBillingClient, which throws if it is still unset.
     */
    public BillingManager billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staw_pro);
        View viewById = findViewById(R.id.btnPurchase);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.btnPurchase)");
        this.btnPurchase = (Button) viewById;
        View viewById2 = findViewById(R.id.btnBack);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(R.id.btnBack)");
        this.btnBack = (ImageView) viewById2;
        this.billingClient = new BillingManager(this, getString(R.string.api_key), getString(R.string.sku1));
        BillingManager billingManager = getBillingClient();
        Context context = billingManager.context;
        PurchasesUpdatedListener listener = billingManager.purchaseListener;
        // Both checks run before the builder, so a manager without a context or purchase listener
        // fails here with a clear message instead of inside BillingClient.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // The client is built and stored on the manager before startConnection is called.
        billingManager.billingClient = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
        billingManager.startConnection();
        ImageView imageView = this.btnBack;
        Button button2 = null;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            imageView = null;
        }
        imageView.setOnClickListener(new BackOrImageBookmarkListener(this, 0));
        Button button3 = this.btnPurchase;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPurchase");
        } else {
            button2 = button3;
        }
        button2.setOnClickListener(new PurchaseOrImageShareListener(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the billing connection: unbinds the service and stops its executor
        getBillingClient().getBillingClient().endConnection();
    }

    public final BillingManager getBillingClient() {
        BillingManager billingManager = this.billingClient;
        if (billingManager != null) {
            return billingManager;
        }
        // This call always throws, so the null return is never reached; callers get either the
        // manager or an exception.
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        return null;
    }
}
