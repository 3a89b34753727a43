/*
 * Caps a label at a line count that arrives as a ComponentCallbackEvent, and each tap switches
 * between that cap and no cap. createView subscribes to the bus before the base class builds the
 * label. The subscriber and the tap listener both change state and then call applyLines, which
 * turns collapsedLines and expanded into a setMaxLines call. onDestroy ends the subscription.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ComponentCallbackEvent;
import de.dravirix.app.components.viewmodel.ExpandableLabelComponentViewModel;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

/**
 * A label that shows numberOfLines lines and expands to the full text when tapped; a second tap
 * collapses it again. The view model reports the line count through a ComponentCallbackEvent.
 */
@TemplateName("expandable label")
public class ExpandableLabelComponent extends LabelComponent {

    /**
     * Created in the first createView and disposed in onDestroy. The null check keeps a second
     * createView from adding another subscriber, and resetting it to null lets a later createView
     * subscribe again.
     */
    private Disposable callbackSubscription;
    /**
     * Stays 0 until a matching event arrives, and applyLines treats 0 as no limit.
     */
    private int collapsedLines;
    private boolean expanded;

    public ExpandableLabelComponent(Context context, ExpandableLabelComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
    }

    @Override
    protected View createView() {
        // The view model posts the line count while binding, so the subscription must exist first.
        if (callbackSubscription == null) {
            callbackSubscription = bus.subscribeFor(ComponentCallbackEvent.class, event -> {
                if (ExpandableLabelComponentViewModel.METHODE_setNumberOfLines.equals(event.getMethod())
                        && getViewModel() != null
                        && Objects.equals(event.getSectionId(), getViewModel().getSectionId())
                        && event.getParams() != null && event.getParams().length > 0) {
                    // A missing or unconvertible value becomes 0, so the label shows every line.
                    // If the event comes before label exists, applyLines returns early and the
                    // stored value is applied after super.createView.
                    collapsedLines = Type.asInt(event.getParams()[0], 0);
                    applyLines();
                }
            });
        }
        View view = super.createView();
        label.setEllipsize(TextUtils.TruncateAt.END);
        applyLines();
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        // super.updateView drops the listener when there is no click action.
        label.setOnClickListener(v -> {
            // The expanded state lives in the component and survives later updateView calls, which
            // only replace the listener. With collapsedLines 3, the first tap gives
            // Integer.MAX_VALUE and the second gives 3 again.
            expanded = !expanded;
            applyLines();
        });
    }

    /**
     * 0 lines means no limit, so there is nothing to expand.
     */
    private void applyLines() {
        if (label == null) {
            return;
        }
        label.setMaxLines(expanded || collapsedLines <= 0 ? Integer.MAX_VALUE : collapsedLines);
    }

    @Override
    public void onDestroy() {
        if (callbackSubscription != null) {
            callbackSubscription.dispose();
            callbackSubscription = null;
        }
        super.onDestroy();
    }
}
