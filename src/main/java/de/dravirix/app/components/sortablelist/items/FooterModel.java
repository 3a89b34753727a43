/*
 * Holds an id, a title and a text for a footer entry in the sortable list, with equality built on
 * top of AbstractModel's check.
 */
package de.dravirix.app.components.sortablelist.items;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FooterModel extends AbstractModel {

    private String title;
    private String text;

    /**
     * text is fixed after construction; only title has a setter.
     */
    public FooterModel(final String id, String inTitle, String inText) {
        super(id);
        title = inTitle;
        text = inText;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String inTitle) {
        title = inTitle;
    }

    @Override
    public boolean equals(final Object inObject) {
        if(inObject instanceof FooterModel && super.equals(inObject)) {
            final FooterModel model = (FooterModel) inObject;

            final String title = model.getTitle();
            final String text = model.getText();

            // Which fields are compared depends on this object's nulls: both titles null gives
            // true at once, with this title and text set both must match, and with only one of
            // them set just that one is compared.
            if(this.title == null && title == null) {
                return true;
            } else if(this.title != null && this.text != null) {
                return this.title.equals(title) && this.text.equals(text);
            } else if(this.title != null) {
                return this.title.equals(title);
            } else if(this.text != null) {
                return this.text.equals(text);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
