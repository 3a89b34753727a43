/*
 * Shows one main category as a Lottie icon, a title, a selection counter and a collapsible set of
 * subcategory chips, and posts every selection change to a server URL. setupBindings reads the raw
 * "mainCategory" map and the bindings, createView inflates the layout and keeps its views, and
 * updateView parses the map into a MainCategory, builds the chips once and wires the click
 * handlers. A click on the icon toggles the whole main category and a click on a chip toggles one
 * subcategory. Both change local state first, post to changeUrl, undo the change if the post
 * fails, and send a tracking event when the response is OK. The counter field mirrors how many
 * subcategories are selected and drives the icon progress and the counter text.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.shape.ShapeAppearanceModel;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.a11y.SingleActionDelegate;
import de.dravirix.app.bus.CustomActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.subcategoryselector.Category;
import de.dravirix.app.model.subcategoryselector.MainCategory;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.SnackbarUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@TemplateName("native subcategory selector")
public class SubcategorySelectorComponent extends AbstractComponent {
    
    private static final String TAG = SubcategorySelectorComponent.class.getSimpleName();
    
    /*raw resource name to load the lottie animation from*/
    private static final PropertyDefinition BINDING_RESOURCE_NAME =
            PropertyDefinition.binding("resourceName", PropertyType.STRING, "animation resource name");
    
    /**
     * Optional binding, so changeUrl may resolve to null when the section does not define it.
     */
    private static final PropertyDefinition BINDING_CHANGE_URL = PropertyDefinition.binding("changeUrl",
            PropertyType.URL, false, "url where to post data to on toggle of mainCategory");
    
    private TextView titleView;
    private TextView counterView;
    private LottieAnimationView lottieView;
    private Binding iconResNameBinding;
    private Flow chipArea;
    /**
     * Number of subcategories currently selected. It is recounted in initChips, set to all or none
     * in selectAllSubcategories, and moved by one on each chip toggle.
     */
    private int counter = 0;
    private ViewGroup categoryRoot;
    private MainCategory mainCategory;
    /**
     * Raw map read from the section model under "mainCategory". It is parsed into a fresh
     * MainCategory on updateView until the chips have been built.
     */
    private HashMap categoryMap;
    private Group group;
    /**
     * Resolved again on every updateView and read by both post paths, so a click always uses the
     * most recently evaluated URL.
     */
    private String changeUrl;
    private Binding changeUrlBinding;
    
    @Inject
    public DataLoader dataLoader;
    
    @Inject
    public L10NService l10NService;
    
    public SubcategorySelectorComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
        // Fills the @Inject fields of this class and of the base class, such as resources,
        // errorHandler and bus, which later methods rely on.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }
    
    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        iconResNameBinding = section.binding(BINDING_RESOURCE_NAME.getName());
        changeUrlBinding = section.binding(BINDING_CHANGE_URL.getName());
        categoryMap = (HashMap) section.getModel().get("mainCategory");
    }
    
    @Override
    public View createView() {
        // Inflated without a parent, so the root gets no layout params from the layout file's
        // parent and the caller attaches it.
        LinearLayout container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.subcategory_selector_component, null);
        titleView = container.findViewById(R.id.title_category_item);
        counterView = container.findViewById(R.id.counter_category_item);
        lottieView = container.findViewById(R.id.img_category_item);
        chipArea = container.findViewById(R.id.content_category_list);
        categoryRoot = container.findViewById(R.id.category_root);
        group = container.findViewById(R.id.group);
        return container;
    }
    
    @Override
    public void updateView() {
        super.updateView();
        final Environment environment = createEnvironment();
        try {
            changeUrl = changeUrlBinding.getString(environment);
            // Until the chips exist, mainCategory is rebuilt from the raw map. Once the chips are
            // built, the existing object is kept so that user toggles survive later updateView
            // calls.
            if (chipArea.getReferencedIds().length == 0) {
                mainCategory = parseCategoryFromBinding(categoryMap, environment);
            }
            titleView.setText(mainCategory.getTitle());
            // The listener is replaced on every call, and the value returned by toggleExpanded is
            // taken as the new expanded state.
            categoryRoot.setOnClickListener(view -> updateViewExpandedState(this.mainCategory.toggleExpanded()));
            initIcon(environment);
            // Chips are added to categoryRoot only while the Flow references none, which keeps
            // repeated updateView calls from adding duplicate chips.
            if (chipArea.getReferencedIds().length == 0) {
                initChips(chipArea, categoryRoot, mainCategory.getSubcategories());
            }
            updateViewExpandedState(this.mainCategory.isExpanded());
            addComponentSpecificA11y();
        } catch (ScriptingException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean update(Section section) {
        // Injects again before refreshing accessibility, then lets the base class apply the new
        // section.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        addComponentSpecificA11y();
        return super.update(section);
    }
    
    private void initIcon(Environment environment) {
        String resourceName = iconResNameBinding.getString(environment);
        lottieView.setOnClickListener(v -> clickMainCategory());
        updateLottie(resourceName);
        // The initial state is shown without animation: progress 1 when selected, 0 otherwise.
        if (mainCategory.isSelected()) {
            lottieView.setProgress(1F);
        } else {
            lottieView.setProgress(0F);
        }
    }
    
    private void clickMainCategory() {
        // The toggle is applied before the post. doOnError calls the same toggle again to undo it,
        // so the icon and model return to their earlier state.
        toggleMainCategory(true);
        HashMap<String, Object> data = new HashMap<>();
        data.put("set", mainCategory.isSelected());
        data.put("mainCat", mainCategory.getId());
        data.put("entity", "category");
        // Runs the post on a new thread and delivers results on the main thread. Errors are fully
        // handled in doOnError, which is why the subscribe error consumer does nothing.
        dataLoader.postDataToServer(changeUrl, data)
                  .subscribeOn(Schedulers.newThread())
                  .observeOn(Log.androidMainScheduler())
                  .doOnError(e -> {
                      Log.e(TAG, "Error on main-category postData to server: " + e.getMessage());
                      toggleMainCategory(true);
                      errorHandler.handleError(getContext(), e, onConfirm -> {
                      });
                  })
                  .subscribe((response) -> handleDataResponse((DataResponse) response), e -> { /* nothing to do on error here*/ });
    }
    
    private void updateLottie(String resourceName) {
        // getIdentifier returns 0 when no raw resource has that name, and R.raw.done is then used
        // instead.
        int resId = resources.getIdentifier(resourceName, "raw", appContext.getPackageName());
        if (resId == 0) {
            resId = R.raw.done;
        }
        lottieView.setAnimation(resId);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        lottieView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
    
    private void updateViewExpandedState(boolean expand) {
        if (expand) {
            // Starting a delayed transition on the root view animates the visibility change that
            // follows.
            TransitionManager.beginDelayedTransition((ViewGroup) group.getRootView());
            group.setVisibility(View.VISIBLE);
            chipArea.setVisibility(View.VISIBLE);
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) group.getRootView());
            group.setVisibility(View.GONE);
            chipArea.setVisibility(View.GONE);
        }
        addComponentSpecificA11y();
    }
    
    /**
     * Reads keys "categoryTitle", "mainCat", "selected", "expanded" and "subcategories", where
     * missing booleans default to false. For example, {categoryTitle:"Sport", mainCat:"7",
     * subcategories:[{name:"Tennis", subCat:"71", selected:true}]} gives an unselected, collapsed
     * main category with one selected subcategory.
     */
    private MainCategory parseCategoryFromBinding(HashMap categoryBinding, Environment environment) throws ScriptingException {
        categoryBinding.get(mainCategory);

        String categoryTitle = Type.asString(categoryBinding.get("categoryTitle"));
        String id = Type.asString(categoryBinding.get("mainCat"));
        Boolean isSelected = Type.asBool(categoryBinding.get("selected"), false);
        Boolean isExpanded = Type.asBool(categoryBinding.get("expanded"), false);

        ArrayList<Category> subcats = new ArrayList();
        // The map must hold a list of maps under "subcategories", and each element supplies
        // "name", "subCat" and "selected".
        ArrayList<HashMap> subCategoryBinding = (ArrayList) categoryBinding.get("subcategories");
        for (int i = 0; i < subCategoryBinding.size(); i++) {
            HashMap subCat = subCategoryBinding.get(i);
            subcats.add(new Category(Type.asString(subCat.get("name")), Type.asString(subCat.get("subCat")), Type.asBool(subCat.get("selected"), false)));
        }
        MainCategory category = new MainCategory(categoryTitle, id, isSelected, subcats);
        category.setExpanded(isExpanded);
        return category;
    }
    
    private void initChips(Flow chipArea, ViewGroup categoryRoot, ArrayList<Category> subcategories) {
        // Slot i holds the generated view id of subcategory i, in list order.
        int[] referencedIds = new int[subcategories.size()];
        // The chip layout is inflated under a MaterialComponents theme so that it finds the theme
        // attributes it needs.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(categoryRoot.getContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light);
        counter = 0;
        for (Category subcat : subcategories) {
            int id = View.generateViewId();
            Chip chip = (Chip) LayoutInflater.from(contextThemeWrapper).inflate(R.layout.choice_chip, categoryRoot, false);
            chip.setText(subcat.getTitle());
            chip.setId(id);
            // Corner radius is twice the text size. A 42px text size gives 84px corners.
            float roundFactor = chip.getTextSize() * 2;
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().withCornerSize(roundFactor);
            chip.setShapeAppearanceModel(shapeAppearanceModel);
            referencedIds[subcategories.indexOf(subcat)] = id;
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickSubcategory(subcat, chip);
                }
            });
            // The counter is rebuilt from the initially selected subcategories.
            if (subcat.isSelected()) {
                chip.setChecked(subcat.isSelected());
                counter++;
            }
            categoryRoot.addView(chip);
        }
        updateCounterView();
        // The Flow lays out, and the Group shows or hides, only the views whose ids they
        // reference, so both are given the ids after every chip exists.
        chipArea.setReferencedIds(referencedIds);
        group.setReferencedIds(referencedIds);
    }
    
    /**
     * Must be called after the subcategory has been toggled, because the new state decides the
     * direction of the count.
     */
    private void updateCounter(Category subcat) {
        if (subcat.isSelected()) {
            incrementCounter();
        } else {
            decrementCounter();
        }
    }
    
    private void clickSubcategory(Category subcat, Chip chip) {
        // Optimistic toggle. doOnError toggles back, recounts and restores the chip's checked
        // state.
        subcat.toggleSelection();
        updateCounter(subcat);
        HashMap<String, Object> data = new HashMap<>();
        data.put("set", subcat.isSelected());
        data.put("subCat", subcat.getId());
        data.put("mainCat", mainCategory.getId());
        data.put("entity", "category");
        dataLoader.postDataToServer(changeUrl, data)
                  .subscribeOn(Schedulers.newThread())
                  .observeOn(Log.androidMainScheduler())
                  .doOnError(e -> {
                      Log.e(TAG, "Error on subcategory postData to server: " + e.getMessage());
                      subcat.toggleSelection();
                      updateCounter(subcat);
                      chip.setChecked(subcat.isSelected());
                      errorHandler.handleError(getContext(), e, onConfirm -> {
                      });
                  })
                  .subscribe((response) -> handleDataResponse((DataResponse) response, subcat),
                          e -> SnackbarUtil.showTextSnackbar(l10NService.getString("ux_reload_headline"), categoryRoot, categoryRoot.getContext()));
    }
    
    /**
     * Posts a "trackSelection" event on the bus. subCategory is null when the whole main category
     * was toggled.
     */
    private void doTracking(boolean selected, String mainCategory, String subCategory) {
        Map<String, Object> eventMap = new HashMap();
        eventMap.put("isSelected", selected);
        eventMap.put("mainCategory", mainCategory);
        eventMap.put("subCategory", subCategory);
        
        bus.post(new CustomActionEvent("trackSelection", getContext(), eventMap));
    }
    
    private void handleDataResponse(DataResponse response) {
        if (response.isOk()) {
            // Only after the server confirms a main-category toggle do all subcategories and chips
            // follow the main category's state.
            selectAllSubcategories(this.mainCategory.isSelected());
            doTracking(this.mainCategory.isSelected(), this.mainCategory.getTitle(), null);
            addComponentSpecificA11y();
        }
    }
    
    private void handleDataResponse(DataResponse response, Category subcat) {
        if (response.isOk()) {
            doTracking(subcat.isSelected(),this.mainCategory.getTitle(), subcat.getTitle());
            addComponentSpecificA11y();
        }
    }
    
    private void toggleMainCategory(boolean animated) {
        // When the main category is selected it is deselected, and otherwise it is selected.
        if (mainCategory.isSelected()) {
            deselectMainCategory(animated);
        } else {
            selectMainCategory(animated);
        }
        addComponentSpecificA11y();
    }
    
    private void selectMainCategory(boolean animated) {
        mainCategory.setSelected(true);
        if(animated) {
            lottieView.setSpeed(1);
            lottieView.playAnimation();
        } else {
            lottieView.setProgress(1F);
        }
    }
    
    private void deselectMainCategory(boolean animated) {
        mainCategory.setSelected(false);
        // Deselecting also collapses the chip area.
        mainCategory.setExpanded(false);
        updateViewExpandedState(false);
        if(animated) {
            // A negative speed plays the animation backward from its current progress.
            lottieView.setSpeed(-1);
            lottieView.playAnimation();
        } else {
            lottieView.setProgress(0F);
        }
    }
    
    /**
     * Sets the model flags and every Chip child of categoryRoot, then sets the counter to the full
     * size or to 0. For example, with 5 subcategories and isSelect true the counter becomes 5.
     */
    private void selectAllSubcategories(boolean isSelect) {
        for (Category subcat : mainCategory.getSubcategories()) {
            subcat.setSelected(isSelect);
        }
        for (int i = 0; i < categoryRoot.getChildCount(); i++) {
            View child = categoryRoot.getChildAt(i);
            if (child instanceof Chip) {
                Chip chip = (Chip) child;
                chip.setChecked(isSelect);
            }
        }
        if (isSelect) {
            counter = mainCategory.getSubcategories().size();
        } else {
            counter = 0;
        }
        updateCounterView();
    }
    
    private void incrementCounter() {
        // After the increment the counter is positive, so the icon shows full progress and the
        // main category counts as selected.
        if (++counter != 0) {
            lottieView.setProgress(1F);
            mainCategory.setSelected(true);
        }
        updateCounterView();
    }
    
    private void decrementCounter() {
        // The counter does not go below zero. Once it reaches zero, the main category is marked
        // unselected and the icon is reset.
        if (counter > 0) {
            counter--;
        }
        if (counter == 0) {
            lottieView.setProgress(0F);
            mainCategory.setSelected(false);
        }
        updateCounterView();
    }
    
    private void updateCounterView() {
        // The counter text is hidden when no subcategory or every subcategory is selected. For 2
        // of 5 selected it shows "(2)" followed by the localized "selected" text for screen
        // readers.
        if (counter == 0 || counter == mainCategory.getSubcategories().size()) {
            counterView.setVisibility(View.GONE);
        } else {
            counterView.setVisibility(View.VISIBLE);
            counterView.setText("(" + String.valueOf(counter) + ")");
            counterView.setContentDescription(counterView.getText() + " " + l10NService.getString("ux_axs_value_selected"));
        }
    }
    
    @Override
    protected Boolean hasA11yComponentDefault() {
        return true;
    }
    
    @Override
    protected void addComponentSpecificA11y() {
        // update can run before updateView has parsed mainCategory, in which case there is nothing
        // to describe yet.
        if (mainCategory == null) {
            return;
        }
        // The icon's click action is announced as its effect: "none" when the main category is
        // selected, because a click clears it, and "all" otherwise.
        String selectionState = mainCategory.isSelected() ? "ux_axs_value_none" : "ux_axs_value_all";
        String selectReverseString = l10NService.getString(selectionState);
    
        AccessibilityNodeInfo.AccessibilityAction action =
                new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                        selectReverseString + " " + l10NService.getString("ux_axs_action_select"));
        lottieView.setContentDescription(" ");
        SingleActionDelegate animViewDelegate = new SingleActionDelegate(action);
        lottieView.setAccessibilityDelegate(animViewDelegate);
        // The title serves as the label of the icon for accessibility services.
        titleView.setLabelFor(lottieView.getId());
    
        // The title's action names the next expansion step, collapse or expand, based on the
        // current state.
        String expandedString = l10NService.getString(mainCategory.isExpanded() ? "ux_axs_action_collapse" : "ux_axs_action_expand");
        AccessibilityNodeInfo.AccessibilityAction expandAction =
                new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                        expandedString +", "+ l10NService.getString("ux_axs_segment_subcategory"));
        SingleActionDelegate titelViewDelegate = new SingleActionDelegate(expandAction);
        titelViewDelegate.setHeadline();
        titleView.setAccessibilityDelegate(titelViewDelegate);
    
        // The counter is hidden from accessibility services.
        counterView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
    
}
