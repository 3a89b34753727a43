package de.dravirix.app.components.viewmodel;

/**
 * View model of the HTML body of the venue direction accordion.
 */
public class VenueDirectionAccordionComponentViewModel extends HtmlLabelComponentViewModel {
}
