/*
 * Reads the bgNoContentShade colour resource through the script's context and returns it as a hex
 * string.
 */
package de.dravirix.app.operations;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * noContentColor(): the shade colour of "no content" placeholder images as "#AARRGGBB", for
 * bindings such as noContentShadeColor.
 */
@OperationName("noContentColor")
public class NoContentColorOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        int color = ContextCompat.getColor(getContext(env), R.color.bgNoContentShade);
        // %08X always prints eight digits including alpha. A negative int, as is any colour with
        // alpha 0x80 or above, prints as its unsigned bits, e.g. 0x80FF0000 gives "#80FF0000".
        return String.format("#%08X", color);
    }
}
