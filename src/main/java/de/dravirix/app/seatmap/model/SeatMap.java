package de.dravirix.app.seatmap.model;

import android.graphics.Point;
import android.graphics.RectF;

import de.dravirix.app.utils.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This is the data model of a seat map.
 */
public class SeatMap {
    private static final String TAG = "SeatMap";

    private static final boolean DEBUG_GROUP_TICKET = false;

    private static final int DEFAULT_TILE_SIZE = 256;
    private static final int DEFAULT_MIN_ZOOM = 0;
    private static final int DEFAULT_SIZE = 14;

    private SeatMapType type;

    private String id;
    private int tileSize = DEFAULT_TILE_SIZE;
    private int seatSize = DEFAULT_SIZE;

    private int minZoom = DEFAULT_MIN_ZOOM;
    private int width;
    private int height;
    private int maxZoom;

    private List<Block> blocks = new ArrayList<>();
    private List<PriceCategory> priceCategories = new ArrayList<>();

    private Point stage;

    private SeatMapRule rule;

    private SeatImageViewType seatImageViewType;

    private String baseUrl;
    private String key;

    private String tileBaseURL;

    private SeatMapServerError error;

    /**
     * Errors of a violated group ticket rule.
     */
    private final EnumSet<SeatMapSelectionError> groupCountViolated = EnumSet
            .of(SeatMapSelectionError.ROW_RULE_VIOLATED_MIN, SeatMapSelectionError.ROW_RULE_VIOLATED_MAX,
                    SeatMapSelectionError.ROW_RULE_VIOLATED_GROUP_BY);

    /**
     * Checks if the price category set needs hints for free seat next to
     * current selected seats.
     * 
     * @param seat
     *            seat where the hint is shown
     * @param type
     *            error type, that describes the need for hints
     * @return the outgoing hint.
     */
    private SeatMapSelectionError checkFreeSeat(Seat seat, SeatMapSelectionError type) {
        // A free hint seat turns any type into ROW_RULE_HINT. Otherwise only the group count
        // errors (min, max, group-by) become a hint, and every other type passes through
        // unchanged.
        if (seat != null && (seat == null || isFree(seat))) {
            type = SeatMapSelectionError.ROW_RULE_HINT;
        } else {
            if (groupCountViolated.contains(type)) {
                type = SeatMapSelectionError.ROW_RULE_HINT;
            }
        }

        return type;
    }

    /**
     * Checks if a row rule of a price category is violated for the count of
     * tickets.
     * 
     * @param ticketCount
     *            chosen seats
     * @param rule
     *            MinTicket, MaxTicket plus GroupBy rule
     * @return possible error.
     */
    private SeatMapSelectionError checkSeatGroupViolated(int ticketCount, GroupTicketRule rule) {
        // Limits of 0 are ignored. Only the first violation in the order min, max, group-by is
        // reported. With min 2, max 6 and groupBy 2: 1 gives MIN, 7 gives MAX, 3 gives GROUP_BY
        // and 4 gives NONE.
        SeatMapSelectionError type = SeatMapSelectionError.NONE;

        if (rule.getMinTickets() != 0 && ticketCount < rule.getMinTickets()) {
            type = SeatMapSelectionError.ROW_RULE_VIOLATED_MIN;

        } else if (rule.getMaxTickets() != 0 && ticketCount > rule.getMaxTickets()) {
            type = SeatMapSelectionError.ROW_RULE_VIOLATED_MAX;

        } else if (rule.getGroupBy() != 0 && ticketCount % rule.getGroupBy() != 0) {
            type = SeatMapSelectionError.ROW_RULE_VIOLATED_GROUP_BY;
        }

        return type;
    }

    /**
     * Sets the tile base url
     * 
     * @param tileBaseURL
     *            base url of the tiles
     */
    public void setTileBaseURL(String tileBaseURL) {
        this.tileBaseURL = tileBaseURL;
    }

    /**
     * Returns the tile base url
     * 
     * @return base url of the tiles
     */
    public String getTileBaseURL() {
        return this.tileBaseURL;
    }

