/*
 * Drives a sortable, sectioned list. It deep-clones the incoming section and turns its subsections
 * into leading rows. It loads favorite data either from a data URL or from a pre-bound import
 * list, sorts it by the active sort rule, adds a header row wherever a new group starts and ends
 * with a single footer. setSection and setupBindings read the configuration, bindData resolves the
 * bindings and starts the one-time load, and addData2Adapter rebuilds contentWrappers, the row
 * list shared with the adapter. Bus events drive selection, re-sorting, bulk removal posted to
 * submitUrl and reloads, while selectedFavorites holds the selected artist ids and the add and
 * delete buttons are toggled through UpdateExtendedContentEvent.
 */
package de.dravirix.app.components.sortablelist.viewmodel;

import android.os.Handler;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rits.cloning.Cloner;

import de.dravirix.app.Component;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.CustomActionEvent;
import de.dravirix.app.bus.HandleErrorEvent;
import de.dravirix.app.bus.ItemChangedEvent;
import de.dravirix.app.bus.UpdateExtendedContentEvent;
import de.dravirix.app.components.listcomponent.contexthandler.ListComponentInterface;
import de.dravirix.app.components.sortablelist.ContentWrapperComparator;
import de.dravirix.app.components.sortablelist.SortableComponentsAdapter;
import de.dravirix.app.components.sortablelist.SortingRule;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder;
import de.dravirix.app.components.sortablelist.holders.FooterHolder;
import de.dravirix.app.components.sortablelist.holders.HeaderHolder;
import de.dravirix.app.components.sortablelist.items.ContentWrapperModel;
import de.dravirix.app.components.sortablelist.items.FooterModel;
import de.dravirix.app.components.sortablelist.items.HeaderModel;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.MetaData;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.inject.Inject;

public class SortableListComponentViewModel extends AbstractViewModel {
    public static final String FAB_COMPONENT_ADD_ID = "addItemsFAB";
    public static final String FAB_COMPONENT_DELETE_ID = "deleteItemsFAB";
    private static final String NAME_PREFIX_HORIZONTAL = "horizontal";
    /**
     * Shared by every instance so that each one gets a distinct TAG suffix; the first instance
     * logs as "SortableListComponentViewModel_0", the second as "_1".
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    /**
     * These definitions are only used for their names, which setupBindings looks up on the section
     * to obtain the Binding fields below.
     */
    private static final PropertyDefinition BINDING_DATA_URL = PropertyDefinition.binding("dataUrl", PropertyType.URL, true, "source URL for filling the list");
    private static final PropertyDefinition BINDING_SUBMIT_URL = PropertyDefinition.binding("submitUrl", PropertyType.URL, true, "URL for bulk\u00a0commit action");
    private static final PropertyDefinition BINDING_LOAD_IMPORT = PropertyDefinition.binding("preLoadedImports", PropertyType.ARRAY, true, "passed list of entries");
    private static final PropertyDefinition BINDINGS_DATA_ITEM_MACRO = PropertyDefinition.binding("androidDataItemMacro", PropertyType.STRING, true, "data item macro");
    private static final PropertyDefinition BINDING_FAVORITES_PROPOSAL_URL = PropertyDefinition.binding("favoritesProposalUrl", PropertyType.URL, true, "URL for adding new favorites");
    private static final PropertyDefinition BINDING_FAVORITES_ADD_TITLE = PropertyDefinition.binding("favoritesAddTitle", PropertyType.STRING, true, "Text for footer title");
    private static final PropertyDefinition BINDING_FAVORITES_ADD_TEXT = PropertyDefinition.binding("favoritesAddText", PropertyType.STRING, true, "Text for footer text");
    public String TAG = getClass().getSimpleName() + "_" + instanceCounter.getAndIncrement();
    /**
     * A single-element key path; deleteSelectedItems writes false at this path in the state
     * service to end edit mode.
     */
    public final List STATE_KEY_PATH = new ArrayList(
            Collections.singleton("editMode"));
    @Inject
    MacroRegistry macroRegistry;
    @Inject
    StyleRegistry styleRegistry;
    @Inject
    DataLoader dataLoader;
    @Inject
    SectionLoader sectionLoader;
    /**
     * Holds the "primary" value of the chosen sort type; it is compared against
     * mapSortId2PrimaryName when the spinner changes and is passed to the comparator in sortData.
     */
    String activeSortRuleName;
    /**
     * The sortType map whose "primary" equals activeSortRuleName, or null if none matches;
     * getSectionHeader reads its "primaryType".
     */
    Map<String, Object> activeSortRule;
    String activeSortRuleNamePrimary;
    private List<Map<String, Object>> sortTypes;
    private Map<String, Object> sortHeader;
    List<String> sortTypeDescriptions;
    List<SortingRule> sortingRules;
    /**
     * Built once in bindData; only its template is used, as the template for every favorite-data
     * row created from server or import data.
     */
    private Section dataSectionBluePrint;
    /**
     * Set when the adapter must re-sort its sections; it stays true until setSection finds an
     * adapter to apply the re-sort to.
     */
    private boolean needResort;
    /**
     * True until the first bindData starts a load; after that, data is loaded again only through
     * reloadData or the error retry.
     */
    private boolean loadData;
    private final CompositeDisposable subscription = new CompositeDisposable();
    /**
     * Item count seen by the previous updateView, used to turn adapter animation off when the
     * count has not changed.
     */
    private int adapterItemCount = 0;
    private final List<Section> subSection = new ArrayList<>();
    /**
     * Row list handed to the adapter, in this order: section rows, then data rows grouped under
     * header rows, then one footer.
     */
    private final List<AbstractFlexibleItem> contentWrappers = new ArrayList<>();
    public final ObservableInt scrollPosition = new ObservableInt(0);
    private String viewHolderIdentifier;
    private final Cloner cloner = new Cloner();
    private Disposable itemSelectedBusSub = null;
    private Disposable customSelectedBusSub = null;
    private ListEditStyle listEditStyle = ListEditStyle.Insert;
    /**
     * Selected favorites keyed by artist id; each value is a map with "source" and "artistId", and
     * the values become the "artistIds" payload of the bulk submit.
     */
    private final Map<Long, Object> selectedFavorites = new HashMap<>();
    private List loadImport;
    /**
     * Maps a spinner position, which equals the rule's index in sortingRules, to that rule's
     * primary name.
     */
    Map<Integer, String> mapSortId2PrimaryName = new HashMap<>();
    /**
     * Spinner position handed to every new HeaderHolder so that the header shows the active sort
     * choice.
     */
    int selectedId = 0;
    /**
     * Plain copy of the last scroll position, so that updateView can push it to the observable
     * again.
     */
    private int scrollPositionValue = 0;
    public final ObservableField<SortableComponentsAdapter> adapter = new ObservableField<>();
    private Binding loadImportBinding;
    private Handler loadImportHandler;
    /**
     * The first onResume only clears this flag; every later resume reloads the data.
     */
    private boolean isInitialLoading = true;
    boolean loadDataFromBinding = false;
    private Binding dataUrlBinding;
    private String dataUrl;
    private Binding dataMacroBinding;
    private String dataMacroName;
    private Binding submitUrlBinding;
    private String submitUrl;
    private Binding favoritesProposalUrlBinding;
    private String favoritesProposalUrl;
    private Binding favoritesAddTitleBinding;
    private String favoritesAddTitle;
    private Binding favoritesAddTextBinding;
    private String favoritesAddText;
    private ListComponentInterface contextHandler;
    /**
     * RecyclerView.HORIZONTAL or VERTICAL, derived from the template prefix in setSection.
     */
    private int orientation;
    private Map<String, String> mapBinding;
    private boolean ignoreSequence;
    /**
     * Raw "currentSequence" list from the section model, kept for getModelSequence.
     */
    private List modelSequence;
    public final ObservableBoolean hasAdapterAnimation = new ObservableBoolean();
    public final ObservableField<RecyclerView.ItemDecoration> itemDecoration = new ObservableField<>();
    public final ObservableBoolean clipToPadding = new ObservableBoolean(true);

