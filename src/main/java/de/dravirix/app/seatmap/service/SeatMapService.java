/*
 * Turns one area of the venue into a SeatMap. loadSeatMap first renews the token if it is close to
 * expiry; fetch then runs the GET on an io thread, and parse walks the JSON into blocks, rows,
 * groups, seats and general admission areas. Seats and areas are linked to price categories
 * through an index list built from the map's own category ids, and each block's bounds grow with
 * every hull, seat and area. An http 403 leads to one forced token renewal and one retry, and
 * results and errors arrive on the main thread.
 */
package de.dravirix.app.seatmap.service;

import android.graphics.Point;
import android.graphics.RectF;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.seatmap.model.Block;
import de.dravirix.app.seatmap.model.GeneralAdmissionArea;
import de.dravirix.app.seatmap.model.Group;
import de.dravirix.app.seatmap.model.Hull;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.Row;
import de.dravirix.app.seatmap.model.Seat;
import de.dravirix.app.seatmap.model.SeatImageViewType;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.SeatMapServerError;
import de.dravirix.app.seatmap.model.SeatMapType;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads one seat map (an area of the venue) with its blocks, rows, seats and general admission
 * areas: GET {baseUrl}&fun=seatmap&areaId={areaId}. A 403 renews the token once and retries.
 */
public class SeatMapService {

    private static final String TAG = "SeatMapService";

    @Inject
    OkHttpClient client;

    @Inject
    RefreshTokenService refreshTokenService;

    public SeatMapService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Seats and areas get the price category (of the given list) whose id the map names. Emits on
     * the main thread; errors are {@link SeatMapLoadException}s or other IO failures.
     */
    public Flowable<SeatMap> loadSeatMap(SeatMapContextHandler contextHandler, String areaId, List<PriceCategory> priceCategories) {
        // fetch is built here but does nothing until andThen subscribes to it after the refresh
        // completes, so the base url it reads is the one after any renewal.
        return refreshTokenService.refreshToken(contextHandler, false)
                .andThen(fetch(contextHandler, areaId, priceCategories))
                .onErrorResumeNext(e -> {
                    // Only a 403 answer is retried, and only once: a second 403 from the retry is
                    // passed on as an error. Any other failure goes straight to the subscriber.
                    if (e instanceof SeatMapLoadException && ((SeatMapLoadException) e).getCode() == 403) {
                        return refreshTokenService.refreshToken(contextHandler, true)
                                .andThen(fetch(contextHandler, areaId, priceCategories));
                    }
                    return Flowable.error(e);
                })
                .observeOn(Log.androidMainScheduler());
    }

    /**
     * The http status for a failed load, -1 for anything else.
     */
    public static int getErrorCode(Throwable e) {
        return e instanceof SeatMapLoadException ? ((SeatMapLoadException) e).getCode() : -1;
    }

