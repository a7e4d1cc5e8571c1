/*
 * Dialog click handler that opens StaWProActivity from the stored context. The dialog and the
 * clicked button index are ignored, so every button this listener is attached to opens the same
 * screen.
 */
package app.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorraro.staw.activity.StaWProActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenProClickListener implements DialogInterface.OnClickListener
{
    public final Context context;

    public OpenProClickListener(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        context.startActivity(new Intent(context, StaWProActivity.class));
    }
}
