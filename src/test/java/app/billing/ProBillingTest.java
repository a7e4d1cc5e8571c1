/*
 * Robolectric tests for the purchase handling of the Pro screen. Each test opens StaWProActivity
 * through its full start-up and takes its BillingManager. A test either keeps the real Play
 * Billing client or uses fake() to swap in FakeClient, which records each request and keeps the
 * listener. The test then answers through that listener, standing for the asynchronous Play
 * response. Purchases are recorded through StatusFiles, which paid() reads back, and outcomes are
 * also checked through toast texts.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dorraro.staw.R;
import com.dorraro.staw.activity.StaWProActivity;

import java.util.Collections;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Pro screen's billing, driven through the app's billing listeners. */
@RunWith(RobolectricTestRunner.class)
public class ProBillingTest
{
    private ActivityController<StaWProActivity> controller;
    private StaWProActivity activity;
    private BillingManager manager;

    /**
     * setup() takes the activity through create, start and resume, so its real billing client has
     * begun connecting before any test swaps it out.
     */
    @Before
    public void open()
    {
        controller = Robolectric.buildActivity(StaWProActivity.class).setup();
        activity = controller.get();
        manager = activity.getBillingClient();
    }

    /**
     * The debug message is always msg, which is why the ERROR case below expects the toast Error
     * msg.
     */
    private static BillingResult result(int code)
    {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("msg").build();
    }

    /**
     * purchaseState 0 reads as purchased and 4 as pending. acknowledged decides whether the
     * manager must acknowledge before recording, and the token is always tok.
     */
    private static Purchase purchase(int jsonState, boolean acknowledged) throws JSONException
    {
        return new Purchase("{\"productId\":\"pro\",\"purchaseState\":" + jsonState
                + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"tok\"}", "sig");
    }

    /**
     * This is the same purchase check ViewVideoActivity uses to decide whether to show a banner.
     */
    private boolean paid()
    {
        return StatusFiles.Companion.isInAppPurchased(activity);
    }

    /**
     * Assigns manager.billingClient directly, so every later request from the manager reaches the
     * fake. ready sets what isReady() and getConnectionState() report.
     */
    private FakeClient fake(boolean ready)
    {
        FakeClient client = new FakeClient();
        client.ready = ready;
        manager.billingClient = client;
        return client;
    }