    /**
     * Creates a seat map with the given id.
     * 
     * @param id
     *            identifier of this seat map
     */
    public SeatMap(String id) {
        this.id = id;
    }

    /**
     * Returns the ID.
     * 
     * @return identifier of this seat map
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the tileSize.
     * 
     * @return size of the tiles that form the tile source (default 256)
     */
    public int getTileSize() {
        return tileSize;
    }

    /**
     * Sets the {@link #tileSize}
     * 
     * @param tileSize
     *            size of the tile that form the tile source
     */
    public void setTileSize(int tileSize) {
        this.tileSize = tileSize;
    }

    /**
     * Returns the seatSize.
     * 
     * @return diameter of a seat in pixels (at zoom level 0)
     */
    public int getSeatSize() {
        return seatSize;
    }

    /**
     * Sets the {@link #seatSize}
     * 
     * @param seatSize
     *            diameter of a seat in pixels (at zoom level 0)
     */
    public void setSeatSize(int seatSize) {
        this.seatSize = seatSize;
    }

    /**
     * returns the minZoom.
     * 
     * @return the minimum zoom level that can be used (defaults to 0)
     */
    public int getMinZoom() {
        return minZoom;
    }

    /**
     * Sets the {@link #minZoom}
     * 
     * @param minZoom
     *            minimum (inclusive) zoom level (default to 0)
     */
    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public List<PriceCategory> getPriceCategories() {
        return priceCategories;
    }

    public void setPriceCategories(List<PriceCategory> priceCategories) {
        this.priceCategories = priceCategories;
    }

    /**
     * Returns the width.
     * 
     * @return the width of the seat map in pixels (at zoom level 0)
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the {@link #width}
     * 
     * @param width
     *            the width of the seat map in pixels (at zoom level 0)
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns the height.
     * 
     * @return the height of the seat map in pixels (at zoom level 0)
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the {@link #height}
     * 
     * @param height
     *            the height of the seat map in pixels (at zoom level 0)
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the maxZoom.
     * 
     * @return the maximum zoom level that can be used (defaults to 0)
     */
    public int getMaxZoom() {
        return maxZoom;
    }

    /**
     * Sets the {@link #maxZoom}
     * 
     * @param maxZoom
     *            the maximum zoom level (inclusive) that can be used
     */
    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * Returns all blocks for this seat map
     * 
     * @return list of all blocks of this seat map
     */
    public List<Block> getBlocks() {
        // Returns the stored list itself, so changes made by callers change this map.
        return blocks;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
    }

    /**
     * Returns true if this seat map is used as sublayer, i.e. its id is not
     * "0".
     * 
     * @return true if it is used as sublayer
     */
    public boolean isSublayer() {
        // id must be non-null, otherwise this throws.
        return !getId().equals("0");
    }

    /**
     * Sets the {@link SeatMapType} of this seat map.
     * 
     * @param type
     *            {@link SeatMapType}
     */
    public void setType(SeatMapType type) {
        this.type = type;
    }

    /**
     * Returns the {@link SeatMapType} of this seat map.
     */
    public SeatMapType getType() {
        return type;
    }

    /**
     * Returns the {@link SeatMapServerError} of this seat map.
     */
    public SeatMapServerError getError() {
        return error;
    }

    public void setError(SeatMapServerError error) {
        this.error = error;
    }

    public SeatImageViewType getSeatImageViewType() {
        return seatImageViewType;
    }

    public void setSeatImageViewType(SeatImageViewType seatImageViewType) {
        this.seatImageViewType = seatImageViewType;
    }

    /**
     * Sets the {@link #stage}
     * 
     * @param stage
     *            Point/coordinates of the stage
     */
    public void setStage(Point stage) {
        this.stage = stage;
    }

    /**
     * Returns the stage of this seat map
     * 
     * @return the seat maps stage
     */
    public Point getStage() {
        return stage;
    }

