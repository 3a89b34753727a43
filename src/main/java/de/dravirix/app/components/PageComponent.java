/*
 * Keeps a screen's root component and its child components in step with a Section and places each
 * child's view in one of the layout's layers. update() matches the new subsections against the
 * current children, builds what is missing and queues leftovers in childrenToRemove. updateView()
 * destroys the queued children, attaches and updates the rest, then binds the view model. The view
 * model reports back through the PageComponentInterface methods, such as onSectionDialogLoaded,
 * after initViewModel registers the page as its context handler. Lifecycle, back, save/restore and
 * lookup calls are passed on to every child and to the current dialog component.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.UpdateExtendedContentEvent;
import de.dravirix.app.components.contextHandler.PageComponentInterface;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.components.viewmodel.PageComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.databinding.PageComponentViewBinding;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.SectionDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The root component of a screen. Children are placed by content type: a toolbar on top (inside
 * the collapsing area when the style asks for a collapsing toolbar), "background" behind
 * everything, "bottom" below the content, "extended" floating over the page (floating action
 * buttons) and everything else into the content area. Section dialogs loaded by the view model are
 * shown in a SectionDialog.
 */
@TemplateName({"page", "dialog page", "single page", "page with map", "seatmap handson page", "errorscreen page",
        "fullscreen page", "dialog popup page", "section page no toolbar", "web page", "fullscreen gallery"})
public class PageComponent extends AbstractComponent implements MVVMComponentI, PageComponentInterface {

    // Compared with each child's getContentType(); any other value, including null, puts the child
    // into the content area.
    private static final String CONTENT_TYPE_BACKGROUND = "background";
    private static final String CONTENT_TYPE_BOTTOM = "bottom";
    private static final String CONTENT_TYPE_EXTENDED = "extended";

    // Read from the page's style each time a content child is attached.
    private static final PropertyDefinition STYLE_SCROLLABLE = PropertyDefinition.style("scrollable", PropertyType.BOOLEAN,
            "if true the content scrolls as a whole");
    // These child styles come from the extended child's own style, not from the page's.
    private static final PropertyDefinition CHILD_STYLE_GRAVITY = PropertyDefinition.childStyle("gravity", PropertyType.STRING,
            "position of an extended child on the page, e.g. 'bottom|center'");
    private static final PropertyDefinition CHILD_STYLE_TOP = PropertyDefinition.childStyle("top", PropertyType.INTEGER, "distance to the top of the page in dp");
    private static final PropertyDefinition CHILD_STYLE_END = PropertyDefinition.childStyle("end", PropertyType.INTEGER, "distance to the end of the page in dp");
    private static final PropertyDefinition CHILD_STYLE_BOTTOM = PropertyDefinition.childStyle("bottom", PropertyType.INTEGER, "distance to the bottom of the page in dp");
    private static final PropertyDefinition CHILD_STYLE_START = PropertyDefinition.childStyle("start", PropertyType.INTEGER, "distance to the start of the page in dp");

    // Filled by the inject call at the start of update(), so it is available before update()
    // builds any child.
    @Inject
    ComponentFactory componentFactory;

    private PageComponentViewModel viewModel;
    // Created in createView and released in onDestroy.
    private PageComponentViewBinding binding;
    /**
     * Set in update(), which runs from the super constructor, so it has no initializer.
     */
    private List<Component> children;
    // Collects children that update() dropped until the next updateView destroys them; several
    // updates in a row add to the same list, and until then the dropped children's views stay
    // attached.
    private List<Component> childrenToRemove;

    // At most one dialog exists at a time: onSectionDialogLoaded hides the previous one before
    // building a new one.
    private Component dialogComponent;
    private SectionDialog sectionDialog;

    public PageComponent(Context context, PageComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        // The cast throws ClassCastException for any other view model type; registering as context
        // handler lets the view model call onSectionDialogLoaded and the has...Component queries.
        this.viewModel = (PageComponentViewModel) viewModel;
        this.viewModel.setContextHandler(this);
    }

