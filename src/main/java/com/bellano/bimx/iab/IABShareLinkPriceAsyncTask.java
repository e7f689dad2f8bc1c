/*
 * Fetches the price of the share-link in-app product from the Play billing service on a background
 * thread and hands the outcome to a listener on the UI thread. doInBackground builds a one-item
 * SKU request and calls getSkuDetails. It then stores either the price from the matching JSON
 * entry or the response code. onPostExecute reads those two fields and calls finish with the
 * price, or iabError with the code. The listener, package name and bound service are fixed at
 * construction.
 */
package com.bellano.bimx.iab;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.bellano.bimx.utils.XLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask to retrieve price of the IAB in app billing SKU for buying a share link purchase
 * and passing the price to listener.
 */
public class IABShareLinkPriceAsyncTask extends AsyncTask<Void, Void, Void> {
    private static final String LOG_TAG = "IABShareLinkPriceAsyncTask";

    private final InAppBillingActivity.IABShareLinkPriceListener mListener;
    private final String mPackageName;
    private final IInAppBillingService mService;

    /**
     * Zero means no error; doInBackground may set it to a billing response code or -99, and
     * onPostExecute reads it to choose which listener callback to call.
     */
    private int mResponse = 0;
    /**
     * Stays null unless the OK response contains an entry whose productId is the share link SKU.
     */
    private String mPrice = null;

    public IABShareLinkPriceAsyncTask(InAppBillingActivity.IABShareLinkPriceListener listener, String packageName,
            IInAppBillingService service) {
        mListener = listener;
        mPackageName = packageName;
        mService = service;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Retrieve details of the share link SKU.
        XLog.d(LOG_TAG, "Retrieving price of share link purchase...");
        // The request bundle carries the SKU ids under ITEM_ID_LIST; only the share link SKU is
        // asked for.
        ArrayList<String> skusList = new ArrayList<String>();
        skusList.add("bimxshareonemodel");
        Bundle skusBundle = new Bundle();
        skusBundle.putStringArrayList("ITEM_ID_LIST", skusList);

        try {
            XLog.d(LOG_TAG, "Calling IAB API getSkuDetails ()...");
            // API version 3 with item type inapp; this call goes across process boundaries to the
            // billing service, which is why it runs in doInBackground.
            Bundle skuDetails = mService.getSkuDetails(3, mPackageName, "inapp", skusBundle);
            final int responseCode = skuDetails.getInt("RESPONSE_CODE");
            XLog.d(LOG_TAG, "IAB API getSkuDetails () call response code: " + responseCode);
            // Maps the numeric code to an enum constant by its position in the enum's declared
            // order.
            InAppBilling.IABRESPONSE response = InAppBilling.IABRESPONSE.values()[responseCode];
            switch (response) {
                case BILLING_RESPONSE_RESULT_OK:
                    final ArrayList<String> responses = skuDetails.getStringArrayList("DETAILS_LIST");
                    // Search for our SKU in response
                    for (String thisResponse : responses) {
                        JSONObject object = new JSONObject(thisResponse);
                        String productIdJson = object.getString("productId");
                        // The details list may hold several products, so each entry is parsed and
                        // only the one with the matching productId supplies the price.
                        if (productIdJson.equals("bimxshareonemodel")) {
                            XLog.d(LOG_TAG, "Found the share link SKU in the response list.");
                            // Save price data of SKU
                            mPrice = object.getString("price");
                            XLog.d(LOG_TAG, "Price of SKU: \'" + mPrice + "\'");
                            break;
                        }
                    }
                    break;
                case BILLING_RESPONSE_RESULT_USER_CANCELED:
                case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
                case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR:
                case BILLING_RESPONSE_RESULT_ERROR:
                case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED:
                    mResponse = responseCode;
                    break;
                default:
                    // Any constant not listed above is recorded as -99, so it still counts as an
                    // error.
                    mResponse = -99;
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread after doInBackground; an OK response with no matching entry also
        // takes this branch and passes null.
        if (mResponse == 0) {
            XLog.d(LOG_TAG, "Share link purchase price retrieving async task finished with success.");
            mListener.finish(mPrice);
        } else {
            XLog.d(LOG_TAG, "Share link purchase price retrieving async task finished with error.");
            mListener.iabError(mResponse);
        }
    }
}
