package com.dorraro.staw.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BackOrVideoDialogOrBookmarkListener;

import com.dorraro.staw.R;


import kotlin.jvm.internal.Intrinsics;

/**
 * Screen showing the app version, with a back button.
 */
public final class AboutUsActivity extends AppCompatActivity {
    public TextView txtAppVersion;
    public ImageView btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        View viewById = findViewById(R.id.txtAppVersion);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.txtAppVersion)");
        this.txtAppVersion = (TextView) viewById;
        View viewById2 = findViewById(R.id.btnBack);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(R.id.btnBack)");
        this.btnBack = (ImageView) viewById2;
        ImageView imageView = this.btnBack;
        TextView textView = null;
        imageView.setOnClickListener(new BackOrVideoDialogOrBookmarkListener(this, 0));
        TextView textView2 = this.txtAppVersion;
        // The field was just assigned from a checked view, so this throw cannot fire here.
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtAppVersion");
        } else {
            textView = textView2;
        }
        // The version text is a fixed literal, not read from the package, so it must be edited by
        // hand with each release.
        textView.setText("1.5");
    }
}
