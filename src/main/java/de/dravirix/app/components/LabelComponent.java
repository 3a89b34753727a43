/*
 * Shows one TextView whose text, look and accessibility text come from a LabelComponentViewModel
 * through data binding. The view model arrives through initViewModel during construction and
 * receives the section in updateViewModel. createView binds the view model to the inflated layout.
 * Every later change, from updateView or setText, goes through the view model and is then flushed
 * with executePendingBindings so the TextView reflects it at once.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.LabelComponentViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.databinding.LabelComponentViewBinding;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;

/**
 * A text label. Text, font, colors, alignment and lines come from the LabelComponentViewModel,
 * which the data binding of label_component_view applies to the TextView.
 */
@TemplateName("label")
public class LabelComponent extends AbstractComponent implements MVVMComponentI {

    private static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action("click",
            "action triggered when the label is clicked");

    /**
     * The label view, the root of the label layout; null until createView and after onDestroy.
     */
    protected TextView label;

    /**
     * binding is null before createView and after onDestroy; setText and updateView check it
     * before flushing.
     */
    private LabelComponentViewModel viewModel;
    private LabelComponentViewBinding binding;
    private Action clickAction;

    public LabelComponent(Context context, LabelComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
    }

    /**
     * Runs from the super constructor, before update() hands the section to the view model.
     */
    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        // The cast assumes the constructor was given a LabelComponentViewModel, as its signature
        // requires.
        this.viewModel = (LabelComponentViewModel) viewModel;
    }

    @Override
    public void updateViewModel(Section section) {
        viewModel.setSection(section);
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        clickAction = section.getAction(ACTION_CLICK.getName());
    }

    @Override
    protected View createView() {
        final Environment env = createEnvironment();
        // Inflated without a parent, so the TextView root is returned as this component's view and
        // attached elsewhere.
        binding = LabelComponentViewBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setViewModel(viewModel);
        label = binding.textView;
        // Data and text are loaded into the view model before the styles and the flush, so the
        // first frame already shows the bound text.
        viewModel.bindData(env);
        viewModel.updateText(env);
        styles.applyViewStyles(this, label);
        // Applies the pending binding values now instead of on the next frame, so the returned
        // view is complete.
        binding.executePendingBindings();
        return label;
    }

    @Override
    public void updateView() {
        // The view model goes first, so the accessibility update in super.updateView has the
        // last word on the content description.
        viewModel.updateView(createEnvironment());
        super.updateView();
        updateViewDisplay(getView());
        // Reattached on every update, so a click action appearing or changing in the section takes
        // effect without recreating the view.
        setOnClickListener(label, clickAction, false);
        if (binding != null) {
            binding.executePendingBindings();
        }
    }

    public void setText(String text) {
        // Before createView only the view model changes, and the text appears once the binding is
        // created and flushed.
        viewModel.setText(text);
        if (binding != null) {
            binding.executePendingBindings();
        }
    }

    @Override
    protected void addComponentSpecificA11y() {
        if (viewModel != null) {
            viewModel.addAccessibility();
        }
    }

    /**
     * The content description is bound from the view model, so it is written there as well.
     */
    @Override
    protected void updateContentDescription(View view, String a11yLabel, String a11yValue, String a11yHint) {
        super.updateContentDescription(view, a11yLabel, a11yValue, a11yHint);
        if (viewModel != null) {
            viewModel.contentDescription.set(prepareContentDescription(a11yLabel, a11yValue, a11yHint));
        }
    }

    @Override
    public LabelComponentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // unbind detaches the binding from the view model's observables, so later view model
            // changes no longer reach the discarded view.
            binding.unbind();
            binding = null;
        }
        label = null;
    }
}