    /**
     * Dependencies are injected first; both flags start true so that the first setSection and
     * bindData re-sort and load.
     */
    public SortableListComponentViewModel() {
        super();
        Injector.INSTANCE.getApplicationComponent().inject(this);
        needResort = true;
        loadData = true;
    }

    public String getFavoritesProposalUrl() {
        return favoritesProposalUrl;
    }

    public void setContextHandler(ListComponentInterface context) {
        this.contextHandler = context;
    }

    /**
     * The bus subscription is created only when none exists, so repeated resumes do not register
     * the handler twice; clearSubscription nulls it to allow a fresh subscription.
     */
    public void onResume() {
        if (itemSelectedBusSub == null) {
            itemSelectedBusSub = bus.subscribeFor(ItemChangedEvent.class, this::handleItemChangedEvent);
            addToBusSubscription(itemSelectedBusSub);
        }
        if (loadDataFromBinding) {
            loadDataFromBinding = false;
        }
        // Skipped on the first resume because bindData already performs the initial load.
        if (!isInitialLoading) {
            reloadData();
        }
        isInitialLoading = false;
    }

    /**
     * For each favorite row that has an artistId, records the row in selectedFavorites regardless
     * of the flag and writes the flag into the row's "selected" value. Each content and header row
     * is then refreshed in the adapter.
     */
    private void changeAllSelection(boolean selected) {
        for (AbstractFlexibleItem abstractFlexibleItem : contentWrappers) {
            if (abstractFlexibleItem instanceof ContentWrapperHolder) {
                ContentWrapperHolder cwh = (ContentWrapperHolder) abstractFlexibleItem;
                if (cwh.getModel().isContentTypeFavoriteData()) {
                    String source = (String) cwh.getModel().getFavoriteData().get("source");
                    if (cwh.getModel().getFavoriteData().get("artistId") != null) {
                        Long prevSelectedId = Type.asLong(cwh.getModel().getFavoriteData().get("artistId"));
                        Map<String, Object> selectionData = new HashMap<>();
                        selectionData.put("source", source);
                        selectionData.put("artistId", prevSelectedId);
                        selectedFavorites.put(prevSelectedId, selectionData);
                        cwh.getModel().getFavoriteData().put("selected", selected);
                    }
                }
                getSortableListAdapter().updateItem(abstractFlexibleItem);
            }
            if (abstractFlexibleItem instanceof HeaderHolder) {
                getSortableListAdapter().updateItem(abstractFlexibleItem);
            }
        }
    }

