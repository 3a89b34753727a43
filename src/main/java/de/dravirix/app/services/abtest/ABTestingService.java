/*
 * Reads A/B test assignments from Firebase Remote Config and turns them into data the rest of the
 * app can query. loadRemoteConfig starts an asynchronous fetch-and-activate. On success it parses
 * every config key of the form "<experiment>_<variant>" into an Experiment, a tc variable and an
 * entry of a Base64 JSON header. On failure it only scans the active values for "default". All
 * results sit in instance fields shared with the getters, so those fields are only filled after
 * the callback passed to loadRemoteConfig has run.
 */
package de.dravirix.app.services.abtest;

import android.app.Activity;
import android.util.Base64;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.firebase.remoteconfig.internal.FirebaseRemoteConfigValueImpl;
import com.google.gson.Gson;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Singleton;

@Singleton
public class ABTestingService {
    private static final String TAG = "ABTestingService";
    private FirebaseRemoteConfig firebaseRemoteConfig;
    public static final String TC_TEST_NAME = "#SPLITTEST_NAME_*#";

    private final List<Experiment> experiments = new ArrayList<>();
    /**
     * Maps "splittest_name_<variant>" to "<experiment>_<variantId>"; getTCMap hands out this same
     * map, not a copy.
     */
    private Map<String, String> tcVars = new HashMap<>();
    /**
     * Raw map from experiment name to variant id, serialized into headerJson once the fetch
     * succeeds.
     */
    private final Map headerMap = new HashMap();
    /**
     * Stays empty until a successful fetch yields at least one valid key.
     */
    private String headerJson = "";
    /**
     * Set to true when any value read equals "default"; nothing in this class sets it back to
     * false.
     */
    private boolean isDefault = false;


    /**
     * Dependencies come from the application component, so the Injector must be initialised before
     * this service is built.
     */
    public ABTestingService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Load remote config
     */
    @PostConstruct
    public void loadRemoteConfig(final Activity activity, final CallbackFunctionalInterface callback) {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        //Sync from firebase
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The defaults from the XML resource are what getAll returns when the fetch fails or a key
        // has no remote value.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener is bound to the activity, so it is dropped if that activity stops before
        // the fetch completes.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Map<String, FirebaseRemoteConfigValue> firebaseRemoteConfigValues = firebaseRemoteConfig.getAll();

                            for (Iterator iterator = firebaseRemoteConfigValues.keySet().iterator(); iterator.hasNext(); ) {
                                Object obj = iterator.next();

                                String testname = (String) obj;

                                String experimentName = "";
                                // The last underscore splits the key, so "checkout_flow_B" gives
                                // experiment "checkout_flow" and variant "B".
                                int lastUnderscoreIdx = testname.lastIndexOf("_");

                                //reconstruct experimentname
                                if (lastUnderscoreIdx < 1) {
                                    // An index of -1 (no underscore) or 0 (leading underscore)
                                    // would leave an empty experiment name, so such keys are
                                    // logged and skipped.
                                    Log.e(TAG, "REMOTE CONFIG: No valid testname: " + obj + " Please check the testname in Firebase.");
                                    continue;
                                } else {
                                    experimentName = testname.substring(0, lastUnderscoreIdx);
                                }

                                String variantName = testname.substring(lastUnderscoreIdx + 1);
                                String variantId = "";

                                try {
                                    // If the cast or the read fails, variantId stays "" and that
                                    // empty id is still recorded below.
                                    variantId = ((FirebaseRemoteConfigValueImpl) firebaseRemoteConfigValues.get(obj)).asString();
                                    if (variantId.equals("default")) {
                                        isDefault = true;
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "getFirebaseRemoteConfig", e);
                                }


                                Experiment experiment = new Experiment(experimentName, variantId);

                                //Construct new tc Experiment variable
                                String tcConfigdId = "splittest_name_" + variantName;
                                // For key "checkout_B" with value "v2", this stores
                                // "splittest_name_B" -> "checkout_v2"; two experiments sharing a
                                // variant suffix overwrite each other here.
                                String tcConfigValue = experimentName + "_" + variantId;

                                // The list is never cleared, so a second load appends its
                                // experiments again.
                                experiments.add(experiment);
                                tcVars.put(tcConfigdId, tcConfigValue);
                                headerMap.put(experimentName, variantId);
                            }

                            if (headerMap.isEmpty()) {
                                headerJson = "";
                            } else {
                                // Gson JSON is Base64-encoded with NO_WRAP, so the result is a
                                // single line with no newline characters.
                                headerJson = new String(Base64.encode(new Gson().toJson(headerMap).getBytes(), Base64.NO_WRAP));
                            }
                        } else {
                            // When the fetch fails, no experiments are built; only the "default"
                            // flag is derived from the active or default values.
                            Map<String, FirebaseRemoteConfigValue> firebaseRemoteConfigValues = firebaseRemoteConfig.getAll();
                            for (Iterator iterator = firebaseRemoteConfigValues.keySet().iterator(); iterator.hasNext(); ) {
                                Object obj = iterator.next();
                                try {
                                    String variantId = ((FirebaseRemoteConfigValueImpl) firebaseRemoteConfigValues.get(obj)).asString();
                                    if (variantId.equals("default")) {
                                        isDefault = true;
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "getFirebaseRemoteConfig", e);
                                }
                            }
                        }
                        // Runs after both branches and always reports true, so the caller cannot
                        // tell from this argument whether the fetch succeeded.
                        callback.execute(true);
                    }
                });
    }

    public String getHeaderJson() {
        return this.headerJson;
    }

    public Map<String, String> getTCMap() {
        return tcVars;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * A linear scan that relies on Experiment.equals, so matching follows whatever that method
     * compares.
     */
    public boolean containsExperiment(Experiment experiment) {
        for(Experiment exp: experiments) {
            if(exp.equals(experiment)) {
                return true;
            }
        }

        return false;
    }
}
