/*
 * Script operation hapticFeedback. It fires one short vibration through the system Vibrator
 * service and always returns true.
 */
package de.dravirix.app.operations;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

@SuppressWarnings("unused")
@OperationName(value = "hapticFeedback")
public class HapticFeedbackOperation extends AbstractOperation {

  private static int SUCCESS_TIME = 15;

  @Override public Object execute(Expression[] args, Environment env)
      throws ScriptingException {
    // One argument is required, but it is never evaluated; the duration comes only from
    // SUCCESS_TIME.
    checkArgs(args, 1);

    Vibrator v = (Vibrator) getContext(env).getSystemService(Context.VIBRATOR_SERVICE);

    // VibrationEffect exists from API 26. There the pulse is 15 ms at default amplitude, while
    // older releases use vibrate(long) with 15 * 2 = 30 ms.
    if (Build.VERSION.SDK_INT >= 26) {
      v.vibrate(VibrationEffect.createOneShot(SUCCESS_TIME, VibrationEffect.DEFAULT_AMPLITUDE));
    } else {
      v.vibrate(SUCCESS_TIME * 2);
    }

    return true;
  }

}