    /**
     * Dispatches list events from the bus: spinner sort changes, single-row selection toggles,
     * clearing all selections, the bulk submit and removal of the selection, and reloads after an
     * insert.
     */
    private void handleItemChangedEvent(ItemChangedEvent event) {
        switch (event.getItemType()) {
            // The event id is the spinner position. For example, with {0:"title", 1:"onTour"} and
            // "title" active, id 1 switches the rule to "onTour" and re-sorts, while id 0 does
            // nothing.
            case Spinner:
                int sortId = (int) event.getId();
                if (!activeSortRuleName.equals(mapSortId2PrimaryName.get(sortId))) {
                    activeSortRuleName = mapSortId2PrimaryName.get(sortId);
                    setActiveSortRule();
                    reSortData(sortId, false);
                }
                break;
            case DataItem:
                final boolean selected;
                // Acts as a toggle: an id already in the selection is removed and unselected, and
                // the delete button is turned off only once the selection becomes empty.
                if (selectedFavorites.containsKey(event.getId())) {
                    selectedFavorites.remove(event.getId());
                    selected = false;
                    if (selectedFavorites.isEmpty()) {
                        //deactivate delete FAB
                        bus.post(new UpdateExtendedContentEvent(appContext.getApplicationContext(), FAB_COMPONENT_DELETE_ID, false));
                    }
                } else {
                    // A new selection disables the add button, enables the delete button and
                    // records the row's source and id.
                    bus.post(new UpdateExtendedContentEvent(appContext.getApplicationContext(), FAB_COMPONENT_ADD_ID, false));
                    selected = true;
                    //activate delete FAB
                    bus.post(new UpdateExtendedContentEvent(appContext.getApplicationContext(), FAB_COMPONENT_DELETE_ID, true));
                    Map<String, Object> selectionData = new HashMap<>();
                    selectionData.put("source", event.getSource());
                    selectionData.put("artistId", event.getId());
                    selectedFavorites.put(event.getId(), selectionData);
                }
                setDataItemSelected(event.getId(), selected);
                break;
            // changeAllSelection records every favorite row in the map, so the map is cleared
            // afterwards to leave nothing selected.
            case DataSelectAllItems:
                changeAllSelection(false);
                selectedFavorites.clear();
                break;
            // Builds the payload {"set": false, "artistIds": [...]}. The Gson round trip turns it
            // into plain JSON types, so numeric ids arrive as Double in mapStr.
            case DataAllItem:
                Map<String, Object> map = new HashMap<>();
                map.put("set", false);
                map.put("artistIds", selectedFavorites.values().toArray());
                Gson gson = new Gson();
                String json = gson.toJson(map);
                Map<String, Object> mapStr = gson.fromJson(json, HashMap.class);
                // Posted on the io scheduler and observed on the main scheduler; a success
                // response is read as a list of keys whose count and contents are sent on as
                // tracking and like-state events, while failures are only logged.
                dataLoader.postDataToServer(submitUrl, mapStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Log.androidMainScheduler())
                        .subscribe((Object response) -> {
                            List<String> keyList = (ArrayList<String>) ((DataResponse) response).getData();
                            //submit event to tracking service
                            Map<String, Object> data = new HashMap<>();
                            data.put("count", keyList.size());
                            data.put("artistIds", keyList);
                            bus.post(new CustomActionEvent("submitTracking", appContext.getApplicationContext(), data));
                            //update like button manager
                            bus.post(new CustomActionEvent("updateLikeStates", appContext.getApplicationContext(), data));
                        }, throwable -> {
                            Log.d(TAG, throwable.toString());
                        });

                // Runs at once without waiting for the server reply. The payload was already
                // serialized, so clearing selectedFavorites here does not change what is sent.
                deleteSelectedItems();
                //.. deactivate delete button FAB
                break;
            // An insert elsewhere is picked up by dropping the data rows and loading them again
            // from the server.
            case DataInsertItem:
                reloadData();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the models of all content rows, including section rows, and rebuilds the list from
     * them with an empty list of old rows. toggleSelected is false, so the existing "selected"
     * flags are kept.
     */
    private void reSortData(int selectedId, boolean toggleSelected) {
        List<ContentWrapperModel> models = new ArrayList<>();
        for (AbstractFlexibleItem abstractFlexibleItem : contentWrappers) {
            if (abstractFlexibleItem instanceof ContentWrapperHolder) {
                models.add(((ContentWrapperHolder) abstractFlexibleItem).getModel());
            }
        }
        this.selectedId = selectedId;
        List<AbstractFlexibleItem> dataItemList = new ArrayList<>();
        addData2Adapter(dataItemList, models, toggleSelected);
    }

    /**
     * Stops at the first favorite row whose artistId matches, so only one row changes even if ids
     * repeat.
     */
    private void setDataItemSelected(long id, boolean selected) {
        for (AbstractFlexibleItem abstractFlexibleItem : contentWrappers) {
            if (abstractFlexibleItem instanceof ContentWrapperHolder) {
                ContentWrapperHolder cwh = (ContentWrapperHolder) abstractFlexibleItem;
                if (!cwh.getModel().isContentTypeFavoriteData()) {
                    continue;
                }
                if (id == Type.asLong(cwh.getModel().getFavoriteData().get("artistId"))) {
                    cwh.getModel().getFavoriteData().put("selected", selected);
                    break;
                }
            }
        }
    }

    /**
     * Ignores a null section. A re-sort is forced when no section is stored yet or when
     * isNewSection reports a change. The deep clone lets the subsections be cleared before storing
     * without touching the caller's section; the subsections become leading rows through
     * setSubSections.
     */
    @Override
    public void setSection(Section section) {
        if (section == null) {
            return;
        }
        boolean isNewSection = isNewSection(section);
        if (getSection() == null || section == null) {
            needResort = true;
        } else if (isNewSection) {
            needResort = true;
        }

        Section section2Clone = Section.deepClone(cloner, section);
        if (section2Clone != null) {
            setSubSections(section2Clone.getSubsections());
        }
        //clear subsections
        if (section2Clone != null) {
            section2Clone.getSubsections().clear();
            super.setSection(section2Clone);
        }

        // With an adapter present, the rows are pushed right away and any pending re-sort is
        // applied; without one, needResort stays set for a later call.
        if (getSortableListAdapter() != null) {
            getSortableListAdapter().clear();
            getSortableListAdapter().updateDataSet(contentWrappers);
            if (needResort) {
                getSortableListAdapter().resortSections(true);
                needResort = false;
            }
        } else {
            needResort = true;
        }
        // For example, a template "horizontalCards" gives HORIZONTAL, and any other template gives
        // VERTICAL.
        orientation = section2Clone.getTemplate().startsWith(NAME_PREFIX_HORIZONTAL) ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
        if (getSortableListAdapter() != null && isNewSection) {
            getSortableListAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds an "extended" section for a floating button. Its click action runs the given script,
     * its display expression is the constant true, its icon is the given expression and its meta
     * data carries the component id and anchor. Macros and then styles are expanded on it before
     * it is returned.
     */
    public Section createFloatingActionButton(String fabAnchor, String fabId, String script, Expression icon, String colorAccent) {
        Map<String, Object> stylePropsFAB = new HashMap<>();
        stylePropsFAB.put("bottom", 24);
        stylePropsFAB.put("shadow", 8);
        stylePropsFAB.put("backgroundColor", colorAccent);
        stylePropsFAB.put("backgroundColorButtonPressed", 8);
        stylePropsFAB.put("rippleColor", "white");
        stylePropsFAB.put("textColor", "white");
        stylePropsFAB.put("textColorDisabled", "abyss");
        stylePropsFAB.put("gravity", "bottom|center");

        Map<String, Expression> expressions = new HashMap<>();
        // The parsed constant makes the button always displayed.
        ExpressionParser parser = new ExpressionParser("true");
        Expression expr = parser.parse();
        expressions.put("display", expr);

        expressions.put("icon", icon);

        Map<String, Object> metaValues = new HashMap<>();
        metaValues.put("componentId", fabId);
        metaValues.put("anchor", fabAnchor);
        MetaData fabMetaData = new MetaData(metaValues);

        Expression fabExpr = new ExpressionParser(script).parse();
        Action fabAction = new Action(fabExpr, null, null);
        Map<String, Action> actionMap = new HashMap<>();
        actionMap.put("click", fabAction);

        Section fabSection = new Section("floating action button", null, new Style(stylePropsFAB), actionMap, null, "extended", fabMetaData, expressions, null, null);
        // Renumbered before expansion so that the new section gets its own id.
        fabSection.renumberSectionId();
        Section expandedSection = macroRegistry.expandMacros(cloner, fabSection);
        return styleRegistry.expandStyles(expandedSection);
    }

    /**
     * Returns false only when the stored section both equals the given one and has the same id;
     * with nothing stored, every section counts as new.
     */
    @Override
    public boolean isNewSection(Section section) {
        boolean result = true;
        if (getSection() != null) {
            Section sec = getSection();
            if (sec.equals(section) && sec.getId().equals(section.getId())) {
                result = false;
            }
        }
        return result;
    }

    public boolean needResortSection() {
        return needResort;
    }

    /**
     * Resolves the Binding objects by property name. bindData calls getString and getValue on
     * them, so this must run before bindData.
     */
    @Override
    protected void setupBindings() {
        super.setupBindings();

        if (getSection() != null) {
            dataUrlBinding = getSection().binding(BINDING_DATA_URL.getName());
            submitUrlBinding = getSection().binding(BINDING_SUBMIT_URL.getName());
            loadImportBinding = getSection().binding(BINDING_LOAD_IMPORT.getName());
            dataMacroBinding = getSection().binding(BINDINGS_DATA_ITEM_MACRO.getName());
            favoritesProposalUrlBinding = getSection().binding(BINDING_FAVORITES_PROPOSAL_URL.getName());
            favoritesAddTitleBinding = getSection().binding(BINDING_FAVORITES_ADD_TITLE.getName());
            favoritesAddTextBinding = getSection().binding(BINDING_FAVORITES_ADD_TEXT.getName());
        }
        setupDataFromModel();
    }

    /**
     * Reads "listConfiguration" from the section model: the edit style, the sort order, the field
     * mapping for favorite data, the sort types and the header texts. It builds one SortingRule
     * and one spinner id per sort type.
     */
    private void setupDataFromModel() {
        Map<String, Object> model = null;
        if (getSection() != null) {
            model = getSection().getModel();
        }
        if (model != null) {
            Map<String, Object> listConfig = (Map<String, Object>) model.get("listConfiguration");
            if (listConfig != null) {

                listEditStyle = ListEditStyle.fromString((String) listConfig.get("editStyle"));
                activeSortRuleName = (String) listConfig.get("sortOrder");
                mapBinding = (Map<String, String>) listConfig.get("mapBinding");
                sortTypes = Type.asList(listConfig.get("sortType"));
                // sortTypes must be assigned before this call because setActiveSortRule iterates
                // over it.
                setActiveSortRule();
                sortHeader = Type.asMap(listConfig.get("sortHeader"));

                sortTypeDescriptions = new ArrayList<>();
                sortingRules = new ArrayList<>();

                // Each sort type's id is its index. For example, primaries "title" and "addedAt"
                // with sortOrder "addedAt" give selectedId 1 and the map {0:"title", 1:"addedAt"}.
                for (Map<String, Object> sortType : sortTypes) {
                    SortingRule rule = new SortingRule(sortType);
                    int id = sortingRules.size();
                    String primary1 = (String) sortType.get("primary");
                    if (activeSortRuleName != null && activeSortRuleName.equals(primary1)) {
                        selectedId = id;
                    }
                    sortingRules.add(rule);
                    mapSortId2PrimaryName.put(id, primary1);
                    String primaryDescription = (String) sortType.get("primaryDescription");
                    // A translated description is added only when the primary is non-empty.
                    if (StringUtil.isNotEmpty(primary1)) {
                        // translate sort type
                        String value = l10NService.getString(primaryDescription);
                        sortTypeDescriptions.add(value);
                    }
                }
                // Without a configured sort order, the first rule's primary becomes active.
                if (StringUtil.isEmpty(activeSortRuleName) && sortingRules.size() > 0) {
                    activeSortRuleName = sortingRules.get(0).getPrimary();
                    setActiveSortRule();
                }
            }
        }
    }

    /**
     * Resets both fields first, so an empty or unknown name leaves them null; if several sort
     * types share the primary, the last one wins.
     */
    private void setActiveSortRule() {
        activeSortRule = null;
        activeSortRuleNamePrimary = null;
        if (StringUtil.isNotEmpty(activeSortRuleName)) {
            for (Map<String, Object> sortType : sortTypes) {
                if (activeSortRuleName.equals(sortType.get("primary"))) {
                    activeSortRule = sortType;
                    activeSortRuleNamePrimary = (String) sortType.get("primary");
                }
            }
        }
    }

    /**
     * The previous adapter is stopped before it is replaced.
     */
    public void setAdapter(SortableComponentsAdapter sortableComponentsAdapter) {
        if (this.adapter.get() != null) {
            this.adapter.get().stopAdapter();
        }
        this.adapter.set(sortableComponentsAdapter);
    }

    public void setScrollPosition(int newScrollPosition) {
        scrollPosition.set(newScrollPosition);
        scrollPositionValue = newScrollPosition;
    }

    public SortableComponentsAdapter getSortableListAdapter() {
        return adapter.get();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Only a model that contains "currentSequence" replaces the stored sequence and logs it;
     * otherwise the previous sequence is kept.
     */
    public void updateSequence(Section section) {
        if (section.getModel() != null && section.getModel().containsKey("currentSequence")) {
            modelSequence = (List) section.getModel().get("currentSequence");
            ignoreSequence = false;
            StateService.logSequenceList(modelSequence);
        }
    }

    public List getModelSequence() {
        return modelSequence;
    }

    /**
     * Expects setupBindings to have run and an adapter to be set, since it dereferences the
     * bindings and the adapter directly.
     */
    @Override
    public void bindData(Environment env) {
        if (getSection() == null) {
            return;
        }

        updateSequence(getSection());

        hasAdapterAnimation.set(false);
        dataUrl = dataUrlBinding.getString(env);
        submitUrl = submitUrlBinding.getString(env);
        favoritesProposalUrl = favoritesProposalUrlBinding.getString(env);
        favoritesAddTitle = favoritesAddTitleBinding.getString(env);
        favoritesAddText = favoritesAddTextBinding.getString(env);

        // If the binding value cannot be read or cast to a List, the error is logged and
        // loadImport keeps its previous value.
        try {
            loadImport = (List) loadImportBinding.getValue(env);
        } catch (Exception e) {
            Log.e(TAG, "loadImportBinding", e);
        }

        dataMacroName = dataMacroBinding.getString(env);
        // An empty macro binding falls back to the built-in favorites data macro name.
        if (StringUtil.isEmpty(dataMacroName)) {
            dataMacroName = "android favorites data entry(data section)";
        }
        // Built only once, with the macro name that is current on the first call.
        if (dataSectionBluePrint == null) {
            dataSectionBluePrint = createDataSectionBluePrint();
        }
        getSortableListAdapter().createViewTypes();
        // The first call loads once: a non-empty dataUrl loads from the server; otherwise an
        // import list is added after a 300 ms delay. Any pending import is cancelled first, so
        // only the latest one runs.
        if (loadData) {
            if (StringUtil.isEmpty(dataUrl)) {
                if (loadImport != null) {
                    removeHandler();
                    loadImportHandler = new Handler();
                    loadImportHandler.postDelayed(() -> addLoadImport(), 300);
                    loadDataFromBinding = true;
                }
            } else {
                loadDataFromServer();
            }
            loadData = false;
        }
    }

    public String getDataItemMacro() {
        return dataMacroName;
    }

    /**
     * Turns animation off when the item count has not changed since the last call, then marks
     * every row as changed and pushes the saved scroll position again.
     */
    @Override
    public void updateView(Environment env) {
        super.updateView(env);
        if (getSortableListAdapter() == null) {
            Log.e(TAG, "getSortableListAdapter is NULL");
            return;
        }
        if (adapterItemCount == getSortableListAdapter().getItemCount()) {
            hasAdapterAnimation.set(false);
        }
        adapterItemCount = getSortableListAdapter().getItemCount();

        getSortableListAdapter().notifyItemRangeChanged(0, getSortableListAdapter().getItemCount());
        setScrollPosition(scrollPositionValue);
    }

    /**
     * Converts the imported entries with the blueprint's template and appends them after the
     * current rows. scroll2Top is true, so the edit style decides selection; in Insert style every
     * imported row starts selected and the delete button is enabled.
     */
    private void addLoadImport() {
        if (loadImport != null && !loadImport.isEmpty()) {
            List<ContentWrapperModel> dataList = ContentWrapperModel.createFromFavoriteData(loadImport, mapBinding, dataSectionBluePrint.getTemplate());
            addData2Adapter(new ArrayList<>(contentWrappers), dataList, true);
            if(ListEditStyle.Insert.equals(listEditStyle)) {
                bus.post(new UpdateExtendedContentEvent(appContext.getApplicationContext(), FAB_COMPONENT_DELETE_ID, true));
            }
        }
    }

    /**
     * The progress bar is shown only when a URL exists, but the load is subscribed either way and
     * its disposable is kept in the composite subscription.
     */
    public void loadDataFromServer() {
        if (StringUtil.isNotEmpty(dataUrl)) {
            getSortableListAdapter().addProgressBar();
        }

        Disposable disposable = dataLoader.loadData(dataUrl)
                .subscribe((Object o) -> {
                            // Results that arrive while the screen is not resumed are dropped.
                            if (!contextHandler.isResumed()) {
                                Log.w(TAG, "--> NOT RESUMED do nothing...");
                                return;
                            }
                            if (o == null || getSortableListAdapter() == null) {
                                return;
                            }
                            if (o instanceof List) {

                                List<Map<String, Object>> dataList = (List) o;
                                // keep the leading section content, stop at the progress bar
                                List<AbstractFlexibleItem> oldContentWrapperList =
                                        new ArrayList<>();
                                // Keeps only the leading run of section rows and stops at the
                                // progress bar row or at the first row that is not section
                                // content. Rows from an earlier load are therefore replaced by the
                                // new ones.
                                for (AbstractFlexibleItem abstractFlexibleItem : contentWrappers) {
                                    ContentWrapperHolder holder = (ContentWrapperHolder) abstractFlexibleItem;
                                    if (holder.getModel().isSectionContent()) {
                                        if (getSortableListAdapter().getProgressBarTemplateName().equals(holder.getModel().getTemplateName())) {
                                            break;
                                        } else {
                                            oldContentWrapperList.add(holder);
                                        }
                                    } else {
                                        break;
                                    }
                                }

                                List<ContentWrapperModel> newContentWrapperModelList =
                                        ContentWrapperModel.createFromFavoriteData(dataList, mapBinding, dataSectionBluePrint.getTemplate());
                                addData2Adapter(oldContentWrapperList, newContentWrapperModelList, true);
                            }
                        }
                        , throwable -> {
                            // On error, a HandleErrorEvent is posted with a callback that repeats
                            // this load when it reports true.
                            bus.post(new HandleErrorEvent(throwable, result -> {
                                if (result) {
                                    // connection works again -> load dataUrl
                                    loadDataFromServer();
                                }
                            }));
                        }
                        , () -> {
                            // The refresh spinner is hidden only on completion.
                            contextHandler.hideRefreshSpinner();
                        });
        subscription.add(disposable);
    }

    /**
     * Sorts dataList in place, wraps each model in a holder and replaces contentWrappers with
     * oldItems, the new rows and a new footer. Each holder gets the most recent header; for rows
     * sorted by onTour as [A true, B true, C false], headers "HM:0" and "HM:2" are created, and A
     * and B share the first.
     */
    private void addData2Adapter(
            List<AbstractFlexibleItem> oldItems,
            List<ContentWrapperModel> dataList,
            boolean scroll2Top) {
        sortData(dataList);
        // create local holder list
        List<AbstractFlexibleItem> newContentWrapperHolderList = new ArrayList<>();
        HeaderHolder headerHolder = null;
        for (int i = 0; i < dataList.size(); i++) {
            ContentWrapperModel cwm = dataList.get(i);
            if (isNewItemHeader(dataList, i)) {
                String header = getSectionHeader(dataList, i);
                HeaderModel hm = new HeaderModel("HM:" + i, header);
                headerHolder = new HeaderHolder(hm, sortTypeDescriptions, selectedId);
            }
            // scroll2Top also switches on edit-style selection: Delete clears the flag, Insert
            // sets it and records the row in selectedFavorites, and None only logs.
            if (cwm.isContentTypeFavoriteData() && scroll2Top) {
                switch (listEditStyle) {
                    case Delete:
                        cwm.getFavoriteData().put("selected", false);
                        break;
                    case Insert:
                        cwm.getFavoriteData().put("selected", true);
                        String source = (String) cwm.getFavoriteData().get("source");
                        Long id = Type.asLong(cwm.getFavoriteData().get("artistId"));
                        Map<String, Object> selectionData = new HashMap<>();
                        selectionData.put("source", source);
                        selectionData.put("artistId", id);
                        selectedFavorites.put(id, selectionData);
                        break;
                    default:
                        Log.e(TAG, "@ editStyle '" + listEditStyle + "' not implemented");
                        break;
                }
            }
            ContentWrapperHolder ch = new ContentWrapperHolder(cwm, headerHolder);
            newContentWrapperHolderList.add(ch);
        }

        // The list is first pushed empty and the view scrolled to the top before the new rows are
        // pushed.
        contentWrappers.clear();
        setScrollPosition(0);
        getSortableListAdapter().updateDataSet(contentWrappers, false);
        if (getSortableListAdapter().getRecyclerView() == null) {
            Log.e(TAG, "--> recyclerView is null");
        }
        // reset to first item before going to notifyDataSet
        if (getSortableListAdapter().getRecyclerView() != null) {
            LinearLayoutManager linearLayout =
                    (LinearLayoutManager) getSortableListAdapter().getRecyclerView().getLayoutManager();
            if (linearLayout != null) {
                linearLayout.scrollToPositionWithOffset(0, 20);
            }
        }

        // Old rows come first, then the new data rows, then exactly one footer.
        contentWrappers.addAll(oldItems);
        contentWrappers.addAll(newContentWrapperHolderList);
        FooterModel footerModel = new FooterModel("FM", favoritesAddTitle, favoritesAddText);
        FooterHolder footerHolder = new FooterHolder(footerModel);
        contentWrappers.add(footerHolder);
        getSortableListAdapter().updateDataSet(contentWrappers, false);
        // workaround
        contentWrappers.clear();
        // After the update, contentWrappers is refilled from the adapter's current items so that
        // it mirrors what the adapter holds.
        List<AbstractFlexibleItem> abstractFlexibleItems = getSortableListAdapter().getCurrentItems();
        contentWrappers.addAll(abstractFlexibleItems);
    }

    private boolean debugList() {
        return false;
    }

    /**
     * Section rows never start a group. The first row does, and so does the first row after a
     * section row. Under "title" or "addedAt" no further group starts. For any other rule, a new
     * group starts only when both values exist and differ; for onTour values true, true, false,
     * index 2 starts a group.
     */
    public boolean isNewItemHeader(List<ContentWrapperModel> dataList, int idx) {

        ContentWrapperModel cwmActual = dataList.get(idx);
        if (cwmActual.isSectionContent()) {
            return false;
        }
        if (idx == 0) {
            return true;
        }
        ContentWrapperModel cwmLast = dataList.get(idx - 1);
        if (cwmLast.isSectionContent()) {
            return true;
        }

        if ("title".equals(activeSortRuleNamePrimary) || "addedAt".equals(activeSortRuleNamePrimary)) {
            return false;
        }

        Object objActual = cwmActual.getFavoriteData().get(activeSortRuleNamePrimary);
        Object objLast = cwmLast.getFavoriteData().get(activeSortRuleNamePrimary);
        if (objLast == null) {
            return false;
        }
        if (objActual == null) {
            return false;
        }
        return !objActual.equals(objLast);
    }

    /**
     * Chooses the header text by the active rule's primaryType. "bool" looks up "valueTrue" or
     * "valueFalse" in the rule's header map, "date" and "string" use "value", and "custom" uses
     * the row's own value as the key. Every text found is translated, and a missing result becomes
     * "NO HEADER".
     */
    public String getSectionHeader(List<ContentWrapperModel> dataList, int idx) {
        String returnValue = null;
        ContentWrapperModel cwmActual = dataList.get(idx);

        Map<String, Object> dataMap = cwmActual.getFavoriteData();
        if (dataMap == null) {
            return returnValue;
        }

        String sortRuleBinding = (String) activeSortRule.get("primaryType");
        Map<String, String> sHeaders = (Map) sortHeader.get(activeSortRuleNamePrimary);
        if (sortRuleBinding != null) {
            switch (sortRuleBinding) {
                case "bool":
                    String boolKey = "True";
                    if (!Type.asBool(cwmActual.getFavoriteData().get(activeSortRuleNamePrimary), false)) {
                        boolKey = "False";
                    }
                    if (sHeaders != null) {
                        returnValue = sHeaders.get("value" + boolKey);
                    }
                    returnValue = l10NService.getString(returnValue);
                    break;
                case "date":
                case "string":
                    if (sHeaders.get("value") != null) {
                        returnValue = l10NService.getString(sHeaders.get("value"));
                    } else {
                        Log.d(TAG, "--> sHeaders value is null");
                    }
                    break;
                case "custom":
                    String boolKeyCustom = "";
                    // Without a row value, the value of the map's first entry is used as the
                    // lookup key; if no text is found for a key, the raw key itself becomes the
                    // header.
                    if (cwmActual.getFavoriteData().get(activeSortRuleNamePrimary) == null) {
                        if (sHeaders != null && sHeaders.size() > 0) {
                            boolKeyCustom = sHeaders.get(sHeaders.keySet().toArray()[0]);
                        }
                    } else {
                        boolKeyCustom = (String) cwmActual.getFavoriteData().get(activeSortRuleNamePrimary);
                    }

                    if (sHeaders != null) {
                        returnValue = sHeaders.get(boolKeyCustom);
                    }
                    if (StringUtil.isEmpty(returnValue)) {
                        returnValue = boolKeyCustom;
                    } else {
                        returnValue = l10NService.getString(returnValue);
                    }
                    break;
            }
        }

        if (returnValue == null) {
            returnValue = "NO HEADER";
        }
        return returnValue;
    }

    /**
     * Sorts in place with a comparator built from the active rule name and all rules.
     */
    void sortData(List<ContentWrapperModel> dataList) {
        Collections.sort(dataList, new ContentWrapperComparator(activeSortRuleName, sortingRules));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration != null) {
            this.itemDecoration.set(itemDecoration);
        }
    }

    public String getViewHolderIdentifier() {
        return viewHolderIdentifier;
    }

    /**
     * Can be set only once, and only to a non-empty value; any later attempt is logged and
     * ignored.
     */
    public void setViewHolderIdentifier(String viewHolderIdentifier) {
        if (StringUtil.isEmpty(this.viewHolderIdentifier) && StringUtil.isNotEmpty(viewHolderIdentifier)) {
            this.viewHolderIdentifier = viewHolderIdentifier;
        } else {
            Log.e(TAG, " try to set viewHolderIdentifier :'" + this.viewHolderIdentifier + "', new value :'" + viewHolderIdentifier + "', not SET !!");
        }
    }

    /**
     * Derives the identifier from the parent: a view-model parent gives its view model key, any
     * other parent gives key plus "_" plus section id, and spaces become underscores. A key "my
     * list" with section id 7 gives "my_list_7"; with no parent, nothing is set.
     */
    public void setViewHolderIdentifier(Component component) {
        Component parent = component.getParent();
        if (parent != null) {
            String viewIdentifier;
            if (MVVMComponentI.class.isAssignableFrom(parent.getClass())) {
                viewIdentifier = parent.getViewModel().getKey();
            } else {
                viewIdentifier = parent.getKey() + "_" + parent.getSectionId();
            }
            setViewHolderIdentifier(viewIdentifier.replace(" ", "_"));
        }
    }

    public boolean isNotViewHolderIdentifier() {
        return StringUtil.isEmpty(viewHolderIdentifier);
    }

    public List<Section> getSubSections() {
        return subSection;
    }

    public List<AbstractFlexibleItem> getContentWrapperHolders() {
        return contentWrappers;
    }

    /**
     * Replaces both the stored subsections and all rows with one header-less row per subsection,
     * so any data rows are dropped until the next load.
     */
    public void setSubSections(List<Section> sectionList) {
        subSection.clear();
        subSection.addAll(sectionList);
        contentWrappers.clear();
        List<ContentWrapperModel> cwmList = ContentWrapperModel.createFromSectionList(ContentWrapperModel.ContentType.Section, sectionList);
        List<AbstractFlexibleItem> cwhList = new ArrayList<>();
        for (ContentWrapperModel cwm : cwmList) {
            cwhList.add(new ContentWrapperHolder(cwm, null));
        }
        contentWrappers.addAll(cwhList);
    }

    /**
     * Builds a data section from the macro name with placeholder data, then expands its macros and
     * styles; callers use only the resulting template.
     */
    private Section createDataSectionBluePrint() {
        Map<String, Object> stylePropsMediaItem = new HashMap<>();
        stylePropsMediaItem.put("span", "full");
        Map<String, Object> data = new HashMap<>();
        data.put("headIcon", false);
        data.put("detailText", "Dummy Detail Text " + "detailText");
        data.put("title", "Dummy Detail " + "title");
        data.put("artistName", "Dummy Artist");
        data.put("tailIcon", "resource:media_media_library");
        data.put("tailTintColor", 0xff00ff);
        data.put("artistId", 42);
        data.put("source", "unknown");
        data.put("onTour", false);
        data.put("selected", true);
        data.put("checked", false);

        Section section = new Section(dataMacroName, data, new Style(stylePropsMediaItem), null, null, null, null, null, null, null);
        section.renumberSectionId();

        Section expandedSection = macroRegistry.expandMacros(cloner, section);
        return styleRegistry.expandStyles(expandedSection);
    }

    public Section getDataSectionBluePrint() {
        return dataSectionBluePrint;
    }

    @Override
    public int getResourceId() {
        return R.layout.sortable_list_component_view;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * clear, unlike dispose, leaves the composite usable for later loads. Both bus subscriptions
     * are removed and nulled so that onResume subscribes again.
     */
    public void clearSubscription() {
        subscription.clear();
        deleteFromBusSubscription(itemSelectedBusSub);
        deleteFromBusSubscription(customSelectedBusSub);
        itemSelectedBusSub = null;
        customSelectedBusSub = null;
    }

    /**
     * Cancels a pending delayed import, if any.
     */
    private void removeHandler() {
        if (loadImportHandler != null) {
            loadImportHandler.removeCallbacksAndMessages(null);
            loadImportHandler = null;
        }
    }

    /**
     * Disposes all loads for good, drops the rows' source sections and the context handler,
     * cancels any pending import and stops and detaches the adapter.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        subscription.dispose();
        if (subSection != null) {
            subSection.clear();
        }
        contextHandler = null;
        removeHandler();

        if (adapter.get() != null) {
            adapter.get().stopAdapter();
            adapter.set(null);
        }
    }

    /**
     * Removes each content row whose artistId, read as a Double and truncated to a long, is in
     * selectedFavorites, then clears the selection.
     */
    private void deleteSelectedItems() {
        Predicate<AbstractFlexibleItem> filter = (AbstractFlexibleItem abstractFlexibleItem) -> {
            if (abstractFlexibleItem instanceof ContentWrapperHolder) {
                ContentWrapperHolder cwh = (ContentWrapperHolder) abstractFlexibleItem;
                if (cwh.getModel().getFavoriteData() == null) {
                    return false;
                }
                if (cwh.getModel().getFavoriteData().get("artistId") == null) {
                    return false;
                }
                long id = ((Double) cwh.getModel().getFavoriteData().get("artistId")).longValue();
                return selectedFavorites.containsKey(id);
            }
            return false;
        };
        contentWrappers.removeIf(filter);
        selectedFavorites.clear();

        // Then drops each header that is last or is directly followed by another header or the
        // footer; with [H1, A, H2, F], H2 is removed. Edit mode is ended, the buttons are toggled
        // back and the adapter is updated.
        Predicate<AbstractFlexibleItem> filterHeader = (AbstractFlexibleItem abstractFlexibleItem) -> {
            int id = contentWrappers.indexOf(abstractFlexibleItem);
            boolean isHeader = abstractFlexibleItem instanceof HeaderHolder;
            boolean isLast = id == (contentWrappers.size() - 1);
            boolean isBeforeHeader =
                    !isLast && contentWrappers.get(id + 1) instanceof HeaderHolder;
            boolean isBeforeFooter =
                    !isLast && contentWrappers.get(id + 1) instanceof FooterHolder;
            return isHeader && (isLast || isBeforeHeader || isBeforeFooter);
        };
        contentWrappers.removeIf(filterHeader);
        stateService.update(STATE_KEY_PATH, false);
        //deactivate button from extended content
        bus.post(new UpdateExtendedContentEvent(appContext.getApplicationContext(), FAB_COMPONENT_DELETE_ID, false));
        bus.post(new UpdateExtendedContentEvent(appContext.getApplicationContext(), FAB_COMPONENT_ADD_ID, true));
        getSortableListAdapter().updateDataSet(contentWrappers, true);
    }

    /**
     * Drops all favorite-data rows, headers and the footer, keeping only section rows, then
     * scrolls to the top and reloads from the server.
     */
    private void reloadData() {
        Predicate<AbstractFlexibleItem> filter = (AbstractFlexibleItem abstractFlexibleItem) -> {
            if (abstractFlexibleItem instanceof ContentWrapperHolder) {
                ContentWrapperHolder cwh = (ContentWrapperHolder) abstractFlexibleItem;
                return cwh.getModel().getFavoriteData() != null;
            }
            return (abstractFlexibleItem instanceof HeaderHolder
                    ||
                    (abstractFlexibleItem instanceof FooterHolder))
                    ;
        };
        contentWrappers.removeIf(filter);
        setScrollPosition(0);
        getSortableListAdapter().updateDataSet(contentWrappers, false);
        loadDataFromServer();
    }

    /**
     * Parsed case-insensitively; "none" and "delete" map to their values, and an empty or unknown
     * string gives Insert.
     */
    public enum ListEditStyle {
        Delete, Insert, None;

        public static ListEditStyle fromString(String editStyle) {
            if (StringUtil.isEmpty(editStyle)) {
                return Insert;
            }
            switch (editStyle.toLowerCase()) {
                case "none":
                    return None;
                case "delete":
                    return Delete;
            }
            // defaults to Insert
            return Insert;
        }
    }


}
