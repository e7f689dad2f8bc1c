package com.bellano.bimx.networkcommunication;

import java.util.Map;

/**
 * What the native engine hands to NWCHttpCallImpl.StartCall to hear the outcome of one HTTP call.
 * The methods run on the call's worker thread (isServerTrusted on the TLS handshake).
 */
public interface NWCHttpCallCallbacks {
    /** Whether a server whose certificate the platform rejected is trusted anyway. */
    boolean isServerTrusted(String host);

    /** The status and headers have arrived; false cancels the call before the body is read. */
    boolean onInit(int statusCode, Map<String, String> headers);

    /** The number of body bytes read so far. */
    void onProgress(int bytesSoFar);

    /**
     * The server asks for credentials (a 401 under "Basic") or its certificate was rejected
     * ("ServerTrust"). Returns at once; the answer comes later through
     * NWCHttpCallImpl.onHttpBasicAuthChallengeResponse or onTLSAuthChallengeResponse.
     */
    void onAuthChallenge(String host);

    /** The whole body, once the call has succeeded. */
    void onSuccess(byte[] body);

    /** The call failed or was cancelled: the HTTP status (-1 when none), a message, the bytes read. */
    void onFailure(int statusCode, String message, byte[] body);
}
