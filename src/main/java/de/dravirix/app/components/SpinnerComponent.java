/*
 * Fills a platform Spinner from the entries binding and runs the select action when the user picks
 * a different entry. updateView turns each entry into its text, refills the adapter and moves the
 * spinner to the bound index. boundPosition records that index, so the listener call the spinner
 * makes for it is ignored and only a real change of position posts an ActionEvent. createView must
 * run before updateView, because updateView uses the spinner and adapter that createView makes.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A drop-down list. The entries are strings or maps with a "text"; choosing one runs the select
 * action with the chosen index and entry in its model ("index", "item").
 */
@TemplateName("spinner")
public class SpinnerComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_ENTRIES = PropertyDefinition.binding("entries", PropertyType.ARRAY,
            "the entries: strings, or maps whose 'text' is shown");
    private static final PropertyDefinition BINDING_SELECTED_INDEX = PropertyDefinition.binding("selectedIndex", PropertyType.INTEGER,
            "the index of the selected entry");

    private static final PropertyDefinition ACTION_SELECT = PropertyDefinition.action("select",
            "triggered when the user chooses an entry; the model holds 'index' and 'item'");

    private Binding entriesBinding;
    private Binding selectedIndexBinding;
    private Action selectAction;

    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    /**
     * The raw entries from the last updateView, kept so the action's model gets the entry itself,
     * map or string, rather than only its text.
     */
    private List<Object> entries;
    /**
     * The position shown by the binding; the spinner also reports it, which runs no action.
     */
    private int boundPosition;

    public SpinnerComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        entriesBinding = section.binding(BINDING_ENTRIES.getName());
        selectedIndexBinding = section.binding(BINDING_SELECTED_INDEX.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        selectAction = section.getAction(ACTION_SELECT.getName());
    }

    @Override
    protected View createView() {
        // Inflated with no root view; the caller attaches the returned view.
        spinner = (Spinner) LayoutInflater.from(getContext()).inflate(R.layout.spinner_layout, null);
        // Starts empty. updateView refills it through clear and addAll, so the spinner keeps the
        // same adapter.
        adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_dropdown, R.id.spinner_checked_text, new ArrayList<>());
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onUserSelect(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        styles.applyViewStyles(this, spinner);
        return spinner;
    }

    private void onUserSelect(int position) {
        // Skips the position already shown, which includes the selection updateView sets. It also
        // skips every position when no entries are loaded or when the index is past the end of the
        // list.
        if (position == boundPosition || entries == null || position >= entries.size()) {
            return;
        }
        // Recorded before the action check, so choosing the same position again stays a no-op even
        // when no action is set.
        boundPosition = position;
        if (selectAction == null) {
            return;
        }
        Map<String, Object> model = new HashMap<>();
        model.put("index", position);
        model.put("item", entries.get(position));
        // The model is set on the shared Action right before posting. For example, choosing the
        // second of ["a","b"] gives index 1 and item "b".
        selectAction.setModel(model);
        bus.post(new ActionEvent(selectAction, this));
    }

    @Override
    public void updateView() {
        super.updateView();
        final Environment env = createEnvironment();
        List<Object> newEntries = null;
        try {
            // Any exception here, including one from a missing binding, is logged, and the entries
            // fall back to an empty list below.
            newEntries = Type.asList(entriesBinding.getValue(env));
        } catch (Exception e) {
            Log.w(TAG, "entries binding", e);
        }
        entries = newEntries != null ? newEntries : new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (Object entry : entries) {
            // A map entry shows its "text" value and any other entry its string form, with an
            // empty string as the fallback. texts therefore holds exactly one string per entry,
            // and spinner positions match entry indexes.
            texts.add(entry instanceof Map ? Type.asString(((Map<?, ?>) entry).get("text"), "") : Type.asString(entry, ""));
        }
        adapter.clear();
        adapter.addAll(texts);
        Integer selected = selectedIndexBinding.getInteger(env);
        // Without a selection the spinner shows the first entry.
        boundPosition = selected != null && selected >= 0 && selected < texts.size() ? selected : 0;
        if (!texts.isEmpty()) {
            // Not animated. The spinner still reports this position to the listener, where the
            // equal boundPosition turns the call into a no-op.
            spinner.setSelection(boundPosition, false);
        }
        updateViewDisplay(spinner);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        spinner = null;
        adapter = null;
    }
}
