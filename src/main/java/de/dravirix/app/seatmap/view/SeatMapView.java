/*
 * Keeps a stack of map ids, loads the top one through SeatMapService and, once it arrives, caches
 * one Path per hull, fits the map to the view and redraws. Screen and map pixels are linked by a
 * single scale and offset pair. Gestures change that pair through moveBy, zoomBy or a tap, and
 * every change goes through transformChanged, which keeps the view centre on the map, places all
 * markers and reports the stage direction. A pick only stores a map point, and updateSelection
 * rebuilds the markers from it and tells the listener, so it can run again whenever categories,
 * counts or seat states change. Each new load drops all markers and the pick point.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.seatmap.model.Block;
import de.dravirix.app.seatmap.model.GeneralAdmissionArea;
import de.dravirix.app.seatmap.model.Group;
import de.dravirix.app.seatmap.model.Hull;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.Row;
import de.dravirix.app.seatmap.model.Seat;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.SeatMapRule;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;
import de.dravirix.app.seatmap.model.SeatMapType;
import de.dravirix.app.seatmap.model.Selectable;
import de.dravirix.app.seatmap.service.SeatMapService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Draws a seat map (blocks, general admission areas, seats coloured by price category, the stage)
 * and lets the user pan, zoom and pick. What lies under the map centre (the crosshair) is picked
 * when a drag ends; a tap moves the tapped point to the centre and picks it. Picks are shown with
 * {@link SelectionView} markers, which are scaled and moved with the map.
 * The context must be the {@link SeatMapContextHandler} of the screen.
 */
public class SeatMapView extends FrameLayout {

    private static final String TAG = "SeatMapView";
    /**
     * Pushed in place of a null area id, so the id stack never holds null and peek always has an
     * id to load.
     */
    private static final String TOP_LEVEL_MAP_ID = "0";

    @Inject
    SeatMapService seatMapService;

    public interface SeatMapViewListener {
        void seatMapWillLoad(String mapId);

        void seatMapLoaded(SeatMap seatMap);

        void seatMapLoadingError(int errorCode);

        void onDrag(int dragCount, int mapVersion);

        /**
         * @param valueX distance from the map centre to the stage in map pixels
         * @param valueY direction of the stage in degrees, clockwise from up
         */
        void stageDirectionChanged(float valueX, float valueY);

        void seatSelectionChanged(SeatMap seatMap, List<Selectable> selected, SeatMapSelectionError currentSeatMapSelectionError);
    }

    private final SeatMapContextHandler contextHandler;
    /**
     * Stack of map ids with the shown map on top: opening a map pushes, going back pops, and
     * loadSeatMap empties it first; goBackOneMap never pops the last entry.
     */
    private final Deque<String> mapIds = new ArrayDeque<>();
    /**
     * Markers handed in by addPreselectedMarker stay until the next load, while selectionMarkers
     * are rebuilt on every updateSelection.
     */
    private final List<SelectionView> preselectedMarkers = new ArrayList<>();
    private final List<SelectionView> selectionMarkers = new ArrayList<>();
    /**
     * Paths are built once per load in onSeatMapLoaded, so onDraw looks them up instead of
     * converting hulls on every frame; areas without a hull have no entry.
     */
    private final Map<Hull, Path> paths = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private final int availableColor;
    private final int unavailableColor;
    private final int blockBorderColor;
    private final float blockStrokeWidth;
    private final float density;

    private SeatMapViewListener listener;
    private SeatMap seatMap;
    private Disposable loadSubscription;
    private List<PriceCategory> priceCategories = new ArrayList<>();
    private PriceCategory currentPriceCategory;
    private SeatMapRule seatMapRule = SeatMapRule.NONE;
    private int ticketSelectionCount;
    /**
     * Raised by one on every successful load and sent with each onDrag.
     */
    private int mapVersion;
    /**
     * Never reset, so it counts drags over the whole life of the view, across loads.
     */
    private int dragCount;
    /**
     * True from the first scroll of a gesture until UP or CANCEL; it makes onDrag fire once per
     * drag and lets onTouchEvent pick at the centre when the drag ends.
     */
    private boolean dragging;

    // screen = map * scale + offset
    private float scale = 1f;
    /**
     * Zoom limits set by fitMap; until the first fit both stay 1, so zoomBy cannot change the
     * scale.
     */
    private float minScale = 1f;
    private float maxScale = 1f;
    private float offsetX;
    private float offsetY;

