/*
 * A Robolectric shadow of DownloadManager that really fetches each enqueued request over HTTP on
 * its own thread and writes it to the request's destination. It then records the response's media
 * type and broadcasts the completion on the main looper. The base shadow assigns the id and keeps
 * the request. This class fills in the status, the sizes and the type, so that code waiting for
 * ACTION_DOWNLOAD_COMPLETE can query them.
 */
package de.dravirix.app;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform's download service, as the app meets it: an enqueued request is downloaded (with its headers) to its
 * destination in the background, then ACTION_DOWNLOAD_COMPLETE is broadcast and the file's type is known.
 * Robolectric's DownloadManager only keeps the requests.
 */
@Implements(DownloadManager.class)
public class HostDownloadManager extends ShadowDownloadManager {

    /**
     * Media types by download id. Download threads write the map and the main thread reads it, so
     * it is a concurrent map. An id without an entry, because it failed or is not finished, gives
     * null.
     */
    private static final Map<Long, String> TYPES = new ConcurrentHashMap<>();

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        // named as an executor's thread, so AppDriver.settle waits for it
        new Thread(() -> download(id, Shadow.extract(request)), "pool-download-" + id).start();
        return id;
    }

    @Implementation
    protected String getMimeTypeForDownloadedFile(long id) {
        return TYPES.get(id);
    }

    private static void download(long id, ShadowRequest request) {
        int status = DownloadManager.STATUS_FAILED;
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            for (Pair<String, String> header : request.getRequestHeaders()) con.setRequestProperty(header.first, header.second);
            File file = new File(request.getDestination().getPath());
            // The destination's directory may not exist yet.
            file.getParentFile().mkdirs();
            try (InputStream in = con.getInputStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // Keeps only the media type, so text/html; charset=utf-8 becomes text/html. A missing
            // content type becomes the text null.
            TYPES.put(id, String.valueOf(con.getContentType()).split(";")[0].trim());
            request.setTotalSize(file.length());
            request.setBytesSoFar(file.length());
            status = DownloadManager.STATUS_SUCCESSFUL;
        } catch (IOException e) {
            // A failure is only printed. The status stays failed, and the completion broadcast is
            // still sent.
            System.out.println("download " + request.getUri() + " failed: " + e);
        }
        request.setStatus(status);
        // Posted to the main looper, so receivers run on the main thread when the test settles the
        // app, as on a device.
        new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)));
    }
}
