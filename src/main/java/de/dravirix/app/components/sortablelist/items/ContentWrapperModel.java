/*
 * Wraps the content of one sortable list row together with its row type. createFromSectionList
 * builds rows from sections, with "S" plus the section id as row id. createFromFavoriteData builds
 * data rows from copies of the server entries. Rows with the same id and the same type count as
 * equal.
 */
package de.dravirix.app.components.sortablelist.items;

import de.dravirix.app.R;
import de.dravirix.app.model.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of the sortable list: either a section from the list's own subsections (or the progress
 * bar), or a data entry loaded from the server that is shown through the data item template.
 */
public class ContentWrapperModel extends AbstractModel {

    /**
     * The value is the row's view type and also the layout FlexibleAdapter inflates for it; the
     * holder replaces that placeholder with the view of the row's component.
     */
    public enum ContentType {
        /**
         * The layout id doubles as the view type, so each type needs its own layout resource.
         */
        Section(R.layout.sortable_item_dummy_section),
        FavoriteData(R.layout.sortable_item_dummy_favorite_data),
        ProgressBar(R.layout.sortable_item_dummy_progress_bar);

        private final int value;

        ContentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final ContentType contentType;
    private final Section section;
    private final Map<String, Object> favoriteData;
    private final String templateName;

    public ContentWrapperModel(final String id, final ContentType contentType, final Section section) {
        // Section rows carry no data entry and take their template name from the section, or null
        // when there is no section.
        this(id, contentType, section, null, section != null ? section.getTemplate() : null);
    }

    public ContentWrapperModel(final String id, final ContentType contentType, final Section section,
                               final Map<String, Object> favoriteData, final String templateName) {
        super(id);
        this.contentType = contentType;
        this.section = section;
        this.favoriteData = favoriteData;
        this.templateName = templateName;
    }

    public static List<ContentWrapperModel> createFromSectionList(final ContentType contentType, final List<Section> sections) {
        List<ContentWrapperModel> result = new ArrayList<>();
        if (sections != null) {
            for (Section section : sections) {
                // For example, a section with id 7 gets the row id "S7".
                result.add(new ContentWrapperModel("S" + section.getId(), contentType, section));
            }
        }
        return result;
    }

    /**
     * Each data entry is copied; mapBinding then names, per key of the item template's model, the
     * key of the data entry that fills it (e.g. {"title": "artistName"}).
     */
    public static List<ContentWrapperModel> createFromFavoriteData(final List<Map<String, Object>> dataList,
                                                                   final Map<String, String> mapBinding,
                                                                   final String templateName) {
        List<ContentWrapperModel> result = new ArrayList<>();
        if (dataList == null) {
            return result;
        }
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> data = dataList.get(i);
            // The copy is changed, not the caller's entry, and bound keys overwrite keys of the
            // same name in it.
            Map<String, Object> favoriteData = new HashMap<>(data);
            if (mapBinding != null) {
                for (Map.Entry<String, String> entry : mapBinding.entrySet()) {
                    // A key that the entry lacks leaves its target key alone; a key that is
                    // present but holds null still copies the null.
                    if (data.containsKey(entry.getValue())) {
                        favoriteData.put(entry.getKey(), data.get(entry.getValue()));
                    }
                }
            }
            Object artistId = favoriteData.get("artistId");
            // For example, artistId 42 gives "FD:42", and an entry at index 3 without artistId
            // gives "FD:#3". Two entries with the same artistId get the same id and so count as
            // equal.
            String id = "FD:" + (artistId != null ? artistId : "#" + i);
            result.add(new ContentWrapperModel(id, ContentType.FavoriteData, null, favoriteData, templateName));
        }
        return result;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public Section getSection() {
        return section;
    }

    public Map<String, Object> getFavoriteData() {
        return favoriteData;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean isSectionContent() {
        // The progress bar row also counts as section content.
        return contentType == ContentType.Section || contentType == ContentType.ProgressBar;
    }

    public boolean isContentTypeFavoriteData() {
        return contentType == ContentType.FavoriteData;
    }

    @Override
    public boolean equals(final Object inObject) {
        // The same id with a different row type is not equal.
        return inObject instanceof ContentWrapperModel && super.equals(inObject)
                && contentType == ((ContentWrapperModel) inObject).getContentType();
    }

    @Override
    public int hashCode() {
        // Combines the id hash with the type, in line with equals; it requires a non-null
        // contentType.
        return 31 * super.hashCode() + contentType.hashCode();
    }

    @Override
    public String toString() {
        return "ContentWrapperModel{id='" + getId() + "', type=" + contentType + ", template='" + templateName + "'}";
    }
}