    /**
     * Map point of the last pick, or null.
     */
    private PointF selectionPoint;

    public SeatMapView(Context context) {
        super(context);
        // Injection runs before anything else, so seatMapService is set before the first load.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // Any other context leaves contextHandler null, and that null is what load passes to the
        // service.
        contextHandler = context instanceof SeatMapContextHandler ? (SeatMapContextHandler) context : null;
        // FrameLayout, like other view groups, skips onDraw by default; without this line the map
        // would not be drawn.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        availableColor = getResources().getColor(R.color.seatmap_available);
        unavailableColor = getResources().getColor(R.color.seatmap_unavailable);
        blockBorderColor = getResources().getColor(R.color.seatmap_block_border);
        blockStrokeWidth = getResources().getDimension(R.dimen.seatmap_block_view_stroke_width);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                if (seatMap == null) {
                    return false;
                }
                // Only the first scroll of a gesture counts as a new drag and is reported; later
                // scrolls only move the map.
                if (!dragging) {
                    dragging = true;
                    dragCount++;
                    if (listener != null) {
                        listener.onDrag(dragCount, mapVersion);
                    }
                }
                // distanceX and distanceY are the old minus the new finger position, so they are
                // negated to move the map with the finger.
                moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                if (seatMap == null) {
                    return false;
                }
                // The tapped point is converted with the old transform, then the offsets are set
                // so that this point lands at the view centre at the current scale; e.g. width
                // 1000, scale 2 and map x 100 give offsetX 500 - 200 = 300.
                float x = toMapX(e.getX());
                float y = toMapY(e.getY());
                offsetX = getWidth() / 2f - x * scale;
                offsetY = getHeight() / 2f - y * scale;
                transformChanged();
                // Picks the tapped map point itself, even when transformChanged had to clamp the
                // centre because the tap was outside the map.
                select(x, y);
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (seatMap == null) {
                    return false;
                }
                // Doubles the scale about the tap, but zoomBy clamps it to maxScale.
                zoomBy(2f, e.getX(), e.getY());
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                if (seatMap == null) {
                    return false;
                }
                // The factor is relative to the previous scale event, so successive events
                // multiply.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setListener(SeatMapViewListener listener) {
        this.listener = listener;
    }

    public void setPriceCategories(List<PriceCategory> priceCategories) {
        // Null becomes an empty list; the categories are only used by the next load, and nothing
        // is reloaded here.
        this.priceCategories = priceCategories == null ? new ArrayList<>() : priceCategories;
    }

    /**
     * Filter: only seats of this category can be picked; null allows all.
     */
    public void setCurrentPriceCategory(PriceCategory priceCategory) {
        currentPriceCategory = priceCategory;
        // Redraws because colorOf greys out other categories, and picks again because the filter
        // changes what can be picked; without a map there is nothing to do.
        if (seatMap != null) {
            invalidate();
            updateSelection();
        }
    }

    public void setSeatMapRule(SeatMapRule seatMapRule) {
        // Kept so that every later load gets the rule too, because onSeatMapLoaded applies it to
        // each new map.
        this.seatMapRule = seatMapRule;
        if (seatMap != null) {
            seatMap.setRule(seatMapRule);
        }
    }

    public int getTicketSelectionCount() {
        return ticketSelectionCount;
    }

    public void setTicketSelectionCount(int ticketSelectionCount) {
        // Does not pick again; updateSelection must be called for the new count to take effect.
        this.ticketSelectionCount = ticketSelectionCount;
    }

    /**
     * Map pixels to screen pixels.
     */
    public float getScale() {
        return scale;
    }

    /**
     * Loads the first map; maps opened from it are stacked on it.
     */
    public void loadSeatMap(String areaId) {
        // Emptying the stack first makes this map its bottom entry, so goBackOneMap cannot leave
        // it.
        mapIds.clear();
        loadSeatMapWithId(areaId);
    }

    /**
     * Opens the map of an area (of a block picked on an overview map).
     */
    public void loadSeatMapWithId(String areaId) {
        // Example: loadSeatMap("A") then loadSeatMapWithId("B") leaves B over A; goBackOneMap then
        // pops B and loads A again.
        mapIds.push(areaId == null ? TOP_LEVEL_MAP_ID : areaId);
        load(mapIds.peek());
    }

