/*
 * Fetches the details of chosen seats in one block of a seat map and delivers them to a listener
 * on the scheduler from Log.androidMainScheduler(). getSeatInfo runs the token refresh first and
 * then loadSeatInfo. loadSeatInfo gets a JSON reader from openReader, which reads a file in the
 * seatInfos cache directory if one exists for the request URL and otherwise does an OkHttp GET,
 * and streams that reader through readSeatInfo and readViewInfos. Every request is kept in one
 * CompositeDisposable, so pause, cancel and destroy stop them together. On a 403 the first attempt
 * starts a second getSeatInfo and leaves reporting to it.
 */
package de.dravirix.app.seatmap.service;

import android.content.Context;

import com.google.gson.stream.JsonReader;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.seatmap.model.BlockInfo;
import de.dravirix.app.seatmap.model.SeatInfo;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.ViewInfo;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SeatInfoService {
	
	private static final String TAG = "SeatInfoService";

	@Inject
	RefreshTokenService refreshTokenService;

	@Inject
	TrackingService trackingService;

    @Inject
    Context appContext;

	@Inject
	OkHttpClient client;

	/**
	 * Holds every subscription started by getSeatInfo. clear() in cancel disposes them but keeps
	 * the container usable for later requests, which dispose() would not.
	 */
	private final CompositeDisposable seatInfoSubscriptions = new CompositeDisposable();

    /**
     * Cache directory for response files named by URL hash; openReader reads from it and
     * clearCache empties it.
     */
    private final File cacheDir;

    public SeatInfoService() {
        // Injection has to come first, because the next line reads appContext, which stays null
        // until the component sets it.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        cacheDir = new File(appContext.getCacheDir(), "seatInfos");
        // The result of mkdir is ignored; when the directory already exists it just returns false.
        cacheDir.mkdir();

        // Each new instance starts a wipe of files left in the directory by earlier instances.
        clearCache();
    }

	/**
	 * Callbacks for getSeatInfo, invoked after observeOn to the main scheduler; the only status
	 * the shown code ever reports is -1.
	 */
	public interface SeatInfoListener {
		void onSeatInfoLoaded(List<SeatInfo> seatInfos);
		void onSeatInfoError(int status);
	}


	/**
	 * Stops requests that are still running but keeps cached files, unlike destroy.
	 */
	public void pause() {
		cancel();
	}

	public void destroy() {
		cancel();
		clearCache();
	}

	public void cancel() {
		if (seatInfoSubscriptions != null && !seatInfoSubscriptions.isDisposed()) {
		    seatInfoSubscriptions.clear();
		}
	}

	public void clearCache() {
	    Log.d(TAG, "Cleaning cache ...");

	    // Deletes on a separate thread so the constructor and destroy don't block on file I/O. Any
	    // exception is swallowed, including the NullPointerException that occurs when listFiles
	    // returns null.
	    Thread wipeThread = new Thread(() -> {
            try {
                for (File f : cacheDir.listFiles()) {
                    f.delete();
                }
            }
            catch (Exception exc) {
                // ignore
            }
        });
	    wipeThread.start();
	}

	/**
	 * refreshedToken is inverted for refreshToken and passed to loadSeatInfo as skipRefresh. A
	 * first call with true therefore allows one retry on a 403. That retry is made with false, so
	 * it calls refreshToken with true and treats a second 403 as an error.
	 */
	public void getSeatInfo(SeatMapContextHandler contextHandler, SeatMap seatMap, String blockId, List<String> seatIds, boolean refreshedToken, SeatInfoListener seatInfoListener) {

        // andThen subscribes to loadSeatInfo only after the refresh completes, so a failed refresh
        // skips loading and goes straight to the error callback.
        Disposable subscription = refreshTokenService.refreshToken(contextHandler, !refreshedToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .andThen(loadSeatInfo(contextHandler, seatMap, blockId, seatIds, seatInfoListener, refreshedToken)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Log.androidMainScheduler()))
                .subscribe(seatInfos -> seatInfoListener.onSeatInfoLoaded(seatInfos),
                        (e) -> {
                            // Refresh, HTTP and parse failures all report -1; the real HTTP code
                            // reaches only the log and tracking in openReader.
                            seatInfoListener.onSeatInfoError(-1);
                            Log.w(TAG, "Error loading seatInfos", e);
                        });

        // Adding the subscription lets cancel dispose both stages, including a call still blocked
        // on the network.
        seatInfoSubscriptions.add(subscription);
    }

	/**
	 * fromCallable defers the work until subscription, so the network and parse steps run on the
	 * subscribeOn thread set in getSeatInfo. A null result completes the Maybe empty, which means
	 * this chain never calls onSeatInfoLoaded.
	 */
	private Flowable<List<SeatInfo>> loadSeatInfo(final SeatMapContextHandler context, final SeatMap seatMap, final String blockId, final List<String> seatIds, final SeatInfoListener seatInfoListener, final boolean skipRefresh) {
	    return Maybe.fromCallable(() -> {
	        List<SeatInfo> seatInfos = new ArrayList();
            List<ViewInfo> viewInfos = new ArrayList();

            final JsonReader reader = openReader(context, seatMap, blockId, seatIds, seatInfoListener, skipRefresh);
            if (reader == null) {
                // A repeat request was started and reports to the listener itself.
                return null;
            }

            reader.beginObject();
            // All seats in the response share one BlockInfo. A b_name or sector that arrives after
            // seatInfos is still set on that same object, so every seat sees it.
            final BlockInfo blockInfo = new BlockInfo();

            while (reader.hasNext()) {
                final String element = reader.nextName();

                if (element.equals("b_id")) {
                    blockInfo.setId(reader.nextString());
                }
                else if (element.equals("b_name")) {
                    blockInfo.setName(intern(reader.nextString()));
                }
                else if (element.equals("sector")) {
                    blockInfo.setSector(intern(reader.nextString()));
                }
                else if (element.equals("seatInfos")) {

                    reader.beginObject();
                    while (reader.hasNext()) {
                        final String elementSeatInfo = reader.nextName();
                        if (elementSeatInfo.equals("viewInfos")) {
                            // viewInfos may come before or after the seats, because views are
                            // matched to seats only after the whole object has been read.
                            viewInfos = readViewInfos(reader);
                        }
                        else if (seatIds.contains(elementSeatInfo)) {
                            final SeatInfo seatInfo = readSeatInfo(reader, blockInfo, elementSeatInfo);
                            // A seat id listed twice adds the same object twice: seatIds [A1, A1]
                            // gives two entries for one SeatInfo. The list follows response order,
                            // not request order.
                            for (String seatId : seatIds) {
                                if (seatId.equals(elementSeatInfo)) {
                                    seatInfos.add(seatInfo);
                                }
                            }
                        }
                        else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                }
                else {
                    reader.skipValue();
                }
            }

            if (reader != null) {
                // A failure to close is logged, not thrown, so the parsed result is still
                // returned.
                try{ reader.close(); }catch(Exception exc){ Log.w(TAG, "close reader", exc); }
            }

            // viewIndex is a position in the views array: a seat with viewIndex 2 gets the third
            // ViewInfo. An index outside the list throws and ends in the error callback.
            if (!viewInfos.isEmpty()) {
                for (SeatInfo seatInfo : seatInfos) {
                    final ViewInfo viewInfo = viewInfos.get(seatInfo.getViewIndex());
                    if (viewInfo != null) {
                        seatInfo.setViewInfo(viewInfo);
                    }
                }
            }

            return seatInfos;
        }).toFlowable();
    }
	
	/**
	 * Expects an object whose views array holds objects with type and url, and skips any other key
	 * at each level. Array order is kept because seat viewIndex values point into this list.
	 */
	private List<ViewInfo> readViewInfos(JsonReader reader) throws IOException {
		final List<ViewInfo> viewInfos = new ArrayList<ViewInfo>();
		
		reader.beginObject();
		while (reader.hasNext()) {
			final String element = reader.nextName();
					
			if (element.equals("views")) {
				reader.beginArray();
				while (reader.hasNext()) {
					ViewInfo viewInfo = new ViewInfo();
				    reader.beginObject();
				    while (reader.hasNext()) {
						final String viewElement = reader.nextName();
	
						if (viewElement.equals("type")) {
							// type is an enum ordinal: 0 maps to the first ViewInfoType constant,
							// and a number past the last constant throws
							// ArrayIndexOutOfBoundsException.
							viewInfo.setType(ViewInfo.ViewInfoType.values()[reader.nextInt()]);
						}
						else if (viewElement.equals("url")) {
							viewInfo.setUrl(intern(reader.nextString()));
						}
						else {
							reader.skipValue();
						}
						
				    }
				    
				    reader.endObject();
					viewInfos.add(viewInfo);
				}
				reader.endArray();
			}
			else {
				reader.skipValue();
			}	
		}
		reader.endObject();
		
		return Collections.unmodifiableList(viewInfos);
	}

	/**
	 * The JSON key becomes the seat id. Notes start as an empty list so they are set even when the
	 * seatInfo key is missing.
	 */
	private SeatInfo readSeatInfo(JsonReader reader, BlockInfo blockInfo, String seatKey) throws IOException {
		SeatInfo seatInfo = new SeatInfo();
		seatInfo.setId(seatKey);
		seatInfo.setBlockInfo(blockInfo);
		seatInfo.setNotes(Collections.<String>emptyList());
		
		reader.beginObject();
		while (reader.hasNext()) {
			final String element = reader.nextName();
					
			if (element.equals("entrance")) {
				seatInfo.setEntrance(intern(reader.nextString()));
			}
			else if (element.equals("row")) {
				seatInfo.setRow(intern(reader.nextString()));
			}
			else if (element.equals("table")) {
				seatInfo.setTable(intern(reader.nextString()));
			}
			else if (element.equals("seatNumber")) {
				seatInfo.setNumber(intern(reader.nextString()));
			}
			else if (element.equals("seatInfo")) {
				final List<String> notes = new ArrayList<String>();
				reader.beginArray();
				while (reader.hasNext()) {
					notes.add(intern(reader.nextString()));
				}
				reader.endArray();
				seatInfo.setNotes(Collections.unmodifiableList(notes));
			}
			else if (element.equals("viewIndex")) {
				seatInfo.setViewIndex(reader.nextInt());
			}
			else {
				reader.skipValue();
			}	
		}
		reader.endObject();

		return seatInfo;
	}

	/**
	 * Returns a reader at the start of the response, or null only after handing a 403 to a retry;
	 * the caller closes the reader. Throws on a null block id and on any other HTTP failure.
	 */
	private JsonReader openReader(SeatMapContextHandler contextHandler, SeatMap seatMap, String blockId, List<String> seatIds, SeatInfoListener seatInfoListener, boolean skipRefresh) throws Exception {
	    // A null id fails here; an empty id would fail in the substring call with
	    // StringIndexOutOfBoundsException.
	    if (blockId == null) {
			throw new IllegalStateException("Null block id");
	    }

        // the block id carries a one-character prefix that the seat info request omits
        String seatInfoBlockId = blockId.substring(1);

		// For block id B7 and key k the request ends in &fun=seatinfos&blockId=7&key=k, appended
		// straight onto the base URL.
		final String url = String.format("%s&fun=seatinfos&blockId=%s&key=%s", seatMap.getBaseUrl(), seatInfoBlockId, seatMap.getKey());

        // Files are named by String.hashCode of the URL, which can be negative, e.g. -1234.json.
        final File cacheFile = new File(cacheDir, url.hashCode() + ".json");

        // An unreadable cache file is handled like a missing one, and the network is used instead.
        if (!cacheFile.exists() || !cacheFile.canRead()) {

            final URL u = new URL(url);
            final OkHttpClient.Builder okHttpBuilder = client.newBuilder();
            final Request okHttpRequest = new Request.Builder()
                    .url(u.toString())
                    .get()
                    .build();

            final Call okHttpCall = okHttpBuilder.build().newCall(okHttpRequest);

            // execute blocks the current thread, which is the subscribeOn thread chosen in
            // getSeatInfo.
            final Response response = okHttpCall.execute();

            JsonReader result = null;

            if (!response.isSuccessful()) {
                // The body is closed before branching, so the connection is released on both the
                // retry path and the error path.
                response.body().close();

                // skipRefresh true marks a first attempt. Its 403 starts one new getSeatInfo with
                // refreshedToken false, and the code falls through to return null.
                if (response.code() == 403 && skipRefresh) {
                    getSeatInfo(contextHandler, seatMap, blockId, seatIds, false, seatInfoListener);
                }
                else {
                    Log.w(TAG, "Error " + response.code() + ", " + u.toString());

                    final CrashlyticsUtils crashlytics = CrashlyticsUtils.getInstance(appContext);
                    if (crashlytics != null) {
                        crashlytics.logException(new Exception("Load Seat Info http code :" + response.code() + ", " + response.message()));
                    }

                    trackingService.trackError(response.message());
                    // Throwing here sends the chain to the error callback in getSeatInfo.
                    throw new IOException("HTTP " + response.code());
                }
            }
            else {
                final Reader is = response.body().charStream();
                result = new JsonReader(is);
                // Only network responses are read leniently; cache files keep the strict default.
                result.setLenient(true);
                return result;
            }
        }
        else {
            // Cache files are decoded as UTF-8 explicitly, while charStream on the network path
            // uses the charset in the response headers.
            FileInputStream fin = new FileInputStream(cacheFile);

            JsonReader result = new JsonReader(
                new InputStreamReader(new BufferedInputStream(fin), "UTF-8"));

            return result;
        }

        // Reached only after the 403 retry has been started.
        return null;
    }

    /**
     * Interning lets repeated values such as row or entrance names share one String instance
     * across seats; null passes through unchanged.
     */
    private static String intern(String s) {
	    return (s == null ? null : s.intern());
    }
}
