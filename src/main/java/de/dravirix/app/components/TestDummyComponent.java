/*
 * A Component that does nothing, under the template name "test dummy". Its callbacks are empty,
 * its lookups and its model, metadata and style getters return null, and its flags report no view,
 * not resumed and not refreshable. A few methods return constants: onResume,
 * getStartAnimationOnRefresh and display return true, and getName, getKey and getSectionId return
 * the text "null" rather than a null reference.
 */
package de.dravirix.app.components;

import android.os.Bundle;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.model.MetaData;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.utils.DeviceInfo;

import java.util.Map;

@TemplateName(value = "test dummy")
public class TestDummyComponent implements Component {
    @Override
    public boolean update(Section section) {
        // Returns false for any section, whatever it contains.
        return false;
    }

    @Override
    public Component findComponentById(String componentId) {
        return null;
    }

    @Override
    public Component findFirstComponentByName(String name) {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public boolean hasView() {
        return false;
    }

    @Override
    public View getView() {
        // Builds a new View with a null context on every call, so two calls never return the same
        // instance.
        return new View(null);
    }

    @Override
    public AbstractViewModel getViewModel() {
        return null;
    }

    @Override
    public void setParent(Component component) {

    }

    @Override
    public Object getModelValue(String key) {
        return null;
    }

    @Override
    public MetaData getMetaData() {
        return null;
    }

    @Override
    public Object getMetaDataValue(String key) {
        return null;
    }

    @Override
    public Object getStyle(String key, DeviceInfo deviceInfo) {
        return null;
    }

    @Override
    public Style getStyle() {
        return null;
    }

    @Override
    public String getName() {
        // This is the four-character text "null", so callers that compare it with null see a
        // non-null value.
        return "null";
    }

    @Override
    public String getKey() {
        return "null";
    }

    @Override
    public String getSectionId() {
        return "null";
    }

    @Override
    public String getComponentId() {
        return null;
    }

    @Override
    public boolean hasBottomNavigationComponentChild() {
        return false;
    }

    @Override
    public Component getParent() {
        return null;
    }

    @Override
    public String getTemplate() {
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getConstraintId() {
        return null;
    }

    @Override
    public Map<String, Object> getModel() {
        return null;
    }

    @Override
    public boolean isRefreshableComponent() {
        // Because this is false, TabContainerPageAdapter.refreshTab never casts it to
        // AbstractRefreshComponentInterface.
        return false;
    }

    @Override
    public void checkForTooltip() {

    }

    /**
     * This stays false even after onResume returns true, so the adapter's onResume calls onResume
     * again each time and its executeStartAction never runs for this component.
     */
    @Override
    public boolean isResumed() { return false; }

    @Override
    public boolean onResume() { return true; }

    @Override
    public void onPause() {

    }

    @Override
    public void executeStartAction() {

    }

    @Override
    public void setStartAnimationOnRefresh(boolean startAnimationOnRefresh) {

    }

    @Override
    public boolean getStartAnimationOnRefresh() {
        return true;
    }

    @Override
    public boolean display() { return true; }
}
