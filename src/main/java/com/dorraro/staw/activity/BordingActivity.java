/*
 * Shows the onboarding screen: it loads the ic_bording_bg drawable into the background image with
 * Glide. It makes the start layout clickable through PermissionOrVideoShareListener, built with
 * this activity and 0.
 */
package com.dorraro.staw.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.PermissionOrVideoShareListener;

import com.bumptech.glide.Glide;
import com.dorraro.staw.R;


import kotlin.jvm.internal.Intrinsics;

public final class BordingActivity extends AppCompatActivity {
    /**
     * Names of the two external-storage permissions, read and write, kept as a field of this
     * activity.
     */
    public final String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public ConstraintLayout layoutStart;
    public ImageView ivBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bording);
        View layoutStartView = findViewById(R.id.layoutStart);
        Intrinsics.checkNotNullExpressionValue(layoutStartView, "findViewById(R.id.layoutStart)");
        this.layoutStart = (ConstraintLayout) layoutStartView;
        View ivBackgroundView = findViewById(R.id.iv_bg);
        Intrinsics.checkNotNullExpressionValue(ivBackgroundView, "findViewById(R.id.iv_bg)");
        this.ivBackground = (ImageView) ivBackgroundView;
        // Glide.get(this).getRequestManagerRetriever().get(this) yields the same request manager
        // as Glide.with(this), so the load is tied to this activity's lifecycle and is dropped
        // when it is destroyed.
        com.bumptech.glide.RequestBuilder<Drawable> load = Glide.get(this).getRequestManagerRetriever().get(this).load(R.drawable.ic_bording_bg);
        ImageView backgroundView = this.ivBackground;
        if (backgroundView == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs and into only receives a bound view.
            Intrinsics.throwUninitializedPropertyAccessException("iv_bg");
            backgroundView = null;
        }
        load.into(backgroundView);
        ConstraintLayout startLayout = this.layoutStart;
        if (startLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutStart");
            startLayout = null;
        }
        startLayout.setOnClickListener(new PermissionOrVideoShareListener(this, 0));
    }
}
