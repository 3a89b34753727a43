/*
 * Bus event pairing an Action with the Component it belongs to; both are set once in the
 * constructor and afterwards only read.
 */
package de.dravirix.app.bus;

import de.dravirix.app.Component;
import de.dravirix.app.model.Action;

public class ActionEvent implements RxBus.Event {

    private final Action action;
    private final Component component;

    public ActionEvent(Action action, Component component) {
        this.action = action;
        this.component = component;
    }

    public Action getAction() {
        return action;
    }

    public Component getComponent() {
        return component;
    }

    @Override
    public String getEventInfo() {
        // The log text names the action only; the component is left out.
        return getClass().getSimpleName() + ", action :" + action;
    }
}
