/*
 * Keeps the app's state as a nested map held by the injected DefaultEnvironment and gives typed
 * access to fixed key paths in it. Reads walk the map with FU.hasIn and FU.getIn on getState().
 * Writes build a new map with FU.updateIn or FU.removeIn and hand it to
 * defaultEnvironment.setState. Sequence numbers are stored under "sequence", keyed by element
 * name; they are written from Sequence lists, compared against server lists, and substituted into
 * links. A separate in-memory registry maps names to RxJava Subjects and is never written into the
 * state map.
 */
package de.dravirix.app.services;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Sequence;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.utils.FU;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.subjects.Subject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StateService {

    private static final String TAG = "StateService";
    /**
     * Token in links that modifySequenceLink replaces with the current uuid, but only while uuid
     * is not empty.
     */
    public static final String UUID_PLACE_HOLDER = "%24uuid";

    /**
     * Key paths into the state map; each list element is one nesting level, so ["basket",
     * "reservationDuration"] addresses state.basket.reservationDuration.
     */
    static final List reservationDurationState = new ArrayList(Arrays.asList("basket", "reservationDuration"));
    static final List loginStateKey = new ArrayList(Arrays.asList("loggedInState"));
    private final List<Object> locationStateKeyPath = Arrays.asList("settings", "cities", "currentLocation", "selected");
    private final List<Object> coordsKey = new ArrayList(Arrays.asList("settings", "cities", "currentLocation", "coord"));
    private final List<Object> pushEnableKeyPath = Arrays.asList("device", "pushactive");
    private final List<Object> hasMacrosPath = Arrays.asList("hasMacros");
    /**
     * Assigned in the constructor, before setStartTime reads it.
     */
    private final List startTimeState;
    @Inject
    DefaultEnvironment defaultEnvironment;
    /**
     * Plain map from name to Subject; adding a subject under an existing name replaces the old
     * one.
     */
    private final Map<String, Subject> publishSubjectMap = new HashMap<>();

    private long updateCount=0;
    /**
     * Starts as a non-empty value, so links get the placeholder replaced with it until setUuid is
     * called.
     */
    private String uuid = "notSet";

    public StateService() {
        // Injection has to come first, because setStartTime reads and writes state through
        // defaultEnvironment.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        startTimeState = new ArrayList(Arrays.asList("app", "startTime"));
        setStartTime();

    }

    /**
     * Writes only when the path is absent. When the path already exists, returns false and leaves
     * the stored value unchanged.
     */
    public boolean init(List<Object> path, Object value) {
        boolean has = has(path);
        return (!has) ? this.update(path, value, false) : !has;
    }


    public boolean has(List<Object> path) {
        return FU.hasIn(getState(), path);
    }

    public Object get(List<Object> path) {
        return FU.getIn(getState(), path);
    }

    public boolean update(List<Object> path, Object value) {
        return update(path, value, true);
    }

    public boolean update(List<Object> path, Object value, boolean notifyChange) {
        // Values that Environment.isNull treats as null are stored as a real Java null.
        if (Environment.isNull(value)) {
            return defaultEnvironment.setState(FU.updateIn(getState(), path, null));
        }

        return defaultEnvironment.setState(FU.updateIn(getState(), path, value));
    }

    public boolean remove(List<Object> path) {
        return defaultEnvironment.setState(FU.removeIn(getState(), path));
    }

    /**
     * Replaces the whole state, including sequences, start time and basket count, with an empty
     * map.
     */
    public void clear() {
            defaultEnvironment.setState(FU.mapOf());
    }

    public Map<String, Object> getState() {
        return defaultEnvironment.getState();
    }

    /**
     * Removes every space and bracket, then splits on commas: "[basket, count]" gives ["basket",
     * "count"]. Spaces inside a name are lost too ("[my key]" gives ["mykey"]), and an empty
     * string gives a list with one empty element.
     */
    public ArrayList<Object> getKeyAsList(String key) {
        return new ArrayList<>(Arrays.asList(Type.asString(key).replace(" ", "").replace("[", "").replace("]", "").split(",")));

    }

    /**
     * Adds the given sequences to the state
     */
    public void defineUpdateSequence(List<Sequence> sequences) {
        // A null or empty list leaves the state untouched.
        if (sequences != null && sequences.size() != 0) {
            for (Sequence it : sequences) {
                ArrayList keyPath = new ArrayList(Arrays.asList("sequence", it.getElement()));
                // Existing entries are overwritten through update; missing ones are created
                // through init.
                if (get(keyPath) != null) {
                    update(keyPath, Integer.valueOf(it.getSequence()));
                } else {
                    init(keyPath, it.getSequence());
                }
            }
        }
    }

    /**
     * Check if the sequences differ from the ones in the state
     *
     * @return true if a sequence differs from the state and updateAll is false
     */
    public boolean checkUpdateSequenceChanged(String currentScreenName, List<Map> m, boolean updateAll) {
        // For each entry, the "sequence" field may be a Number or a numeric String, and anything
        // else counts as 0. Elements with no stored number are skipped. The first mismatch ends
        // the loop. Example: stored sequence.menu = 3 and entry {element: "menu", sequence: "4"}
        // give true, or false when updateAll is set. Stored values are cast to Integer.
        if (m == null) {
            return false;
        }
        boolean changedSequence = false;

        for (Map sequence : m) {
            String element = (String) sequence.get("element");
            Object sequenceValue = sequence.get("sequence");
            Integer seqNum = new Integer(0);
            if (sequenceValue instanceof Number) {
                seqNum = ((Number) sequence.get("sequence")).intValue();
            } else if (sequenceValue instanceof String) {
                // A non-numeric string throws NumberFormatException here.
                seqNum = new Integer(sequenceValue.toString());
            }
            Object currentNum = get(new ArrayList(Arrays.asList("sequence", element)));
            if (currentNum != null && ((Integer) currentNum).intValue() != seqNum) {
                if (updateAll) {
                    return false;
                }
                changedSequence = true;
                break;
            }
        }
        return changedSequence;
    }

    /**
     * Modify Sequence Link
     */
    public String modifySequenceLink(String link) {
        return modifySequenceLink(link, null);
    }

    /**
     * Every key of the state's "sequence" map found in the link is replaced by its number, with
     * negative numbers clamped to 0. Example: "list?v=%24menu" with {"%24menu": -2} becomes
     * "list?v=0", and outMap gets {"%24menu": 0}. Keys are processed in the map's iteration order,
     * so a key contained in another key can change the result.
     */
    public String modifySequenceLink(String link, Map<String, Integer> outMap) {
        if (link == null) {
            return link;
        }

        if (link.contains(UUID_PLACE_HOLDER)) {
            if (StringUtil.isNotEmpty(uuid)) {
                link = link.replaceAll(UUID_PLACE_HOLDER, uuid);
            }
        }

        // Without a "sequence" map in state, only the uuid substitution applies.
        Object sequences = get(new ArrayList(Arrays.asList("sequence")));
        if (!(sequences instanceof Map)) {
            return link;
        }
        Map map = (Map) sequences;

        for (String key : (Set<String>) map.keySet()) {
            Integer seq = (Integer) map.get(key);
            if (seq < 0) {
                seq = 0;
            }
            if (link.contains(key)) {
                if (outMap != null) {
                    outMap.put(key, seq);
                }
                link = link.replace(key, seq.toString());
            } else {
                if (outMap != null) {
                    // A "%24"-prefixed key whose remainder appears in the link is recorded in
                    // outMap but not substituted.
                    if (key.startsWith("%24") && link.contains(key.substring(3))) {
                        if (outMap != null) {
                            outMap.put(key, seq);
                        }
                    }
                }
            }

        }
        return link;
    }

    public static void logSequenceList(List<Map> sequences) {
    }

    /**
     * Takes a map shaped like the outMap filled by modifySequenceLink. Returns false as soon as
     * any key's stored number is greater than the given one: given {a: 2} with stored {a: 3} gives
     * false. Keys with no stored number are ignored, and missing input or missing state counts as
     * valid.
     */
    public boolean isValidKeys(Map<String, Integer> seqMap) {
        if (seqMap == null || seqMap.isEmpty()) {
            return true;
        }
        Object sequences = get(new ArrayList(Arrays.asList("sequence")));
        if (!(sequences instanceof Map)) {
            return true;
        }
        Map map = (Map) sequences;

        for (String key : seqMap.keySet()) {
            Integer seq = (Integer) map.get(key);
            if (seq != null) {
                Integer current = seqMap.get(key);
                if (current < seq) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Modify Next URL Link
     */
    public String modifyNextUrlLink(String link, List<Map> m) {
        if (m == null || link == null) {
            return link;
        }
        for (Map seq : m) {
            String element = (String) seq.get("element");
            Object sequenceValue = seq.get("element");

            if (seq.get("sequence") instanceof Double) {
                sequenceValue = ((Number) seq.get("sequence")).intValue();
            } else if (seq.get("sequence") != null) {
                sequenceValue = seq.get("sequence");
            }
            link = link.replace(element, sequenceValue.toString());
        }
        return link;
    }


    /**
     * Get count of basket items
     */
    public Integer getBasketCount() {
        // A String count is parsed, so "3" gives 3, and a non-numeric string throws. A Number is
        // truncated to int. A missing or other-typed value gives 0.
        Object currentNum = get(new ArrayList(Arrays.asList("basket", "count")));
        if (currentNum != null) {
            if (currentNum instanceof String) {
                return Integer.valueOf((String) currentNum);
            } else if (currentNum instanceof Number) {
                return ((Number) currentNum).intValue();
            }
        }
        return new Integer(0);
    }

    /**
     * When a count is already stored, null is written as 0. When none is stored, the value is
     * initialised exactly as given.
     */
    public void setBasketCount(Integer value) {
        ArrayList keyPath = new ArrayList(Arrays.asList("basket", "count"));
        Object currentNum = get(keyPath);
        if (currentNum != null) {
            if (currentNum instanceof String) {
                update(keyPath, (value == null) ? new Integer(0) : value);
            } else {
                value = (value == null) ? new Integer(0) : value;
                update(keyPath, value);
            }
        } else {
            init(keyPath, value);
        }
    }

    /**
     * Returns the first entry's sequence as an int, taken from a Number or a numeric String. The
     * default is used for null or empty input, or for any other type.
     */
    public static int getSequence(List<Map> m, int defaultValue) {
        if (m == null) {
            return defaultValue;
        }

        // only the first entry is evaluated
        for (Map mm : m) {
            String name = (String) mm.get("element");
            int seq = defaultValue;
            Object v = mm.get("sequence");
            if (v instanceof Number) {
                seq = ((Number) mm.get("sequence")).intValue();
            } else if (v instanceof String) {
                seq = new Integer(v.toString());
            }
            return seq;
        }
        return defaultValue;
    }

    private void setStartTime() {
        // Overwrites any earlier value, so the start time is the moment this instance was
        // constructed.
        if (get(startTimeState) != null) {
            update(startTimeState, new Long(System.currentTimeMillis()));
        } else {
            init(startTimeState, new Long(System.currentTimeMillis()));
        }
    }

    public long getStartTime() {
        Object startTime = get(startTimeState);

        // Returns -1 unless the stored value is a Long.
        if (startTime != null && startTime instanceof Long) {
            return (Long) startTime;
        }
        return -1;
    }

    public boolean hasMacros() {
        return Type.asBool(get(hasMacrosPath), false);
    }

    public void setHasMacros(boolean hasMacros) {
        update(hasMacrosPath, hasMacros, true);
    }

    public boolean isLoggedIn() {
        return Type.asBool(get(loginStateKey), false);
    }

    /**
     * Consent flags live under consent.<name>, and each name gets its own entry.
     */
    public Boolean getConsent(String consent) {
        return Type.asBoolean(get(new ArrayList(Arrays.asList("consent", consent))));
    }

    public void setConsent(String consent, boolean value) {
        List key = new ArrayList(Arrays.asList("consent", consent));
        update(key, value);
    }

    public void setPushEnable(boolean pushEnable) {
        update(pushEnableKeyPath, pushEnable);
    }

    public boolean isPushEnable() {
        return Type.asBool(get(pushEnableKeyPath), false);
    }


    public void setReservationDuration(Long time) {
        if (get(reservationDurationState) != null) {
            update(reservationDurationState, time);
        } else {
            init(reservationDurationState, time);
        }
    }

    /**
     * Returns the stored reservation duration, or -1 if none is set
     */
    public long getReservationDuration() {
        long currentTimeDuration = -1;
        Object reservationDuration = get(reservationDurationState);
        // Only a Long is accepted; any other stored type reads as -1, like a missing value.
        if (reservationDuration != null && reservationDuration instanceof Long) {
            currentTimeDuration = (Long) reservationDuration;
        }
        return currentTimeDuration;
    }

    /**
     * Returns true if the basket count is 0
     */
    public boolean basketIsEmpty() {
        return (getBasketCount() == 0) ? true : false;
    }

    public void updateCurrentLocationState(boolean newValue) {
        update(locationStateKeyPath, newValue);
    }

    public boolean isCurrentLocation() {
        return Type.asBool(get(locationStateKeyPath), false);
    }

    public boolean updateLoggedInState(boolean newValue) {
        return update(loginStateKey, newValue);
    }

    public void updateGpsCoordinateState(Map<String, Object> coords) {
        update(coordsKey, coords);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


//    ====================== Async Publish ==============================

    public Subject getPublishSubject(String name) {
        // Returns null when no subject is registered under the name.
        if (publishSubjectMap.containsKey(name)) {
            return publishSubjectMap.get(name);
        }
        return null;
    }

    public void addPublishSubject(Subject subject, String name) {
        publishSubjectMap.put(name, subject);
    }

    public void removePublishSubject(String name) {
        publishSubjectMap.remove(name);
    }

    public void clearAllPublishSubject() {
        publishSubjectMap.clear();
    }

}
