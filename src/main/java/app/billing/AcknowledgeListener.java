package app.billing;

import android.util.Log;

import billingclient.BillingStatus;

import kotlinsupport.Intrinsics;

import ui.BaseActivity;

public final class AcknowledgeListener
{
    public final BillingManager manager;

    public AcknowledgeListener(BillingManager manager)
    {
        this.manager = manager;
    }

    public final void onAcknowledgeResponse(BillingStatus billingResult)
    {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        int responseCode = billingResult.responseCode;
        String debugMessage = billingResult.debugMessage;
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Log.d("TAG_INAPP", "response code: " + responseCode);
        Log.d("TAG_INAPP", "debugMessage : " + debugMessage);

        if (responseCode != 0)
        {
            return;
        }

        StatusFiles.Companion companion = StatusFiles.Companion;
        StatusFiles.Companion.setInAppPurchased(manager.context, true);
        ((BaseActivity) manager.context).runOnUiThread(new ItemPurchasedRunnable(manager));
    }
}
