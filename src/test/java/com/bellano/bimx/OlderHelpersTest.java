package com.bellano.bimx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.bellano.bimx.connector.ImageUtility;
import com.bellano.bimx.converter.FavoriteReader;
import com.bellano.bimx.gspnsclient.FirebaseInstanceService;
import com.bellano.bimx.hm.teamworkclient.TWMailCache;
import com.bellano.bimx.hypermodeldata.SignatureVerifier;
import com.bellano.bimx.iab.ShareLinkMail;
import com.bellano.bimx.licensemanager.AndroidLMLicenseImpl;
import com.bellano.bimx.networkcommunication.NWCHttpCallCallbacks;
import com.bellano.bimx.networkcommunication.NWCHttpCallImpl;
import com.bellano.bimx.openurl.OpenUrlFromOtherApp;
import com.bellano.bimxlab.BIMxApplication;
import com.bellano.devicestub.AndroidKeyStoreProvider;
import com.bellano.enginestub.ShadowPushNotificationConnector;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.iid.Metadata;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Issue 4: the older-version helpers that the engine calls, each called as the engine would. */
@RunWith(RobolectricTestRunner.class)
public class OlderHelpersTest {
    /**
     * The Robolectric application; the tests use its cache, files and external-files folders, and
     * the token test casts it to BIMxApplication.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by serve or by the HTTPS test so that stopServer can close it after each test; it stays
     * null in tests that start no server.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        if (server != null) server.stop(0);
    }

    // --- HTTP calls: a local server on 127.0.0.1 plays the remote side, the test the engine's ---

    /** The engine's callbacks: records what NWCHttpCallImpl reports. */
    static class Calls implements NWCHttpCallCallbacks {
        /**
         * Opened by onSuccess or onFailure, whichever ends the call; await waits on it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Opened by the first onProgress, so a test can act while a response is still streaming.
         */
        final CountDownLatch progressed = new CountDownLatch(1);
        /**
         * Opened by onAuthChallenge, after which the test either answers or cancels the call.
         */
        final CountDownLatch challenged = new CountDownLatch(1);
        /**
         * What onInit returns; false makes the call end as cancelled, which the refused case
         * expects.
         */
        volatile boolean proceed = true;
        /**
         * Both start at -2, which no test expects, so a status that was never reported fails the
         * assertions.
         */
        volatile int initStatus = -2, failStatus = -2;
        volatile Map<String, String> headers;
        /**
         * Each onProgress value in order; the GET test reads the last entry and compares it with
         * the body length.
         */
        final List<Integer> progress = new ArrayList<>();
        volatile byte[] body;
        volatile String failMessage, challengedHost;

        /**
         * Always false, which the HTTPS test relies on to see a challenge for its generated
         * certificate.
         */
        @Override public boolean isServerTrusted(String host) { return false; }
        @Override public boolean onInit(int statusCode, Map<String, String> h) { initStatus = statusCode; headers = h; return proceed; }
        @Override public void onProgress(int bytesSoFar) { progress.add(bytesSoFar); progressed.countDown(); }
        @Override public void onAuthChallenge(String host) { challengedHost = host; challenged.countDown(); }
        @Override public void onSuccess(byte[] b) { body = b; done.countDown(); }
        @Override public void onFailure(int statusCode, String message, byte[] b) { failStatus = statusCode; failMessage = message; body = b; done.countDown(); }

