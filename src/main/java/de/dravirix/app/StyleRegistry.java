package de.dravirix.app;

import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects named style definitions from a section tree, then merges them into the sections that
 * reference them by name.
 */
public class StyleRegistry {

    /**
     * For "Style: card-title (x)", group 1 is "card-title". Unlike macro names, style names may
     * contain hyphens but not spaces.
     */
    private static final Pattern STYLE_TEMPLATE_PATTERN = Pattern.compile("Style:\\s*([\\w-]*\\w)\\s*(\\(.*)?");

    private final Map<String, Style> namedStyles = new ConcurrentHashMap<>();

    public Style getStyle(String name) {
        return namedStyles.get(name);
    }

    public Map<String, Style> getNamedStyles() {
        return namedStyles;
    }

    /**
     * Walks over a section shaped template tree and stores and *removes* style definitions found within the tree.
     * <p>
     * Recursive style definitions are not supported.
     * <p>
     * If the returned section is the same as the passed section, no style definitions were found.
     * <p>
     * Note that, even if style definitions were found and removed, this will not change the structure of the rest
     * of the tree.
     *
     * @param section The template tree that is examined.
     * @return A modified template tree or the unmodified if no styles were found.
     */
    public Section collectStyles(Section section) {
        return collectStyles(section, namedStyles);
    }

    /**
     * styleMap receives only a definition at this top level. Nested definitions always go to
     * namedStyles. A definition stores the section's own Style and is dropped from the tree along
     * with its subsections. Same names overwrite earlier ones.
     */
    public Section collectStyles(Section section, Map<String, Style> styleMap) {
        // test if section template defines a style
        String sectionTemplate = section.getTemplate();
        Matcher macroMatcher = STYLE_TEMPLATE_PATTERN.matcher(sectionTemplate);
        if (macroMatcher.matches()) {
            // section defines a style
            styleMap.put(macroMatcher.group(1), section.getStyle());
            return null; // style definitions are removed from the section tree
        }

        // test if there are style definitions in the subsections
        List<Section> subsections = section.getSubsections();
        if (subsections.size() > 0) {
            // collect all the subsections and test if they are identical, in this case, we need not change this section
            boolean needToRebuild = false;
            List<Section> newSubsections = new ArrayList<>(subsections.size());
            for (Section subSection : subsections) {
                // nested definitions are always stored in the named styles
                Section newSubSection = collectStyles(subSection);
                if (newSubSection != null) {
                    newSubsections.add(newSubSection);
                }
                // optimization: only rebuild the section if this is not the result of a style definition or if any of the subsections has changed
                if (!needToRebuild && newSubSection != subSection) {
                    needToRebuild = true;
                }
            }
            // only rebuild the section if necessary
            if (needToRebuild) {
                return section.with(newSubsections);
            } else {
                return section;
            }
        } else {
            return section;
        }
    }

    /**
     * Walks and modifies the sectiontree beginning at {@code section} and merges the referenced named styles
     * into the style of each section in the tree.
     * <p>
     * Style definitions must be collected first using {@link #collectStyles(Section)}.
     *
     * @param section The section tree that is expanded.
     * @return A modified section tree
     */
    public Section expandStyles(Section section) {
        // replace its style (only, if it is defined)
        Style sectionStyle = section.getStyle();
        // A null result means the section references no styles, and its style is kept as is.
        // getStyle() must not return null here.
        String[] referencedStyles = sectionStyle.getReferencedStyles();
        if (referencedStyles != null) {
            List<Style> expandedStyles = new ArrayList<>(referencedStyles.length + 1);
            for (String referencedStyleName : referencedStyles) {
                Style referencedStyle = namedStyles.get(referencedStyleName);
                // An unknown name is recorded as a validation error and skipped. The remaining
                // styles are still merged.
                if (referencedStyle != null) {
                    expandedStyles.add(referencedStyle);
                } else {
                    section.addValidationError("could not find referenced style \"" + referencedStyleName + "\"");
                }
            }
            // add section style as last element
            expandedStyles.add(sectionStyle);
            // replace section style
            sectionStyle = Style.mergeStyles(expandedStyles.toArray(new Style[expandedStyles.size()]));
            // References ["a", "b"] give mergeStyles(a, b, own): listed order first, the section's
            // own style last.
            section = section.withStyle(sectionStyle);
        }

        // expand styles in the subsections
        List<Section> subsections = section.getSubsections();
        if (subsections.size() > 0) {
            boolean needToRebuild = false;
            List<Section> newSubsections = new ArrayList<>(subsections.size());
            for (Section subSection : subsections) {
                Section newSubSection = expandStyles(subSection);
                newSubsections.add(newSubSection);
                // optimization: only rebuild the section if any of the subsections has changed
                if (!needToRebuild && newSubSection != subSection) {
                    needToRebuild = true;
                }
            }
            if (needToRebuild) {
                // renumberSectionId runs on every return path, including subtrees that did not
                // change.
                return section.with(newSubsections).renumberSectionId();
            } else {
                return section.renumberSectionId();
            }
        } else {
            return section.renumberSectionId();
        }

    }

}
