package de.dravirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.dravirix.app.services.oauth.AuthStateManager;
import de.dravirix.app.utils.PwEncrypt;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sign-in through AppAuth (OAuthService) at the stand-in's OpenID endpoints, a token refresh, and the sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OAuthTest.OAuthDevice.class)
public class OAuthTest {

    /**
     * A stored device whose context names keycloakDiscoveryUrl, on a phone with a browser; like the phone, the test's JVM
     * trusts the certificate of the stand-in's https listener.
     */
    public static class OAuthDevice extends TestApplication {
        @Override
        public void onCreate() {
            try {
                String server = StandInServerRule.start();
                StandInServerRule.registerDevice("oauth-device");
                StandInServerRule.request("POST", "/test/context", "{\"deviceId\":\"oauth-device\",\"with\":\"oauth\"}");
                AppDriver.browserTrustingStandIn(this, server);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().putString("uuid", "oauth-device").commit();
            super.onCreate();
        }
    }

    /** The browser: opens the page the app sent it to; with an e-mail, fills in and posts its form. The page, or where it redirects. */
    static String browse(AppDriver app, String email, String password) throws Exception {
        Intent sent = app.sent.get(app.sent.size() - 1);
        assertEquals(app.sent.toString(), Intent.ACTION_VIEW, sent.getAction());
        HttpURLConnection get = (HttpURLConnection) new URL(sent.getDataString()).openConnection();
        get.setInstanceFollowRedirects(false);
        if (email == null) return get.getHeaderField("Location");
        String page = new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder form = new StringBuilder("email=" + email + "&password=" + password);
        Matcher hidden = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (hidden.find()) form.append('&').append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), StandardCharsets.UTF_8));
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(page, action.find());
        HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return post.getResponseCode() == 302 ? post.getHeaderField("Location") : new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The browser hands its redirect to the app's scheme over, as the platform starts the redirect activity for it. */
    static void redirect(AppDriver app, String location) {
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(location)), RedirectUriReceiverActivity.class);
    }

    @Test
    public void signsInInTheBrowserRefreshesTheTokenAndSignsOut() throws Exception {
        AppDriver app = AppSteps.start();
        // the app holds its manager weakly: the test keeps it to look at the tokens
        AuthStateManager manager = AuthStateManager.getInstance(app.top(), null);
        // a page's link to the login page starts AppAuth's authorization
        AppSteps.run(app, "inAppRouting([{'routingUrl': {'urlType': 'INTERNAL_PAGE', 'url': 'page://login'}}])");
        assertTrue(app.screen(), app.top() instanceof AuthorizationManagementActivity);
        assertTrue(browse(app, "anna@example.com", "wrong").contains("Wrong e-mail or password."));
        redirect(app, browse(app, "anna@example.com", "anna123"));
        AppSteps.until(app, "signed in", () -> AppSteps.menu(app).contains("Signed in as Anna Berg"));

        // once the access token is due, the next page loaded refreshes it
        String token = manager.getCurrent().getAccessToken();
        manager.getCurrent().setNeedsTokenRefresh(true);
        app.back().tap("More");
        AppSteps.until(app, "refreshed", () -> !token.equals(manager.getCurrent().getAccessToken()));

        // the end-session page sends the browser back to the app
        app.tap("Sign out");
        redirect(app, browse(app, null, null));
        // the menu of the page signed out from is reloaded once the server has answered the logout
        AppSteps.until(app, "signed out", () -> AppSteps.menu(app).contains("| Sign in\n"));
        assertFalse(app.screen(), app.screen().contains("Signed in as"));
        assertFalse(manager.getCurrent().isAuthorized());
    }

    /** Without Android's key store a sign-in is stored by the fallback cipher, and it reads back as it was. */
    @Test
    public void aStateStoredByTheFallbackCipherReadsBack() {
        PwEncrypt encrypt = new PwEncrypt();
        assertEquals("{\"scope\":\"openid\"}", encrypt.decryptPassword(encrypt.encryptPassword("{\"scope\":\"openid\"}")));
    }
}
