/*
 * Builds the filter data for one detail from a loaded source and stores it in the state service
 * under "detA", detailId. On the first call for a detail, it seeds the filter selection fields and
 * loads the source. It then collects each entry's date and indexes the events by city and by type,
 * and stores those lists together with the raw tree. Once "filterExtentData" exists, later calls
 * only reset the selection fields and return Flowable.just(true) without reloading. Both paths
 * return a stream that emits true.
 */
package de.dravirix.app.operations.builtin;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import static java.util.Arrays.asList;

@OperationName("filterCreate")
public final class FilterCreateOperation extends AbstractOperation {
    /**
     * This Lazy stateService field hides any stateService inherited from AbstractOperation, so
     * this.stateService.get() inside this class reads the lazily resolved instance.
     */
    @Inject
    Lazy<ErrorHandler> layzErrorHandler;
    @Inject
    Lazy<DataLoader> lazyDataLoader;
    @Inject
    Lazy<StateService> stateService;

    public FilterCreateOperation() {
        // The fields are injected in the constructor, so they are already set when execute runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] exprs, Environment context) throws ScriptingException {
        checkArgs(exprs, 2);
        int detailId = toInt(exprs[0].evaluate(context));
        String source = toString(exprs[1].evaluate(context));

        // The presence of "filterExtentData" is the only test for whether this detail was already
        // built; it is written inside the map step below, so it appears only after a load
        // succeeds.
        if (!this.stateService.get().has(asList("detA", detailId, "filterExtentData"))) {
            this.stateService.get().init(asList("detA", detailId, "filterLabel"), null);
            this.stateService.get().init(asList("detA", detailId, "filter", "data", "from"), null);
            this.stateService.get().init(asList("detA", detailId, "filter", "data", "to"), null);
            this.stateService.get().init(asList("detA", detailId, "filter", "data", "cities"), new ArrayList<>());
            this.stateService.get().init(asList("detA", detailId, "filter", "data", "types"), new ArrayList<>());
            this.stateService.get().init(asList("detA", detailId, "filter", "data", "typeTexts"), new ArrayList<>());

            // The result is the loader's stream mapped to true once the lists are stored.
            // doOnError only hands the error to the ErrorHandler; the error still reaches
            // subscribers.
            return this.lazyDataLoader.get().loadData(source).map(tree -> {
                List<Map> filterList = (ArrayList<Map>) tree;
                List<String> dates = new ArrayList<>();
                ArrayList<Map> cityList = new ArrayList<>();
                List<Map> typesList = new ArrayList<>();

                // Types 1 to 4 are seeded with empty lists so they appear in typesList even if no
                // event uses them; any other type is appended by addDataToTypesList when it first
                // occurs.
                for (int i = 1; i <= 4; i++) {
                    Map filterTypes = new HashMap();
                    filterTypes.put("type", i);
                    filterTypes.put("dates", new ArrayList<String>());
                    filterTypes.put("cities", new ArrayList<String>());
                    typesList.add(filterTypes);
                }

                for (Map item : filterList) {
                    // Dates are collected once per source entry and are not deduplicated, unlike
                    // the per-city and per-type date lists.
                    dates.add(Type.asString(item.get("date")));
                    for (Object event : (List) item.get("events")) {
                        addDataToCityList(cityList, item, event);
                        String[] eventTypes;
                        // A type such as "1,3" is split, and the event is filed under type 1 and
                        // type 3 separately.
                        if (Type.asString(((Map) event).get("type")).contains(",")) {
                            eventTypes = Type.asString(((Map) event).get("type")).split(",");
                            for (int x = 0; x < eventTypes.length; x++) {
                                addDataToTypesList(Type.asInteger(eventTypes[x]), typesList, item, event);
                            }
                        } else {
                            addDataToTypesList(Type.asInteger(((Map) event).get("type")), typesList, item, event);
                        }

                    }
                }
                // Sorts cities by name with String.compareTo, which is case-sensitive
                // lexicographic order.
                Collections.sort(cityList, new CityComparator("city"));

                this.stateService.get().init(asList("detA", detailId, "filterExtentData"), tree);
                this.stateService.get().init(asList("detA", detailId, "filterDates"), dates);
                this.stateService.get().init(asList("detA", detailId, "filter", "cityList"), cityList);
                this.stateService.get().init(asList("detA", detailId, "filter", "typesList"), typesList);

                return true;
            }).doOnError(e -> this.layzErrorHandler.get().handleError(getContext(context), e, null));
        } else {
            this.stateService.get().update(asList("detA", detailId, "filterLabel"), null);
            this.stateService.get().update(asList("detA", detailId, "filter", "data", "from"), null);
            this.stateService.get().update(asList("detA", detailId, "filter", "data", "to"), null);
            this.stateService.get().update(asList("detA", detailId, "filter", "data", "cities"), new ArrayList<>());
            this.stateService.get().update(asList("detA", detailId, "filter", "data", "types"), new ArrayList<>());
            this.stateService.get().update(asList("detA", detailId, "filter", "data", "typeTexts"), new ArrayList<>());
        }
        return Flowable.just(true);
    }