    @Override
    public void updateViewModel(Section section) {
        viewModel.setSection(section);
    }

    /**
     * Children are reused when they accept the new subsection; the others are removed on the next
     * updateView.
     */
    @Override
    public boolean update(Section section) {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // When the base class rejects the section, the current children are left untouched and the
        // caller learns the page cannot take it.
        if (!super.update(section)) {
            return false;
        }
        // Matching is greedy: each subsection takes the first old child whose update accepts it.
        // With old [A, B] and subsections [s1, s2], if A rejects s1 and B accepts it, B is reused;
        // s2 is then offered only to A, and if A rejects it too, a new child is built and A is
        // queued for removal.
        List<Component> oldChildren = new ArrayList<>(getChildren());
        children = new ArrayList<>();
        NewChild:
        for (Section subsection : section.getSubsections()) {
            for (Iterator<Component> iter = oldChildren.iterator(); iter.hasNext(); ) {
                Component old = iter.next();
                if (old.update(subsection)) {
                    children.add(old);
                    iter.remove();
                    continue NewChild;
                }
            }
            Component child = componentFactory.build(getContext(), subsection, this);
            // The factory may return null; that subsection is then skipped and gets no child.
            if (child != null) {
                children.add(child);
            }
        }
        if (childrenToRemove == null) {
            childrenToRemove = new ArrayList<>();
        }
        childrenToRemove.addAll(oldChildren);
        return true;
    }

    public List<Component> getChildren() {
        // Returns a new empty list when children is still null so callers can always iterate;
        // anything added to that list is lost, so writers must use the field.
        return children == null ? new ArrayList<>() : children;
    }

    @Override
    protected View createView() {
        // Inflated without a parent; the root becomes this component's view and holds all layers.
        binding = PageComponentViewBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setViewModel(viewModel);
        styles.applyViewStyles(this, binding.getRoot(), false);
        return binding.getRoot();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Old children are detached before new ones are attached, so a container never holds both
        // the old and the new view.
        removeOldChildren();
        // A copy: building a child's view may add extended children (addExtendedComponent).
        for (Component child : new ArrayList<>(getChildren())) {
            // Each child is attached before its updateView; a child that throws is logged and the
            // loop goes on with the others.
            attachChild(child);
            try {
                child.updateView();
            } catch (Exception e) {
                Log.e(TAG, "updateView child '" + child.getName() + "'", e);
            }
        }
        // The view model is bound after the children are updated; executePendingBindings applies
        // the data binding now rather than on the next frame.
        viewModel.bindData(createEnvironment());
        binding.executePendingBindings();
    }

    private void removeOldChildren() {
        if (childrenToRemove == null) {
            return;
        }
        // Each dropped child is paused, removed from its container and then destroyed, in that
        // order.
        for (Component child : childrenToRemove) {
            child.onPause();
            detachView(child);
            child.onDestroy();
        }
        childrenToRemove.clear();
    }

