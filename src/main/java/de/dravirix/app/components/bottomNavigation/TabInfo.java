/*
 * Holds the settings for one bottom-navigation tab, usually built by fromMap from a loosely typed
 * map. itemId starts at 0 and is set afterwards through setItemId, since neither the constructor
 * nor fromMap takes it.
 */
package de.dravirix.app.components.bottomNavigation;

import de.dravirix.app.utils.Type;

import java.util.Map;

public class TabInfo {
    private int itemId = 0;
    private String icon;
    private String type;
    private String address;
    private String rootUrl;
    private String errorUrl;
    private String action;
    private boolean disabled = false;

    /**
     * Kept as a boxed Boolean: isPreLoad unboxes it, so a null passed to the constructor makes
     * that call throw NullPointerException.
     */
    private Boolean preLoad;

    public TabInfo(String icon, String type, String address, String rootUrl, String errorUrl, String action, Boolean disabled, Boolean preLoad) {
        this.icon = icon;
        this.type = type;
        this.address = address;
        this.rootUrl = rootUrl;
        this.errorUrl = errorUrl;
        this.action = action;
        // A null disabled flag becomes false, so isDisabled can always unbox safely.
        this.disabled = disabled != null ? disabled : false;
        this.preLoad = preLoad;
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public String getAction() {
        return action;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    public boolean isPreLoad() {
        return preLoad;
    }

    /**
     * Absent keys leave the matching string field null, and any present value that is not a String
     * makes its cast throw ClassCastException. The two flags go through Type.asBool with false as
     * the fallback.
     */
    public static TabInfo fromMap(Map tabInfoMap) {
        return new TabInfo(
                (String) tabInfoMap.get("icon"),
                (String) tabInfoMap.get("type"),
                (String) tabInfoMap.get("address"),
                (String) tabInfoMap.get("rootUrl"),
                (String) tabInfoMap.get("errorUrl"),
                (String) tabInfoMap.get("action"),
                Type.asBool(tabInfoMap.get("disabled"), false),
                Type.asBool(tabInfoMap.get("preLoad"), false)
        );
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, numbers included, for example itemId='3'.
        return "TabInfo{" +
                "itemId='" + itemId + '\'' +
                ", icon='" + icon + '\'' +
                ", type='" + type + '\'' +
                ", address='" + address + '\'' +
                ", rootUrl='" + rootUrl + '\'' +
                ", errorUrl='" + errorUrl + '\'' +
                ", action='" + action + '\'' +
                ", preLoad='" + preLoad + '\'' +
                '}';
    }
}
