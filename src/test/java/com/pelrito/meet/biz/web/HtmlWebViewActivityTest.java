/*
 * Robolectric tests drive HtmlWebViewActivity through its presenter's binding and read the
 * WebView's shadow for the loaded URL and evaluated JavaScript. They also call the bridge pieces
 * directly: the JS API host whitelist, NetworkJSApiHandler's GET with its Authorization header,
 * and UIBehaviorJSApiHandler's native text inputs. AccountManager.accountInfo and
 * RetrofitProvider.hostOverride are statics shared by every test, so each test that sets one must
 * reset it.
 */
package com.pelrito.meet.biz.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import app.account.AccountManager;
import app.jsbridge.JsBridgeService;
import app.network2.Constants;
import app.retrofit.RetrofitProvider;
import com.google.gson.JsonParser;
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler;
import com.pelrito.meet.biz.reader.jsapi.UIBehaviorJSApiHandler;
import com.pelrito.meet.biz.reader.jsbridge.JSRequest;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.pelrito.meet.biz.account.AccountInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Web pages: the page named by the intent loads, the title bar shows only with a title, and the
 * page's JS bridge answers its token request with the signed-in account's token.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlWebViewActivityTest {

    @org.junit.Before
    public void startedAtLauncher() {
        // the process began at the launcher, as a running app's did (else the app restarts its task)
        ((com.pelrito.meet.App) org.robolectric.RuntimeEnvironment.getApplication()).setLastState(0);
    }

    @After
    public void clearAccount() {
        // The account is static, so a token set here would leak into the next test. For example, a
        // leftover "t-42" would also be sent in a request that the next test expects to carry an
        // empty Authorization header.
        AccountManager.accountInfo = null;
    }

    @Test
    public void loadsThePageAndAnswersTheTokenRequest() {
        String url = "https://pages.example/help.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlWebViewActivity.class)
                .putExtra("url", url);
        // setup() runs create, start and resume, so by the time get() returns, the activity has
        // already loaded the intent's url.
        HtmlWebViewActivity activity = Robolectric.buildActivity(HtmlWebViewActivity.class, intent).setup().get();
        WebView webView = activity.presenter.binding.webView;

        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The intent carries no title extra, so this layout is expected to be hidden.
        assertEquals(View.GONE, activity.presenter.binding.contentLayout.getVisibility());

        AccountInfo account = new AccountInfo();
        account.setToken("t-42");
        // The token is set only after the activity is built, so getClientToken must read the
        // account when it is called, not when the page was created.
        AccountManager.accountInfo = account;
        activity.presenter.getClientToken();
        // Idling runs any work that getClientToken queued on the main looper, before the evaluated
        // script is read.
        ShadowLooper.idleMainLooper();
        // The token reaches the page as a quoted JavaScript string argument to window.onGetToken.
        assertEquals("javascript:window.onGetToken(\"t-42\")", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void onlyTheAppsOwnHostsPagesMayCallTheJsApis() {
        JsBridgeService bridge = JsBridgeService.Holder.INSTANCE.getInstance();
        // A host that is not exactly Constants.getHOST() is refused, even though it looks similar.
        assertFalse(bridge.isInJSApiWhiteList(null, "https://pages.example.com/help.html"));
        assertTrue(bridge.isInJSApiWhiteList(null, "https://" + Constants.getHOST() + "/help.html"));
    }

    @Test
    public void aPagesRequestCarriesTheTokenToTheAppsOwnHostOnly() throws Exception {
        AccountInfo account = new AccountInfo();
        account.setToken("t-42");
        AccountManager.accountInfo = account;
        try (MockWebServer other = new MockWebServer()) {
            // The mock server is not yet the app's host, so the header is expected to be present
            // but empty, not absent.
            assertEquals("", sentGet(other).getHeader("Authorization"));
            RetrofitProvider.hostOverride = other.url("/").toString(); // now the app's own host
            // The same server now matches the override, so the same request carries the token as a
            // Bearer credential.
            assertEquals("Bearer t-42", sentGet(other).getHeader("Authorization"));
        } finally {
            // The override is reset in finally, so later tests see the default host even if an
            // assertion fails; try-with-resources shuts down the server.
            RetrofitProvider.hostOverride = null;
        }
    }

    @Test
    public void showingAnInputWithAnUnknownIdFailsAndKeepsTheShownOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlWebViewActivity.class)
                .putExtra("url", "https://pages.example/help.html");
        WebView webView = Robolectric.buildActivity(HtmlWebViewActivity.class, intent).setup().get().presenter.binding.webView;
        UIBehaviorJSApiHandler ui = new UIBehaviorJSApiHandler();
        // Creating id "a" gives the handler one instance, which the last assertion expects to be
        // the active input.
        assertTrue(ui.apply(uiRequest(webView, "nativeTextInput.create", "{\"id\":\"a\",\"value\":\"hi\"}")).success);

        // Showing an id that was never created reports failure and must leave activeInput
        // unchanged.
        assertFalse(ui.apply(uiRequest(webView, "nativeTextInput.show", "{\"id\":\"gone\"}")).success);
        assertSame(ui.instances.get("a"), ui.activeInput);
    }

    /**
     * Builds a bridge request from a method name, args parsed from JSON text (which must be an
     * object, or getAsJsonObject throws), and the target WebView.
     */
    private static JSRequest uiRequest(WebView webView, String method, String args) {
        JSRequest request = new JSRequest();
        request.method = method;
        request.args = JsonParser.parseString(args).getAsJsonObject();
        request.webview = webView;
        return request;
    }

    /**
     * Queues one empty response so the server can answer, sends a GET to /data with every other
     * field null, and closes the response body in the callback. takeRequest waits up to 10 seconds
     * and returns null if nothing arrives.
     */
    private static RecordedRequest sentGet(MockWebServer server) throws InterruptedException {
        server.enqueue(new MockResponse());
        NetworkJSApiHandler.Companion.sendGet(new NetworkJSApiHandler.NetRequest(
                server.url("/data").toString(), null, null, null, null, null, null), new okhttp3.Callback() {
            @Override public void onFailure(okhttp3.Call call, java.io.IOException e) { }
            @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) { response.close(); }
        });
        return server.takeRequest(10, TimeUnit.SECONDS);
    }
}