    @Test
    public void openConnectsRealClientAndCloseEndsIt()
    {
        BillingClient client = manager.getBillingClient();
        // No Play Store under Robolectric: setup fails, but the connect started (it listens for purchase updates)
        assertFalse(client.isReady());
        Intent updates = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(updates));
        // Runs the teardown; the asserts after it show that teardown ends the connection (state
        // CLOSED) and unregisters that receiver.
        controller.pause().stop().destroy();
        assertEquals(BillingClient.ConnectionState.CLOSED, client.getConnectionState());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(updates));
        assertFalse(paid());
    }

    @Test
    public void purchaseClickConnectsWhenNotReadyAndLaunchesFlowOnceDetailsCame() throws JSONException
    {
        FakeClient client = fake(false);
        // The client is not ready, so the click connects instead of launching: connects becomes 1
        // and launchedFrom stays null.
        activity.findViewById(R.id.btnPurchase).performClick();
        assertEquals(1, client.connects);
        assertNull(client.launchedFrom);

        client.ready = true;
        // Simulates a successful setup. The manager answers by requesting details for exactly
        // R.string.sku1 as an in-app product.
        client.state.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK));
        assertEquals(Collections.singletonList(activity.getString(R.string.sku1)), client.skuParams.getSkusList());
        assertEquals("inapp", client.skuParams.getSkuType());
        // Once one SkuDetails has been delivered, the next click launches the flow from this
        // activity; launching alone does not record the app as paid.
        client.skuListener.onSkuDetailsResponse(result(0), Collections.singletonList(
                new SkuDetails("{\"productId\":\"pro\",\"type\":\"inapp\",\"price\":\"$1\"}")));
        activity.findViewById(R.id.btnPurchase).performClick();
        assertSame(activity, client.launchedFrom);
        assertFalse(paid());

        // A dropped connection makes the manager call startConnection again, so connects reaches
        // 2.
        client.state.onBillingServiceDisconnected();
        assertEquals(2, client.connects);
    }

    @Test
    public void readyClickWithoutDetailsShowsErrorToast()
    {
        FakeClient client = fake(true);
        // The client is ready but no details were ever delivered, so the click shows the generic
        // error toast and launches nothing.
        activity.findViewById(R.id.btnPurchase).performClick();
        assertNull(client.launchedFrom);
        assertEquals("something went wrong. please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasedAndAcknowledgedIsRecordedAsPaid() throws JSONException
    {
        // No fake is installed: an already acknowledged purchase is recorded without waiting on
        // any answer from the client.
        manager.purchaseListener.onPurchasesUpdated(result(0), Collections.singletonList(purchase(0, true)));
        assertTrue(paid());
        assertEquals("Item Purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unacknowledgedPurchaseIsAcknowledgedBeforeRecording() throws JSONException
    {
        FakeClient client = fake(true);
        // The acknowledgement carries the purchase token, and nothing is recorded until its answer
        // arrives.
        manager.purchaseListener.onPurchasesUpdated(result(0), Collections.singletonList(purchase(0, false)));
        assertEquals("tok", client.ackToken);
        assertFalse(paid());
        // An ERROR answer records nothing. Firing the same listener again with OK then records the
        // purchase and shows the toast.
        client.ackListener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.ERROR));
        assertFalse(paid());
        client.ackListener.onAcknowledgePurchaseResponse(result(0));
        assertTrue(paid());
        assertEquals("Item Purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingCancelledAndFailedResultsRecordNothing() throws JSONException
    {
        FakeClient client = fake(true);
        // purchaseState 4 is pending: no acknowledgement is sent and nothing is recorded.
        manager.purchaseListener.onPurchasesUpdated(result(0), Collections.singletonList(purchase(4, false)));
        assertNull(client.ackToken);
        // Non-OK codes arrive with a null list, so the manager must not read the list for them.
        // The toast depends on the code, and ERROR gives Error followed by the debug message.
        manager.purchaseListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        assertEquals("Cancelled.", ShadowToast.getTextOfLatestToast());
        manager.purchaseListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
        assertEquals("Error msg", ShadowToast.getTextOfLatestToast());
        assertFalse(paid());
    }

    @Test
    public void alreadyOwnedQueriesOwnedPurchasesAndHandlesThem() throws JSONException
    {
        FakeClient client = fake(true);
        // ITEM_ALREADY_OWNED makes the manager query owned in-app purchases rather than record
        // anything itself. The acknowledged purchase in the answer is then recorded as paid.
        manager.purchaseListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertEquals("inapp", client.queriedType);
        assertFalse(paid());
        client.purchasesListener.onQueryPurchasesResponse(result(0), Collections.singletonList(purchase(0, true)));
        assertTrue(paid());
    }

    /** Test double for a connected Play Billing client: records what the app asks of it. */
    static final class FakeClient extends BillingClient
    {
        /**
         * Each field keeps the latest argument or listener, so a test can inspect a request and
         * later answer it through the stored listener.
         */
        boolean ready;
        int connects;
        BillingClientStateListener state;
        SkuDetailsParams skuParams;
        SkuDetailsResponseListener skuListener;
        String ackToken;
        AcknowledgePurchaseResponseListener ackListener;
        String queriedType;
        PurchasesResponseListener purchasesListener;
        Activity launchedFrom;

        @Override public boolean isReady() { return ready; }
        /**
         * Counts connection attempts and keeps the state listener, so tests can simulate a
         * finished setup or a disconnect.
         */
        @Override public void startConnection(BillingClientStateListener l) { connects++; state = l; }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { skuParams = p; skuListener = l; }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { ackToken = p.getPurchaseToken(); ackListener = l; }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { queriedType = type; purchasesListener = l; }
        /**
         * Records the activity and returns OK without showing any purchase screen.
         */
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { launchedFrom = a; return result(0); }
        @Override public int getConnectionState() { return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED; }
        @Override public BillingResult isFeatureSupported(String feature) { return result(0); }
        /**
         * The remaining overrides return null or do nothing, so a manager path that used them
         * would get no answer.
         */
        @Override public Purchase.PurchasesResult queryPurchases(String type) { return null; }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {}
        @Override public void endConnection() {}
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) {}
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {}
    }
}