    private Flowable<SeatMap> fetch(SeatMapContextHandler contextHandler, String areaId, List<PriceCategory> priceCategories) {
        // The blocking request runs at subscription, on an io thread through subscribeOn, so every
        // subscription sends a new request, including the one for the 403 retry.
        return Flowable.fromCallable(() -> {
            String baseUrl = contextHandler.getBaseUrl();
            // The parameters are joined with "&", so the base url must already carry a query
            // string; the area id is URL-encoded as UTF-8.
            String url = String.format("%s&fun=seatmap&areaId=%s", baseUrl, encode(areaId));
            Request request = new Request.Builder().url(url).get().build();
            // try-with-resources closes the response on every path, including when the status
            // error is thrown.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Log.w(TAG, "Error " + response.code() + ", " + url);
                    // Any status outside the success range becomes a SeatMapLoadException carrying
                    // the code, and loadSeatMap checks that code for 403.
                    throw new SeatMapLoadException(response.code());
                }
                // The body must be a JSON object; an array or malformed text throws, and the
                // Flowable ends with that error.
                JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                SeatMap seatMap = parse(json, areaId, priceCategories);
                // The map keeps the base url that was used for this request.
                seatMap.setBaseUrl(baseUrl);
                return seatMap;
            }
        }).subscribeOn(Schedulers.io());
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private SeatMap parse(JsonObject json, String areaId, List<PriceCategory> priceCategories) {
        // The map id falls back to the requested area id when the answer has none.
        SeatMap seatMap = new SeatMap(getString(json, "id", areaId));
        // An answer with an error field returns a map that holds only its id and the error, with
        // no type, size or blocks, so a subscriber must check the error before using the rest.
        if (json.has("error")) {
            seatMap.setError(SeatMapServerError.fromCode(json.get("error").getAsInt()));
            return seatMap;
        }
        // Any type other than "overview", including a missing type, gives a seat map.
        seatMap.setType("overview".equals(getString(json, "type", null)) ? SeatMapType.OVERVIEW : SeatMapType.SEATS);
        seatMap.setWidth(getInt(json, "width", 0));
        seatMap.setHeight(getInt(json, "height", 0));
        // Seat size and the zoom values fall back to the SeatMap's own values, so a missing field
        // leaves that value unchanged.
        seatMap.setSeatSize(getInt(json, "seatSize", seatMap.getSeatSize()));
        seatMap.setMinZoom(getInt(json, "minZoom", seatMap.getMinZoom()));
        seatMap.setMaxZoom(getInt(json, "maxZoom", seatMap.getMaxZoom()));
        seatMap.setKey(getString(json, "key", null));
        seatMap.setSeatImageViewType(getViewType(json));
        if (json.has("stage") && json.get("stage").isJsonObject()) {
            JsonObject stage = json.getAsJsonObject("stage");
            seatMap.setStage(new Point(getInt(stage, "x", 0), getInt(stage, "y", 0)));
        }
        // The whole given category list is copied onto the map, not only the categories that this
        // map uses.
        seatMap.setPriceCategories(new ArrayList<>(priceCategories));

        // the map names its price categories by index
        List<PriceCategory> indexed = new ArrayList<>();
        for (JsonElement id : getArray(json, "priceCategories")) {
            PriceCategory found = null;
            for (PriceCategory category : priceCategories) {
                if (category.getId().equals(id.getAsString())) {
                    found = category;
                    break;
                }
            }
            // An unknown id still adds a null entry, so later positions keep matching the indices
            // in the answer, and a seat pointing at that entry gets no category. With answer ids
            // [b, x] and known categories a and b, indexed becomes [b, null].
            indexed.add(found);
        }

        // The margin around each seat's point in the block bounds is half the seat size plus 3. A
        // seat size of 20 gives 13, so a seat at (100, 50) covers 87 to 113 horizontally and 37 to
        // 63 vertically.
        int buffer = seatMap.getSeatSize() / 2 + 3;
        List<Block> blocks = new ArrayList<>();
        for (JsonElement blockElement : getArray(json, "blocks")) {
            JsonObject blockJson = blockElement.getAsJsonObject();
            Block block = new Block();
            block.setId(getString(blockJson, "id", null));
            block.setName(getString(blockJson, "name", null));
            block.setAreaId(getString(blockJson, "areaId", null));
            block.setAvailable(blockJson.has("available") && blockJson.get("available").getAsBoolean());
            // The bounds start inverted, with left at the largest float and right at the lowest,
            // so the first union sets them outright; if nothing is added, they stay inverted.
            RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);

            List<Hull> hulls = new ArrayList<>();
            for (JsonElement hullElement : getArray(blockJson, "hulls")) {
                Hull hull = toHull(hullElement.getAsJsonArray());
                hulls.add(hull);
                union(bounds, hull.getBounds());
            }
            block.setHulls(hulls);

            List<Row> rows = new ArrayList<>();
            for (JsonElement rowElement : getArray(blockJson, "rows")) {
                JsonObject rowJson = rowElement.getAsJsonObject();
                Row row = new Row();
                row.setId(getString(rowJson, "id", null));
                List<Group> groups = new ArrayList<>();
                for (JsonElement groupElement : getArray(rowJson, "groups")) {
                    Group group = new Group();
                    List<Seat> seats = new ArrayList<>();
                    for (JsonElement seatElement : getArray(groupElement.getAsJsonObject(), "seats")) {
                        JsonObject seatJson = seatElement.getAsJsonObject();
                        Seat seat = new Seat();
                        seat.setId(getInt(seatJson, "id", 0));
                        seat.setX(getInt(seatJson, "x", 0));
                        seat.setY(getInt(seatJson, "y", 0));
                        seat.setStatus(getInt(seatJson, "status", 0));
                        seat.setHold(getInt(seatJson, "hold", 0));
                        // A missing rowRule gives -1, the value Selectable names for an item
                        // chosen as a whole.
                        seat.setRowRule(getInt(seatJson, "rowRule", -1));
                        seat.setImageViewType(getViewType(seatJson));
                        // The raw index is stored even when it is out of range. Only an index
                        // inside indexed sets a category, so -1 or an index that is too large
                        // leaves the seat without one.
                        int priceIndex = getInt(seatJson, "pc", -1);
                        seat.setPriceIndex(priceIndex);
                        if (priceIndex >= 0 && priceIndex < indexed.size()) {
                            seat.setPriceCategory(indexed.get(priceIndex));
                        }
                        union(bounds, new RectF(seat.getX() - buffer, seat.getY() - buffer, seat.getX() + buffer, seat.getY() + buffer));
                        seats.add(seat);
                    }
                    group.setSeats(seats);
                    groups.add(group);
                }
                row.setGroups(groups);
                rows.add(row);
            }
            block.setRows(rows);

            List<GeneralAdmissionArea> areas = new ArrayList<>();
            for (JsonElement areaElement : getArray(blockJson, "gaas")) {
                JsonObject areaJson = areaElement.getAsJsonObject();
                GeneralAdmissionArea area = new GeneralAdmissionArea();
                area.setId(getString(areaJson, "id", null));
                // The area's single hull is read from its "hull" array; a missing array gives a
                // hull with no points.
                Hull hull = toHull(getArray(areaJson, "hull"));
                area.setHull(hull);
                union(bounds, hull.getBounds());
                area.setSeatCount(getInt(areaJson, "seatCount", 0));
                area.setImageViewType(getViewType(areaJson));
                // A hold of 0 means none and leaves holds unset; any other value becomes a
                // one-element array.
                int hold = getInt(areaJson, "hold", 0);
                if (hold != 0) {
                    area.setHolds(new int[]{hold});
                }
                int priceIndex = getInt(areaJson, "pc", -1);
                if (priceIndex >= 0 && priceIndex < indexed.size()) {
                    area.setPriceCategory(indexed.get(priceIndex));
                }
                areas.add(area);
            }
            block.setGeneralAdmissionAreas(areas);

            // If left is still above right, nothing widened the bounds, and the block gets null
            // bounds instead.
            block.setBounds(bounds.left <= bounds.right ? bounds : null);
            blocks.add(block);
        }
        seatMap.setBlocks(blocks);
        return seatMap;
    }

    /**
     * Grows bounds in place so that they cover other; every rectangle counts, including one of
     * zero size.
     */
    private static void union(RectF bounds, RectF other) {
        bounds.left = Math.min(bounds.left, other.left);
        bounds.top = Math.min(bounds.top, other.top);
        bounds.right = Math.max(bounds.right, other.right);
        bounds.bottom = Math.max(bounds.bottom, other.bottom);
    }

    /**
     * Copies the array's numbers into a float array in their order; every element must be a
     * number.
     */
    private static Hull toHull(JsonArray array) {
        float[] points = new float[array.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = array.get(i).getAsFloat();
        }
        return new Hull(points);
    }

    private static SeatImageViewType getViewType(JsonObject json) {
        // A missing viewType gives NONE, and a number outside the constants also gives NONE
        // instead of failing.
        int index = getInt(json, "viewType", 0);
        SeatImageViewType[] types = SeatImageViewType.values();
        return index >= 0 && index < types.length ? types[index] : SeatImageViewType.NONE;
    }

    private static JsonArray getArray(JsonObject json, String key) {
        JsonElement element = json.get(key);
        // A missing or non-array value gives a new empty array, so the parse loops simply run zero
        // times.
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static String getString(JsonObject json, String key, String defaultValue) {
        JsonElement element = json.get(key);
        // JSON null counts as missing. Other values go through getAsString, so a number comes back
        // as its text.
        return element != null && !element.isJsonNull() ? element.getAsString() : defaultValue;
    }

    private static int getInt(JsonObject json, String key, int defaultValue) {
        JsonElement element = json.get(key);
        // JSON null counts as missing. A non-numeric value makes getAsInt throw, and the load ends
        // with that error.
        return element != null && !element.isJsonNull() ? element.getAsInt() : defaultValue;
    }

    /**
     * A seat map request the server answered with an http error.
     */
    public static class SeatMapLoadException extends IOException {

        /**
         * The http status of the failed answer, which loadSeatMap and getErrorCode read.
         */
        private final int code;

        public SeatMapLoadException(int code) {
            super("Seat map http status " + code);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