    /**
     * Goes back to the map this one was opened from; false on the first map.
     */
    public boolean goBackOneMap() {
        if (mapIds.size() > 1) {
            mapIds.pop();
            load(mapIds.peek());
            return true;
        }
        return false;
    }

    /**
     * Loads the current map again, with fresh seat states.
     */
    public void refresh() {
        // Before any load the stack is empty and nothing happens.
        if (!mapIds.isEmpty()) {
            load(mapIds.peek());
        }
    }

    /**
     * Adds a marker for a seat or area held from an earlier pass; markers go with the next load.
     */
    public void addPreselectedMarker(SelectionView marker) {
        preselectedMarkers.add(marker);
        // Placed at once with the current transform, and afterwards moved by transformChanged like
        // every SelectionView child.
        addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        placeMarker(marker);
    }

    /**
     * Price category availability changed: redraw and pick again.
     */
    public void updateAfterSeatChange() {
        invalidate();
        updateSelection();
    }

    /**
     * Picks again at the last pick point, e.g. for a new ticket count.
     */
    public void updateSelection() {
        // Old pick markers are removed first, so a call without a map or a pick point leaves no
        // pick markers and does not notify the listener.
        for (SelectionView marker : selectionMarkers) {
            removeView(marker);
        }
        selectionMarkers.clear();
        if (seatMap == null || selectionPoint == null) {
            return;
        }
        // A one-element array, so getSelectablesAtPoint can hand an error back through its
        // argument; it stays NONE on overview maps.
        SeatMapSelectionError[] error = {SeatMapSelectionError.NONE};
        List<Selectable> selected;
        if (seatMap.getType() == SeatMapType.OVERVIEW) {
            // On an overview map a pick is a single block, and only one that is available and has
            // an area id; anything else gives null and no marker.
            Block block = seatMap.getBlockAtPoint(selectionPoint.x, selectionPoint.y);
            selected = block != null && block.isAvailable() && block.getAreaId() != null
                    ? Collections.singletonList(block) : null;
        } else {
            selected = seatMap.getSelectablesAtPoint(selectionPoint.x, selectionPoint.y, currentPriceCategory,
                    ticketSelectionCount, error);
        }
        if (selected != null) {
            // ROW_RULE_HINT still counts as valid; any other error keeps the markers but marks
            // them invalid.
            boolean valid = error[0] == SeatMapSelectionError.NONE || error[0] == SeatMapSelectionError.ROW_RULE_HINT;
            for (Selectable selectable : selected) {
                SelectionView marker = selectable.createSelectionView(getContext(), seatMap);
                marker.setValid(valid ? SelectionView.ValidViewEnum.VALID : SelectionView.ValidViewEnum.INVALID);
                selectionMarkers.add(marker);
                addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                placeMarker(marker);
            }
        }
        if (listener != null) {
            // Called after every pick, also with a null list when nothing was picked.
            listener.seatSelectionChanged(seatMap, selected, error[0]);
        }
    }

    public void pause() {
        // Only cancels a running load; nothing here restarts it, refresh does that.
        disposeLoad();
    }

    public void destroy() {
        // Afterwards seatMap is null, so gestures and drawing do nothing until a new load arrives;
        // the id stack is kept.
        disposeLoad();
        listener = null;
        removeAllViews();
        seatMap = null;
    }

    private void disposeLoad() {
        if (loadSubscription != null) {
            loadSubscription.dispose();
            loadSubscription = null;
        }
    }

    private void load(String mapId) {
        // Cancelling the running load first means a slower earlier reply can no longer replace the
        // map asked for now.
        disposeLoad();
        if (listener != null) {
            listener.seatMapWillLoad(mapId);
        }
        loadSubscription = seatMapService.loadSeatMap(contextHandler, mapId, priceCategories)
                .subscribe(this::onSeatMapLoaded, e -> {
                    Log.w(TAG, "Loading seat map " + mapId, e);
                    if (listener != null) {
                        listener.seatMapLoadingError(SeatMapService.getErrorCode(e));
                    }
                });
    }

