package com.dorraro.staw.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ShareAppClickListener;

import com.dorraro.staw.R;


import kotlin.jvm.internal.Intrinsics;

import app.listeners.ContactOrImageShareListener;
import app.listeners.RatingDialogOrBackListener;
import app.listeners.PrivacyPolicyOrImageBookmarkListener;
import app.listeners.SettingsBackClickListener;
import app.listeners.OpenProClickListener;
import app.listeners.OpenAboutClickListener;

/**
 * Settings screen: finds each row once and gives each its own click listener.
 */
public final class SettingActivity extends AppCompatActivity {
    public Button btnPro;
    public ImageView btnBack;
    public ConstraintLayout layoutShare;
    public ConstraintLayout layoutRateUs;
    public ConstraintLayout layoutContactUs;
    public ConstraintLayout layoutPrivacyPolicy;
    public ConstraintLayout layoutAboutUs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        View viewById = findViewById(R.id.btnPro);
        // findViewById returns null when activity_setting lacks the id; this check fails at once
        // instead of with a later NullPointerException.
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.btnPro)");
        this.btnPro = (Button) viewById;
        View viewById2 = findViewById(R.id.btnBack);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(R.id.btnBack)");
        this.btnBack = (ImageView) viewById2;
        View viewById3 = findViewById(R.id.layoutShare);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(R.id.layoutShare)");
        this.layoutShare = (ConstraintLayout) viewById3;
        View viewById4 = findViewById(R.id.layoutRateUs);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(R.id.layoutRateUs)");
        this.layoutRateUs = (ConstraintLayout) viewById4;
        View viewById5 = findViewById(R.id.layoutContactUs);
        Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(R.id.layoutContactUs)");
        this.layoutContactUs = (ConstraintLayout) viewById5;
        View viewById6 = findViewById(R.id.layoutPrivacyPolicy);
        Intrinsics.checkNotNullExpressionValue(viewById6, "findViewById(R.id.layoutPrivacyPolicy)");
        this.layoutPrivacyPolicy = (ConstraintLayout) viewById6;
        View viewById7 = findViewById(R.id.layoutAboutUs);
        Intrinsics.checkNotNullExpressionValue(viewById7, "findViewById(R.id.layoutAboutUs)");
        this.layoutAboutUs = (ConstraintLayout) viewById7;
        // Every field is assigned above before any listener is attached; the null checks below
        // rely on that order and would throw if a lookup moved after them.
        ImageView imageView = this.btnBack;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            imageView = null;
        }
        imageView.setOnClickListener(new SettingsBackClickListener(this));
        Button button3 = this.btnPro;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPro");
            button3 = null;
        }
        button3.setOnClickListener(new OpenProClickListener(this));
        ConstraintLayout constraintLayout = this.layoutAboutUs;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutAboutUs");
            constraintLayout = null;
        }
        constraintLayout.setOnClickListener(new OpenAboutClickListener(this));
        ConstraintLayout constraintLayout2 = this.layoutShare;
        if (constraintLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutShare");
            constraintLayout2 = null;
        }
        constraintLayout2.setOnClickListener(new ShareAppClickListener(this));
        ConstraintLayout constraintLayout3 = this.layoutRateUs;
        if (constraintLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutRateUs");
            constraintLayout3 = null;
        }
        // The trailing 0 is passed through unchanged; ViewImage11Activity builds the same listener
        // class with 1.
        constraintLayout3.setOnClickListener(new RatingDialogOrBackListener(this, 0));
        ConstraintLayout constraintLayout4 = this.layoutPrivacyPolicy;
        if (constraintLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutPrivacyPolicy");
            constraintLayout4 = null;
        }
        // ViewImage11Activity builds PrivacyPolicyOrImageBookmarkListener with 1 for its bookmark icon.
        constraintLayout4.setOnClickListener(new PrivacyPolicyOrImageBookmarkListener(this, 0));
        ConstraintLayout constraintLayout5 = this.layoutContactUs;
        if (constraintLayout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutContactUs");
            constraintLayout5 = null;
        }
        // ViewImage11Activity builds ContactOrImageShareListener with 1 for its share icon.
        constraintLayout5.setOnClickListener(new ContactOrImageShareListener(this, 0));
    }
}
