/*
 * Builds the settings screen: it binds a pro button, a back button and five row layouts from
 * activity_setting, then gives each its own click listener built with this activity. Back, pro,
 * about and share use listener classes that take only the activity. Rate us, privacy policy and
 * contact us use shared listener classes with a second argument of 0, and ViewImage11Activity
 * builds each of those classes with 1. Every field is bound from a checked non-null lookup before
 * any listener is set, so the guard branches before each listener do not trigger in this flow.
 */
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
import app.listeners.SettingsProClickListener;
import app.listeners.OpenAboutClickListener;

public final class SettingActivity extends AppCompatActivity {
    /**
     * Each view field is public and non-final, and is assigned exactly once in onCreate.
     */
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
        View btnProView = findViewById(R.id.btnPro);
        // Each lookup is checked at once: a missing id throws a NullPointerException whose message
        // names the findViewById call, before any listener is attached.
        Intrinsics.checkNotNullExpressionValue(btnProView, "findViewById(R.id.btnPro)");
        this.btnPro = (Button) btnProView;
        View btnBackView = findViewById(R.id.btnBack);
        Intrinsics.checkNotNullExpressionValue(btnBackView, "findViewById(R.id.btnBack)");
        this.btnBack = (ImageView) btnBackView;
        View layoutShareView = findViewById(R.id.layoutShare);
        Intrinsics.checkNotNullExpressionValue(layoutShareView, "findViewById(R.id.layoutShare)");
        this.layoutShare = (ConstraintLayout) layoutShareView;
        View layoutRateUsView = findViewById(R.id.layoutRateUs);
        Intrinsics.checkNotNullExpressionValue(layoutRateUsView, "findViewById(R.id.layoutRateUs)");
        this.layoutRateUs = (ConstraintLayout) layoutRateUsView;
        View layoutContactUsView = findViewById(R.id.layoutContactUs);
        Intrinsics.checkNotNullExpressionValue(layoutContactUsView, "findViewById(R.id.layoutContactUs)");
        this.layoutContactUs = (ConstraintLayout) layoutContactUsView;
        View layoutPrivacyPolicyView = findViewById(R.id.layoutPrivacyPolicy);
        Intrinsics.checkNotNullExpressionValue(layoutPrivacyPolicyView, "findViewById(R.id.layoutPrivacyPolicy)");
        this.layoutPrivacyPolicy = (ConstraintLayout) layoutPrivacyPolicyView;
        View layoutAboutUsView = findViewById(R.id.layoutAboutUs);
        Intrinsics.checkNotNullExpressionValue(layoutAboutUsView, "findViewById(R.id.layoutAboutUs)");
        this.layoutAboutUs = (ConstraintLayout) layoutAboutUsView;
        ImageView backButton = this.btnBack;
        if (backButton == null) {
            // The guard reads the field again instead of using the earlier assignment; the throw
            // means the null assignment after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            backButton = null;
        }
        backButton.setOnClickListener(new SettingsBackClickListener(this));
        Button proButton = this.btnPro;
        if (proButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPro");
            proButton = null;
        }
        // SettingsProClickListener, like SettingsBackClickListener, takes only the activity and no
        // mode value.
        proButton.setOnClickListener(new SettingsProClickListener(this));
        ConstraintLayout aboutUsRow = this.layoutAboutUs;
        if (aboutUsRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutAboutUs");
            aboutUsRow = null;
        }
        aboutUsRow.setOnClickListener(new OpenAboutClickListener(this));
        ConstraintLayout shareRow = this.layoutShare;
        if (shareRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutShare");
            shareRow = null;
        }
        // The share row uses ShareAppClickListener, a class separate from the
        // ContactOrImageShareListener used on the contact row.
        shareRow.setOnClickListener(new ShareAppClickListener(this));
        ConstraintLayout rateUsRow = this.layoutRateUs;
        if (rateUsRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutRateUs");
            rateUsRow = null;
        }
        // ViewImage11Activity builds RatingDialogOrBackListener with 1 for its back button; the
        // rate us row passes 0.
        rateUsRow.setOnClickListener(new RatingDialogOrBackListener(this, 0));
        ConstraintLayout privacyPolicyRow = this.layoutPrivacyPolicy;
        if (privacyPolicyRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutPrivacyPolicy");
            privacyPolicyRow = null;
        }
        // ViewImage11Activity builds PrivacyPolicyOrImageBookmarkListener with 1 for its bookmark icon.
        privacyPolicyRow.setOnClickListener(new PrivacyPolicyOrImageBookmarkListener(this, 0));
        ConstraintLayout contactUsRow = this.layoutContactUs;
        if (contactUsRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutContactUs");
            contactUsRow = null;
        }
        // ViewImage11Activity builds ContactOrImageShareListener with 1 for its share icon.
        contactUsRow.setOnClickListener(new ContactOrImageShareListener(this, 0));
    }
}
