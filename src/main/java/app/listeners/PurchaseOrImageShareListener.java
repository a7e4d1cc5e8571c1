/*
 * Serves either the pro purchase screen or the image viewer, depending on the action code. For
 * purchases it checks that the BillingManager's client is ready, builds BillingFlowParams from the
 * cached SkuDetails and launches the billing flow on the manager's context. Any exception in that
 * step is printed and turned into a short toast. For images it asks StatusFiles to copy the
 * current image into the staw directory with both flags set to true.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingManager;
import app.billing.StatusFiles;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.dorraro.staw.activity.StaWProActivity;
import com.dorraro.staw.activity.ViewImageActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * action 0 expects StaWProActivity and starts the purchase flow. Any other value expects
 * ViewImageActivity and copies the current image, then shares the copy.
 */
public final class PurchaseOrImageShareListener implements View.OnClickListener{
    public final int action;
    public final Object host;
    public PurchaseOrImageShareListener(AppCompatActivity host, int action) {

        this.action = action;
        this.host = host;
    }
    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:{
                StaWProActivity staWProActivity = (StaWProActivity) this.host;
                Intrinsics.checkNotNullParameter(staWProActivity, "this$0");
                // Readiness is read from the underlying client first, and getBillingClient() is
                // called again on the next line to keep the manager itself for the steps below.
                boolean isConnected = staWProActivity.getBillingClient().getBillingClient().isReady();
                BillingManager billingManager = staWProActivity.getBillingClient();
                // When billing is not ready, the click only starts a connection, and a later click
                // is needed to buy.
                if (isConnected) {
                    try {
                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        SkuDetails skuDetails = billingManager.skuDetails;
                        // If skuDetails is missing, the throw below is caught by the catch and
                        // ends as the generic toast.
                        if (skuDetails != null) {
                            builder.setSkuDetails(skuDetails);
                            BillingFlowParams params = builder.build();
                            // The context is cast to Activity because launchBillingFlow takes an
                            // Activity.
                            billingManager.getBillingClient().launchBillingFlow((Activity) billingManager.context, params);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("skuDetails");
                        // throwUninitializedPropertyAccessException always throws, so throw null
                        // is never reached; it only marks this path as ending for the compiler.
                        throw null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The toast uses the manager's context, the same one that is cast to
                        // Activity for the billing flow.
                        Toast.makeText(billingManager.context, "something went wrong. please try again.", Toast.LENGTH_SHORT).show();
                        return;

                    }

                } else {
                    // The isConnected value read above decides this branch, so startConnection
                    // runs on every click made while the client is not ready.
                    billingManager.startConnection();
                    return;

                }
            }
            default:{
                ViewImageActivity activity = (ViewImageActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The copy keeps the source file name under getStawDir(activity).
                StatusFiles.Companion.copyFile(activity, StatusFiles.Companion.getImgFile(), new File(StatusFiles.Companion.getStawDir(activity) + "/" + StatusFiles.Companion.getImgFile().getName()), true, true);
                // Both boolean flags are true, the same pair that ShareImageChooserClickListener
                // passes for its copy.
                return;
            }
        }
    }
}
