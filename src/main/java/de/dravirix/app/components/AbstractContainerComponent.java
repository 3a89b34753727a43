/*
 * Keeps a container's child components in step with the section definitions it receives, and
 * reuses existing children where it can. Children come from one of two sources. One is the
 * section's fixed subsections, each matched against the current children through update(). The
 * other is an "items" binding, whose array of models is evaluated against the component's
 * environment and turned into children through template subsections chosen by each one's
 * "itemSelector" binding. update and forceUpdate build the new children list and queue the
 * displaced children in childrenToRemove. The next updateView tears those down, then attaches,
 * resumes and refreshes the displayed children in order.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.runtime.ModelEnvironment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Subclasses decide how a child's view is placed in and taken out of the container through
 * addComponentView and removeComponentView. Everything else, from child bookkeeping to lifecycle
 * forwarding, is handled here.
 */
public abstract class AbstractContainerComponent extends AbstractComponent implements AbstractReplaceableComponent {

    public static final String VALUE_STYLE_ALIGN_END = "end";
    protected static final String VALUE_STYLE_ALIGN_LEFT = "left";
    protected static final String VALUE_STYLE_ALIGN_RIGHT = "right";
    protected static final String VALUE_STYLE_ALIGN_CENTER = "center";
    public static final String VALUE_STYLE_ALIGN_START = "start";
    protected static final String VALUE_STYLE_ALIGN_NONE = "none";

    protected static final String VALUE_STYLE_ALIGN_MATCH_PARENT = "matchParent";


    /**
     * decoration
     */
    protected static final String VALUE_STYLE_DECORATION_ROUNDED_CORNERS = "rounded";

    public static final String VALUE_STYLE_VALIGN_TOP = "top";
    protected static final String VALUE_STYLE_VALIGN_CENTER = "center";
    public static final String VALUE_STYLE_VALIGN_BOTTOM = "bottom";

    /**
     * When this key is present in a section's bind map, update and forceUpdate switch from fixed
     * subsections to item-driven children.
     */
    private static final PropertyDefinition BINDING_ITEMS = PropertyDefinition.binding("items", PropertyType.ARRAY, "the array of objects that should");

    protected static final PropertyDefinition CHILD_STYLE_WEIGHT =
            PropertyDefinition.childStyle("weight", PropertyType.INTEGER, "defines how much the given child element will grow when there is more space than needed");

    /**
     * Arguments after the description alternate between an allowed value and that value's
     * description.
     */
    protected static final PropertyDefinition CHILD_STYLE_ALIGN =
            PropertyDefinition.childStyle("align",
                    "defines how the child component aligns itself orthogonally to the orientation of the group component",
                    VALUE_STYLE_ALIGN_START, "align to the start (left-to-right: left, right-to-left: right)",
                    VALUE_STYLE_ALIGN_END, "align to the end (left-to-right: right, right-to-left: left)",
                    "left", "align to the left",
                    "right", "align to the right",
                    VALUE_STYLE_ALIGN_CENTER, "align to the center",
                    VALUE_STYLE_ALIGN_MATCH_PARENT, "match parent",
                    VALUE_STYLE_ALIGN_NONE, "no align"
            );
    protected static final PropertyDefinition CHILD_STYLE_VALIGN =
            PropertyDefinition.childStyle("valign",
                    "defines how the child component aligns itself orthogonally to the orientation of the group component",
                    VALUE_STYLE_VALIGN_TOP, "valign to the top",
                    VALUE_STYLE_VALIGN_BOTTOM, "valign to the bottom",
                    VALUE_STYLE_VALIGN_CENTER, "valign to the center");

    protected static final PropertyDefinition CHILD_STYLE_WIDTH =
            PropertyDefinition.childStyle("width", PropertyType.FLOAT, "the width of the child component in dp");
    protected static final PropertyDefinition CHILD_STYLE_HEIGHT =
            PropertyDefinition.childStyle("height", PropertyType.FLOAT, "the height of the child component in dp");

