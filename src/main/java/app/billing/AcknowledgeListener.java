/*
 * Receives the Play Billing result of acknowledging a purchase started by
 * BillingManager.handlePurchase. On success it records the in-app purchase as owned through
 * StatusFiles and posts a confirmation toast to the UI thread. On any other code it only logs the
 * code and the debug message.
 */
package app.billing;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class AcknowledgeListener
    implements AcknowledgePurchaseResponseListener
{
    public final BillingManager manager;

    public AcknowledgeListener(BillingManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult)
    {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Log.d("TAG_INAPP", "response code: " + responseCode);
        Log.d("TAG_INAPP", "debugMessage : " + debugMessage);

        // Only response code 0 (BillingResponseCode.OK) counts; a failed acknowledgement is logged
        // above and leaves the stored purchase status untouched.
        if (responseCode != 0)
        {
            return;
        }

        StatusFiles.Companion companion = StatusFiles.Companion;
        // The cast on the next line requires manager.context to be an AppCompatActivity; the toast
        // is posted through runOnUiThread rather than shown directly.
        StatusFiles.Companion.setInAppPurchased(manager.context, true);
        ((AppCompatActivity) manager.context).runOnUiThread(new ItemPurchasedRunnable(manager));
    }
}
