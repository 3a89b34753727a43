package de.dravirix.app.components.viewmodel;

/**
 * View model of the search result text, an HTML label.
 */
public class SearchResultTextComponentViewModel extends HtmlLabelComponentViewModel {
}
