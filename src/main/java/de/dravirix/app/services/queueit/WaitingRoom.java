/*
 * Keeps one room's state, token, expiry time and redirect and error counters, together with the
 * CallBack requests that wait on it. The scalar fields are volatile, so other threads see their
 * latest value without locking, and the work list is a synchronized list. waitingRoomAsMap and
 * waitingRoomFromMap turn the scalar state into a map and back for storage. The work list is never
 * stored, so a restored room starts with no waiting requests.
 */
package de.dravirix.app.services.queueit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one Queue-it waiting room (named by the url parameter QITWR), the token it gave and
 * the requests waiting for it.
 */
public class WaitingRoom {

    private static final String KEY_NAME = "waitingRoomName";
    private static final String KEY_STATE = "waitingRoomState";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TIME_TO_LIVE = "timeToLiveInMillis";
    private static final String KEY_ERRORS = "errorCount";
    private static final String KEY_REDIRECTS = "redirectCount";

    /**
     * A room with this many errors is no longer valid and is replaced by a new run.
     */
    private static final int MAX_ERRORS = 1;
    /**
     * isMaxRedirect turns true once inCreaseRedirect has run this many times; the third redirect
     * makes redirectCount 3.
     */
    private static final int MAX_REDIRECTS = 3;
    private static final int REDIRECT_WAIT_SECONDS = 3;

    private final String waitingRoomName;
    private volatile WaitingRoomState waitingRoomState;
    private volatile String token;
    /**
     * Absolute time (epoch ms) until which the room and its token are valid.
     */
    private volatile long timeToLiveInMillis;
    private volatile int errorCount;
    private volatile int redirectCount;
    private final List<CallBack> workList = Collections.synchronizedList(new ArrayList<>());

    public WaitingRoom(WaitingRoomState waitingRoomState, String waitingRoomName) {
        this.waitingRoomState = waitingRoomState;
        this.waitingRoomName = waitingRoomName;
    }

    public String getWaitingRoomName() {
        return waitingRoomName;
    }

    public WaitingRoomState getWaitingRoomState() {
        return waitingRoomState;
    }

    public void setWaitingRoomState(WaitingRoomState waitingRoomState) {
        this.waitingRoomState = waitingRoomState;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimeToLiveInMillis(long timeToLiveInMillis) {
        this.timeToLiveInMillis = timeToLiveInMillis;
    }

    public void inCreaseError() {
        errorCount++;
    }

    public void inCreaseRedirect() {
        redirectCount++;
    }

    public boolean isMaxRedirect() {
        return redirectCount >= MAX_REDIRECTS;
    }

    /**
     * Seconds to wait before a redirected request is tried again; grows with every redirect.
     */
    public int getRedirectWaitTime() {
        // Example: after two redirects the wait is 3 + 2 = 5 seconds.
        return REDIRECT_WAIT_SECONDS + redirectCount;
    }

    /**
     * True while the room is "in valid": its time to live has not run out and no error was
     * counted since it was created.
     */
    public boolean isInvalid() {
        // With MAX_ERRORS at 1, a single inCreaseError makes this false for good. A room whose
        // time to live was never set keeps 0, so it is also false.
        return errorCount < MAX_ERRORS && System.currentTimeMillis() < timeToLiveInMillis;
    }

    public boolean isWaitingOrCreatedAndTimeToLiveIsValid() {
        // PASSED, DISABLED and ERROR rooms always give false here, whatever the time to live.
        return (WaitingRoomState.WAIT.equals(waitingRoomState) || WaitingRoomState.CREATED.equals(waitingRoomState))
                && System.currentTimeMillis() < timeToLiveInMillis;
    }

    /**
     * The live list is returned, not a copy; a caller iterating it must synchronize on the list,
     * as Collections.synchronizedList requires.
     */
    public List<CallBack> getWorkList() {
        return workList;
    }

    public void addWorker(CallBack callBack) {
        workList.add(callBack);
    }

    public void removeFromWorkList(CallBack callBack) {
        workList.remove(callBack);
    }

    /**
     * The persistent part of the room; the waiting requests are not kept.
     */
    public Map<String, Object> waitingRoomAsMap() {
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_NAME, waitingRoomName);
        // The state is stored by its enum name so that waitingRoomFromMap can read it back with
        // valueOf.
        map.put(KEY_STATE, waitingRoomState.name());
        map.put(KEY_TOKEN, token);
        map.put(KEY_TIME_TO_LIVE, timeToLiveInMillis);
        map.put(KEY_ERRORS, errorCount);
        map.put(KEY_REDIRECTS, redirectCount);
        return map;
    }

    /**
     * Reads a map written by waitingRoomAsMap; numbers may come back as doubles from JSON.
     */
    public static WaitingRoom waitingRoomFromMap(Map<String, Object> map) {
        WaitingRoomState state;
        try {
            // A missing state becomes the text "null" through String.valueOf, which valueOf
            // rejects with IllegalArgumentException, so a missing state and an unknown state both
            // end as ERROR.
            state = WaitingRoomState.valueOf(String.valueOf(map.get(KEY_STATE)));
        } catch (IllegalArgumentException e) {
            state = WaitingRoomState.ERROR;
        }
        // no engine runs for a room read back from storage, so a waiting one starts again
        if (WaitingRoomState.WAIT.equals(state)) {
            state = WaitingRoomState.CREATED;
        }
        // The stored name must be a String or null; any other type throws ClassCastException here.
        WaitingRoom waitingRoom = new WaitingRoom(state, (String) map.get(KEY_NAME));
        Object token = map.get(KEY_TOKEN);
        // Null is checked first because String.valueOf(null) would give the text "null" instead of
        // no token.
        waitingRoom.token = token == null ? null : String.valueOf(token);
        // A missing or non-numeric entry reads as 0, so a room stored without a time to live comes
        // back already expired. A JSON double such as 1.7E12 is truncated to a long.
        waitingRoom.timeToLiveInMillis = asLong(map.get(KEY_TIME_TO_LIVE));
        waitingRoom.errorCount = (int) asLong(map.get(KEY_ERRORS));
        waitingRoom.redirectCount = (int) asLong(map.get(KEY_REDIRECTS));
        return waitingRoom;
    }

    private static long asLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public String toString() {
        return "WaitingRoom{" + waitingRoomName + ", " + waitingRoomState + ", token=" + token
                + ", ttl=" + timeToLiveInMillis + ", errors=" + errorCount + ", redirects=" + redirectCount
                + ", waiting=" + workList.size() + "}";
    }
}