    protected static final PropertyDefinition CHILD_STYLE_TOP =
            PropertyDefinition.childStyle("top", PropertyType.INTEGER, "distance to the top of the parent in dp (can be negative to circumvent insets)");
    protected static final PropertyDefinition CHILD_STYLE_END =
            PropertyDefinition.childStyle("end", PropertyType.INTEGER, "distance to the right of the parent in dp (can be negative to circumvent insets)");
    protected static final PropertyDefinition CHILD_STYLE_BOTTOM =
            PropertyDefinition.childStyle("bottom", PropertyType.INTEGER, "distance to the bottom of the parent in dp (can be negative to circumvent insets)");
    protected static final PropertyDefinition CHILD_STYLE_START =
            PropertyDefinition.childStyle("start", PropertyType.INTEGER, "distance to the left of the parent in dp (can be negative to circumvent insets)");

    protected static final PropertyDefinition STYLE_ROUNDED_CORNERS_BORDER =
            PropertyDefinition.style("borderColor", PropertyType.COLOR, "the border for rounded corners decoration color");
    protected static final PropertyDefinition STYLE_ROUNDED_CORNERS_BACKGORUND =
            PropertyDefinition.style("roundedBackgroundColor", PropertyType.COLOR, "the border for rounded corners decoration color");
    protected static final PropertyDefinition STYLE_CARD_RADIUS =
            PropertyDefinition.style("radius", PropertyType.INTEGER, "radius for the background image");

    protected static final PropertyDefinition BINDING_BORDER_COLOR =
            PropertyDefinition.style("borderColor", PropertyType.COLOR, "the border color for the component");

    protected static final PropertyDefinition STYLE_ASPECT_RATIO =
            PropertyDefinition.style("aspectRatio", PropertyType.FLOAT, "forces the image size into the given aspect ratio. (As float or in the form of a string: 1:1, 2:1, 16:9 etc.");

    protected static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action("click", "action triggered when group is clicked");

    /**
     * Stays null until the first update or forceUpdate. getChildren hides this by returning an
     * empty list, but updateView and findComponentById read the field directly.
     */
    private List<Component> children;
    /**
     * Filled by update and forceUpdate with old children that were neither reused nor already
     * destroyed. It is drained by removeOldChildren on the next updateView.
     */
    private List<Component> childrenToRemove = new ArrayList<>();

    private Binding itemsBinding;
    /**
     * The model list from the last evaluation of the items binding, used by isItemsChanged as the
     * baseline. forceUpdate sets it to null, so the next updateView rebuilds whenever the binding
     * yields a list.
     */
    private List<Map<String, Object>> oldItems = null;

    /**
     * Candidate templates for bound items, tried in order. Only set when the section has an items
     * binding.
     */
    private List<Section> templateSections;
    private Binding borderColorBinding;

    /**
     * Set when update() runs the application injector, and used by buildComponent, so update must
     * run before any child is built.
     */
    @Inject
    ComponentFactory componentFactory;

    public AbstractContainerComponent(Context appContext, Section section, Component parent) {
        super(appContext, parent, section);
    }

    /**
     * Evaluates each template's itemSelector in a ModelEnvironment that layers the item's model
     * over env, and returns the first template that evaluates to true. An exception counts as not
     * viable, and the default false is passed to Type.asBool. Returns null when no template
     * matches, and the caller then skips that item.
     */
    private Section selectTemplateSection(Map<String, Object> data, Environment env) {
        Environment subEnv = new ModelEnvironment(data, env);
        for (Section section : templateSections) {
            boolean viable = false;
            try {
                viable = Type.asBool(section.binding("itemSelector").getValue(subEnv), false);
            } catch (Exception e) {
                Log.w(TAG, "unable to get binding of itemSelector", e);
            }
            if (viable) {
                return section;
            }
        }
        return null;
    }

