/*
 * Wraps a Play Billing client to sell and track one in-app product, SKU_PREMIUM, and reports the
 * premium state to a TheController. The constructor connects and, once setup succeeds, loads the
 * product's details and the owned purchases. Later requests go through executeServiceRequest,
 * which reconnects first when the connection flag is down. Purchases launched by purchase() come
 * back in onPurchasesUpdated and are acknowledged. queryPurchases then sets premium by checking
 * each owned premium entry's signature against the stored public key. The premium,
 * premiumAcknowledged, price and description fields are shared state written from billing
 * callbacks and read through the getters.
 */
package com.bradevel.vinnumberall;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the client's purchases listener in the constructor, so the result of every billing
 * flow launched here arrives in onPurchasesUpdated.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Public and not final, so it can be reassigned; the constructor copies its current value into
     * skuList, while handlePurchase, queryPurchases and the details callback read it each time
     * they run.
     */
    public static String SKU_PREMIUM = "toyota";
    public static final String INAPP = "inapp";
    /**
     * Raw list of product IDs sent in the details query; after construction it holds only
     * SKU_PREMIUM.
     */
    private List skuList = new ArrayList();
    /**
     * Null until a details query succeeds; purchase() treats null as a reason to show a toast
     * instead of launching a flow.
     */
    private List<SkuDetails> mSkuDetailsList;
    private BillingClient mBillingClient;
    /**
     * Set true on successful setup and false on disconnect; executeServiceRequest reads it to
     * decide whether to reconnect first.
     */
    private boolean mIsServiceConnected = false;

    private final Activity mActivity;
    private TheController theController;
    private String marca;

    /**
     * Passed to verifyPurchase, which parses it with generatePublicKey; a key spec that is
     * rejected there makes the check return false, so premium is then set false.
     */
    private final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private String KEY_FACTORY_ALGORITHM = "RSA";
    /**
     * Used by verify for every signature check, so it must match the algorithm the purchase
     * signatures were made with.
     */
    private String SIGNATURE_ALGORITHM = "SHA1withRSA";
    /**
     * Builds the client with this object as listener and pending purchases enabled, then connects.
     * The details and purchases queries run only after setup reports OK, so a failed setup leaves
     * the price text at its initial value and premium false.
     */
    public BillingManager(Activity activity, TheController iabNotification, String _marca) {
        mActivity = activity;
        theController = iabNotification;
        marca = _marca;


        // Filled before the connection starts, because the details query reads this list once
        // setup succeeds.
        skuList.add(SKU_PREMIUM);
        mBillingClient = BillingClient.newBuilder(mActivity)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // Details are requested first, but both calls are asynchronous or queued, so the
                // controller may be updated by either one first.
                querySkuDetailsAsync();
                queryPurchases();
            }
        });
    }

    // To establish contact with Google Play services
    public void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup marks the connection up and runs the callback; any other code
                // just logs, so the queued request is dropped and the flag stays false for the
                // next attempt.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    mIsServiceConnected = true;

                    Log.e("MYLOG", "Billing Successfully Setup");

                    // A null callback is allowed for a plain reconnect.
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    Log.e("MYLOG", "Billing Setup FAILED, code: "+billingResult.getResponseCode());
                }
            }
            // Clearing the flag makes the next executeServiceRequest start a new connection
            // instead of running against the lost one.
            @Override
            public void onBillingServiceDisconnected() {

                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                mIsServiceConnected = false;
            }
        });
    }

    // Runs the request right away, or once the connection is set up again.
    private void executeServiceRequest(Runnable runnable) {
        // Example: after a disconnect, purchase() calls in here with the flag false, so
        // startServiceConnection receives the runnable and the billing flow launches only once
        // setup returns OK.
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    // PurchasesUpdatedListener is a listener for purchases updates
    // Implement the onPurchasesUpdated() callback of PurchasesUpdatedListener
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null list is skipped even with OK, and every other response code is only logged,
        // leaving premium unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.e("MYLOG","USER_CANCELED (code: "+ billingResult.getResponseCode() +")");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Handle an error caused by ITEM_ALREADY_OWNED.
            Log.e("MYLOG","ITEM_ALREADY_OWNED (code: "+ billingResult.getResponseCode() +")");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
            // Handle any error that may occur.
            Log.e("MYLOG","ERROR (code: "+ billingResult.getResponseCode() +")");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            // Handle an error caused by SERVICE_DISCONNECTED.
            Log.e("MYLOG","SERVICE_DISCONNECTED (code: "+ billingResult.getResponseCode() +")");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
            // Handle an error caused by ITEM_UNAVAILABLE.
            Log.e("MYLOG","ITEM_UNAVAILABLE (code: "+ billingResult.getResponseCode() +")");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            // Handle an error caused by BILLING_UNAVAILABLE.
            Log.e("MYLOG","BILLING_UNAVAILABLE (code: "+ billingResult.getResponseCode() +")");
        }
    }
    /**
     * Only SKU_PREMIUM entries are granted; any other SKU, or a state other than purchased or
     * pending, ends in the failure toast.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getSku().equals(SKU_PREMIUM) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // acknowledgePurchase returns before the acknowledgement answer arrives, so the
            // queryPurchases call below does not wait for it; premium itself is set by the
            // signature check in queryPurchases, not here.
            acknowledgePurchase(purchase); //after acknowledging, queries the purchases to update premiumAcknowledged

            queryPurchases();
        } else if (purchase.getSku().equals(SKU_PREMIUM) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Log.e("MYLOG", "PurchaseState.PENDING" + purchase.getPurchaseState());
            // Clears premium for a pending payment; this branch does not notify the controller.
            premium = false;
            Toast.makeText(mActivity, "Compra pendiente de pago", Toast.LENGTH_SHORT).show();
        } else {
            // other or unknown purchases
            Toast.makeText(mActivity, "Compra no se pudo procesar el pago", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends the token to be acknowledged. On OK it re-reads cached purchases straight from the
     * client, without executeServiceRequest, and sets premiumAcknowledged from each purchased
     * premium entry, the last one winning. A failed acknowledgement changes nothing.
     */
    private void acknowledgePurchase(Purchase purchase) {
        Log.e("MYLOG", "acknowledgePurchase()");

        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,  new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //inapp purchases
                    Purchase.PurchasesResult queryAlreadyPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.getPurchasesList();  //contains all the purchases products the user owns
                    for(int i = 0; i < alreadyPurchases.size(); i++){
                        //premium
                        if(alreadyPurchases.get(i).getSku().equalsIgnoreCase(SKU_PREMIUM) && alreadyPurchases.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                            // Matching is case-insensitive here, while handlePurchase compares the
                            // SKU exactly.
                            premiumAcknowledged = alreadyPurchases.get(i).isAcknowledged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks up the loaded details by case-insensitive SKU and launches the Play purchase screen;
     * the outcome is delivered to onPurchasesUpdated, not returned.
     */
    public void purchase(String iapSKU, String itemSKUType) {
        // Null means no details query has succeeded yet, so a toast is shown and no flow starts.
        if(mSkuDetailsList == null){
            theController.showToast(mActivity.getString(R.string.Necesitas_conexion_a_internet));
        }else{
            SkuDetails iapToBuy = null;
            for (SkuDetails skuDetails : mSkuDetailsList) {
                // The first matching entry wins.
                if(skuDetails.getSku().equalsIgnoreCase(iapSKU)){
                    iapToBuy = skuDetails;
                    break;
                }
            }

            if (iapToBuy != null) {
                // Copied to a final local so the anonymous Runnable can capture it.
                final SkuDetails finalIapToBuy = iapToBuy;
                executeServiceRequest(new Runnable() {
                    @Override
                    public void run() {
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(finalIapToBuy)
                                .build();

                        mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
                    }
                });
            } else {
                // Reached when the details list has loaded but holds no entry with this SKU.
                Log.e("MYLOG", "purchase() || iapToBuy == null, wrong package name? not a tester?");
                theController.showToast("iapToBuy == null, wrong package name? not a tester?");
            }
        }
    }

    /**
     * Asks Play for details of the SKUs in skuList. On success it stores the list for purchase(),
     * copies the premium price and description, and calls theController.update with the current
     * premium flag. A failed response changes nothing.
     */
    public void querySkuDetailsAsync() {
        Log.e("MYLOG", "-- querySkuDetailsAsync --");

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {

                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                                        skuDetailsList != null) {

                                    // Stored before the loop, so purchase() can use the list even
                                    // if no entry matches SKU_PREMIUM.
                                    mSkuDetailsList = skuDetailsList;
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        if(skuDetails.getSku().equalsIgnoreCase(SKU_PREMIUM)){
                                            premiumPrice = skuDetails.getPrice();
                                            premiumDescription = skuDetails.getDescription();
                                            // Passes the premium flag as it stands, which may
                                            // still be false if queryPurchases has not yet run.
                                            theController.update(premium);
                                        }

                                        Log.e("MYLOG", "-- querySkuDetailsAsync BillingClient.BillingResponseCode.OK --");
                                        Log.e("MYLOG", "-- Title "+ skuDetails.getTitle());
                                        Log.e("MYLOG", "-- Price "+ skuDetails.getPrice());
                                        Log.e("MYLOG", "-- Description "+ skuDetails.getDescription());
                                    }

                                }
                            }
                        });
            }
        });

    }

    /**
     * Reads the client's cached in-app purchases inside executeServiceRequest and acknowledges any
     * purchased premium entry still unacknowledged. It sets premium from the signature check of
     * each premium entry; each match overwrites premium, so the last matching entry decides. With
     * no matching entry premium keeps its previous value, and the controller is updated whenever
     * the response is OK.
     */
    public void queryPurchases(){
        Log.e("MYLOG", "queryPurchases()");
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult queryAlreadyPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (queryAlreadyPurchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the result.
                    if (queryAlreadyPurchasesResult != null) {
                        List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.getPurchasesList();  //contains all the purchases products the user owns
                        Log.e("MYLOG", "Premium: "+premium+alreadyPurchases.size());
                        for(int i = 0; i < alreadyPurchases.size(); i++){
                            //premium
                            if(alreadyPurchases.get(i).getSku().equalsIgnoreCase(SKU_PREMIUM)){

                                //acknowledge an unacknowledged purchase
                                if(!alreadyPurchases.get(i).isAcknowledged() && alreadyPurchases.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                    Log.e("MYLOG", "****queryPuchases() | acknowledging pending SKU_PREMIUM acknowledge****");
                                    // The acknowledgement runs asynchronously and does not affect
                                    // the premium decision below.
                                    acknowledgePurchase(alreadyPurchases.get(i));
                                } else if (alreadyPurchases.get(i).isAcknowledged() && alreadyPurchases.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    premiumAcknowledged = true;
                                }

                                // The entry's original JSON and signature are checked against the
                                // stored key; this check alone sets premium, whatever the purchase
                                // or acknowledgement state.
                                if(verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, alreadyPurchases.get(i).getOriginalJson(), alreadyPurchases.get(i).getSignature())){
                                    Log.e("MYLOG", "Premium Signature: VALID, YES Premium");
                                    premium = true;
                                }else{
                                    premium = false;
                                    Log.e("MYLOG", "Premium Signature: INVALID, NOT Premium");
                                }

                            }
                        }
                        theController.update(premium);
                        Log.e("MYLOG", "billingNotification from queryPurchases");
                    }
                }
            }
        });
    }

    /**
     * Fields rather than locals, so they keep the last token and payload found across calls to
     * consumeAsync.
     */
    private String purchaseToken = "";
    private String developerPayload = "";
    /**
     * Finds the purchase token for the SKU from cached purchases read directly from the client,
     * then consumes it through executeServiceRequest. On OK premium is cleared. Purchases are
     * re-queried whatever the result, so the controller receives the resulting state.
     */
    public void consumeAsync(String _SKU) {
        // Fetch the all product information, it includes the purchaseToken and developerPayload
        Purchase.PurchasesResult queryAlreadyPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        List<Purchase> purchases = queryAlreadyPurchasesResult.getPurchasesList();
        for (Purchase purchase : purchases) {
            // If several entries match, the last one's token and payload are kept.
            if(purchase.getSku().equalsIgnoreCase(_SKU)){
                purchaseToken = purchase.getPurchaseToken();
                developerPayload = purchase.getDeveloperPayload();
            }
        }

        // An empty token means no matching purchase has been found so far, so nothing is consumed.
        if(!purchaseToken.equalsIgnoreCase("")){
            Log.e("MYLOG", "consumeAsync() sku: " + _SKU);
            final String finalPurchaseToken = purchaseToken;
            Log.e("MYLOG", "consumeAsync() finalDeveloperPayload: " + developerPayload);

            executeServiceRequest(new Runnable() {
                @Override
                public void run() {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(finalPurchaseToken).build();
                    mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                    // Process the result.
                                    Log.e("MYLOG", "-- consumeAsync -- code: " + billingResult.getResponseCode());
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        premium = false;
                                    }
                                    // Runs even when consumption fails, so premium is recomputed
                                    // from what the client still reports.
                                    queryPurchases();
                                }
                            });
                }
            });

        } else {
            Log.e("MYLOG", "BillingManager > consumeAsync() No IAP were CONSUMED");
        }
    }

    /**
     * Returns true only when all three inputs are non-empty, the key parses and the signature
     * checks out. The key-parsing and algorithm failures are logged and turned into false rather
     * than thrown to the caller.
     */
    private boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            Log.e("MYLOG", "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key = null;
        try {
            key = generatePublicKey(base64PublicKey);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            Log.e("MYLOG", "verifyPurchase() e: InvalidKeySpecException");
            e.printStackTrace();
            return false;
        }
        try {
            return verify(key, signedData, signature);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Decodes the Base64 signature and checks it with SIGNATURE_ALGORITHM over the data's bytes.
     * An undecodable signature, a bad key or a signature error gives false. A missing algorithm is
     * rethrown, and verifyPurchase turns that into false.
     */
    private boolean verify(PublicKey publicKey, String signedData, String signature) throws NoSuchAlgorithmException {
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e("MYLOG", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // getBytes() uses the platform default charset; the bytes must equal those that were
            // signed, so the JSON string is passed unchanged.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                Log.e("MYLOG", "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            Log.e("MYLOG", "e NoSuchAlgorithmException.");
            throw e;
        } catch (InvalidKeyException e) {
            Log.e("MYLOG", "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e("MYLOG", "Signature exception.");
        }
        return false;
    }

    /**
     * Decodes the Base64 text and reads it as an X.509 SubjectPublicKeyInfo structure with the RSA
     * key factory; both checked errors are logged and rethrown for verifyPurchase to turn into
     * false.
     */
    private PublicKey generatePublicKey(String encodedPublicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        try {
            //only encoded (not encrypted)
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            Log.e("MYLOG", "NoSuchAlgorithmException");
            throw e;
        } catch (InvalidKeySpecException e) {
            Log.e("MYLOG", "InvalidKeySpecException");
            throw e;
        }
    }

    //PRIVATE VAR////////////////////////////////////////////////////////////////
    private boolean premium = false;
    /**
     * Written by acknowledgePurchase and queryPurchases.
     */
    private boolean premiumAcknowledged = false;
    /**
     * Returned by getPremiumPrice until a details query replaces it with the store's price string.
     */
    private String premiumPrice = "Cargando...";
    private String premiumDescription = "cargando...";

    public boolean isPremium(){
        return premium;
    }
    public String getPremiumPrice(){
        return premiumPrice;
    }
    public String getPremiumDescription(){
        return premiumDescription;
    }

    //ENDS THE BILLING CONNECTION
    public void destroy(){
        // Ends the connection only when the client is ready; otherwise the client reference is
        // left as it is.
        if(mBillingClient != null && mBillingClient.isReady()){
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }
}
