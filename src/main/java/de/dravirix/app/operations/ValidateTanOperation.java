/*
 * Implements the script operation "validateTAN", which opens a TAN validation section when the
 * pass ticket service yields a phone number. An optional integer argument supplies the event id.
 * With a phone number present, the phone number and any event id go into the section model, the
 * service records that the dialog was shown, and a ShowSectionEvent is posted on the bus. Errors
 * are only logged, and an empty Flowable is returned in every case.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.activities.tanvalidate.PassConstHelper;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@OperationName("validateTAN")
public class ValidateTanOperation extends AbstractOperation {

    @Inject
    Lazy<PassTicketService> lazyPassTicketService;

    public ValidateTanOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        String eventId = "";
        try {
            if (args.length > 0) {
                // Concatenation onto the empty string turns the integer into text; a value that
                // Type.asInteger yields as 42 gives "42".
                eventId += Type.asInteger(args[0].evaluate(env));
            }
            // The phone lookup runs first, with the id possibly still empty, because deriving a
            // missing id needs the phone number.
            String tanValidatePhoneNumber = lazyPassTicketService.get().getTanValidatePhoneNumber(eventId);
            if (StringUtil.isEmpty(eventId))
                eventId = lazyPassTicketService.get().getTanValidateEventIdFromPhone(tanValidatePhoneNumber);
            
            if(StringUtil.isEmpty(tanValidatePhoneNumber))
                return Flowable.empty();
            
            Map<String, Object> model = new HashMap<String, Object>();
            model.put(PassConstHelper.PassPhoneNo, tanValidatePhoneNumber);
            if (StringUtil.isNotEmpty(eventId))
                model.put(PassConstHelper.TdlEventID, eventId);

            lazyPassTicketService.get().updateTanValidateDialogShown();
            Section section = new Section("tan validate page").withModel(model).renumberSectionId();
            bus.post(new ShowSectionEvent(section, getView(env)));
        } catch (Exception | AssertionError ex) {
            Log.e(TAG, "validateTAN('" + eventId + "',')", ex);
        }
        return Flowable.empty();
    }
}