    private void attachChild(Component child) {
        // Display updates run on every pass, even for children already attached.
        if (child.hasView() && child instanceof AbstractComponent) {
            ((AbstractComponent) child).updateViewDisplay(child.getView());
        }
        View childView = child.getView();
        // A view that already has a parent stays where it is, so each view is placed only once; a
        // child whose content type changes later keeps its first container.
        if (childView == null || childView.getParent() != null) {
            return;
        }
        final String contentType = child.getContentType();
        // A toolbar is matched by its class before any content type is checked; index 0 puts it
        // above all later views. Extended children go straight onto the root so they float over
        // every other layer.
        if (child instanceof ToolbarComponent) {
            if (viewModel.hasCollapsingToolbar()) {
                binding.appBarLayout.addView(childView, 0, new CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                binding.mainLayout.addView(childView, 0, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else if (CONTENT_TYPE_BACKGROUND.equals(contentType)) {
            binding.backgroundLayout.addView(childView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (CONTENT_TYPE_BOTTOM.equals(contentType)) {
            binding.bottomContainer.addView(childView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (CONTENT_TYPE_EXTENDED.equals(contentType)) {
            ((ViewGroup) binding.getRoot()).addView(childView, createExtendedLayoutParams(child));
        } else {
            addContentView(childView);
        }
        // A child attached to a page that is already resumed gets the resume steps right away:
        // tooltip check, onResume and its start action. The isResumed check keeps a child from
        // running them twice.
        if (isResumed() && !child.isResumed()) {
            child.checkForTooltip();
            child.onResume();
            child.executeStartAction();
        }
    }

    /**
     * With a collapsing toolbar the content scrolls below it in the same coordinator layout.
     */
    private void addContentView(View childView) {
        View contentView = childView;
        // fillViewport lets content shorter than the screen still stretch to the full height of
        // the scroll view.
        if (Type.asBool(getStyle(STYLE_SCROLLABLE.getName(), deviceInfo), false)) {
            NestedScrollView scrollView = new NestedScrollView(getContext());
            scrollView.setFillViewport(true);
            scrollView.addView(childView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentView = scrollView;
        }
        if (viewModel.hasCollapsingToolbar()) {
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // ScrollingViewBehavior keeps the content below the app bar and makes it scroll
            // together with the collapsing toolbar.
            params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            binding.appBarLayout.addView(contentView, params);
        } else {
            // A height of 0 with weight 1 gives the content the height the other views leave;
            // several content children share that height equally.
            binding.contentContainer.addView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private CoordinatorLayout.LayoutParams createExtendedLayoutParams(Component child) {
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no gravity style the child goes to the bottom end. The four margins are read as
        // integers from the child's style and handed with the density and a fallback of 0 to
        // calculateMarginFromDensity.
        params.gravity = parseGravity(Type.asString(child.getStyle(CHILD_STYLE_GRAVITY.getName(), deviceInfo)));
        float density = resources.getDisplayMetrics().density;
        params.topMargin = calculateMarginFromDensity(Type.asInteger(child.getStyle(CHILD_STYLE_TOP.getName(), deviceInfo)), density, 0);
        params.bottomMargin = calculateMarginFromDensity(Type.asInteger(child.getStyle(CHILD_STYLE_BOTTOM.getName(), deviceInfo)), density, 0);
        params.setMarginStart(calculateMarginFromDensity(Type.asInteger(child.getStyle(CHILD_STYLE_START.getName(), deviceInfo)), density, 0));
        params.setMarginEnd(calculateMarginFromDensity(Type.asInteger(child.getStyle(CHILD_STYLE_END.getName(), deviceInfo)), density, 0));
        return params;
    }

    /**
     * "bottom|center" gives BOTTOM | CENTER_HORIZONTAL; without a value the child sits at the
     * bottom end, the usual place of a floating action button.
     */
    static int parseGravity(String value) {
        // Parts are lowercased with Locale.US so the case change does not depend on the device
        // language, and they are trimmed, so "Bottom | Right" gives BOTTOM | END. Unknown parts
        // are ignored; an empty string or only unknown parts give 0.
        if (value == null) {
            return Gravity.BOTTOM | Gravity.END;
        }
        int gravity = 0;
        for (String part : value.toLowerCase(Locale.US).split("\\|")) {
            switch (part.trim()) {
                case "top":
                    gravity |= Gravity.TOP;
                    break;
                case "bottom":
                    gravity |= Gravity.BOTTOM;
                    break;
                case "start":
                case "left":
                    gravity |= Gravity.START;
                    break;
                case "end":
                case "right":
                    gravity |= Gravity.END;
                    break;
                case "center":
                    gravity |= Gravity.CENTER;
                    break;
                default:
                    break;
            }
        }
        return gravity;
    }

    private void detachView(Component child) {
        if (child.hasView()) {
            View view = child.getView();
            // Content children may be wrapped in a NestedScrollView by addContentView, so the
            // wrapper is removed instead, and the child goes with it.
            if (view.getParent() instanceof NestedScrollView) {
                view = (View) view.getParent();
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * Adds a component floating over the page, e.g. a floating action button of a list. A child
     * with the same component id is kept and not added twice.
     */
    public void addExtendedComponent(Section section) {
        // A section without metadata or without a component id skips the check and is built on
        // every call.
        String newId = section.getMetaData() != null ? section.getMetaData().getComponentId() : null;
        for (Component child : getChildren()) {
            if (newId != null && newId.equals(child.getComponentId())) {
                return;
            }
        }
        Component component = componentFactory.build(getContext(), section, this);
        if (component == null) {
            return;
        }
        // update() may not have run yet; the list is created here because the empty list from
        // getChildren() would not keep the new child.
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(component);
        // Without a page view the child is only stored; the next updateView attaches it.
        if (hasView()) {
            attachChild(component);
            component.updateView();
        }
    }

    // Subscribed in onResume. Only extended children whose component id equals the event's are
    // changed; a floating action button uses show()/hide() to animate, while other views switch
    // straight between VISIBLE and GONE.
    private void onUpdateExtendedContent(UpdateExtendedContentEvent event) {
        for (Component child : getChildren()) {
            if (CONTENT_TYPE_EXTENDED.equals(child.getContentType())
                    && event.getComponentId() != null && event.getComponentId().equals(child.getComponentId())
                    && child.hasView()) {
                View view = child.getView();
                if (view instanceof FloatingActionButton) {
                    if (event.isActive()) {
                        ((FloatingActionButton) view).show();
                    } else {
                        ((FloatingActionButton) view).hide();
                    }
                } else {
                    view.setVisibility(event.isActive() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    //******************************************* PageComponentInterface

    @Override
    public boolean hasToolbar() {
        for (Component child : getChildren()) {
            if (child instanceof ToolbarComponent) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasContentComponent() {
        // With a collapsing toolbar this reports false whatever the children are.
        if (viewModel.hasCollapsingToolbar()) {
            return false;
        }
        for (Component child : getChildren()) {
            if (isContent(child)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasBottomComponent() {
        for (Component child : getChildren()) {
            if (CONTENT_TYPE_BOTTOM.equals(child.getContentType())) {
                return true;
            }
        }
        return false;
    }

    private boolean isContent(Component child) {
        String contentType = child.getContentType();
        return !(child instanceof ToolbarComponent) && !CONTENT_TYPE_BACKGROUND.equals(contentType)
                && !CONTENT_TYPE_BOTTOM.equals(contentType) && !CONTENT_TYPE_EXTENDED.equals(contentType);
    }

    /**
     * A dialog already showing is replaced by the new one.
     */
    @Override
    public void onSectionDialogLoaded(Section section) {
        // No context means there is nothing to show a dialog in, so the loaded section is dropped.
        if (getContext() == null) {
            return;
        }
        hideSectionDialog();
        dialogComponent = componentFactory.build(getContext(), section, this);
        if (dialogComponent == null) {
            return;
        }
        // Only the presence of the "androidVertical" key counts; its value is never read.
        boolean vertical = section.getModel() != null && section.getModel().containsKey("androidVertical");
        sectionDialog = new SectionDialog(getContext(), dialogComponent, vertical);
        // The content is filled before show(), so the dialog opens with it; a failing show() is
        // only logged.
        dialogComponent.updateView();
        try {
            sectionDialog.show();
        } catch (Exception e) {
            Log.w(TAG, "show section dialog", e);
        }
        // If the page is not resumed yet, onResume resumes the dialog component later, and
        // executeStartAction runs its start action.
        if (isResumed()) {
            dialogComponent.onResume();
            dialogComponent.executeStartAction();
        }
    }

    @Override
    public void hideSectionDialog() {
        // Dismiss failures are logged so the component below is still paused and destroyed.
        if (sectionDialog != null) {
            // The dialog is closed by the page, so its cancel listener must not post again.
            sectionDialog.setOnCancelListener(null);
            try {
                sectionDialog.dismiss();
            } catch (Exception e) {
                Log.w(TAG, "dismiss section dialog", e);
            }
            sectionDialog = null;
        }
        if (dialogComponent != null) {
            dialogComponent.onPause();
            dialogComponent.onDestroy();
            dialogComponent = null;
        }
    }

    //******************************************* life cycle

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        if (resumed) {
            // The extended-content subscription and the children's resume run only when the base
            // class reports a real resume.
            addToBusSubscription(bus.subscribeFor(UpdateExtendedContentEvent.class, this::onUpdateExtendedContent));
            for (Component child : getChildren()) {
                // Children without a view are resumed later, in attachChild.
                if (child.hasView()) {
                    child.onResume();
                }
            }
            viewModel.onResume();
            if (dialogComponent != null) {
                dialogComponent.onResume();
            }
        }
        return resumed;
    }

    @Override
    public void executeStartAction() {
        super.executeStartAction();
        for (Component child : getChildren()) {
            child.executeStartAction();
        }
        if (dialogComponent != null) {
            dialogComponent.executeStartAction();
        }
    }

    @Override
    public void onPause() {
        // Pausing goes in reverse of resuming: dialog, children, view model and finally the page
        // itself.
        if (dialogComponent != null) {
            dialogComponent.onPause();
        }
        for (Component child : getChildren()) {
            child.onPause();
        }
        viewModel.onPause();
        super.onPause();
    }

    @Override
    public void checkForTooltip() {
        super.checkForTooltip();
        for (Component child : getChildren()) {
            child.checkForTooltip();
        }
    }

    @Override
    public void onBackPressed() {
        // Children see back presses and low-memory calls before the page's own handling.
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
    public void onSaveInstanceState(Bundle outState) {
        // Page and children write into the same Bundle; restoring goes the other way round,
        // children first and the page last.
        super.onSaveInstanceState(outState);
        for (Component child : getChildren()) {
            child.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (Component child : getChildren()) {
            child.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The dialog section is kept by the view model and shown again by the next page.
        if (sectionDialog != null) {
            sectionDialog.setOnCancelListener(null);
            sectionDialog.dismiss();
            sectionDialog = null;
        }
        if (dialogComponent != null) {
            dialogComponent.onDestroy();
            dialogComponent = null;
        }
        // Each child is destroyed in its own try, so one failure does not stop the rest.
        for (Component child : getChildren()) {
            try {
                child.onDestroy();
            } catch (Exception e) {
                Log.e(TAG, "destroy child " + child, e);
            }
        }
        if (binding != null) {
            // Unbinding drops the binding's references to the view model and the views.
            binding.unbind();
            binding = null;
        }
        super.onDestroy();
    }

    //******************************************* lookup

    @Override
    public Component findComponentById(String componentId) {
        // Search order is the page itself, then the children in list order, depth first, and last
        // the dialog component; the loop stops at the first hit.
        Component result = super.findComponentById(componentId);
        for (Iterator<Component> iter = getChildren().iterator(); result == null && iter.hasNext(); ) {
            result = iter.next().findComponentById(componentId);
        }
        if (result == null && dialogComponent != null) {
            result = dialogComponent.findComponentById(componentId);
        }
        return result;
    }

    @Override
    public Component findFirstComponentByName(String componentName) {
        // Unlike findComponentById, this search does not look into the dialog component.
        Component result = super.findFirstComponentByName(componentName);
        for (Iterator<Component> iter = getChildren().iterator(); result == null && iter.hasNext(); ) {
            result = iter.next().findFirstComponentByName(componentName);
        }
        return result;
    }

    @Override
    public boolean hasBottomNavigationComponentChild() {
        for (Component child : getChildren()) {
            if (child.hasBottomNavigationComponentChild()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PageComponentViewModel getViewModel() {
        return viewModel;
    }
}