    @Override
    public void updateView() {
        super.updateView();
        // Only item-bound containers re-evaluate their data here. When the items changed, the
        // current children are copied and the field is reset so generateBoundItems can refill it
        // from scratch.
        if (itemsBinding != null) {
            try {
                if (isItemsChanged()) {
                    List<Component> oldItems = new ArrayList<>(children != null ? children : Collections.emptyList());
                    children = new ArrayList<>();
                    this.oldItems = generateBoundItems(oldItems);
                }
            } catch (Exception e) {
                Log.e(TAG, "updateView ", e);
            }
        }

        // Queued children are detached before new views are added, so that replaced and replacing
        // views are not attached at the same time.
        removeOldChildren();

        // index counts only displayed children, so it is the position inside the container's view.
        // For children [A hidden, B shown], B is added at index 0.
        int index = 0;
        for (Component child : children) {
            // The display state is refreshed before the display check, so a hidden child's view is
            // still updated.
            if (child.hasView() && child instanceof AbstractComponent ) {
                AbstractComponent abstractComponent = (AbstractComponent) child;
                abstractComponent.updateViewDisplay(child.getView());
            }
            if (!child.display()) continue;
            try {
                // A view is only added when it has no parent yet. A newly attached child is
                // brought up only if this container is already resumed, in the order tooltip
                // check, onResume, then start action.
                if (child.getView().getParent() == null) {
                    addComponentView(child, index);
                    if (isResumed() && !child.isResumed()) {
                        child.checkForTooltip();
                        child.onResume();
                        child.executeStartAction();
                    }
                }
                // A child that fails to refresh is logged and does not stop the loop, so index
                // still advances and later children are processed.
                try {
                    child.updateView();
                } catch (Exception | AssertionError ae) {
                    Log.e(TAG, "updateView child '" + child.getName() + "' name :'" + getName() + "'", ae);
                }
            } catch (Exception e) {
                Log.e(TAG, "createView SectionId : " + child.getSectionId() + ", children :" + child);
            }
            index++;
        }
    }

