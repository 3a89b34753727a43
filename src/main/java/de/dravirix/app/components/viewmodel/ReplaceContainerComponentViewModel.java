package de.dravirix.app.components.viewmodel;

/**
 * Keeps the replaced content of a replace container across configuration changes.
 */
public class ReplaceContainerComponentViewModel extends AsyncSectionComponentViewModel {
}
