/*
 * Helpers that make the Robolectric environment act enough like a device for the tests.
 * installProviders must run first in each test: it registers the documents and media providers
 * over the emulated external storage. file, document and downloaded build matching File and URI
 * forms of the same storage, and pay drives the app's billing listener with a completed purchase.
 */
package com.dorraro.staw.activity;

import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.billing.BillingManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.externalstorage.ExternalStorageProvider;
import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/** The phone's parts the tests stand on: providers, files, and a purchase given through billing. */
public final class Phone {
    /**
     * The authority of the external storage documents provider, used both to register it and to
     * build document URIs.
     */
    public static final String DOCS = "com.android.externalstorage.documents";

    private Phone() {
    }

    /** As on a phone, the public folders (Download, ...) sit in external storage; the providers serve it. */
    public static void installProviders() throws Exception {
        // Points the public folders at the external storage root, so Download is a subfolder the
        // providers can serve.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Each test has its own external storage, so the file provider forgets the roots of the last one.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Registers each provider under its authority so that content URIs resolve in the test.
        Robolectric.setupContentProvider(ExternalStorageProvider.class, DOCS);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** A file of the given size under external storage. */
    public static File file(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates any missing folders in the path first, so a nested path such as a/b.jpg can be
        // written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zero bytes of the requested size; only the length matters to the size checks.
            out.write(new byte[size]);
        }
        return file;
    }

    public static Uri document(String path) {
        // The document id primary:path names that path on the primary storage root, the same file
        // that file(path) writes.
        return DocumentsContract.buildDocumentUri(DOCS, "primary:" + path);
    }

    public static File downloaded(String name) {
        // Where the app's downloads land: a StaW folder inside Download.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StaW/" + name);
    }

    /** Records the purchase the way billing does: a purchased, acknowledged item reaches the listener. */
    public static void pay(AppCompatActivity activity) throws Exception {
        // Response code 0 is the billing library's OK, and the empty string given with the JSON is
        // the purchase signature.
        new BillingManager(activity, "", "sku1").purchaseListener.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase("{\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "")));
    }
}
