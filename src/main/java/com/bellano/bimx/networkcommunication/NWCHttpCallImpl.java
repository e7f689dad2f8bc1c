/*
 * Performs one HTTP request on its own background thread and reports headers, download progress
 * and the final body or error to an NWCHttpCallCallbacks object. StartCall fills the fields and
 * starts the thread; run then loops, building a new connection on each pass, and repeats the
 * request only when an authentication prompt is answered with "UseCredential". Answers come from
 * another thread through onHttpBasicAuthChallengeResponse or onTLSAuthChallengeResponse, which
 * write the lock-guarded answer fields that run polls every 50 ms. cancel sets a volatile flag
 * that run checks between body reads and while waiting for an answer.
 */
package com.bellano.bimx.networkcommunication;

import android.util.Base64;

import androidx.annotation.Keep;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NWCHttpCallImpl implements Runnable {

    /**
     * Guards authResponse, username and password, which the answer methods write on the caller's
     * thread and run reads on the worker thread.
     */
    private final Object lock = new Object();
    /**
     * Volatile so the worker sees a cancel from another thread without locking; nothing resets it,
     * so once set every later check in run treats the call as cancelled.
     */
    private volatile boolean cancelled = false;
    private NWCHttpCallCallbacks callbacks;
    /**
     * Null means no answer yet; run clears it before each prompt and polls until it becomes
     * non-null, then compares it with "UseCredential" and "Reject".
     */
    private String authResponse = null;
    private String username = null;
    private String password = null;

    private String authScheme;
    private String method;
    private String url;
    private HashMap<Object, Object> headers;
    private byte[] body;
    /**
     * StartCall stores 0 here when given null.
     */
    private Integer requestCode;

    /**
     * Private so instances are created only by StartCall, which also starts the worker thread.
     */
    private NWCHttpCallImpl() {
    }

    /**
     * The header map and body array are stored as given. The thread starts before this returns, so
     * callbacks can fire before the caller holds the instance it needs for cancel or for answering
     * a prompt. A null header map makes run throw inside its try, and the call ends in onFailure.
     */
    @Keep
    public static NWCHttpCallImpl StartCall(Integer inRequestCode, String inUrl, HashMap<Object, Object> inHeaders, String inMethod,
                              byte[] inBody, String inAuthScheme, NWCHttpCallCallbacks inCallbacks) {
        NWCHttpCallImpl nwcHttpCallImplInstance = new NWCHttpCallImpl();
        nwcHttpCallImplInstance.requestCode = (inRequestCode != null) ? inRequestCode : 0;
        nwcHttpCallImplInstance.url = inUrl;
        nwcHttpCallImplInstance.headers = inHeaders;
        nwcHttpCallImplInstance.method = inMethod;
        nwcHttpCallImplInstance.body = inBody;
        nwcHttpCallImplInstance.authScheme = inAuthScheme;
        nwcHttpCallImplInstance.callbacks = inCallbacks;
        new Thread(nwcHttpCallImplInstance).start();
        return nwcHttpCallImplInstance;
    }

    /**
     * Does not interrupt a blocked connect or read; it takes effect at run's next check of the
     * flag.
     */
    @Keep
    public void cancel() {
        cancelled = true;
    }

    /**
     * Writes all three fields under the lock so run never pairs a response with credentials from
     * an earlier answer. run clears these fields just before calling onAuthChallenge, so an answer
     * given before the prompt is lost.
     */
    @Keep
    void onHttpBasicAuthChallengeResponse(String response, String userName, String passWord) {
        synchronized (lock) {
            authResponse = response;
            username = userName;
            password = passWord;
        }
    }

    /**
     * Clears the credentials because only the response string matters for the certificate prompt.
     */
    @Keep
    void onTLSAuthChallengeResponse(String response) {
        synchronized (lock) {
            authResponse = response;
            username = null;
            password = null;
        }
    }

    // Runs the request on the worker thread and reports the result through the callbacks;
    // a 401 with "Basic" or a rejected certificate with "ServerTrust" asks the callbacks and may retry.
    @Override
    public void run(){
        // Declared outside the loop so the report after the loop reflects the last pass.
        ByteArrayOutputStream byteArrayOutputStream = null;
        boolean requestSucceeded = false;
        int serverResponseCode = -1;
        String errorMessage = null;
        // Counts 401 responses across all passes: passes 1 to 3 lead to a prompt, and a fourth 401
        // ends the call with "(too many attempts)".
        int basicAuthAttempts = 0;
        // Filled only by a "UseCredential" answer, so the first pass never sends an Authorization
        // header.
        String basicUserName = null;
        String basicPassword = null;
        // Runs once and repeats only when a prompt answer sets _try.
        for (boolean _try = true; _try; ) {
            _try = false; // set again when the request is retried
            // Reset so a pass that reads no body does not report bytes from a previous pass.
            byteArrayOutputStream = null;
            BufferedOutputStream outputStream = null;
            BufferedInputStream inputStream = null;
            requestSucceeded = false;
            serverResponseCode = -1;
            boolean basicAuthChallenge = false;
            String httpsHost = null;
            HttpURLConnection connection = null;

            try {
                URL urlInstance = new URL(url);
                // Kept for the prompts; it stays null if the URL does not parse, which skips both
                // prompt paths.
                httpsHost = urlInstance.getHost();
                connection = (HttpURLConnection) urlInstance.openConnection();

                if (authScheme != null) {
                    if (authScheme.equals("Basic") && basicUserName != null && basicPassword != null) {
                        String auth = basicUserName + ":" + basicPassword;
                        // If encoding throws, the header is still sent, with an empty value after
                        // "Basic ".
                        String string64 = "";
                        try {
                            string64 = Base64.encodeToString(auth.getBytes("UTF-8"), Base64.NO_WRAP);
                        } catch (Throwable x) {
                            x.printStackTrace();
                        }
                        connection.addRequestProperty("Authorization", "Basic " + string64);
                    } else if (authScheme.equals("ServerTrust")) {
                        // An http URL gets no custom socket factory, so "ServerTrust" has no
                        // effect there.
                        if (connection instanceof javax.net.ssl.HttpsURLConnection) {
                            final String fHttpsHost = httpsHost;
                            // A null KeyStore loads the platform's default trust anchors; the
                            // first manager is the X509 one used for the normal check.
                            TrustManagerFactory platformTrust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                            platformTrust.init((KeyStore) null);
                            final X509TrustManager platformTrustManager = (X509TrustManager) platformTrust.getTrustManagers()[0];
                            // Runs the platform check first; only if it fails does it ask
                            // callbacks.isServerTrusted(host), synchronously on the handshake
                            // thread, and it throws only when that returns false. The IOException
                            // handler below looks for an SSLHandshakeException caused by a
                            // CertificateException to start the prompt.
                            X509TrustManager trustAllCerts = new X509TrustManager() {
                                @Override
                                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                                }

                                @Override
                                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                                    try {
                                        platformTrustManager.checkServerTrusted(chain, authType);
                                    } catch (CertificateException x) {
                                        if (!callbacks.isServerTrusted(fHttpsHost)) {
                                            throw new CertificateException(fHttpsHost);
                                        }
                                    }
                                }

                                @Override
                                public X509Certificate[] getAcceptedIssuers() {
                                    return new X509Certificate[0];
                                }
                            };
                            // A fresh context on each pass means a retry after "UseCredential"
                            // calls isServerTrusted again, so it passes if the callbacks now
                            // report the host as trusted.
                            SSLContext sc = SSLContext.getInstance("TLS");
                            sc.init(null, new TrustManager[]{trustAllCerts}, null);
                            SSLSocketFactory factory = sc.getSocketFactory();
                            HttpsURLConnection sslConnection = (HttpsURLConnection) connection;
                            sslConnection.setSSLSocketFactory(factory);
                        }
                    }
                }

                // Must precede getOutputStream; an unsupported method throws a ProtocolException,
                // which the IOException handler reports.
                connection.setRequestMethod(method);

                // Keys and values are cast to String; any other type throws ClassCastException,
                // which the general handler turns into a failure.
                for (Map.Entry<Object, Object> entry : headers.entrySet()) {
                    connection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
                }

                // A null or empty body sends nothing. Fixed-length mode must be set before
                // getOutputStream and streams the body without buffering it whole.
                if (body != null && body.length > 0) {
                    if (method.equals("POST") || method.equals("PUT")) {
                        connection.setDoOutput(true);
                    }
                    connection.setFixedLengthStreamingMode(body.length);
                    outputStream = new BufferedOutputStream(connection.getOutputStream());
                    outputStream.write(body);
                    outputStream.flush();
                }

                connection.connect();

                int responseCode = connection.getResponseCode();
                boolean readResponse;
                // A 401 skips the body. It either marks a prompt or gives up once the count passes
                // 3.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    if (++basicAuthAttempts <= 3) {
                        errorMessage = "HTTP error " + responseCode;
                        serverResponseCode = responseCode;
                        basicAuthChallenge = true;
                        readResponse = false;
                    } else {
                        errorMessage = "HTTP error " + responseCode + " (too many attempts)";
                        serverResponseCode = responseCode;
                        readResponse = false;
                    }
                } else if (responseCode < 400) {
                    errorMessage = null;
                    readResponse = true;
                } else {
                    errorMessage = "HTTP error " + responseCode;
                    serverResponseCode = responseCode;
                    readResponse = true;
                }

                boolean requestCancelled = false;
                if (readResponse) {
                    // Values for the same header are joined, for example ["a","b"] builds ", a, b"
                    // and substring(2) gives "a, b". The null-key status line entry is skipped.
                    Map<String, List<String>> headerFields = connection.getHeaderFields();
                    StringBuilder sb = new StringBuilder(256);
                    Map<String, String> convertedHeaderFields = new HashMap<>();
                    for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            sb.setLength(0);
                            for (String v : entry.getValue()) {
                                sb.append(", ");
                                sb.append(v);
                            }
                            convertedHeaderFields.put(entry.getKey(), sb.substring(2));
                        }
                    }
                    // onInit returning false means stop: the body is not read and the call ends as
                    // "Request cancelled".
                    if (this.callbacks.onInit(responseCode, convertedHeaderFields)) {
                        inputStream = new BufferedInputStream(connection.getInputStream());
                        byteArrayOutputStream = new ByteArrayOutputStream();

                        // Reads in 1 KB chunks and reports the running total, so reads of 1024,
                        // 1024 and 500 bytes report 1024, 2048 and 2548.
                        byte[] bufBytes = new byte[1024];
                        boolean hasMoreData = true;
                        while (hasMoreData) {
                            // Checked before each read, so a blocked read is not interrupted;
                            // bytes already read go to onFailure with the cancel message.
                            if (cancelled) {
                                hasMoreData = false;
                                requestCancelled = true;
                            } else {
                                int len = inputStream.read(bufBytes);
                                if (len != -1) {
                                    byteArrayOutputStream.write(bufBytes, 0, len);
                                    if (!cancelled) {
                                        callbacks.onProgress(byteArrayOutputStream.size());
                                    }
                                } else {
                                    hasMoreData = false;
                                }
                            }
                        }
                        // Set even when the loop ended by cancel; the checks below clear it again.
                        requestSucceeded = true;
                    } else {
                        requestCancelled = true;
                    }
                }
                // Catches a cancel that arrived during connect, during onInit or on a pass that
                // skipped the body.
                if (cancelled) {
                    requestCancelled = true;
                }
                if (requestCancelled) {
                    errorMessage = "Request cancelled";
                    requestSucceeded = false;
                }

            } catch (MalformedURLException x) {
                errorMessage = x.toString();
            } catch (IOException x) {
                errorMessage = x.toString();
                // Only handshake failures caused by a certificate check prompt the user; every
                // other I/O error goes straight to failure with the exception text.
                if (x instanceof SSLHandshakeException && x.getCause() instanceof CertificateException
                        && httpsHost != null) {
                    if (authScheme != null && authScheme.equals("ServerTrust")) {
                        // Clearing before onAuthChallenge drops a stale answer so the loop waits
                        // for a fresh one.
                        synchronized (lock) {
                            authResponse = null;
                            username = null;
                            password = null;
                        }
                        callbacks.onAuthChallenge(httpsHost);
                        // Blocks the worker with no timeout until an answer or a cancel arrives;
                        // interrupts are ignored.
                        while(true) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ie) {
                            }
                            String ar;
                            synchronized (lock) {
                                ar = authResponse;
                            }
                            // An answer wins over cancel when both are present.
                            if (ar == null && cancelled) {
                                ar = "Cancel";
                            }
                            if (ar != null) {
                                if (ar.equals("UseCredential")) {
                                    _try = true;
                                } else if (ar.equals("Reject")) {
                                    errorMessage = "Server certificate rejected by user";
                                } else {
                                    errorMessage = "Request cancelled";
                                }
                                break;
                            }
                        }
                    }
                }
            } catch (KeyManagementException | NoSuchAlgorithmException x) {
                errorMessage = x.toString();
            } catch (Exception x) {
                errorMessage = x.toString();
            } finally {
                // Streams and connection are released on every path before any retry. A Basic
                // prompt below therefore waits with no connection open.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException x) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException x) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // A 401 under any scheme other than "Basic" gets no prompt and ends after one pass
            // with "HTTP error 401".
            if (basicAuthChallenge && httpsHost != null) {
                if (authScheme != null && authScheme.equals("Basic")) {
                    synchronized (lock) {
                        authResponse = null;
                        username = null;
                        password = null;
                    }
                    callbacks.onAuthChallenge(httpsHost);
                    while(true) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException x) {
                        }
                        String ar;
                        String arUserName;
                        String arPassword;
                        synchronized (lock) {
                            ar = authResponse;
                            arUserName = username;
                            arPassword = password;
                        }
                        if (ar == null && cancelled) {
                            ar = "Cancel";
                        }
                        if (ar != null) {
                            // If either credential is null, the next pass sends no Authorization
                            // header, and a further 401 still counts toward the limit of three.
                            if (ar.equals("UseCredential")) {
                                basicUserName = arUserName;
                                basicPassword = arPassword;
                                _try = true;
                            } else if (ar.equals("Cancel")) {
                                errorMessage = "Request cancelled";
                                basicUserName = null;
                                basicPassword = null;
                            } else {
                                errorMessage = "Request cancelled";
                                basicUserName = null;
                                basicPassword = null;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Passes that never read a body leave the stream null, so failures then carry an empty
        // array rather than null.
        byte result[] = (byteArrayOutputStream != null) ? byteArrayOutputStream.toByteArray() : new byte[0];
        // Exactly one of these is called, once, after the loop. serverResponseCode stays -1 unless
        // an HTTP error code was received on the last pass.
        if (requestSucceeded) {
            callbacks.onSuccess(result);
        } else {
            callbacks.onFailure(serverResponseCode, errorMessage, result);
        }
    }

}
