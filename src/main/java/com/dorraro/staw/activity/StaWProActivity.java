package com.dorraro.staw.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import c2.r_2;

import app.billing.BillingManager;
import app.billing.PurchaseUpdateHandler;

import app.listeners.ImageActionClickListener;
import app.listeners.ProPurchaseClickListener;

import com.dorraro.staw.R;

import f.h_2;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import o4.i_2;

/**
 * Purchase screen; owns a BillingManager for its lifetime and ends its client connection in
 * onDestroy.
 */
public final class StaWProActivity extends h_2 {
    public Button btnPurchase;
    public ImageView btnBack;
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
        // Both ids come from string resources.
        this.billingClient = new BillingManager(this, getString(R.string.api_key), getString(R.string.sku1));
        BillingManager billingManager = getBillingClient();
        Context context = billingManager.context;
        PurchaseUpdateHandler listener = billingManager.purchasesListener;
        // Either missing argument throws before any client is created or connection attempted.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // The client is created here and must exist before startConnection.
        billingManager.client = new c2.c_2(true, context, listener);
        billingManager.startConnection();
        ImageView imageView = this.btnBack;
        Button button2 = null;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            imageView = null;
        }
        imageView.setOnClickListener(new ImageActionClickListener(this, 0));
        Button button3 = this.btnPurchase;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPurchase");
        } else {
            button2 = button3;
        }
        button2.setOnClickListener(new ProPurchaseClickListener(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the billing connection: unbinds the service and stops its executor
        c2.c_2 client = (c2.c_2) getBillingClient().getClient();
        try {
            client.d.e();
            if (client.g != null) {
                r_2 connection = client.g;
                // Cleared and flagged under the connection's own lock, so readers holding it see
                // both changes together.
                synchronized (connection.a) {
                    connection.c = null;
                    connection.b = true;
                }
            }
            // Unbinds only when both fields are set; g is then nulled so a second call does not
            // unbind again.
            if (client.g != null && client.f != null) {
                i_2.e("BillingClient", "Unbinding from service.");
                client.e.unbindService(client.g);
                client.g = null;
            }
            client.f = null;
            ExecutorService executor = client.s;
            if (executor != null) {
                // shutdownNow interrupts running tasks and drops queued ones; nulling the field
                // keeps it from being reused.
                executor.shutdownNow();
                client.s = null;
            }
        } catch (Exception e) {
            i_2.g("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            // State 3 is set even when teardown threw.
            client.a = 3;
        }
    }

    /**
     * Throws rather than returning null when billingClient was never assigned; the final return is
     * never reached.
     */
    public final BillingManager getBillingClient() {
        BillingManager billingManager = this.billingClient;
        if (billingManager != null) {
            return billingManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        return null;
    }
}
