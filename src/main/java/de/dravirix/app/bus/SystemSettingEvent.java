/*
 * Mutable bus event carrying a post type, a post expression and the script environment to run that
 * expression in. Both constructors leave the expression and environment null, and only the
 * one-argument constructor sets the type.
 */
package de.dravirix.app.bus;

import de.dravirix.app.scripting.Environment;

/**
 * postType "gps" asks for the location setting; any other type opens the push settings.
 * postExpression is the script to run afterwards, in the given environment.
 */
public class SystemSettingEvent implements RxBus.Event {

    private String postType;
    private String postExpression;
    /**
     * Transient, so Java serialization drops it; getEventInfo also leaves it out.
     */
    private transient Environment environment;

    /**
     * Used by the postEvent script operation, which then sets the fields.
     */
    public SystemSettingEvent() {
    }

    public SystemSettingEvent(String postType) {
        this.postType = postType;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostExpression() {
        return postExpression;
    }

    public void setPostExpression(String postExpression) {
        this.postExpression = postExpression;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", postType :" + postType + ", postExpression :" + postExpression;
    }
}