    private void onSeatMapLoaded(SeatMap loaded) {
        // A map that arrives with an error also leaves the current map, its markers and the pick
        // untouched.
        if (loaded.getError() != null) {
            Log.w(TAG, "Seat map " + loaded.getId() + " error " + loaded.getError());
            if (listener != null) {
                listener.seatMapLoadingError(loaded.getError().getCode());
            }
            return;
        }
        // Reloading the same id keeps zoom and position, while another id is fitted anew; either
        // way the pick point and all markers are dropped.
        boolean sameMap = seatMap != null && seatMap.getId().equals(loaded.getId());
        loaded.setRule(seatMapRule);
        seatMap = loaded;
        mapVersion++;
        selectionPoint = null;
        // Removes preselected and pick markers alike, so both lists are cleared to match.
        removeAllViews();
        preselectedMarkers.clear();
        selectionMarkers.clear();
        paths.clear();
        for (Block block : loaded.getBlocks()) {
            for (Hull hull : block.getHulls()) {
                paths.put(hull, hull.toPath());
            }
            for (GeneralAdmissionArea area : block.getGeneralAdmissionAreas()) {
                if (area.getHull() != null) {
                    paths.put(area.getHull(), area.getHull().toPath());
                }
            }
        }
        // fitMap returns early while the view has no size; onSizeChanged fits the map once it has
        // one.
        if (!sameMap) {
            fitMap();
        }
        invalidate();
        if (listener != null) {
            listener.seatMapLoaded(loaded);
        }
        // Runs after seatMapLoaded, so the listener gets the first stage direction after it has
        // heard about the map.
        transformChanged();
    }

