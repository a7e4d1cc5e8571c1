/*
 * Shows the about screen: it binds the version label and back button from activity_about_us and
 * gives the back button a shared listener built with this activity and 0. It then writes the fixed
 * version text 1.5.
 */
package com.dorraro.staw.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BackOrVideoDialogOrBookmarkListener;

import com.dorraro.staw.R;


import kotlin.jvm.internal.Intrinsics;

public final class AboutUsActivity extends AppCompatActivity {
    public TextView txtAppVersion;
    public ImageView btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        View txtAppVersionView = findViewById(R.id.txtAppVersion);
        // checkNotNullExpressionValue throws a NullPointerException naming this call if the layout
        // lacks the id, so a wrong layout fails here rather than later.
        Intrinsics.checkNotNullExpressionValue(txtAppVersionView, "findViewById(R.id.txtAppVersion)");
        this.txtAppVersion = (TextView) txtAppVersionView;
        View btnBackView = findViewById(R.id.btnBack);
        Intrinsics.checkNotNullExpressionValue(btnBackView, "findViewById(R.id.btnBack)");
        this.btnBack = (ImageView) btnBackView;
        ImageView backButton = this.btnBack;
        TextView versionView = null;
        backButton.setOnClickListener(new BackOrVideoDialogOrBookmarkListener(this, 0));
        TextView versionField = this.txtAppVersion;
        if (versionField == null) {
            // This call always throws, so setText below only ever runs on a bound view.
            Intrinsics.throwUninitializedPropertyAccessException("txtAppVersion");
        } else {
            versionView = versionField;
        }
        versionView.setText("1.5");
    }
}