    /**
     * Returns true when exactly one of the old and new lists is null, when their sizes differ, or
     * when any position's models differ according to compareModel. Returns false when both are
     * null, when all positions match, or on any exception. For example, old [{id:1}] and new
     * [{id:1},{id:2}] differ in size, so the result is true.
     */
    boolean isItemsChanged() {
        try {
            Environment env = createEnvironment();
            List<Map<String, Object>> newModels = Type.asList(itemsBinding.getValue(env));

            if (oldItems != null && newModels == null) {
                return true;
            }
            if (newModels != null && oldItems == null) {
                return true;
            }
            if (newModels == null && oldItems == null) {
                return false;
            }

            if (oldItems.size() != newModels.size()) {
                return true;
            }

            for (int i = 0; i < newModels.size(); i++) {
                Map<String, Object> newModel = newModels.get(i);
                if (!compareModel(oldItems.get(i), newModel)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "isItemsChanged", e);
        }
        return false;
    }

    /**
     * Each queued child is paused, detached and destroyed in that order. The list is then cleared
     * so no child is torn down twice.
     */
    private void removeOldChildren() {
        for (Component child : childrenToRemove) {
            child.onPause();
            removeComponentView(child);
            child.onDestroy();
        }
        childrenToRemove.clear();
    }

    /**
     * Callers get the live list rather than a copy, or an empty list before the first update.
     */
    public List<Component> getChildren() {
        return children == null ? Collections.emptyList() : children;
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        // A binding is only looked up when its key is present. Otherwise the field stays null,
        // which makes updateView skip item evaluation and makes the rounded drawable skip the
        // bound border color.
        itemsBinding = section.getBind().keySet().contains(BINDING_ITEMS.getName()) ? section.binding(BINDING_ITEMS.getName()) : null;
        borderColorBinding = section.getBind().keySet().contains(BINDING_BORDER_COLOR.getName()) ? section.binding(BINDING_BORDER_COLOR.getName()) : null;
    }

    @Override
    public boolean update(Section section) {
        // Injection comes first because building children needs componentFactory.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // Returns false when the section's template differs from this component's name, so the
        // caller can replace this component instead.
        if (!name.equals(section.getTemplate())) {
            return false;
        }

        if (!super.update(section)) {
            return false;
        }

        // A working copy of the current children. Reused children are taken out of it, and
        // whatever is left becomes childrenToRemove.
        List<Component> oldChildren = new ArrayList<>(this.children != null ? this.children : Collections.emptyList());
        children = new ArrayList<>();

        if (section.getBind().containsKey(BINDING_ITEMS.getName())) {
            templateSections = section.getSubsections();
            this.oldItems = generateBoundItems(oldChildren);

        } else {
            //noinspection LabeledStatement
            NewChild:
            for (Section child : section.getSubsections()) {
                // The first old child whose update() accepts the subsection is reused and removed
                // from the candidates, so no old child serves two subsections. Otherwise a new
                // child is built. A null build result is dropped.
                for (Iterator<Component> iter = oldChildren.iterator(); iter.hasNext(); ) {
                    Component component = iter.next();
                    if (component.update(child)) {
                        children.add(component);
                        iter.remove();
                        //noinspection UnnecessaryContinue
                        continue NewChild;
                    }
                }
                Component newChild = buildComponent(child);
                if (newChild != null) {
                    children.add(newChild);
                }
            }
        }
        // Old children that were not reused are only queued here. Their views are removed on the
        // next updateView.
        childrenToRemove = new ArrayList<>(oldChildren);
        return true;
    }

    @Override
    public String getComponentId() {
        return componentId;
    }


    @Override
    public boolean forceUpdate(Section section) {
        // Unlike update, this path never reuses children: every old child is queued for removal
        // and fixed subsections are rebuilt.
        if (!template.equals(section.getTemplate())) {
            return false;
        }

        // When a component id is set, the subsection carrying that id replaces the given section.
        // The call fails if no such subsection exists.
        if (componentId != null) {
            section = section.getSubsectionWithComponentId(componentId);
            if (section != null) {
                if (!super.update(section)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        List<Component> oldChildren = new ArrayList<>(this.children != null ? this.children : Collections.emptyList());
        children = new ArrayList<>();

        if (section.getBind().containsKey(BINDING_ITEMS.getName())) {
            templateSections = section.getSubsections();
            // Clearing the baseline makes isItemsChanged report a change on the next updateView
            // whenever the binding yields a list, so bound children are regenerated there.
            this.oldItems = null;
        } else {
            for (Section child : section.getSubsections()) {

                Component newChild = buildComponent(child);
                if (newChild != null) {
                    children.add(newChild);
                } else {
                    Log.w(TAG, "Can't build child '" + child + "', for section " + section);
                }
            }
        }
        childrenToRemove = new ArrayList<>(oldChildren);
        return true;
    }

    /**
     * Turns the current value of the items binding into children, fills the children field, and
     * returns the evaluated list as the new baseline. It trims oldChildren down to the children
     * the caller must still remove. Returns null on any exception.
     */
    private List<Map<String, Object>> generateBoundItems(List<Component> oldChildren) {
        List<Map<String, Object>> bindValue = null;
        try {
            Environment env = createEnvironment();

            bindValue = Type.asList(itemsBinding.getValue(env));
            // With no old children and a null binding value there is nothing to build, so null is
            // returned and children stays empty.
            boolean hasChanges = !oldChildren.isEmpty() || bindValue != null;
            if (!hasChanges) {
                return bindValue;
            }
            List<Component> newChildren = new ArrayList<>();
            // Old children still eligible for immediate destruction. Each reused child is taken
            // out of this list.
            List<Component> enlist = new ArrayList<>(oldChildren != null ? oldChildren : Collections.emptyList());
            if (bindValue != null) {
                // Fast path: when the sizes match and every old child's model equals the new model
                // at the same position, all children are kept in order. oldChildren is then
                // emptied so nothing is queued for removal.
                if (bindValue.size() == oldChildren.size()) {
                    boolean equalToOld = true;
                    for (int i = 0; i < bindValue.size(); i++) {
                        Component child = oldChildren.get(i);
                        Map<String, Object> model = bindValue.get(i);
                        if (equalToOld && !compareModel(child.getModel(), model)) {
                            equalToOld = false;
                        }
                    }
                    if (equalToOld) {
                        children.addAll(oldChildren);
                        oldChildren.clear();
                        return bindValue;
                    }
                }

                // At this point a change is only assumed on a size change. Building any new child
                // below also sets the flag.
                hasChanges = bindValue.size() != oldChildren.size();
                // One counter is shared by all items and incremented once per item before it is
                // passed to reNumberWithCounterSectionId, along with a prefix such as "list_2_"
                // for sectionId "list" and item 2.
                AtomicInteger subCounter = new AtomicInteger(400000);
                for (int i = 0; i < bindValue.size(); i++) {
                    subCounter.incrementAndGet();
                    String prefixInfo = sectionId + "_" + i + "_";
                    Map<String, Object> model = bindValue.get(i);
                    Section section = selectTemplateSection(model, env);
                    if (section == null) {
                        continue;
                    }
                    // At a position that already has a child, the child is kept when both its
                    // template and its model are unchanged. Otherwise the template is copied with
                    // the new model, renumbered and built fresh.
                    if (oldChildren.size() > i) {
                        Component child = oldChildren.get(i);

                        if (section != null && section.getTemplate().equals(child.getTemplate()) && compareModel(child.getModel(), model)) {
                            newChildren.add(child);
                            enlist.remove(child);
                            continue;
                        } else {
                            section = section.withModel(model);
                            section.reNumberWithCounterSectionId(subCounter, prefixInfo);
                        }
                        Component newChild = buildComponent(section);
                        if (newChild != null) {
                            newChildren.add(newChild);
                        }
                    } else if (oldChildren.size() < bindValue.size()) {
                        section = section.withModel(model);

                        section.reNumberWithCounterSectionId(subCounter, prefixInfo);

                        Component newChild = buildComponent(section);
                        if (newChild != null) {
                            newChildren.add(newChild);
                        }
                    } else {
                        continue;
                    }
                    hasChanges = true;
                }
            }

            // Reused children are removed from oldChildren, so the caller only queues children
            // that were replaced.
            if (hasChanges) {
                children = newChildren;
                oldChildren.removeAll(newChildren);
            }
            // Old children that were not reused are destroyed right away and taken out of
            // oldChildren, so the caller does not destroy them a second time. For example, a null
            // binding value with three old children destroys all three and leaves children empty.
            if (hasChanges && enlist.size() > 0) {
                for (Component component : enlist) {
                    component.onPause();
                    removeComponentView(component);
                    component.onDestroy();
                    oldChildren.remove(component);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "get itemsBinding", e);
            return null;
        }
        return bindValue;
    }

    /**
     * Two models match when they have the same key set and each pair of values is either both null
     * or of the same class and equal. Integer 1 and Long 1 therefore do not match. The size
     * comparison rejects quickly before the sets are built.
     */
    private boolean compareModel(Map<String, Object> oldModel, Map<String, Object> model) {
        if (oldModel.keySet().size() != model.keySet().size()) {
            return false;
        }
        Set<String> keys = new HashSet<>(oldModel.keySet());
        if (!keys.equals(new HashSet<>(model.keySet()))) {
            return false;
        }

        for (String key : keys) {
            Object value = oldModel.get(key);
            Object newValue = model.get(key);
            if ((value == null && newValue != null) || (newValue == null && value != null)) {
                return false;
            }
            if (value != null && newValue != null) {
                if (!value.getClass().equals(newValue.getClass())) {
                    return false;
                }
                if (!value.equals(newValue)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The factory receives this container as parent. It may return null, and every caller skips a
     * null result.
     */
    protected Component buildComponent(Section child) {
        return componentFactory.build(getContext(), child, this);
    }

    @Override
    public Component findComponentById(String componentId) {
        // Checks this component first, then searches each child depth-first in list order and
        // returns the first hit.
        Component result = super.findComponentById(componentId);
        if (result != null) {
            return result;
        }
        for (Component child : children) {
            result = child.findComponentById(componentId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public Component findFirstComponentByName(String componentName) {
        // Same search order as findComponentById, but it iterates getChildren, so it also works
        // before the first update.
        Component result = super.findFirstComponentByName(componentName);
        if (result != null) {
            return result;
        }
        for (Component child : getChildren()) {
            result = child.findFirstComponentByName(componentName);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * The corner radius comes from the radius style, defaulting to 5 dp, and is converted to
     * pixels by density: 5 dp at density 2 gives 10 px. The stroke is 1 dp wide.
     */
    protected void addAndCreateRoundedDrawable(ViewGroup root) {
        float scale = resources.getDisplayMetrics().density;

        Integer radius = Type.asInteger(getStyle(STYLE_CARD_RADIUS.getName(), deviceInfo));
        GradientDrawable background = (GradientDrawable) new GradientDrawable().mutate();
        if (radius == null) {
            radius = 5;
        }

        background.setCornerRadius(radius * scale);

        // 16711935 (0x00FF00FF) marks a color that is not defined
        Integer borderColor = borderColorBinding != null
                ? getBackgroundColor(borderColorBinding)
                : 16711935;
        if (borderColor == 16711935) {
            borderColor = getStyle().getBackgroundColor(STYLE_ROUNDED_CORNERS_BORDER.getName(), deviceInfo, appContext);
        }
        background.setStroke((int) (1.0f * scale), borderColor != 16711935 ? borderColor : Type.asBackgroundColor("transparent", appContext));

        // The fill comes from the rounded background style, falling back to the regular background
        // color style.
        Integer backgroundColor = getStyle().getBackgroundColor(STYLE_ROUNDED_CORNERS_BACKGORUND.getName(), deviceInfo, appContext);
        if (backgroundColor == 16711935) {
            Integer parentBackGroundColor = getStyle().getBackgroundColor(BINDING_BACKGROUND_COLOR.getName(), deviceInfo, appContext);
            if (parentBackGroundColor != 16711935) {
                backgroundColor = parentBackGroundColor;
            }
        }

        background.setColor(backgroundColor);
        root.setBackground(background);
        // Clipping to the outline makes child views follow the rounded corners.
        root.setClipToOutline(true);
    }

    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    int getLayoutParams(String scope) {
        switch (scope) {
            case "wrapcontent":
            case "wrap_content":
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            case "matchparent":
            case "match_parent":
                return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * index is the child's position among the displayed children only, as counted in updateView.
     */
    protected abstract void addComponentView(Component child, int index);

    /**
     * Called before the child is destroyed, both from removeOldChildren and when
     * generateBoundItems discards children.
     */
    protected abstract void removeComponentView(Component child);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is saved for this container first and then for each child, while restoring runs
        // the children first and this container last.
        super.onSaveInstanceState(outState);
        for(Component child : getChildren()) {
            child.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for(Component child : getChildren()) {
            child.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * on Resume life cycle
     *
     * @return return true if elements have been resumed
     */
    @Override
    public boolean onResume() {
        // Children are resumed only when the container's own resume reports it finished, and only
        // children that already have a view.
        boolean finished = super.onResume();
        if (finished) {
            for (Component child : getChildren()) {
                if (child.hasView()) {
                    child.onResume();
                }
            }
        }
        return finished;
    }

    /**
     * invoke the start action
     */
    @Override
    public void executeStartAction() {
        // The container's start action runs before its children's.
        super.executeStartAction();
        for (Component child : getChildren()) {
            child.executeStartAction();
        }
    }

    /**
     * method called to recalculate tooltip
     */
    @Override
    public void checkForTooltip() {
        super.checkForTooltip();
        for (Component child : getChildren()) {
            child.checkForTooltip();
        }
    }

    @Override
    public void onPause() {
        // Children pause before the container itself. Back press and low memory are forwarded in
        // the same child-first order.
        for (Component child : getChildren()) {
            child.onPause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        for (Component child : getChildren()) {
            child.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onLowMemory() {
        for (Component child : getChildren()) {
            child.onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        // Each child is destroyed inside its own try, so one failing child does not stop the rest.
        // The container is destroyed last.
        for (Component child : getChildren()) {
            try {
                child.onDestroy();
            } catch (Exception e) {
                Log.e(TAG, "destroy child " + child, e);
            }
        }
        super.onDestroy();
    }
}
