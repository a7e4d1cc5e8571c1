/*
 * Shows the short "Item Purchased" toast using the manager's context. It is posted to the UI
 * thread from both success paths: BillingManager.handlePurchase for an already acknowledged
 * purchase and AcknowledgeListener after acknowledgement.
 */
package app.billing;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ItemPurchasedRunnable implements Runnable
{
    public final BillingManager context;

    public ItemPurchasedRunnable(BillingManager manager)
    {
        this.context = manager;
    }

    @Override
    public final void run()
    {
        BillingManager manager = this.context;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Toast.makeText(manager.context, "Item Purchased", Toast.LENGTH_SHORT).show();
    }
}
