/*
 * Builds a section tree for one order and shows it. One seat section per pass goes into a
 * horizontal grid, followed by the state list and the disclaimer, all under a page whose model is
 * the order itself. The application's SectionLoader expands the tree asynchronously, and a
 * ShowSectionEvent for the calling view is posted only after expansion succeeds. The method
 * returns true as soon as loading starts, not when the page is shown.
 */
package de.dravirix.app.operations;

import android.view.View;

import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 'showOrderDetail(order)' shows an order of the offline tickets: an "order detail page" with the
 * order as model, holding a "horizontal grid" of one "order detail seat" per pass (the pass's
 * ticket fields, passId and "numberIndicator" such as "2/3"), an "order detail state list" and an
 * "order detail disclaimer".
 */
@OperationName("showOrderDetail")
public class ShowOrderDetailOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        Map<String, Object> order = toMap(args[0].evaluate(env));
        // A null order is rejected with false before any section is built.
        if (order == null) {
            Log.w(TAG, "showOrderDetail without order");
            return false;
        }
        List<Map<String, Object>> passes = Type.asList(order.get("passes"));
        List<Section> seats = new ArrayList<>();
        // Missing passes give size 0 and so an empty grid, but the page is still shown.
        int size = passes != null ? passes.size() : 0;
        for (int i = 0; i < size; i++) {
            Map<String, Object> pass = passes.get(i);
            Map<String, Object> seatModel = new HashMap<>();
            // Ticket fields are copied first, so passId and numberIndicator, written after them,
            // win on a key clash.
            Map<String, Object> ticket = Type.asMap(pass.get("ticket"));
            if (ticket != null) {
                seatModel.putAll(ticket);
            }
            seatModel.put("passId", pass.get("passId"));
            // Position is 1-based over the pass count, so the second of three passes gets "2/3".
            seatModel.put("numberIndicator", (i + 1) + "/" + size);
            seats.add(new Section("order detail seat", seatModel));
        }
        List<Section> subsections = new ArrayList<>();
        subsections.add(new Section("horizontal grid").with(seats));
        subsections.add(new Section("order detail state list"));
        subsections.add(new Section("order detail disclaimer"));
        // The view is read now, before the asynchronous load, so the event targets the view that
        // ran the script.
        View view = getView(env);
        // Expansion errors are only logged, because the script has already received true.
        Injector.INSTANCE.getApplicationComponent().getSectionLoader().expandSections(new Section("order detail page", order).with(subsections))
                .subscribe(page -> bus.post(new ShowSectionEvent(page, view)), e -> Log.e(TAG, "showOrderDetail", e));
        return true;
    }
}