    /**
     * The bounds rectangle is a quick pre-check. A block is returned only when one of its non-null
     * hulls contains the point, and the first such block in list order wins.
     */
    public Block getBlockAtPoint(float x, float y) {
        for (Block block : getBlocks()) {
            if (block.getBounds() != null && block.getBounds().contains(x, y)) {
                for (Hull hull : block.getHulls()) {
                    if (hull != null && hull.contains(x, y)) {
                        return block;
                    }
                }
            }
        }

        return null;
    }

    public void setRule(SeatMapRule rule) {
        this.rule = rule;
    }

    /**
     * Linear scan in block, row, group order, where the first matching seat wins. seatId must be
     * non-null because it is the receiver of equals.
     */
    public Seat getSeatForSeatId(String seatId) {
        for (Block block : blocks) {
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    for (Seat seat : group.getSeats()) {
                        if (seatId.equals(seat.getId())) {
                            return seat;
                        }
                    }
                }
            }
        }
        return null;
    }

    public Group getGroupForSeatId(String seatId) {
        for (Block block : blocks) {
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    for (Seat seat : group.getSeats()) {
                        if (seatId.equals(seat.getId())) {
                            return group;
                        }
                    }
                }
            }
        }
        return null;
    }

    public Row getRowForSeatId(String seatId) {
        for (Block block : blocks) {
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    for (Seat seat : group.getSeats()) {
                        if (seatId.equals(seat.getId())) {
                            return row;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Every area id must be non-null because it is the receiver of equals. A null areaId matches
     * nothing.
     */
    public GeneralAdmissionArea getGeneralAdmissionAreaForId(String areaId) {
        for (Block block : blocks) {
            for (GeneralAdmissionArea area : block.getGeneralAdmissionAreas()) {
                if (area.getId().equals(areaId)) {
                    return area;
                }
            }
        }
        return null;
    }

    public boolean hasPanorama() {
        return getSeatImageViewType() == SeatImageViewType.PANORAMA
                || getSeatImageViewType() == SeatImageViewType.PANORAMA_AND_PICTURE;
    }

    /**
     * Returns the first free seat whose price category is matching the chosen
     * category in chosen order (starting at the param seat).
     * 
     * @param priceCategoryId
     *            Id of the price category like '01','02','03'.
     * @param group
     *            the seat group to search in.
     * @param seat
     *            the seat where we want to start.
     * @param forward
     *            the order of the seats.
     * @return the first free seat for the price category.
     */
    private Seat getFirstFreeSeat(String priceCategoryId, Group group, Seat seat, boolean forward) {
        // The start seat is accepted as it is when it is free and in the wanted category.
        if (isFree(seat) && priceCategoryId.equals(seat.getPriceCategory().getId())) {
            return seat;
        }

        Seat n = seat;
        Seat t;

        // Any exception during the walk is logged and turns into a null result.
        try {
            while (n != null) {
                t = getNeighbourSeat(group, n, forward);

                if (isFree(t) && priceCategoryId.equals(t.getPriceCategory().getId())) {
                    n = t;
                    break;

                } else {
                    n = t;
                }
            }// while

            if (isFree(n) && priceCategoryId.equals(n.getPriceCategory().getId())) {
                return n;
            }
        } catch (Exception e) {
            Log.e(TAG, "getFirstFreeSeat pcId:" + priceCategoryId + ", " + group + ", " + seat + ", " + toString(), e);
        }
        return null;
    }

    private List<Selectable> getFreeAmountSeats(String priceCategoryId, Group group, Seat first, boolean forward,
            int amount) {
        // amount must not be negative, since it is the initial list capacity; this happens before
        // the null check on first.
        List<Selectable> list = new ArrayList<>(amount);

        if (first == null) {
            return null;
        }

        // first is taken without a check, as the caller supplies a free seat of the category.
        list.add(first);

        Seat n = first;
        Seat t;

        while (n != null && list.size() != amount) {

            t = getNeighbourSeat(group, n, forward);

            if (t == null) {
                break;
            }

            if (t != null) {
                if (isFree(t) && priceCategoryId.equals(t.getPriceCategory().getId())) {
                    n = t;
                    list.add(t);

                } else {
                    // A blocking seat empties the run, and the walk goes on past it, so only an
                    // unbroken run of free seats of the category reaches amount.
                    n = t;
                    list.clear();
                }
            }// if t!=null
        }

        // Returns null when the group ends before amount seats are collected; with amount 1, first
        // alone is returned.
        if (list.size() == amount) {
            return list;
        }

        return null;
    }// getFreeAmountSeats

    /**
     * Returns the next (or previous depends on parameter forward) seat in given
     * group.
     * 
     * @param group
     *            the seat group of the rows.
     * @param n
     *            the seat.
     * @param forward
     *            get next or previous seat depending on this parameter.
     * @return next or previous seat in the group.
     */
    private Seat getNeighbourSeat(Group group, Seat n, boolean forward) {
        if (forward) {
            return group.nextSeat(n);
        } else {
            return group.previousSeat(n);
        }
    }

    /**
     * Returns the first free amount seats in this group that have the selected
     * price category.
     * 
     * @param priceCategoryId
     *            the id of the price category.
     * @param amount
     *            the selected stances or seats.
     * @param group
     *            the seat group of the rows.
     * @param forward
     *            the order of new selectable next to the old one (the clicked
     *            one).
     * @return free amount seats in the seat group.
     */
    private List<Selectable> freeAmountInGroup(String priceCategoryId, int amount, Group group, boolean forward) {
        List<Selectable> seats = null;
        Seat first;

        // Also protects an empty group from the index lookups below when amount is at least 1.
        if (group.getSeats().size() < amount) {
            return null;
        }

        first = group.getSeats().get(0);
        if (!forward) {
            first = group.getSeats().get(group.getSeats().size() - 1);
        }

        Seat n = first;
        Seat t;
        while (n != null) { // go through the seats of the group

            t = getFirstFreeSeat(priceCategoryId, group, n, forward);

            if (t == null) {
                break; // no more free seats in this group
            }

            seats = getFreeAmountSeats(priceCategoryId, group, t, forward, amount);
            if (seats != null) {
                break; // found enough free seats in this group,
            }
            // Resumes one seat past the run's start, so overlapping candidate runs are tried in
            // turn.
            n = getNeighbourSeat(group, t, forward);
        }

        return seats;
    }// freeAmountInGroup

    /**
     * Returns the next (or previous depends on parameter forward) group in given
     * row.
     * 
     * @param row
     *            containing the groups
     * @param group
     *            list of groups
     * @param forward
     *            to get next or previous group.
     * @return the next (or previous) group.
     */
    private Group getNeighbourGroup(Row row, Group group, boolean forward) {
        if (forward) {
            return row.nextGroup(group);
        } else {
            return row.previousGroup(group);
        }
    }

    /**
     * Returns the free amount seats of the first group in the row that has
     * enough of them.
     * 
     * @param priceCategoryId
     *            the id of the price category.
     * @param amount
     *            the selected stane or seats.
     * @param row
     *            the row.
     * @param forward
     *            the order of new selectables next to the old one (the clicked
     *            one).
     * @return free selectables in a group.
     */
    private List<Selectable> freeAmountInRow(String priceCategoryId, int amount, Row row, boolean forward) {
        if (row != null && row.getGroups() != null) {
            List<Selectable> seats = null;
            Group first;

            first = row.getGroups().get(0);
            if (!forward) {
                first = row.getGroups().get(row.getGroups().size() - 1);
            }

            Group n = first;
            while (n != null) { // go to all neighbour groups

                seats = freeAmountInGroup(priceCategoryId, amount, n, forward);

                if (seats != null) {
                    return seats;
                }

                n = getNeighbourGroup(row, n, forward);
            }
        }
        return null;
    }

    /**
     * Returns true, if the given seat has a price category with a group ticket
     * rule and a row rule of 1 or 3.
     * 
     * @param seat
     *            the seat
     * @return true if the seat has a group ticket rule.
     */
    public boolean isGroupTicket(Seat seat) {
        if (seat == null) {
            return false;
        }

        PriceCategory priceCategory = seat.getPriceCategory();
        if (priceCategory == null) {
            return false;
        }

        GroupTicketRule rule = priceCategory.getGroupTicketRule();
        if (rule == null) {
            return false;
        }

        // The rule id is read from the seat itself, not from its category; only 1 and 3 count, and
        // only when the category has a GroupTicketRule.
        int groupTicketRuleId = seat.getRowRule();
        return groupTicketRuleId == 1 || groupTicketRuleId == 3;
    }

    /**
     * Returns selectable seats at a given point.
     * 
     * @param row
     *            The row in which we want to start.
     * @param group
     *            The seat group of the clicked seat.
     * @param needle
     *            The seat that was clicked from user.
     * @param first
     *            The first seat of the selected range.
     * @param last
     *            The last seat of the selected range.
     * @param amount
     *            The amount of selectable seats.
     * @param reserve
     *            If we want to reserve the seats.
     * @param type
     *            The error of the selectable seats.
     * @return The selected seats at a given point.
     */
    public List<Selectable> getRowRuleSeats(Row row, Group group, Seat needle, Seat first, Seat last, int amount,
            boolean reserve, SeatMapSelectionError[] type) {
        List<Selectable> seats = null;
        Seat hint;

        PriceCategory priceCategory = needle.getPriceCategory();
        // The needle's price category and its GroupTicketRule must be non-null here, as
        // isGroupTicket ensures for its callers.
        GroupTicketRule rule = priceCategory.getGroupTicketRule();

        type[0] = checkSeatGroupViolated(amount, rule);

        // The direction comes from the row rule of the range's first seat: 1 searches forward, any
        // other value searches backward. The hint seat lies just before the range going forward,
        // and just after it otherwise.
        boolean forward = first.getRowRule() == 1;
        hint = group.previousSeat(first);

        if (!forward) {
            hint = group.nextSeat(last);
        }

        // Only NONE and MAX reach this branch. When reserving with MAX, seats stays null and type
        // stays MAX.
        if (!SeatMapSelectionError.ROW_RULE_VIOLATED_GROUP_BY.equals(type[0])
                && !SeatMapSelectionError.ROW_RULE_VIOLATED_MIN.equals(type[0])) {
            if (reserve) {

                if (type[0] == SeatMapSelectionError.ROW_RULE_VIOLATED_MAX) {
                    ;
                } else {
                    // The search starts at the group's first seat (or its last when going
                    // backward), not at the clicked seat.
                    seats = freeAmountInGroup(priceCategory.getId(), amount, group, forward);

                    if (seats == null) {
                        type[0] = SeatMapSelectionError.NOT_ENOUGH_STANCES;
                    } else {
                        type[0] = SeatMapSelectionError.ROW_RULE_HINT;
                    }
                }
            } else { // reserve==false (redraw)
                // On redraw the search is done only to decide on a hint: a found range that does
                // not contain the clicked seat becomes ROW_RULE_HINT. checkFreeSeat then has the
                // last word on type.
                seats = freeAmountInGroup(priceCategory.getId(), amount, group, forward);

                if (seats != null) {
                    boolean needleFound = false;
                    for (Selectable sel : seats) {
                        if (sel.getId().equals(needle.getId())) {
                            needleFound = true;
                            break;
                        }
                    }
                    if (!needleFound) {
                        type[0] = SeatMapSelectionError.ROW_RULE_HINT;
                    }
                }

                type[0] = checkFreeSeat(hint, type[0]);
                seats = null; // nothing is selected on redraw
            }
        } else { // minOrGroupByViolated==true
            int value = rule.getMinTickets();

            if (SeatMapSelectionError.ROW_RULE_VIOLATED_GROUP_BY.equals(type[0])) {
                // groupBy is nonzero here, because GROUP_BY is only reported for a nonzero
                // groupBy, so the division cannot divide by zero.
                int group_by = rule.getGroupBy();
                value = group_by * ((amount / group_by) + 1);
            }

            // Searches for the corrected count (min tickets, or the group-by value) instead of the
            // requested amount.
            seats = freeAmountInGroup(priceCategory.getId(), value, group, forward);

            if (seats == null) {// nicht verfügbar
                type[0] = SeatMapSelectionError.NOT_ENOUGH_STANCES;
            } else if (!reserve) {
                type[0] = checkFreeSeat(hint, type[0]);
            }
        }

        return seats;
    }

    /**
     * Returns {@link Selectable} seats at a given point.
     * 
     * @param x
     *            on x axis
     * @param y
     *            on y axis
     * @param priceCategory
     *            price category the seats must have, or null for any
     * @param amount
     *            of selectable seats
     * @param type
     *            if an error occurs (if needed of null)
     * @return collection of seats at the position
     */
    public List<Selectable> getSelectablesAtPoint(float x, float y, PriceCategory priceCategory, int amount,
            SeatMapSelectionError[] type) {
        // Hit radius is half a seat plus 3 px of slack, compared as squared distances so no square
        // root is needed. With the default seat size 14 the buffer is 10 and bufferSquared is 100;
        // a click 6 px right and 8 px down gives 36 + 64 = 100, which is not below 100 and misses.
        int buffer = getSeatSize() / 2 + 3; // 3 = extra space around a seat
        int bufferSquared = buffer * buffer;

        if (type != null) {
            type[0] = SeatMapSelectionError.NONE;
        }

        for (Block block : getBlocks()) {
            RectF rect = block.getBounds();

            if (rect != null && rect.contains(x, y)) {
                for (Row row : block.getRows()) {
                    for (Group group : row.getGroups()) {
                        for (Seat seat : group.getSeats()) {
                            int dx = seat.getX() - (int) x;
                            int dy = seat.getY() - (int) y;
                            // The first seat inside the buffer decides the result: every path
                            // below returns, so no other seat and no general admission area of any
                            // block is tried once a seat is hit.
                            if (dx * dx + dy * dy < bufferSquared) {
                                PriceCategory pc = seat.getPriceCategory();
                                // An unavailable or missing category on the hit seat ends the
                                // whole lookup, not just this seat.
                                if (pc == null || !pc.isAvailable()) {
                                    return null;
                                }

                                if (priceCategory != null && !pc.equals(priceCategory)) {
                                    return null;
                                }

                                if (group.getSeats().size() < amount) {
                                    return null;
                                }

                                // Splits the wanted count around the clicked seat, left side
                                // first. For amount 4 this gives 2 to the left and 1 to the right,
                                // plus the clicked seat. For amount 1 both are 0.
                                int countToLeft = amount / 2;
                                int countToRight = (amount - 1) / 2;

                                // extend the selection to the left of the clicked seat
                                Seat selectable = seat;
                                // Stops at the first missing or non-free neighbour; whatever
                                // remains in countToLeft is the shortfall on the left.
                                while (countToLeft > 0) {
                                    Seat previous = group.previousSeat(selectable);
                                    if (!isFree(previous)) {
                                        break;
                                    }
                                    countToLeft--;
                                    selectable = previous;
                                }

                                // seats missing on the left are taken on the right
                                countToRight += countToLeft;
                                Seat last = seat;
                                while (countToRight > 0) {
                                    Seat next = group.nextSeat(last);
                                    if (!isFree(next)) {
                                        break;
                                    }
                                    countToRight--;
                                    last = next;
                                }

                                // If both sides fell short, the left side is already known to be
                                // blocked, so there is nothing left to try. Past this point
                                // countToLeft is 0 whenever the right side still needs seats.
                                if (countToLeft > 0 && countToRight > 0) {
                                    return null;
                                }

                                // seats still missing on the right are taken on the left again
                                while (countToRight > 0) {
                                    Seat previous = group.previousSeat(selectable);
                                    if (!isFree(previous)) {
                                        break;
                                    }
                                    countToRight--;
                                    selectable = previous;
                                }

                                if (countToRight > 0) {
                                    return null;
                                }

                                // Serves only as the initial capacity of the result list.
                                final int seatWaitingPageHintSpace = amount;

                                if (selectable == null || last == null) {
                                    return null;
                                }

                                // getRowRuleSeats is called with reserve false, so it only writes
                                // type[0] and its list is ignored; the range built above is still
                                // returned. A null type is replaced by a scratch array, because
                                // getRowRuleSeats writes type[0] without checking.
                                if (isGroupTicket(seat)) {
                                    // Check row rule
                                    getRowRuleSeats(row, group, seat, selectable, last, amount, false,
                                            type != null ? type : new SeatMapSelectionError[1]);
                                } else {
                                    // hn and hp are the seats just outside the range, and hnm1 and
                                    // hpp1 are one further out. A side is VIOL when the seat two
                                    // out is free, RECOM when only the adjacent seat is free, and
                                    // OK otherwise. RECOM therefore means a single free seat would
                                    // be left between the range and a taken or missing seat.
                                    if (rule == SeatMapRule.JACKET_SEAT) {
                                        Seat hn = group.previousSeat(selectable);
                                        Seat hp = group.nextSeat(last);

                                        Seat hnm1 = group.previousSeat(hn);
                                        Seat hpp1 = group.nextSeat(hp);

                                        final int OK = 0;
                                        final int RECOM = 1;
                                        final int VIOL = 2;

                                        int h_lo = OK;
                                        int h_hi = OK;

                                        if (isFree(hnm1)) {
                                            h_lo = VIOL;

                                        } else if (isFree(hn)) {
                                            h_lo = RECOM;
                                        }

                                        if (isFree(hpp1)) {
                                            h_hi = VIOL;

                                        } else if (isFree(hp)) {
                                            h_hi = RECOM;
                                        }

                                        // A single RECOM side is flagged only when the other side
                                        // is also not OK. A RECOM side next to an OK side passes.
                                        if (((h_lo == RECOM) && h_hi != OK) || ((h_hi == RECOM) && h_lo != OK)) {
                                            if (type != null) {
                                                type[0] = SeatMapSelectionError.JACKET_SEAT_RULE_VIOLATED;
                                            }
                                        }
                                    }

                                    // Uses the same side classification as JACKET_SEAT, but any
                                    // RECOM side is flagged, so a lone free seat left on either
                                    // side violates the rule.
                                    if (rule == SeatMapRule.ARMAGEDDON) {
                                        Seat hn = group.previousSeat(selectable);
                                        Seat hp = group.nextSeat(last);

                                        Seat hnm1 = group.previousSeat(hn);
                                        Seat hpp1 = group.nextSeat(hp);

                                        final int OK = 0;
                                        final int RECOM = 1;
                                        final int VIOL = 2;

                                        int h_lo = OK;
                                        int h_hi = OK;

                                        if (isFree(hnm1)) {
                                            h_lo = VIOL;

                                        } else if (isFree(hn)) {
                                            h_lo = RECOM;
                                        }

                                        if (isFree(hpp1)) {
                                            h_hi = VIOL;

                                        } else if (isFree(hp)) {
                                            h_hi = RECOM;
                                        }

                                        if (((h_lo == RECOM) || h_hi == RECOM)) {
                                            if (type != null) {
                                                type[0] = SeatMapSelectionError.ARMAGEDDON_RULE_VIOLATED;
                                            }
                                        }
                                    }
                                }

                                // Walks from the left end to last, requiring every seat to be
                                // free. The clicked seat itself was never checked before this
                                // point, so a taken clicked seat ends up at the null return below.
                                List<Selectable> list = new ArrayList<>(seatWaitingPageHintSpace);
                                Seat check = selectable;

                                while (check != null && isFree(check)) {
                                    if (check == last) {
                                        list.add(check);
                                        return list;
                                    }

                                    list.add(check);
                                    check = group.nextSeat(check);
                                }

                                // Reached when a seat in the range, possibly the clicked one, is
                                // not free, or when last is never reached by walking forward.
                                return null; // something is blocking the area
                            } // seat inside buffer
                        } // for seat end
                    } // for group end
                } // for row end

                // Reached only when no seat of this block lies within the buffer.
                for (GeneralAdmissionArea gaa : block.getGeneralAdmissionAreas()) {
                    if (gaa.contains((int) x, (int) y)) {
                        PriceCategory pc = gaa.getPriceCategory();
                        if (pc == null || !pc.isAvailable()) {
                            return null;
                        }

                        if (priceCategory != null && !PriceCategory.comparePK(pc, priceCategory)) {
                            return null;
                        }

                        // An area with no seats yields null. An area with fewer seats than amount
                        // is still returned, flagged with NOT_ENOUGH_STANCES only when type is
                        // given, so callers must read type[0] and not just the list.
                        if (gaa.getSeatCount() == 0) {
                            return null;
                        } else if (gaa.getSeatCount() < amount && type != null) {
                            type[0] = SeatMapSelectionError.NOT_ENOUGH_STANCES;
                        }

                        return Collections.singletonList((Selectable) gaa);
                    }
                }

            } // if seat inside block
        } // for block end

        return null;
    }

    private static boolean isFree(Seat seat) {
        return seat != null && seat.isFree();
    }

    @Override
    public String toString() {
        // Locale.US keeps the digits unlocalized whatever the device locale.
        return String.format(Locale.US, "{ID: %s, size: %dx%d, minZoom: %d, maxZoom: %d}", id, width, height, minZoom,
                maxZoom);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;

    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the block id where the seat is located
     * 
     * @param seatId
     *            id of the seat or general admission area
     * @return block id
     */
    public String getBlockIdForSeatId(String seatId) {
        // Areas are checked before the seats of the same block, so an area that shares an id with
        // a seat wins. A null seatId matches nothing.
        for (Block block : blocks) {
            for (GeneralAdmissionArea area : block.getGeneralAdmissionAreas()) {
                if (area.getId().equals(seatId)) {
                    return block.getId();
                }
            }
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    for (Seat seat : group.getSeats()) {
                        if (seat.getId().equals(seatId)) {
                            return block.getId();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the original price numeric value with a Currency format
     * 
     * @param originalPrice
     *            price in cents
     * @return the original price with a Currency format
     */
    public String getLocalizedPrice(final int originalPrice) {
        // Starts from default-locale symbols, which stay in place when the category gives fewer
        // than two characters.
        DecimalFormatSymbols sym = new DecimalFormatSymbols();

        if (getPriceCategories() == null || getPriceCategories().size() == 0) {
            Log.w(TAG, "No valid PriceCategories " + getPriceCategories());
            return "";
        }

        // Format and symbols always come from the same category: the first one, or the second one
        // when the first has no currency format.
        PriceCategory pc = getPriceCategories().get(0);

        String cFormat = pc.getCurrencyFormat();

        // fall back to the second price category when the first has no currency format
        if (cFormat == null && getPriceCategories().size() > 1) {
            pc = getPriceCategories().get(1);
            cFormat = pc.getCurrencyFormat();
        }

        String symbols = pc.getDecimalFormatSymbols();
        if (symbols != null && symbols.length() > 1) {
            // The first character is the decimal separator and the second the grouping separator.
            // With pattern "#,##0.00" and symbols ",." a price of 123456 cents formats as
            // "1.234,56".
            sym.setDecimalSeparator(symbols.charAt(0));
            sym.setGroupingSeparator(symbols.charAt(1));
        } else {
            Log.w(getClass().getSimpleName(), "Wrong getDecimalFormatSymbols '" + symbols + "'");
        }

        if (cFormat != null && !cFormat.isEmpty()) {
            try {
                DecimalFormat df = new DecimalFormat(cFormat);
                df.setDecimalFormatSymbols(sym);
                // The price arrives in cents, so it is divided by 100.0 as a double.
                return df.format(originalPrice / 100.0);
            } catch (Exception e) {
                // An invalid pattern is logged and falls through to the plain format below.
                Log.e(TAG, "getLocalizedPrice(" + originalPrice + ") cFormat :" + cFormat, e);
            }
        }

        // Plain fallback without grouping: 1999 gives "19.99" and 1000 gives "10.0".
        return Double.toString(originalPrice / 100.0);
    }
}
