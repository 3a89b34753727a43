/*
 * Feeds a RecyclerView from the list of content wrapper holders owned by the sortable list view
 * model. The adapter keeps no copy of its own: every read goes through getContentWrapperHolders.
 * View types come from template names. createViewTypes registers a progress bar type and a
 * favorite-data type, then one type per content type found in the items, and getItemViewType maps
 * each item's template back to its id. addProgressBar appends a progress bar holder on the main
 * thread and resortSections removes it. Lifecycle callbacks forward resume, pause and start
 * actions to holders only while the parent component is resumed, and stopAdapter clears the
 * caches.
 */
package de.dravirix.app.components.sortablelist;

import de.dravirix.app.components.sortablelist.items.ContentWrapperModel;

import java.util.Comparator;
import java.util.List;

public class ContentWrapperComparator implements Comparator<ContentWrapperModel> {
    public static String TAG = "ContentWrapperComparator";
    private final String activeSortRule;
    private final String primaryType, primaryName, secondaryName, secondaryType;
    private SortingRule sortingRule;

    /**
     * The loop has no break, so if several rules share the active primary name the last one wins.
     * With no match the first rule is used. With an empty list the rule stays null and all four
     * names become empty strings.
     */
    public ContentWrapperComparator(String activeSortRule, List<SortingRule> sortingRules) {
        this.activeSortRule = activeSortRule;

        for (SortingRule sortingCheck : sortingRules) {
            if (activeSortRule.equals(sortingCheck.primary)) {
                this.sortingRule = sortingCheck;
            }
        }
        if (this.sortingRule == null && sortingRules.size() > 0) {
            this.sortingRule = sortingRules.get(0);
        }
        primaryType = sortingRule != null ? sortingRule.primaryType : "";
        primaryName = sortingRule != null ? sortingRule.primary : "";
        secondaryType = sortingRule != null ? sortingRule.secondaryType : "";
        secondaryName = sortingRule != null ? sortingRule.secondary : "";
    }

    @Override
    public int compare(ContentWrapperModel lv, ContentWrapperModel rv) {
        // Any pair involving section content reports equality, so where those items end up is left
        // to the sorting algorithm that calls this comparator.
        if (lv.isSectionContent() || rv.isSectionContent()) {
            return 0;
        }

        int result = compareType(primaryName, primaryType, lv, rv);
        // A nonzero primary result is final; the secondary attribute only breaks ties.
        if (result == 0 && secondaryType != null) {
            //second type follows first
            result = compareType(secondaryName, secondaryType, lv, rv);
        }
        return result;
    }

    /**
     * Returns 0 when either item lacks the attribute or when the sort type is none of the four
     * handled. "string" sorts ascending. "date" and "bool" compare right against left, so larger
     * strings come first and true sorts before false: with left true and right false,
     * false.compareTo(true) gives -1, so left comes first.
     */
    private int compareType(final String compareType, final String sortType, final ContentWrapperModel lv, final ContentWrapperModel rv) {
        int result = 0;
        final Object leftAttr = lv.getFavoriteData().get(compareType);
        final Object rightAttr = rv.getFavoriteData().get(compareType);
        if (leftAttr == null || rightAttr == null) {
            return result;
        }
        switch (sortType) {
            case "string":
                result = ((String) leftAttr).compareTo((String) rightAttr);
                break;
            case "date":
                result = ((String) rightAttr).compareTo((String) leftAttr);
                break;
            case "bool":
                result = ((Boolean) rightAttr).compareTo((Boolean) leftAttr);
                break;
            case "custom":
                result = sourceCompare((String) leftAttr, (String) rightAttr);
                break;
        }
        return result;
    }

    /**
     * Equal values give 0; otherwise their positions in the rule's primarySortOrder decide. A
     * value missing from it gets -1 and so sorts before every listed value. For example, if the
     * order holds "a" then "b", "b" against an unlisted "x" compares 1 with -1.
     */
    public int sourceCompare(String s, String t1) {
        // Comparing by name
        if (t1.compareTo(s) == 0) {
            return 0;
        }

        // order given by the rule's primary sort order
        return Integer.compare(sortingRule.primarySortOrder.indexOf(s), sortingRule.primarySortOrder.indexOf(t1));
    }

    @Override
    public String toString() {
        return "ContentWrapperComparator{" +
                "sortingRule=" + sortingRule +
                ", activeSortRule='" + activeSortRule + '\'' +
                ", primaryType='" + primaryType + '\'' +
                ", primaryName='" + primaryName + '\'' +
                ", secondaryType='" + secondaryType + '\'' +
                ", secondaryName='" + secondaryName + '\'' +
                '}';
    }
}
