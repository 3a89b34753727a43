/*
 * Keeps the user's three consent flags (essential, functional, marketing) in fields, mirrors them
 * into StateService, and persists them as one map under the "consent" key path through
 * SharedPreferencesService. The constructor and needConsent read the stored map back through
 * updateFromMap. save and updateConsentFromState set the flags and then call
 * sendConsent2ServerAndSaveIt, which posts the selection to the consent URL and writes the map
 * back; that write rebuilds posConsentSet and posts a ConsentRefreshEvent. The per-service checks
 * pair each flag with a category set fixed for its level. The consent page and the Facebook info
 * dialog send their answers back through publish subjects registered by name in StateService, and
 * those answers are passed to save.
 */
package de.dravirix.app.services.consent;

import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.bus.ConsentRefreshEvent;
import de.dravirix.app.bus.HideDialogEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manage the ConsentParameter and save state
 */
@Singleton
public class ConsentService {

    private static final String TAG = ConsentService.class.getSimpleName();

    @Inject
    DataLoader dataLoader;
    @Inject
    StateService stateService;
    @Inject
    ContextService contextService;
    @Inject
    SharedPreferencesService sharedPreferencesService;
    @Inject
    RxBus bus;
    @Inject
    L10NService l10NService;
    @Inject
    Lazy<SectionLoader> lazySectionLoader;

    /**
     * Key path used by every persisted read and write in this class, so the constructor,
     * needConsent, the save paths and clearConsent all address the same stored map.
     */
    private final List<Object> consentMapKeyPath = Arrays.asList("consent");
    /**
     * Key names inside the stored map; updateFromMap reads them and saveSharedPreferences(boolean)
     * writes them.
     */
    private final String LASTCONSENTDATA = "lastConsentDate";
    private final String ESSENTIAL = "essential";
    private final String FUNCTIONAL = "functional";
    private final String MARKETING = "marketing";
    private final String SAVED = "SAVED";
    /**
     * saved marks that the current selection reached storage, and save returns early while it is
     * set; tryToSave blocks a second upload while one is in progress; resetTryToSaved clears both.
     */
    boolean saved = false;
    boolean tryToSave = false;
    long lastConsentDate = 0;
    boolean essential = true;
    /**
     * The defaults come from the preselection set, which updateFromMap also uses when a key is
     * missing, so an untouched service and an empty stored map start with the same flags.
     */
    boolean functional = PreSelectionConsentEnum.getConsentSet(2L).contains(PreSelectionConsentEnum.FUNCTIONAL);
    boolean marketing = PreSelectionConsentEnum.getConsentSet(2L).contains(PreSelectionConsentEnum.MARKETING);
    /**
     * Consents granted so far, always including ESSENTIAL; it is replaced only in
     * updateConsentEnumSet and read by getPositiveConsent and getNegativeConsent.
     */
    EnumSet<ConsentEnum> posConsentSet = EnumSet.of(ConsentEnum.ESSENTIAL);
    /**
     * Categories covered by each consent level; a service counts as enabled when its level's flag
     * is set and the service is in that level's set.
     */
    EnumSet<ConsentCategorieEnum> essentialCategorieSet = ConsentCategorieEnum.getCategorieSet(6L);
    EnumSet<ConsentCategorieEnum> functionalCategorieSet = ConsentCategorieEnum.getCategorieSet(56L);
    EnumSet<ConsentCategorieEnum> marketingCategorieSet = ConsentCategorieEnum.getCategorieSet(64L);

    /**
     * Stays true until a stored map with an essential key is found or any map is written by
     * saveSharedPreferences; queueTracking reports it.
     */
    private boolean startedFristTime = true;
    private boolean initIsDone = false;
    private Disposable subscribe;

    @SuppressWarnings("unchecked")
    public ConsentService() {
        // Injection has to come first because the read below uses sharedPreferencesService.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        // Reads the stored map on the io scheduler and applies it on the main scheduler; each
        // branch below, including the error handler, sets initIsDone, so isInitDone turns true
        // once the read has finished.
        sharedPreferencesService.getPersistData(consentMapKeyPath)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe((Object o) -> {
                    // Nothing is stored yet, so the field defaults stay and this counts as a first
                    // start.
                    if (o == null || !Environment.isNotNull(o)) {
                        initIsDone = true;
                        startedFristTime = true;
                        return;
                    }
                    Map<String, Object> map = (Map<String, Object>) o;
                    // A stored map without the essential key leaves startedFristTime as it was.
                    if (map != null && map.containsKey(ESSENTIAL)) {
                        startedFristTime = false;
                        // Applying the map also copies all three flags into StateService;
                        // posConsentSet is rebuilt afterwards so ConsentRefreshEvent listeners see
                        // the stored choice.
                        updateFromMap(map);
                        initIsDone = true;
                        updateConsentEnumSet();
                    }
                    initIsDone = true;
                }, (Throwable e) -> {
                    Log.e(TAG, "Started first time  consent shared preferences", e);
                    initIsDone = true;
                });

    }

