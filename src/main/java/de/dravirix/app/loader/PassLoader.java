/*
 * Fetches the customer's passes, sending an access token when there is one, and parses the JSON
 * reply with Gson into PassData, PassOrder and Pass. It also stores the raw reply in a private app
 * file. loadAllPasses picks the url, waits for the token from the OAuth service and runs the
 * blocking HTTP call on the io scheduler. readSavedPasses later parses the same file without a
 * network call. The injected fields are filled in the constructor, so they are set before any of
 * these methods can run.
 */
package de.dravirix.app.loader;

import android.content.Context;

import com.google.gson.Gson;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.mobile.generated.passticket.model.TicketPrintDataPreview;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads all passes of the customer from the pass server of the context and keeps the last reply
 * as a file, so the passes can be shown without a connection.
 */
public class PassLoader extends AbstractLoader {

    private static final String TAG = PassLoader.class.getSimpleName();
    /**
     * The private file name is shared by loadAndSave, which writes it, and readSavedPasses, which
     * reads it. Renaming it loses access to replies saved earlier.
     */
    private static final String PASS_FILE = "PassTickets.json";

    @Inject
    Context appContext;
    @Inject
    SharedPreferencesService sharedPreferencesService;

    private final Gson gson = new Gson();

    public PassLoader() {
        super();
        // Fills the @Inject fields of this class and its base. Until this call appContext and the
        // services are null.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * The pass server url of the context: the V2 url, else the older one; null if there is none.
     */
    public String getAllPassesUrl() {
        String url = contextService.getPassServerAllUrl();
        // Falls back to the older url whenever the V2 one fails isValidUrl, which includes a null
        // url.
        if (!isValidUrl(url)) {
            url = contextService.getUrl(ContextService.VIRTUAL_TICKET_ALL_URL);
        }
        // The chosen url is passed through stateService.modifySequenceLink before it is used.
        return isValidUrl(url) ? stateService.modifySequenceLink(url) : null;
    }

    /**
     * GET the pass server url (with the access token if there is one), save the reply and emit
     * it. The saved file is only replaced by a reply that could be read.
     */
    public Flowable<PassData> loadAllPasses() {
        // The url is chosen when loadAllPasses is called, not on subscription, so later context
        // changes do not reach this Flowable.
        final String url = getAllPassesUrl();
        if (url == null) {
            return Flowable.error(new IllegalStateException("no pass server url in the context"));
        }
        // Each token emitted by getAccessToken starts one load. subscribeOn(Schedulers.io()) keeps
        // the blocking execute call off the subscribing thread.
        return lazyOAuthService.get().getAccessToken()
                .flatMap(token -> Flowable.fromCallable(() -> loadAndSave(url, token)).subscribeOn(Schedulers.io()));
    }

    private PassData loadAndSave(String url, String token) throws Exception {
        Request.Builder reqBuilder = new Request.Builder().url(url).get();
        // An empty or null token sends the request without an Authorization header.
        if (StringUtil.isNotEmpty(token)) {
            reqBuilder.addHeader(HTTP_AUTHORIZATION, HTTP_AUTHORIZATION_TOKEN + token);
        }
        checkAndAddAkamaiProtectionHeader(reqBuilder, url);
        addABTestingHeader(reqBuilder);

        long start = System.currentTimeMillis();
        // try-with-resources closes the response and its body on every path, including the
        // exceptions thrown below.
        try (Response response = getOkHttpClient().newCall(reqBuilder.build()).execute()) {
            if (!response.isSuccessful()) {
                // Any non-2xx code fails the Flowable and leaves the saved file untouched.
                throw new ServerConnectionException(url, response.code(), (String) null);
            }
            String json = response.body().string();
            PassData passData = gson.fromJson(json, PassData.class);
            // Gson returns null for an empty body, so an empty reply is treated as a failure
            // rather than saved.
            if (passData == null) {
                throw new ServerConnectionException(url, response.code(), "empty pass reply");
            }
            // The file is written only after parsing succeeded, and MODE_PRIVATE replaces its
            // previous content.
            try (OutputStream out = appContext.openFileOutput(PASS_FILE, Context.MODE_PRIVATE)) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The time is logged only for a successful load.
            Log.logTime(TAG, "load all passes", start);
            return passData;
        }
    }

    /**
     * The passes of the last successful load, or null if none were saved or the file is unreadable.
     */
    public PassData readSavedPasses() {
        try (Reader reader = new InputStreamReader(appContext.openFileInput(PASS_FILE), StandardCharsets.UTF_8)) {
            // An empty saved file also makes Gson return null here.
            return gson.fromJson(reader, PassData.class);
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.e(TAG, "read " + PASS_FILE, e);
            return null;
        }
    }

    /** The pass server reply: the customer and his orders. */
    public static class PassData {
        /**
         * Gson fills these fields by name, so they must match the JSON keys of the reply.
         */
        private String customerId;
        private List<PassOrder> orders;

        public String getCustomerId() {
            return customerId;
        }

        public List<PassOrder> getOrders() {
            return orders;
        }
    }

    /**
     * The passes of one order. eventDate is a server date ("yyyy-MM-dd HH:mm"); tanPhoneNumber is
     * set while the order waits for a TAN validation of that phone number.
     */
    public static class PassOrder {
        private String orderId;
        private String eventId;
        private String eventName;
        private String eventDate;
        private String tanPhoneNumber;
        private List<Pass> passes;

        public String getOrderId() {
            return orderId;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
        }

        public String getEventDate() {
            return eventDate;
        }

        public String getTanPhoneNumber() {
            return tanPhoneNumber;
        }

        public List<Pass> getPasses() {
            return passes;
        }
    }

    /** One ticket; passId is the id a share or claim names. */
    public static class Pass {
        private String passId;
        private TicketPrintDataPreview ticket;
    }
}
