/*
 * Reuses LabelComponent for the text. After the base createView has built the label, it sets
 * LinkMovementMethod so that taps on link spans reach them. The two injected helpers are filled in
 * the constructor after the base constructor has run.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.viewmodel.HtmlLabelComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.HtmlUtils;

import javax.inject.Inject;

/**
 * A label showing HTML text; links in the text can be tapped.
 */
@TemplateName("html label")
public class HtmlLabelComponent extends LabelComponent {

    @Inject
    DataLoader dataLoader;

    @Inject
    HtmlUtils htmlUtils;

    public HtmlLabelComponent(Context context, HtmlLabelComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public View createView() {
        View view = super.createView();
        // Without this, link spans in the text are drawn but ignore taps.
        label.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