    /**
     * Merges an event into the entry for its city, adding the item's date and the event's types
     * without duplicates, or creates a new entry with one date if the city is not listed yet.
     */
    private void addDataToCityList(ArrayList<Map> cityList, Map item, Object event) {

        boolean updated = false;
        String returnValue = Type.asString(((Map) event).get("city"));
        // The scan is linear, and an entry is created only when no match is found, so each city
        // name appears at most once.
        for (Map c : cityList) {

            if (c.get("city").equals(returnValue)) {
                if (!((List) c.get("dates")).contains(Type.asString(item.get("date")))) {
                    ((List) c.get("dates")).add(Type.asString(item.get("date")));
                }
                addTypesToCity(c, event);
                updated = true;
            }
        }

        if (!updated) {
            Map csode = new HashMap();
            csode.put("city", returnValue);
            List listDate = new ArrayList<>();
            listDate.add(Type.asString(item.get("date")));
            csode.put("dates", listDate);
            List listType = new ArrayList<Double>();
            csode.put("types", listType);
            addTypesToCity(csode, event);

            cityList.add(csode);
        }

    }

    /**
     * Adds the event's type, or each of its comma-separated types, to the city entry's types
     * without duplicates.
     */
    private void addTypesToCity(Map c, Object event) {
        // Types are stored as Double, so "1,3" adds 1.0 and 3.0. This matches the Double
        // comparison used in CheckActiveCityOperation.
        if (Type.asString(((Map) event).get("type")).contains(",")) {
            String[] eventTypes = Type.asString(((Map) event).get("type")).split(",");
            for (int x = 0; x < eventTypes.length; x++) {
                if (!((List) c.get("types")).contains(Double.parseDouble(eventTypes[x]))) {
                    ((List) c.get("types")).add(Double.parseDouble(eventTypes[x]));
                }
            }
        } else {
            if (!((List) c.get("types")).contains(Type.asDouble(((Map) event).get("type")))) {
                ((List) c.get("types")).add(Type.asDouble(((Map) event).get("type")));
            }
        }
    }

    /**
     * Same merge pattern as addDataToCityList, but keyed on an int type: it records the item's
     * date and the event's city once each under that type.
     */
    private void addDataToTypesList(int type, List<Map> typesList, Map item, Object event) {

        boolean updated = false;
        for (Map t : typesList) {

            // The "type" values were put in as Integer through autoboxing, so this cast unboxes
            // them for the == comparison.
            if ((int) t.get("type") == type) {

                if (!((List) t.get("dates")).contains(Type.asString(item.get("date")))) {
                    ((List) t.get("dates")).add(Type.asString(item.get("date")));
                }
                if (!((List) t.get("cities")).contains(Type.asString(((Map) event).get("city")))) {
                    ((List) t.get("cities")).add(Type.asString(((Map) event).get("city")));
                }
                updated = true;
            }
        }

        if (!updated) {
            Map treetypeNode = new HashMap();

            treetypeNode.put("type", type);
            List listDate = new ArrayList<>();
            listDate.add(Type.asString(item.get("date")));
            treetypeNode.put("dates", listDate);
            List listCity = new ArrayList<Double>();
            listCity.add(Type.asString(((Map) event).get("city")));
            treetypeNode.put("cities", listCity);

            typesList.add(treetypeNode);
        }

    }

    /**
     * Orders city maps by the String stored under key; an entry whose value is not a String would
     * make the cast throw.
     */
    private class CityComparator implements Comparator<Map> {
        private final String key;

        public CityComparator(String key) {
            this.key = key;
        }

        @Override
        public int compare(Map first, Map second) {
            return ((String) first.get(key)).compareTo((String) second.get(key));
        }
    }
}
