/*
 * Script operation that copies search parameters from the calling component's model into
 * StateService, under the search and search.filter paths. The model keys searchString, mainCat,
 * subCat, catName, fromDate, toDate and locations map to state keys. The locations list is split
 * into a name-to-item map and a list of selected names. Any exception or AssertionError is logged,
 * and the operation still returns true.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * setSearchParams Operation
 */
@OperationName("setSearchParamsInState")
public class SetSearchParamsInStateOperation extends AbstractOperation {

    @Inject
    StateService stateService;

    public SetSearchParamsInStateOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(final Expression[] args, final Environment env)
        throws ScriptingException {
        // Takes no script arguments; all input comes from the component model.
        checkArgs(args, 0);
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object> model = getComponent(env).getModel();

            // True when at least one known key is non-null. It is read only in the branch where
            // locations is missing.
            boolean validParam =
                model.get("searchString") != null
                || model.get("mainCat") != null
                || model.get("subCat") != null
                || model.get("catName") != null
                || model.get("fromDate") != null
                || model.get("toDate") != null
                || model.get("locations") != null;

            // Only searchString is guarded. The filter updates below are called even when the
            // model value is null.
            if (model.get("searchString") != null) {
                stateService
                    .update(Arrays.asList("search", "searchString"),
                        model.get("searchString"));
            }
            stateService
                .update(Arrays.asList("search", "filter", "mainCat"),
                    model.get("mainCat"));
            stateService
                .update(Arrays.asList("search", "filter", "subCat"),
                    model.get("subCat"));
            stateService.update(Arrays
                    .asList("search", "filter", "selectedCategory"),
                model.get("catName"));
            stateService
                .update(Arrays.asList("search", "filter", "from"),
                    model.get("fromDate"));
            stateService
                .update(Arrays.asList("search", "filter", "to"),
                    model.get("toDate"));
            /*
             * Location-Items aus dem Modell, je eine Map mit "name"
             */
            @SuppressWarnings("unchecked")
            ArrayList<Map> models = (ArrayList<Map>)model.get("locations");
            if (models != null) {
                // The selection is reset first, so an empty locations list ends with
                // selectedCities empty and cityList left as it was.
                stateService.update(
                    Arrays.asList("search", "filter", "selectedCities"),
                    new ArrayList<String>());
                List<String> selectedCities = new ArrayList<>();
                Map<String, Object> cityList = new HashMap<>();
                // For example, items named A and B give cityList {A: itemA, B: itemB} and
                // selectedCities [A, B]. A repeated name keeps the later item in cityList but
                // appears twice in the list.
                for (Map subModel : models) {
                    String name = (String)subModel.get("name");
                    cityList.put((String)subModel.get("name"), subModel);
                    selectedCities.add(name);
                }
                if (!cityList.isEmpty()) {
                    stateService.update(Arrays
                            .asList("search", "filter", "cityList"),
                        cityList);
                    /*
                     * Die ausgewählten Locations
                     */
                    stateService.update(Arrays.asList("search", "filter",
                            "selectedCities"),
                        selectedCities);
                }
            } else {
                // no locations: keep an existing selection only if no search param was given
                if (!validParam && stateService.has(Arrays.asList("search", "filter",
                    "selectedCities"))) {
                    // Leaves the existing selection and cityList untouched and skips the reset
                    // below.
                    return true;
                }
                // Reached when some search parameter was set or no selection exists yet: the
                // selection is emptied and cityList is removed.
                stateService.update(Arrays
                        .asList("search", "filter", "selectedCities"),
                    new ArrayList<String>());
                stateService.remove(Arrays.asList("search", "filter",
                    "cityList"));
            }

        } catch (Exception | AssertionError e) {
            // A cast failure or other error partway through leaves the updates already made in
            // place, since nothing is rolled back.
            Log.e(this.getClass().getSimpleName(), "setSearchParams", e);
        }
        return true;
    }
}
