/*
 * The constants carry no data; only their names and order set them apart, so renaming or
 * reordering one changes every name() or ordinal() taken from it.
 */
package de.dravirix.app.services.utils;

/**
 * Steps of the macro reload that MacroStateService records for restart and crash reports.
 */
public enum MacroReloadState {
    clearAllMacro,
    sectionError,
    componentNotFound,
    dataLoaderNewHash,
    sectionLoaderNewHash,
    sectionLoaderOK,
    sectionLoaderOK2,
    sectionLoaderError,
    sectionLoaderError1,
    sectionLoaderError2
}