        /**
         * Fails the test if neither onSuccess nor onFailure arrives within ten seconds, and
         * returns this so that a result can be read in the same expression.
         */
        Calls await() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    private String serve() throws Exception {
        // Port 0 lets the system pick a free port, which the returned base address reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/echo", ex -> {
            byte[] in = ex.getRequestBody().readAllBytes();
            // Echoes the method, the X-Asked header and the body with spaces between them; a GET
            // with X-Asked a and no body gives "GET a ", trailing space included.
            String text = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("X-Asked") + " " + new String(in, StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Answered", "yes");
            reply(ex, 200, text);
        });
        server.createContext("/missing", ex -> reply(ex, 404, "not here"));
        // Answers 200 only for one fixed Authorization value; any other request gets 401 with a
        // Basic challenge for the realm, and that 401 is what drives the challenge tests.
        server.createContext("/auth", ex -> {
            if ("Basic dTpw".equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                reply(ex, 200, "in");
            } else {
                ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"models\"");
                reply(ex, 401, "");
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(HttpExchange ex, int status, String text) throws java.io.IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        // For HttpServer a length of -1 means no body at all, which the empty 401 reply uses; a
        // positive length is sent as a fixed Content-Length.
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    /**
     * Builds a one-entry header map in the HashMap<Object, Object> form that the tests pass to
     * StartCall.
     */
    private static HashMap<Object, Object> header(String name, String value) {
        HashMap<Object, Object> headers = new HashMap<>();
        headers.put(name, value);
        return headers;
    }

    /** The engine answers a challenge through the package-private callback, as JNI may. */
    private static void answer(NWCHttpCallImpl call, String response, String user, String password) throws Exception {
        // onHttpBasicAuthChallengeResponse cannot be reached from this package, so it is looked up
        // by name and opened with setAccessible before it is invoked.
        Method m = NWCHttpCallImpl.class.getDeclaredMethod("onHttpBasicAuthChallengeResponse", String.class, String.class, String.class);
        m.setAccessible(true);
        m.invoke(call, response, user, password);
    }

    @Test
    public void httpCallDeliversHeadersProgressAndBodyAndSendsAPostBody() throws Exception {
        String base = serve();
        Calls get = new Calls();
        // The two null arguments sit in the places of the body and the authentication type; later
        // calls put a byte array and "Basic" or "ServerTrust" there.
        NWCHttpCallImpl.StartCall(1, base + "/echo", header("X-Asked", "a"), "GET", null, null, get);
        get.await();
        assertEquals(200, get.initStatus);
        assertEquals("yes", get.headers.get("Answered"));
        assertEquals("GET a ", new String(get.body, StandardCharsets.UTF_8));
        // The last progress report must equal the full body length, for example 6 for "GET a ".
        assertEquals(Integer.valueOf(get.body.length), get.progress.get(get.progress.size() - 1));

        Calls post = new Calls();
        NWCHttpCallImpl.StartCall(2, base + "/echo", header("X-Asked", "b"), "POST", "payload".getBytes(StandardCharsets.UTF_8), null, post);
        // A POST sends its byte array as the request body, which the echo returns after the method
        // and the header.
        assertEquals("POST b payload", new String(post.await().body, StandardCharsets.UTF_8));
    }

    @Test
    public void httpCallFailsOnAnErrorStatusAndEndsWhenInitRefusesOrTheCallIsCancelled() throws Exception {
        String base = serve();
        Calls missing = new Calls();
        NWCHttpCallImpl.StartCall(1, base + "/missing", new HashMap<>(), "GET", null, null, missing);
        missing.await();
        // A 404 is first reported to onInit with its status and then ends the call through
        // onFailure with the same status.
        assertEquals(404, missing.initStatus);
        assertEquals(404, missing.failStatus);

        Calls unauthorised = new Calls();
        NWCHttpCallImpl.StartCall(4, base + "/auth", new HashMap<>(), "GET", null, null, unauthorised);
        // Without an authentication type the 401 of /auth raises no challenge; the call fails with
        // a message built from the status.
        assertEquals("HTTP error 401", unauthorised.await().failMessage);
        assertEquals(401, unauthorised.failStatus);

        Calls refused = new Calls();
        // With onInit returning false the call stops before any body is reported, so it fails as
        // cancelled with an empty progress list.
        refused.proceed = false;
        NWCHttpCallImpl.StartCall(2, base + "/echo", new HashMap<>(), "GET", null, null, refused);
        assertEquals("Request cancelled", refused.await().failMessage);
        assertTrue(refused.progress.isEmpty());

        CountDownLatch release = new CountDownLatch(1);
        server.createContext("/slow", ex -> {
            // Length 0 makes HttpServer send a chunked body, so "part" can be flushed while the
            // handler still waits on release.
            ex.sendResponseHeaders(200, 0);
            OutputStream out = ex.getResponseBody();
            out.write("part".getBytes(StandardCharsets.UTF_8));
            out.flush();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            out.write("rest".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        Calls slow = new Calls();
        NWCHttpCallImpl call = NWCHttpCallImpl.StartCall(3, base + "/slow", new HashMap<>(), "GET", null, null, slow);
        // Waiting for the first progress report makes sure the call is in the middle of the body
        // before cancel runs.
        assertTrue(slow.progressed.await(10, TimeUnit.SECONDS));
        call.cancel();
        // Release comes only after cancel, so "rest" is written to a call that is already
        // cancelled; the single progress entry shows it was never reported.
        release.countDown();
        assertEquals("Request cancelled", slow.await().failMessage);
        assertEquals(1, slow.progress.size());
    }

    @Test
    public void basicAuthChallengeRetriesWithTheGivenCredentialsOrFailsWhenCancelled() throws Exception {
        String base = serve();
        Calls calls = new Calls();
        // The "Basic" type makes the 401 reach onAuthChallenge with the host instead of failing at
        // once, as it did in the previous test.
        NWCHttpCallImpl call = NWCHttpCallImpl.StartCall(1, base + "/auth", new HashMap<>(), "GET", null, "Basic", calls);
        assertTrue(calls.challenged.await(10, TimeUnit.SECONDS));
        assertEquals("127.0.0.1", calls.challengedHost);
        // UseCredential retries the request with the given user and password; the 200 body "in"
        // shows that the retry carried the header that /auth accepts.
        answer(call, "UseCredential", "u", "p");
        assertEquals("in", new String(calls.await().body, StandardCharsets.UTF_8));

        Calls cancelled = new Calls();
        call = NWCHttpCallImpl.StartCall(2, base + "/auth", new HashMap<>(), "GET", null, "Basic", cancelled);
        assertTrue(cancelled.challenged.await(10, TimeUnit.SECONDS));
        // A Cancel answer ends the call through onFailure with the cancelled message.
        answer(call, "Cancel", null, null);
        assertEquals("Request cancelled", cancelled.await().failMessage);

        Calls dropped = new Calls();
        call = NWCHttpCallImpl.StartCall(3, base + "/auth", new HashMap<>(), "GET", null, "Basic", dropped);
        assertTrue(dropped.challenged.await(10, TimeUnit.SECONDS));
        // Cancelling while no answer has come also ends the call, so an unanswered challenge does
        // not leave it waiting.
        call.cancel();
        assertEquals("Request cancelled", dropped.await().failMessage);
    }

    @Test
    public void rejectedCertificateUnderServerTrustAsksAndACancelEndsTheWait() throws Exception {
        File keys = new File(context.getCacheDir(), "server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(),
                "-storetype", "PKCS12", "-storepass", "secret", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1").start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given, so the server presents the generated certificate; null
        // trust managers and random source take the defaults.
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/echo", ex -> reply(ex, 200, "secure"));
        https.start();
        // Kept in server so that stopServer stops the HTTPS server too, HttpsServer being a kind
        // of HttpServer.
        server = https;

        Calls calls = new Calls();
        // With ServerTrust as the authentication type and isServerTrusted answering false, the
        // certificate is reported through onAuthChallenge.
        NWCHttpCallImpl call = NWCHttpCallImpl.StartCall(1, "https://127.0.0.1:" + https.getAddress().getPort() + "/echo",
                new HashMap<>(), "GET", null, "ServerTrust", calls);
        assertTrue(calls.challenged.await(10, TimeUnit.SECONDS));
        // No answer is given: cancel alone must end the wait with the cancelled message.
        call.cancel();
        assertEquals("Request cancelled", calls.await().failMessage);
    }

    // --- Free-model store on EncryptedSharedPreferences (the keystore stand-in is the device's part) ---

    @Test
    public void freeModelStoreKeepsTheFirstModelUntilCleared() throws Exception {
        // Installs the provider under AndroidKeyStoreProvider.NAME, which the encrypted store uses
        // for its master key; the next test deletes that key through the same provider.
        AndroidKeyStoreProvider.install();
        assertEquals("", AndroidLMLicenseImpl.getFreeModel());
        assertFalse(AndroidLMLicenseImpl.isModelFree("A"));
        assertTrue(AndroidLMLicenseImpl.setModelToFree("A"));
        assertEquals("A", AndroidLMLicenseImpl.getFreeModel());
        assertTrue(AndroidLMLicenseImpl.isModelFree("A"));
        // Setting the model that is already free again still succeeds.
        assertTrue(AndroidLMLicenseImpl.setModelToFree("A"));

        // Only one model can be free: a second one is refused and the first stays stored until
        // clearFreeModel runs.
        assertFalse(AndroidLMLicenseImpl.setModelToFree("B"));
        assertFalse(AndroidLMLicenseImpl.isModelFree("B"));
        assertEquals("A", AndroidLMLicenseImpl.getFreeModel());

        assertTrue(AndroidLMLicenseImpl.clearFreeModel());
        assertEquals("", AndroidLMLicenseImpl.getFreeModel());
        // After clearing, another model can take the free place.
        assertTrue(AndroidLMLicenseImpl.setModelToFree("B"));
    }

    @Test
    public void freeModelStoreStartsAgainEmptyWhenItsMasterKeyIsLost() throws Exception {
        AndroidKeyStoreProvider.install();
        assertTrue(AndroidLMLicenseImpl.setModelToFree("A"));
        KeyStore keyStore = KeyStore.getInstance(AndroidKeyStoreProvider.NAME);
        keyStore.load(null);
        // After the master key is deleted the earlier entry is no longer returned, and a different
        // model is accepted that a readable store would refuse.
        keyStore.deleteEntry("_androidx_security_master_key_");

        assertEquals("", AndroidLMLicenseImpl.getFreeModel());
        assertTrue(AndroidLMLicenseImpl.setModelToFree("B"));
    }

    // --- Files from other apps: a content provider plays the other app ---

    /** The other app's documents: by last path segment, display name, data path and bytes. */
    public static class OtherAppProvider extends ContentProvider {
        /**
         * Shared by every instance and test and keyed by the URI's last path segment: index 0 is
         * the display name, 1 the data path, 2 the content; a null name or path leaves that column
         * out.
         */
        static final Map<String, String[]> docs = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] doc = docs.get(uri.getLastPathSegment());
            List<String> columns = new ArrayList<>();
            List<Object> row = new ArrayList<>();
            // Only projected columns that have a value are returned, so a helper that asks for a
            // missing one gets a cursor without that column.
            for (String column : projection) {
                String value = MediaStore.MediaColumns.DISPLAY_NAME.equals(column) ? doc[0]
                        : MediaStore.MediaColumns.DATA.equals(column) ? doc[1] : null;
                if (value != null) {
                    columns.add(column);
                    row.add(value);
                }
            }
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Each open writes the content to a new temporary file in the cache folder and
                // hands back a read-only descriptor on it.
                File file = File.createTempFile("doc", null, getContext().getCacheDir());
                Files.write(file.toPath(), docs.get(uri.getLastPathSegment())[2].getBytes(StandardCharsets.UTF_8));
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                // openFile cannot throw the checked IOException, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void fileFromAnotherAppIsCopiedUnderAFreeName() throws Exception {
        // Registers the provider under the authority that the content URIs below use.
        Robolectric.setupContentProvider(OtherAppProvider.class, "com.example.other");
        OtherAppProvider.docs.put("7", new String[]{"Plan.BIMX", null, "model bytes"});
        String uri = "content://com.example.other/docs/7";
        String folder = new File(context.getFilesDir(), "bimx").getPath();
        new File(folder).mkdirs();

        String first = OpenUrlFromOtherApp.copyToBIMxFolder(uri, "download", folder);
        String second = OpenUrlFromOtherApp.copyToBIMxFolder(uri, "download", folder);
        // The display name's extension comes back in lower case, and the second copy into the same
        // folder gets "_1" before the extension because Plan.bimx already exists.
        assertEquals(new File(folder, "Plan.bimx").getPath(), first);
        assertEquals(new File(folder, "Plan_1.bimx").getPath(), second);
        // The copy holds the bytes that openFile served.
        assertEquals("model bytes", new String(Files.readAllBytes(new File(second).toPath()), StandardCharsets.UTF_8));
        // Naming alone does not look at the folder, so the name stays Plan.bimx although both
        // files now exist.
        assertEquals("Plan.bimx", OpenUrlFromOtherApp.getBIMxFileNameAndExt(uri, "download"));
    }

    @Test
    public void otherAppNamesComeFromTheCallerOrTheDataPathAndOtherExtensionsAreRefused() {
        Robolectric.setupContentProvider(OtherAppProvider.class, "com.example.other");
        // Document 8 has only a data path, whose last segment gives the name; document 9 has only
        // a display name with a pdf extension.
        OtherAppProvider.docs.put("8", new String[]{null, "/sdcard/Download/Tower.BimXX", "x"});
        OtherAppProvider.docs.put("9", new String[]{"notes.pdf", null, "x"});
        // The extension taken from the data path is lowered too, BimXX becoming bimxx.
        assertEquals("Tower.bimxx", OpenUrlFromOtherApp.getBIMxFileNameAndExt("content://com.example.other/docs/8", "download"));
        // When the document's own name is a pdf, the caller's Site.Bimx is used instead, again
        // with its extension lowered.
        assertEquals("Site.bimx", OpenUrlFromOtherApp.getBIMxFileNameAndExt("content://com.example.other/docs/9", "Site.Bimx"));
        // With no accepted extension in either name there is no name, and copyToBIMxFolder returns
        // null instead of copying.
        assertNull(OpenUrlFromOtherApp.getBIMxFileNameAndExt("content://com.example.other/docs/9", "download"));
        assertNull(OpenUrlFromOtherApp.copyToBIMxFolder("content://com.example.other/docs/9", "notes.pdf", context.getFilesDir().getPath()));
    }

    // --- Favourites of older versions ---

    @Test
    public void favouritesOfAnOlderVersionAreReadInto2DAnd3DItems() throws Exception {
        // The thumbnails sit in documents/thumbs of the external files folder while the stored
        // entries point at the older bimx/thumbs path under external storage; the expected bytes
        // show the reader takes them from the new place.
        File documents = new File(context.getExternalFilesDir(null), "documents/thumbs");
        documents.mkdirs();
        Files.write(new File(documents, "t.png").toPath(), new byte[]{1, 2});
        Files.write(new File(documents, "p.png").toPath(), new byte[]{3});
        String old = Environment.getExternalStorageDirectory() + "/bimx/thumbs/";
        String guid = "0123456789abcdef0123456789abcdef0123";
        String model = "file:///models/House.bimx";
        // The preferences file is named HyperModel_ followed by the URL-encoded model address;
        // each bookmark_N key holds one favourite as JSON, and lastPage is a further key in the
        // same file.
        context.getSharedPreferences("HyperModel_" + URLEncoder.encode(model, "UTF-8"), Context.MODE_PRIVATE).edit()
                .putString("bookmark_0", new JSONObject().put("Type", 1).put("name", "Plan").put("visible", false)
                        .put("mGUIDString", guid + "-tail").put("zoomrect", new JSONArray("[1,2,3,4]"))
                        .put("thumbnail", old + "t.png").toString())
                .putString("bookmark_1", new JSONObject().put("Type", 2).put("name", "View").put("zonesEnabled", true)
                        .put("mGUIDString", guid).put("position", new JSONArray("[1,2,3]")).put("direction", new JSONArray("[0,0,1]"))
                        .put("partialCut", true).put("cutEnabled", true).put("cutPlane", new JSONArray("[0,1,0,5]"))
                        .put("RenderMode", 2).put("previewPath", old + "p.png").toString())
                .putString("lastPage", "{}")
                .commit();

        // Items are keyed by the N of bookmark_N; lastPage yields no item, so two remain.
        TreeMap<Integer, Object> items = FavoriteReader.load(context, model);
        assertEquals(2, items.size());
        // Type 1 reads as a 2D item and Type 2 as a 3D item.
        FavoriteReader.HistoryItem2D plan = (FavoriteReader.HistoryItem2D) items.get(0);
        assertEquals("Plan", plan.getName());
        assertFalse(plan.isVisible());
        // The stored GUID string has a "-tail" suffix that the target id drops, leaving the
        // 36-character prefix.
        assertEquals(guid, plan.getTargetPubItemID());
        assertArrayEquals(new float[]{1, 2, 3, 4}, plan.getTargetZoomBox(), 0f);
        assertArrayEquals(new byte[]{1, 2}, plan.getThumbnailImage());
        FavoriteReader.HistoryItem3D view = (FavoriteReader.HistoryItem3D) items.get(1);
        // The 3D entry has no visible key yet reads as visible, while the 2D entry keeps its
        // explicit false.
        assertTrue(view.areZonesEnabled() && view.isVisible() && view.isPartialCut() && view.isCutEnabled());
        assertArrayEquals(new float[]{1, 2, 3}, view.getCameraPosition(), 0f);
        assertArrayEquals(new float[]{0, 0, 1}, view.getCameraDirection(), 0f);
        assertArrayEquals(new float[]{0, 1, 0, 5}, view.getCutPlane(), 0f);
        assertEquals(2, view.getRenderMode());
        assertArrayEquals(new byte[]{3}, view.getPreviewImage());
        // isNecessary is true for a model with stored favourites and false for one without any.
        assertTrue(FavoriteReader.isNecessary(context, model));

        assertFalse(FavoriteReader.isNecessary(context, "file:///models/Other.bimx"));
    }

    // --- Model signature check ---

    @Test
    public void signatureCheckRejectsABlockThatDoesNotMatchAndReadsItAtTheOffset() {
        SignatureVerifier verifier = new SignatureVerifier();
        assertTrue(verifier.loadPublicKey(new byte[0]));
        // Eight leading bytes followed by one block of getOutputSize bytes, whose first byte is
        // set to 1.
        byte[] signature = new byte[8 + verifier.getOutputSize()];
        signature[8] = 1;
        verifier.setFileSignature(signature);
        byte[] data = "model".getBytes(StandardCharsets.UTF_8);

        // At offset 8 the whole block is read, does not match the data and is rejected without a
        // log line.
        assertFalse(verifier.verify(data, 8));
        assertTrue(ShadowLog.getLogsForTag("SignatureVerifier").isEmpty());
        // At offset 9 the block would run one byte past the array; it is rejected too, and exactly
        // one line is logged under SignatureVerifier.
        assertFalse(verifier.verify(data, 9));
        assertEquals(1, ShadowLog.getLogsForTag("SignatureVerifier").size());
    }

    // --- Downscaled image decode ---

    @Test
    public void imageIsDecodedWithTheLargestPowerOfTwoSampleThatKeepsTheRequestedSize() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400 by 300 PNG written with ImageIO, so the sample sizes below can be checked against
        // known dimensions.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        Bitmap exact = ImageUtility.createReducedSizeBitmap(png.toByteArray(), 100, 75);
        // For 100 by 75 a sample of 4 gives exactly 100 by 75.
        assertEquals(100, exact.getWidth());
        assertEquals(75, exact.getHeight());
        // For a width of 101 a sample of 4 would give 100, under the request, so 2 is used and the
        // width is 200.
        assertEquals(200, ImageUtility.createReducedSizeBitmap(png.toByteArray(), 101, 75).getWidth());
        // A request larger than the image keeps a sample of 1 and the full width of 400.
        assertEquals(400, ImageUtility.createReducedSizeBitmap(png.toByteArray(), 500, 500).getWidth());
    }

    // --- Share-link mail ---

    @Test
    public void shareLinkMailPutsTheModelNameAndAddressIntoTheStrings() {
        ShareLinkMail mail = new ShareLinkMail("House", "https://share.example/m/1");
        // The subject and body are fixed bracketed strings with the model name, and in the body
        // the name and address, filled in, each body line ending in a newline.
        assertEquals("[2001] House", mail.getSubject());
        assertEquals("[2010]\n[2011] House: https://share.example/m/1\n\n[2013]\n[2014]\n[2016]\n[2017]\n", mail.getBody());
    }

    // --- Push token, older path: the test stands in for Google's servers ---

    @Test
    public void refreshedTokenIsCachedAndRegisteredWithThePushClient() throws Exception {
        // Declares a ComponentDiscoveryService in the package manager with the iid and
        // installations registrars as meta-data, so FirebaseApp finds those components when it is
        // initialised.
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = context.getPackageName();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[]{"com.google.firebase.iid.Registrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(context.getPackageManager()).addOrUpdateService(discovery);
        // The sender id given here is the one under which the token is saved below.
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setProjectId("models-test").setGcmSenderId("1234567890")
                .setApplicationId("1:1234567890:android:0123456789abcdef").setApiKey("A" + "x".repeat(38)).build());
        // The server's answer, kept where firebase-iid keeps the tokens it receives.
        Class<?> store = Class.forName("com.google.firebase.iid.Store");
        // The firebase-iid Store is reached by reflection; saveToken stores the token for the
        // sender id with the "*" scope and the app's version code, which is where onTokenRefresh
        // picks it up.
        Constructor<?> open = store.getConstructor(Context.class);
        open.setAccessible(true);
        Method save = store.getMethod("saveToken", String.class, String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        save.invoke(open.newInstance(context), "", "1234567890", "*", "server-token", new Metadata(context).getAppVersionCode());

        // onTokenRefresh on a created service must copy the stored token into TWMailCache and
        // register it with the push connector.
        Robolectric.buildService(FirebaseInstanceService.class).create().get().onTokenRefresh();

        assertEquals("server-token", TWMailCache.GetDeviceToken());
        // The connector keeps the token under the application's client id.
        assertEquals("server-token", ShadowPushNotificationConnector.tokenOf(((BIMxApplication) context).getClientId().getID()));
    }
}
