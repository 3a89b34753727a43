/*
 * Wraps one list row around a component that was built for it. bind feeds the row's section into
 * that component and sizes the row. The adapter forwards resume, pause and destroy to the holder,
 * and a tap posts the section's click action on the bus. After onDestroy the component is gone, so
 * every method then does nothing except clear the click action.
 */
package de.dravirix.app.components.listcomponent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.Component;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import javax.inject.Inject;

/**
 * Row of a list component. The row's view is the view of a component built from a section; binding
 * another section of the same template updates that component.
 */
public class ComponentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "ComponentViewHolder";
    private static final String ACTION_CLICK = "click";
    private static final String STYLE_WIDTH = "width";

    @Inject
    DeviceInfo deviceInfo;

    @Inject
    RxBus bus;

    private Component component;
    private final int orientation;
    private Action clickHandler;

    public ComponentViewHolder(@NonNull View itemView, Component component, int orientation) {
        super(itemView);
        // Fields are injected first, so bind and onClick always find deviceInfo and bus set.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.component = component;
        this.orientation = orientation;
        itemView.setOnClickListener(this);
    }

    public Component getComponent() {
        return component;
    }

    /**
     * Rows fill the list across its direction. Along it they wrap their content, except rows of a
     * horizontal list whose style sets a width (in dp). A hidden row takes no space.
     */
    public void bind(Section section) {
        // A null component means the adapter could not build one, and the row stays a plain empty
        // view.
        if (component == null) {
            return;
        }
        try {
            // The action is read on every bind, so a recycled row uses the current section's click
            // action rather than the previous section's.
            clickHandler = section.getAction(ACTION_CLICK);
            component.update(section);
            component.checkForTooltip();
            component.updateView();

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Example: in a horizontal list whose width style is 120, the row is 120 dp wide
            // (converted to pixels) and fills the list's height. Without that style the row wraps
            // its content.
            if (orientation == RecyclerView.HORIZONTAL) {
                Integer widthDp = Type.asInteger(component.getStyle(STYLE_WIDTH, deviceInfo));
                width = widthDp != null ? deviceInfo.dp2Px(widthDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // A hidden row keeps its adapter position but is sized to zero along the scroll
            // direction.
            if (!component.display()) {
                if (orientation == RecyclerView.VERTICAL) {
                    height = 0;
                } else {
                    width = 0;
                }
            }
            itemView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        } catch (Exception | Error e) {
            Log.e(TAG, "bind section " + section.toStringShort(), e);
        }
    }

    public void onResume() {
        // isResumed stops a second resume, since both the adapter's attach callback and the list's
        // own onResume call this.
        if (component != null && !component.isResumed()) {
            component.checkForTooltip();
            component.onResume();
            component.executeStartAction();
        }
    }

    public void onPause() {
        if (component != null) {
            component.onPause();
        }
    }

    public void onDestroy() {
        if (component != null) {
            // The component is paused before it is destroyed, so it goes through its usual pause
            // first.
            component.onPause();
            component.onDestroy();
            component = null;
        }
        clickHandler = null;
    }

    @Override
    public void onClick(View v) {
        if (clickHandler != null && component != null) {
            bus.post(new ActionEvent(clickHandler, component));
        }
    }
}
