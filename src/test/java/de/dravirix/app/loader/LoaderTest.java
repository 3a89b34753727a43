/*
 * Checks how DataLoader and SectionLoader turn server replies into Section trees or typed
 * exceptions. Most cases post a JSON reply to /test/reply, which the server answers with
 * unchanged, so each test picks the status code and body the loader sees. setUp takes both loaders
 * from the Dagger application component before every test. RxAwait blocks on their reactive
 * results: value returns what a load emits, and error returns what it fails with. The helper is
 * checks for one exact exception class and hands the error back cast, so its fields can be read.
 */
package de.dravirix.app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import de.dravirix.app.RxAwait;
import de.dravirix.app.StandInServerRule;
import de.dravirix.app.TestApplication;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerResponseCapacityControlExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Replies of the stand-in server (POST /test/reply answers with the reply it is sent) through the app's loaders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LoaderTest {

    private static final String ROUTING = "\"routing\": [{\"routingUrl\": {\"urlType\": \"INTERNAL_PAGE\", \"url\": \"page://offlinetickets\"}}]";

    private DataLoader dataLoader;
    private SectionLoader sectionLoader;

    @Before
    public void setUp() {
        dataLoader = Injector.INSTANCE.getApplicationComponent().getDataLoader();
        sectionLoader = Injector.INSTANCE.getApplicationComponent().getSectionLoader();
    }

    @SuppressWarnings("unchecked")
    private Throwable dataError(String reply) throws Exception {
        // Gson parses the reply text into a raw Map, which is posted as the request body, so the
        // server returns exactly this reply. Only failing loads are expected here, and
        // RxAwait.error returns the Throwable they end with.
        return RxAwait.error(dataLoader.loadDataWithPost("/test/reply", new Gson().fromJson(reply, Map.class)));
    }

    private static <T> T is(Class<T> type, Throwable error) {
        // Compares classes with assertSame, so an instance of a subclass fails as well. The
        // message is the error's string, which shows which error came instead.
        assertSame(String.valueOf(error), type, error.getClass());
        return type.cast(error);
    }

    @Test
    public void sectionReplyBecomesASectionTree() throws Exception {
        Section page = RxAwait.value(sectionLoader.loadSection("/sections/home", false));
        assertEquals("page", page.getTemplate());
        assertEquals("Tickets", page.getModel().get("title"));
        assertEquals("/sections/home", page.getReloadUrl());
        // The third child of the first child of the home section.
        Section concerts = page.getSubsection(0).getSubsection(2);
        assertEquals("button", concerts.getTemplate());
        assertEquals("Concerts", concerts.getModel().get("text"));
        // The operation text ends up with the section's relative URL joined to the server's start
        // address from StandInServerRule.start().
        assertEquals("showSectionFromUrl('" + StandInServerRule.start() + "/sections/concerts')",
                concerts.getAction("click").getOperation().toString());

        // faults in a section are kept on it rather than failing the load
        Section bad = RxAwait.value(sectionLoader.loadSectionFromPOST("/test/reply", "{\"status\": {\"code\": 0}, \"section\": "
                + "{\"template\": \"label\", \"colour\": \"red\", \"actions\": {\"click\": {\"operations\": \"showAlert('x'\"}}}}"));
        // The unknown key "colour" on a label shows up in the collected validation errors. The
        // operation with an unclosed parenthesis leaves its errors on the click action.
        assertTrue(bad.getAllValidationErrors(false).toString().contains("colour"));
        assertTrue(bad.getAction("click").hasValidationErrors());
    }

    @Test
    public void aModelOfTheWrongTypeIsAWarningAndTheRestOfThePageIsRead() throws Exception {
        Section page = RxAwait.value(sectionLoader.loadSectionFromPOST("/test/reply", "{\"status\": {\"code\": 0}, \"section\": {\"template\": \"page\", "
                + "\"subsections\": [{\"template\": \"label\", \"model\": \"Sold out\"}, {\"template\": \"label\", \"model\": {\"text\": \"Jazz\"}}]}}"));
        // The first label's model is a string instead of an object. It is flagged on that
        // subsection, while the second label's object model is still read.
        assertTrue(page.getSubsection(0).getAllValidationErrors(false).toString().contains("wrong type"));
        assertEquals("Jazz", page.getSubsection(1).getModel().get("text"));
    }

    @Test
    public void dataReplyStatusesBecomeTheExceptionsErrorHandlerTakes() throws Exception {
        // Each status code maps to its own exception. Code 1 gives ServerResponseException
        // carrying errorMsg. Code 0 with successful false gives the warning. Code 2 gives the
        // warning even without successful.
        assertEquals("Sold out", is(ServerResponseException.class, dataError("{\"status\": {\"code\": 1, \"successful\": false, \"errorMsg\": \"Sold out\"}}")).getErrorMsg());
        is(ServerResponseExceptionWarn.class, dataError("{\"status\": {\"code\": 0, \"successful\": false, \"errorMsg\": \"Later\"}}"));
        is(ServerResponseExceptionWarn.class, dataError("{\"status\": {\"code\": 2, \"errorMsg\": \"Seat taken\"}}"));
        // With code 3 and a routing list, the loader fails with a redirect that carries the list.
        // Compare the plain httpUrl redirect further down, which is followed.
        assertEquals(1, is(ServerResponseRedirectException.class, dataError("{\"status\": {\"code\": 3}, " + ROUTING + "}")).getRoutingList().size());
        // Code 4 keeps the full status, so getStatus().getCode() is 4.
        assertEquals(4, is(ServerResponseExceptionWarn.class, dataError("{\"status\": {\"code\": 4}}")).getStatus().getCode());
        // Code 6 takes template and model from the top level of the reply, not from a section.
        ServerResponseCapacityControlExceptionWarn capacity = is(ServerResponseCapacityControlExceptionWarn.class,
                dataError("{\"status\": {\"code\": 6}, \"template\": \"label\", \"model\": {\"text\": \"Please wait\"}}"));
        assertEquals("label", capacity.getTemplate());
        assertEquals("Please wait", capacity.getModel().get("text"));
        // Code 7 is marked as coming from a data request. Code 8 redirects like code 3, and each
        // routing obj is a Map.
        assertTrue(is(ServerResponseExceptionWarn.class, dataError("{\"status\": {\"code\": 7}}")).isFromDataRequest());
        assertEquals("page://offlinetickets", ((Map<?, ?>) is(ServerResponseRedirectException.class,
                dataError("{\"status\": {\"code\": 8}, " + ROUTING + "}")).getRoutingList().get(0).obj).get("url"));
        // a plain redirect is followed
        assertNotNull(RxAwait.value(dataLoader.loadDataWithPost("/test/reply", Map.of("status", Map.of("code", 3, "httpUrl", "/macros")))));

        // The query asks for an HTTP 503 with a retry-after of "7s". The exception then allows a
        // retry and reports 7.
        ServerConnectionException busy = is(ServerConnectionException.class,
                RxAwait.error(dataLoader.loadDataWithPost("/test/reply?http=503&retryAfter=7s", Map.of())));
        assertTrue(busy.isErrorDoRetry());
        assertEquals(7, busy.getRetryAfter());
        // A GET of a path the server does not have gives a connection error marked as no-retry.
        ServerConnectionException missing = is(ServerConnectionException.class, RxAwait.error(dataLoader.loadData("/no/such/page")));
        assertTrue(missing.isHttpNoRetry());
        assertFalse(missing.isErrorDoRetry());
    }

    @Test
    public void sectionReplyStatuses() throws Exception {
        is(ServerResponseException.class, RxAwait.error(sectionLoader.loadSectionFromPOST("/test/reply", "{\"status\": {\"code\": 1, \"errorMsg\": \"No\"}}")));
        // login required keeps the request, so that it can be sent again after the login
        String login = "{\"status\": {\"code\": 4}}";
        // For section loads, code 4 keeps the reply text unchanged in getJson.
        assertEquals(login, is(ServerResponseExceptionWarn.class, RxAwait.error(sectionLoader.loadSectionFromPOST("/test/reply", login))).getJson());
        // Code 3 with httpUrl makes the section loader load /sections/venues and return that
        // section in place of a failure.
        Section venues = RxAwait.value(sectionLoader.loadSectionFromPOST("/test/reply", "{\"status\": {\"code\": 3, \"httpUrl\": \"/sections/venues\"}}"));
        assertEquals("Venues", venues.getModel().get("title"));
    }
}