    /**
     * Emits whether consent has to be asked for. A missing or empty map gives true. Otherwise the
     * stored flags are applied, posConsentSet is rebuilt only if a flag changed, a selection not
     * marked saved is uploaded again, and the answer is contextService.isConsentRequired().
     */
    @SuppressWarnings("unchecked")
    public Observable<Boolean> needConsent() {
        return sharedPreferencesService.getPersistData(consentMapKeyPath).map((Object o) -> {
            // Essential is forced on in StateService and in the field before the comparison below,
            // so orignalEssential is always true.
            stateService.setConsent(ESSENTIAL, true);
            essential = true;
            if (o instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) o;
                if (map == null || map.isEmpty()) {
                    return true;
                }
                {
                    boolean orignalEssential = essential;
                    boolean orignalFunctional = functional;
                    boolean orignalMarketing = marketing;
                    updateFromMap(map);
                    // Example: stored functional=true while the field still holds false leads to a
                    // rebuild and a ConsentRefreshEvent; identical flags post nothing.
                    if (orignalEssential != essential || orignalFunctional != functional || orignalMarketing != marketing) {
                        updateConsentEnumSet();
                    }
                }
                // A selection stored with SAVED false, for example after a rejected upload, is
                // sent again here unless an upload is already in progress.
                if (!saved) {
                    sendConsent2ServerAndSaveIt();
                }
                return contextService.isConsentRequired();
            } else {
                // A non-map value resets the fields to the defaults and pushes those defaults into
                // StateService.
                updateFromMap(new HashMap<>());
                return true;
            }
        });
    }

    /**
     * Each key is read with the default given here: SAVED false, date 0, essential true, and the
     * preselection defaults for functional and marketing. All three flags are then written to
     * StateService, replacing whatever it held.
     */
    private void updateFromMap(Map<String, Object> map) {
        saved = Type.asBool(map.get(SAVED), false);
        lastConsentDate = Type.asLong(map.get(LASTCONSENTDATA), 0L);
        essential = Type.asBool(map.get(ESSENTIAL), true);
        functional = Type.asBool(map.get(FUNCTIONAL), PreSelectionConsentEnum.getConsentSet(2L).contains(PreSelectionConsentEnum.FUNCTIONAL));
        marketing = Type.asBool(map.get(MARKETING), PreSelectionConsentEnum.getConsentSet(2L).contains(PreSelectionConsentEnum.MARKETING));
        stateService.setConsent(ESSENTIAL, essential);
        stateService.setConsent(FUNCTIONAL, functional);
        stateService.setConsent(MARKETING, marketing);
    }

    public boolean isInitDone() {
        return initIsDone;
    }

    /**
     * hasConsentTracking always returns true, so this equals startedFristTime: tracking is queued
     * only until stored consent is found or a map is first written.
     */
    public boolean queueTracking() {
        return hasConsentTracking() && startedFristTime;
    }


    /**
     * Both strings are derived from posConsentSet, so they change only after updateConsentEnumSet
     * runs.
     */
    public String getPositiveConsent() {
        return ConsentEnum.enumSetValuesAsString(posConsentSet);

    }

    public String getNegativeConsent() {
        return ConsentEnum.negativeEnumSetAsString(posConsentSet);
    }

    /**
     * Adjust is enabled when some level with its flag set lists it in that level's category set; a
     * level whose flag is false never counts.
     */
    public boolean isAdjust() {
        if (essential && essentialCategorieSet.contains(ConsentCategorieEnum.Adjust))
            return true;
        if (functional && functionalCategorieSet.contains(ConsentCategorieEnum.Adjust))
            return true;
        return marketing && marketingCategorieSet.contains(ConsentCategorieEnum.Adjust);
    }

    public boolean isFirebaseCrashlytics() {
        if (essential && essentialCategorieSet.contains(ConsentCategorieEnum.FirebaseCrashlytics))
            return true;
        if (functional && functionalCategorieSet.contains(ConsentCategorieEnum.FirebaseCrashlytics))
            return true;
        return marketing && marketingCategorieSet.contains(ConsentCategorieEnum.FirebaseCrashlytics);
    }

    public boolean isFirebaseAnalytics() {
        if (essential && essentialCategorieSet.contains(ConsentCategorieEnum.FirebaseAnalytics))
            return false;
        if (functional && functionalCategorieSet.contains(ConsentCategorieEnum.FirebaseAnalytics))
            return true;
        return marketing && marketingCategorieSet.contains(ConsentCategorieEnum.FirebaseAnalytics);
    }

    public boolean isFirebaseMarketing() {
        if (essential && essentialCategorieSet.contains(ConsentCategorieEnum.FirebaseMarketing))
            return true;
        if (functional && functionalCategorieSet.contains(ConsentCategorieEnum.FirebaseMarketing))
            return true;
        return marketing && marketingCategorieSet.contains(ConsentCategorieEnum.FirebaseMarketing);
    }

    public boolean isFacebook() {
        if (essential && essentialCategorieSet.contains(ConsentCategorieEnum.Facebook))
            return true;
        if (functional && functionalCategorieSet.contains(ConsentCategorieEnum.Facebook))
            return true;
        return marketing && marketingCategorieSet.contains(ConsentCategorieEnum.Facebook);
    }

    /**
     * Turns on, in StateService only, the first level whose category set contains Facebook,
     * checked in the order essential, functional, marketing. The fields and storage stay unchanged
     * until save(false) or updateConsentFromState reads StateService.
     */
    public void enableFacebook() {
        if (essentialCategorieSet.contains(ConsentCategorieEnum.Facebook)) {
            stateService.setConsent(ESSENTIAL, true);
        } else if (functionalCategorieSet.contains(ConsentCategorieEnum.Facebook)) {
            stateService.setConsent(FUNCTIONAL, true);
        } else if (marketingCategorieSet.contains(ConsentCategorieEnum.Facebook)) {
            stateService.setConsent(MARKETING, true);
        }
    }

    public boolean isNotFunctional() {
        return !functional;
    }

    /**
     * A new set is built instead of editing the old one, so a revoked level drops out;
     * ConsentRefreshEvent is posted on every rebuild, even when nothing changed.
     */
    private void updateConsentEnumSet() {
        posConsentSet = EnumSet.noneOf(ConsentEnum.class);
        posConsentSet.add(ConsentEnum.ESSENTIAL);
        if (functional) {
            posConsentSet.add(ConsentEnum.FUNCTIONAL);
        }
        if (marketing) {
            posConsentSet.add(ConsentEnum.MARKETING);
        }
        bus.post(new ConsentRefreshEvent());
    }

    private void sendConsent2ServerAndSaveIt() {
        long start = System.currentTimeMillis();
        // Only one upload at a time. tryToSave is cleared only by an upload error, a storage error
        // or resetTryToSaved, so after a successful upload later calls return here until
        // showConsentPage resets it.
        if (tryToSave) {
            return;
        }
        tryToSave = true;
        Map<String, Object> pushMap = new HashMap<>();
        // Payload example: functional on and marketing off give selected = [ESSENTIAL, FUNCTIONAL]
        // plus the splitTestB flag; Locale.ENGLISH keeps the upper-casing independent of the
        // device locale.
        List<Object> consentList = new ArrayList<>();
        consentList.add(ESSENTIAL.toUpperCase(Locale.ENGLISH));
        if (functional) {
            consentList.add(FUNCTIONAL.toUpperCase(Locale.ENGLISH));
        }
        if (marketing) {
            consentList.add(MARKETING.toUpperCase(Locale.ENGLISH));
        }
        pushMap.put("selected", consentList.toArray());
        pushMap.put("splitTestB", contextService.isConsentSplitTestB());
        // An earlier request subscription is disposed before the new one is stored in subscribe.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }

        // a special consent url skips the upload and only stores the consent locally
        if ("WeAreTheBaseketAppDontSave".equals(contextService.getConsentUrl())) {
            saveSharedPreferences(true);
            return;
        }

        subscribe = dataLoader.postDataToServer(contextService.getConsentUrl(), pushMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doOnComplete(() -> Log.logTime(TAG, "send visitors end", start))
                .subscribe((Object response) -> {
                    // Only a DataResponse is handled: isOk stores the selection with SAVED true,
                    // otherwise it is stored with SAVED false, which needConsent reads back as not
                    // yet saved; any other response type stores nothing.
                    if (response instanceof DataResponse) {
                        if (((DataResponse) response).isOk()) {
                            saveSharedPreferences(true);
                        } else {
                            saveSharedPreferences(false);
                        }
                    }
                }, (Throwable e) -> {
                    Log.e(TAG, "upload addresses", e);
                    // An error releases the upload lock and still stores the local choice, marked
                    // as unsaved.
                    tryToSave = false;
                    saveSharedPreferences(false);
                });
    }

    /**
     * Writes a full record: confirmDate, SAVED and splitTestB from getSavedMap, then the date
     * string, the given save flag and the three flags, with essential always true. The later put
     * replaces the SAVED value from getSavedMap.
     */
    private void saveSharedPreferences(boolean save) {
        Map<String, Object> saveMap = getSavedMap();
        saveMap.put(LASTCONSENTDATA, new Date().toString());
        saveMap.put(SAVED, save);
        saveMap.put(ESSENTIAL, true);
        saveMap.put(FUNCTIONAL, functional);
        saveMap.put(MARKETING, marketing);
        saveSharedPreferences(saveMap);
    }

    /**
     * Base record for the save paths: confirmDate in epoch milliseconds, the current saved flag
     * and the split-test flag.
     */
    private Map<String, Object> getSavedMap() {
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("confirmDate", System.currentTimeMillis());
        saveMap.put(SAVED, saved);
        saveMap.put("splitTestB", contextService.isConsentSplitTestB());
        return saveMap;
    }

    /**
     * Every write, including the empty map from clearConsent, ends the first-start state and
     * rebuilds posConsentSet before storage finishes; saved becomes true only once the write
     * succeeds.
     */
    private void saveSharedPreferences(Map<String, Object> saveMap) {
        startedFristTime = false;
        updateConsentEnumSet();
        sharedPreferencesService.putPersistData(consentMapKeyPath, saveMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe((Object o) -> {
                    saved = true;
                }, (Throwable e) -> {
                    Log.e(TAG, "putPersistData error ", e);
                    saved = false;
                    tryToSave = false;
                });
    }

    /**
     * Lets a new choice be uploaded and stored again; showConsentPage calls it before opening the
     * page.
     */
    public void resetTryToSaved() {
        tryToSave = false;
        saved = false;
    }

    public boolean isTryToSaved() {
        return tryToSave;
    }

    /**
     * Turns the page result into flags and uploads them. false means a custom selection, read from
     * StateService with missing values as false; true grants all three and writes them to
     * StateService; null keeps only essential. Nothing happens while the selection is already
     * marked saved.
     */
    public void save(Boolean consentPageResult) {
        Map<String, Object> saveMap = getSavedMap();
        if (saved) {
            return;
        }
        if (consentPageResult != null && !consentPageResult) {
            essential = true;
            Boolean status = stateService.getConsent(FUNCTIONAL);
            if (status != null) {
                functional = status;
            } else {
                functional = false;
            }
            status = stateService.getConsent(MARKETING);
            if (status != null) {
                marketing = status;
            } else {
                marketing = false;
            }
        } else if (consentPageResult != null) {
            essential = true;
            stateService.setConsent(ESSENTIAL, true);
            functional = true;
            stateService.setConsent(FUNCTIONAL, true);
            marketing = true;
            stateService.setConsent(MARKETING, true);
        } else {
            essential = true;
            functional = false;
            marketing = false;
        }
        sendConsent2ServerAndSaveIt();
    }

    /**
     * Stores an empty map; needConsent answers an empty stored map with true. The flag fields are
     * kept.
     */
    public void clearConsent() {
        saveSharedPreferences(new HashMap<>());
    }

    /**
     * Subscription of the current consent page flow; showConsentPage disposes the previous one
     * before starting a new one.
     */
    private Disposable sectionLoadingDisposable;
    public static final String CONSENT_ALL = "consentAll";
    public static final String CONSENT_DIALOG_RESULT = "facebookConsentResult";
    public static final String CONSENT_SELECTION = "consentSelection";
    public static final String CONSENT_PAGE = "consent tracking page";
    /**
     * Name the consent page's result subject is registered under in StateService, also passed to
     * the page as publisherName.
     */
    public static final String CONSENT_PAGE_PUBLISH_SUBJECT = "ConsentService";

    /**
     * Always true; queueTracking depends on it.
     */
    public boolean hasConsentTracking() {
        return true;
    }

    /**
     * Show ConsentTracking section.
     *
     * @param firstTimeInfoPage show the info page before Privacy Details Page
     */
    public void showConsentPage(boolean firstTimeInfoPage) {
        // Clearing saved and tryToSave first lets the page's answer be stored even if a selection
        // was saved earlier.
        resetTryToSaved();
        if (sectionLoadingDisposable != null) {
            sectionLoadingDisposable.dispose();
        }
        sectionLoadingDisposable = createConsentPageFlowable(firstTimeInfoPage).subscribe();
    }

    /**
     * Loads the consent page section, posts it for display, then waits on a publish subject
     * registered in StateService. Each answer's "result" is passed to save and then emitted; the
     * subject is removed when the flow ends or is disposed.
     */
    private Flowable<Boolean> createConsentPageFlowable(boolean firstTimeInfoPage) {
        final String publishID = CONSENT_PAGE_PUBLISH_SUBJECT;
        return lazySectionLoader.get().loadSectionFromMacro(CONSENT_PAGE, createPageParams(true)).map((section) -> {

            // A load error is only logged; the page is still shown.
            String errorText = (String) section.getModel().get("errorText");
            if (StringUtil.isNotEmpty(errorText)) {
                Log.w(TAG, "ConsentPage '" + CONSENT_PAGE + "' load error : " + errorText);
            }

            // putAll replaces the whole "params" entry, so with firstTimeInfoPage false the page
            // gets startScreen "settings" even though the macro was loaded with "intro".
            section.getModel().putAll(createPageParams(firstTimeInfoPage));
            if (section.getSubsections().size() > 0) {
                ((Section) section.getSubsections().get(0)).getModel().putAll(createPageParams(firstTimeInfoPage));
            }
            bus.post(new ShowSectionEvent(section, true, true));  // show intresting or details page
            return true;
        }).flatMap(sectionResult -> {
            // Serialized so that answers pushed from different threads reach the chain one at a
            // time.
            Subject<Map<String, Object>> consetPageSubject = PublishSubject.<Map<String, Object>>create().toSerialized();
            stateService.addPublishSubject(consetPageSubject, CONSENT_PAGE_PUBLISH_SUBJECT);
            return consetPageSubject
                    .toFlowable(BackpressureStrategy.LATEST)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map((Map<String, Object> data) -> {
                        // A missing result key gives null, which save handles as essential only.
                        Boolean consentPageResult = (Boolean) data.get("result");
                        save(consentPageResult);
                        return consentPageResult;
                    })
                    .doFinally(() -> {
                        // Removal uses the same name the subject was added under, so it is
                        // unregistered both when the flow ends and when showConsentPage disposes
                        // it.
                        stateService.removePublishSubject(publishID);
                    })
                    .doOnSubscribe(subscription -> {
                        Log.d(TAG, "XXXC consetPageSubject subscribed ");
                    });
        });
    }

    private enum ButtonState {primary, secondary, none}

    /**
     * The app country comes from the localized resources. Example: FR gives secondary; a country
     * in neither list gives none.
     */
    ButtonState featureConsentRejectButtonType() {
        String appCountry = l10NService.getString(R.string.app_country);
        List<String> overridedCountrys = Arrays.asList();
        List<String> secondaryCountries = Arrays.asList("GB", "PL", "AT", "IT", "FI", "DK", "NO", "SE", "FR", "CA", "US");
        if (overridedCountrys.contains(appCountry)) {
            return ButtonState.primary;
        }
        if (secondaryCountries.contains(appCountry)) {
            return ButtonState.secondary;
        }
        return ButtonState.none;

    }

    /**
     * Builds the page parameters nested under "params": button actions, split-test flag "a" or
     * "b", start screen, publisherName for the result subject, reject button state and the
     * ConsentRejectAll feature flag.
     */
    public Map<String, Object> createPageParams(boolean firstTimeInfoPage) {
        Map<String, Object> pageParams = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> button1 = new HashMap<>();
        // The button values name consentSelection and consentAll, the same strings as
        // CONSENT_SELECTION and CONSENT_ALL.
        button1.put("value", "saveConsent('consentSelection')");
        Map<String, Object> button2 = new HashMap<>();
        button2.put("value", "saveConsent('consentAll')");
        params.put("button1", button1);
        params.put("button2", button2);
        params.put("testFlag", contextService.isConsentSplitTestB() ? "b" : "a");
        params.put("startScreen", firstTimeInfoPage ? "intro" : "settings");
        params.put("publisherName", CONSENT_PAGE_PUBLISH_SUBJECT);
        params.put("rejectButtonState", featureConsentRejectButtonType().toString());
        params.put("showAdditionalText", contextService.hasFeature("ConsentRejectAll", l10NService.getString(R.string.app_country)));
        pageParams.put("params", params);
        return pageParams;
    }

    /**
     * Takes functional and marketing from StateService, missing values as false, and uploads them;
     * unlike save it does not check saved first.
     */
    public void updateConsentFromState() {
        if (stateService.getConsent(FUNCTIONAL) == null) {
            stateService.getConsent(MARKETING);
        }
        essential = true;
        functional = stateService.getConsent(FUNCTIONAL) != null ? stateService.getConsent(FUNCTIONAL) : false;
        marketing = stateService.getConsent(MARKETING) != null ? stateService.getConsent(MARKETING) : false;
        sendConsent2ServerAndSaveIt();
    }

    public Flowable showConsentDialogFunctionalTracking(Context context) {
            return createFlowableConsentDialogFunctionalTracking();
    }

    /**
     * If Facebook is already enabled, this emits true at once. Otherwise it shows the info dialog
     * and waits: a yes opens the consent page in settings mode and emits true only if Facebook is
     * enabled after an answer from that page; a no or a missing result emits nothing.
     */
    private Flowable createFlowableConsentDialogFunctionalTracking() {
        Flowable flowable;
        if (isFacebook()) {
            flowable = Flowable.just(true);
        } else {
            showConsentDialogFunctionalTracking();
            PublishSubject emitterSubjectDialog = PublishSubject.create();
            // Registered under the name the dialog receives as publisherName, so the dialog's
            // button value arrives here.
            stateService.addPublishSubject(emitterSubjectDialog, "facebookConsentResult");
            flowable = emitterSubjectDialog
                    .toFlowable(BackpressureStrategy.LATEST)
                    .flatMap((Object o) -> {
                        Map<String, Object> resultMap = (Map<String, Object>) o;
                        // The dialog is hidden for every answer, before the answer is checked.
                        bus.post(new HideDialogEvent("facebookConsentResult", true, true));
                        Boolean userAction = (Boolean) resultMap.get("result");
                        if (userAction == null || !userAction) {
                            return Flowable.empty();

                        }
                        return createConsentPageFlowable(false).flatMap(ok -> {
                            if (isFacebook()) {
                                return Flowable.just(true);
                            } else {
                                return Flowable.empty();
                            }

                        });

                    })
                    .doFinally(() -> {

                        Log.d(TAG, "XXXC emitterSubject2 removed from state ");
                        // Unregistering stops delivery of dialog answers whether the flow
                        // completes, fails or is disposed.
                        stateService.removePublishSubject("facebookConsentResult");
                    })
                    .doOnSubscribe(subscription -> {
                        Log.d(TAG, "XXXC emitterSubject2 subscribed ");
                    });

        }
        return flowable;
    }

    /**
     * Show Info Dialog for missing functional tracking.
     */
    private void showConsentDialogFunctionalTracking() {
        Map<String, Object> pageParams = new HashMap<>();
        pageParams.put("sectionMacroName", "common publish dialog");
        Map<String, Object> params = new HashMap<>();
        params.put("publisherName", "facebookConsentResult");
        String mode = "androidVertical";
        params.put("title", l10NService.getString("ux_consent_missing_fb_title"));
        params.put("text", l10NService.getString("ux_consent_missing_fb_description"));
        params.put(mode, "androidVertical");
        params.put("dialogCenter", "dialogCenter");
        Map<String, Object> button1 = new HashMap<>();
        button1.put("text", l10NService.getString("ux_consent_missing_fb_no"));
        button1.put("value", false);
        params.put("button1", button1);
        Map<String, Object> button2 = new HashMap<>();
        button2.put("text", l10NService.getString("ux_consent_missing_fb_yes"));
        button2.put("value", true);
        params.put("button2", button2);
        pageParams.put("params", params);
        // enableFacebook changes only StateService, so a later save(false) or
        // updateConsentFromState picks up the Facebook level, while isFacebook reads the fields
        // and stays false until then.
        enableFacebook();
        bus.post(new ShowDialogEvent("sectionDialog", pageParams));

    }


}
