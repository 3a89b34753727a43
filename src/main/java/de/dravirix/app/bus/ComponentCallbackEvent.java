/*
 * Bus event naming a section id, a method name and the arguments for it. The fields are set only
 * in the constructor and read through the getters.
 */
package de.dravirix.app.bus;

import java.util.Arrays;

/**
 * Asks the component with the given section id to call one of its methods with the given
 * arguments.
 */
public class ComponentCallbackEvent implements RxBus.Event {

    private final String method;
    private final String sectionId;
    /**
     * The array is stored and returned as is, without a copy, so a change made by the sender or by
     * a receiver is seen by both.
     */
    private final Object[] params;

    public ComponentCallbackEvent(String method, String sectionId, Object[] params) {
        this.method = method;
        this.sectionId = sectionId;
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public String getSectionId() {
        return sectionId;
    }

    public Object[] getParams() {
        return params;
    }

    @Override
    public String getEventInfo() {
        // Arrays.toString prints each element, and prints "null" for a null array instead of
        // throwing.
        return getClass().getSimpleName() + ", method :" + method + ", sectionId :" + sectionId + ", params :" + Arrays.toString(params);
    }
}