    private void fitMap() {
        if (seatMap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // At least 1, so an empty map size cannot divide by zero.
        float mapWidth = Math.max(1, seatMap.getWidth());
        float mapHeight = Math.max(1, seatMap.getHeight());
        // Fits the whole map with a 10% margin. Example: view 1000x2000 and map 500x500 give
        // min(2, 4) * 0.9 = 1.8, and the offsets (1000 - 900) / 2 = 50 and (2000 - 900) / 2 = 550
        // centre it.
        minScale = Math.min(getWidth() / mapWidth, getHeight() / mapHeight) * 0.9f;
        // zoomed in fully a seat is about 48dp wide
        maxScale = Math.max(minScale * 2, 48 * density / Math.max(1, seatMap.getSeatSize()));
        scale = minScale;
        offsetX = (getWidth() - mapWidth * scale) / 2f;
        offsetY = (getHeight() - mapHeight * scale) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change, such as a rotation, refits the map and so resets zoom and position.
        fitMap();
        transformChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; returning true keeps the rest of the gesture coming to
        // this view.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Only the end of a drag picks at the view centre, since taps pick in
        // onSingleTapConfirmed; there is no pick while a pinch is still going on.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            if (seatMap != null && !scaleGestureDetector.isInProgress()) {
                select(toMapX(getWidth() / 2f), toMapY(getHeight() / 2f));
            }
        }
        return true;
    }

    private void select(float x, float y) {
        selectionPoint = new PointF(x, y);
        updateSelection();
    }

    private float toMapX(float screenX) {
        // Inverse of screen = map * scale + offset; e.g. offsetX 50, scale 2 and screen 250 give
        // map 100.
        return (screenX - offsetX) / scale;
    }

    private float toMapY(float screenY) {
        return (screenY - offsetY) / scale;
    }

    private void moveBy(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;
        transformChanged();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The scale is clamped first, then the map point under the focus is kept under it.
        // Example: scale 2, offsetX 100 and focus 500 give map 200; factor 1.5 gives scale 3 and
        // offsetX 500 - 600 = -100, and map 200 is still at 500.
        float newScale = Math.max(minScale, Math.min(maxScale, scale * factor));
        float mapX = toMapX(focusX);
        float mapY = toMapY(focusY);
        scale = newScale;
        offsetX = focusX - mapX * scale;
        offsetY = focusY - mapY * scale;
        transformChanged();
    }

    /**
     * Keeps the view centre on the map, then moves the markers and reports the stage direction.
     */
    private void transformChanged() {
        if (seatMap == null) {
            return;
        }
        // The map point at the view centre is clamped into the map rectangle and the offsets are
        // rebuilt from it, so no pan or zoom can move the map edge past the view centre.
        float centerX = Math.max(0, Math.min(seatMap.getWidth(), toMapX(getWidth() / 2f)));
        float centerY = Math.max(0, Math.min(seatMap.getHeight(), toMapY(getHeight() / 2f)));
        offsetX = getWidth() / 2f - centerX * scale;
        offsetY = getHeight() / 2f - centerY * scale;
        // Moves preselected and pick markers alike, since all of them are SelectionView children.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SelectionView) {
                placeMarker((SelectionView) getChildAt(i));
            }
        }
        invalidate();
        Point stage = seatMap.getStage();
        if (stage != null && listener != null) {
            float dx = stage.x - centerX;
            float dy = stage.y - centerY;
            // The angle is atan2(dx, -dy) in degrees, from -180 to 180: a stage straight up gives
            // 0, right 90, below 180 and left -90.
            listener.stageDirectionChanged((float) Math.hypot(dx, dy), (float) Math.toDegrees(Math.atan2(dx, -dy)));
        }
    }

    private void placeMarker(SelectionView marker) {
        PointF position = marker.getPosition();
        // Pivot at the top-left so scaling grows the marker from its position, matching how map
        // points are turned into screen points.
        marker.setPivotX(0);
        marker.setPivotY(0);
        marker.setScaleX(scale);
        marker.setScaleY(scale);
        marker.setTranslationX(offsetX + position.x * scale);
        marker.setTranslationY(offsetY + position.y * scale);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (seatMap == null) {
            return;
        }
        // The visible screen rectangle in map pixels, used to skip blocks that lie fully outside
        // it.
        RectF visible = new RectF(toMapX(0), toMapY(0), toMapX(getWidth()), toMapY(getHeight()));
        canvas.save();
        // Translate, then scale, so everything below is drawn in map pixels.
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        boolean overview = seatMap.getType() == SeatMapType.OVERVIEW;
        float radius = seatMap.getSeatSize() / 2f;
        for (Block block : seatMap.getBlocks()) {
            // Blocks without bounds are always drawn.
            if (block.getBounds() != null && !RectF.intersects(visible, block.getBounds())) {
                continue;
            }
            for (Hull hull : block.getHulls()) {
                Path path = paths.get(hull);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(overview && block.isAvailable() ? availableColor : unavailableColor);
                // setColor also sets the alpha, so this line must come after it; on seat maps the
                // blocks are a faint backdrop at alpha 40 behind the seats.
                paint.setAlpha(overview ? 255 : 40);
                canvas.drawPath(path, paint);
                drawBorder(canvas, path);
            }
            for (GeneralAdmissionArea area : block.getGeneralAdmissionAreas()) {
                Path path = paths.get(area.getHull());
                // Areas without a hull got no path at load time and are skipped.
                if (path == null) {
                    continue;
                }
                paint.setStyle(Paint.Style.FILL);
                // An area with no seats left is drawn in the unavailable colour.
                paint.setColor(area.getSeatCount() > 0 ? colorOf(area.getPriceCategory()) : unavailableColor);
                canvas.drawPath(path, paint);
                drawBorder(canvas, path);
            }
            paint.setStyle(Paint.Style.FILL);
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    for (Seat seat : group.getSeats()) {
                        // Seats are circles of half the seat size; taken seats and seats that
                        // colorOf rejects use the unavailable colour.
                        paint.setColor(seat.isFree() ? colorOf(seat.getPriceCategory()) : unavailableColor);
                        canvas.drawCircle(seat.getX(), seat.getY(), radius, paint);
                    }
                }
            }
        }
        Point stage = seatMap.getStage();
        if (stage != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(blockBorderColor);
            // The stage is drawn last, on top of everything, with a radius of one full seat size.
            canvas.drawCircle(stage.x, stage.y, radius * 2, paint);
        }
        canvas.restore();
    }

    private void drawBorder(Canvas canvas, Path path) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(blockBorderColor);
        // The canvas is scaled, so the width is divided by scale to keep borders the same on
        // screen; e.g. width 2 at scale 4 draws 0.5 map pixels, which is 2 screen pixels. The
        // paint is left in STROKE style, so each fill sets FILL again first.
        paint.setStrokeWidth(blockStrokeWidth / scale);
        canvas.drawPath(path, paint);
    }

    /**
     * The category colour where the category can be picked now, else the unavailable colour.
     */
    private int colorOf(PriceCategory priceCategory) {
        // Unavailable when there is no category, when the category is not available, or when a
        // filter is set and PriceCategory.comparePK says the two differ.
        if (priceCategory == null || !priceCategory.isAvailable()
                || (currentPriceCategory != null && !PriceCategory.comparePK(priceCategory, currentPriceCategory))) {
            return unavailableColor;
        }
        // A background colour of 0 falls back to the general available colour.
        return priceCategory.getBackgroundColor() != 0 ? priceCategory.getBackgroundColor() : availableColor;
    }
}
