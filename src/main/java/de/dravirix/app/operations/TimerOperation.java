/*
 * Script operation that takes a delay in seconds and returns a Flowable that emits once after that
 * delay, on the scheduler from Log.androidMainScheduler().
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@OperationName("timer")
public class TimerOperation extends AbstractOperation {
  private static final String TAG = "TimerOperation";
  /**
   * Static, so the count runs across every TimerOperation, and getAndIncrement keeps it consistent
   * under concurrent execute calls.
   */
  private static AtomicInteger timerCounter = new AtomicInteger(0);

  @Override
  public Object execute(Expression[] args, Environment env) throws ScriptingException {
    checkArgs(args, 1);

    int millis;
    try {
      // Converts seconds to milliseconds and the cast truncates, so 1.5 gives 1500 and 0.0004
      // gives 0.
      millis = (int) (toDouble(args[0].evaluate(env)) * 1000);
    }
    catch(Exception | AssertionError e) {
      Log.e(TAG, "timer", e);
      // Any failure to evaluate or convert the argument falls back to a one-second delay.
      millis = 1000;
    }

    int timerCount = timerCounter.getAndIncrement();

    long startMillis = System.currentTimeMillis();
    return Flowable.timer(millis, TimeUnit.MILLISECONDS)
        .observeOn(Log.androidMainScheduler())
        .doOnSubscribe(subscription -> {})
        .doOnNext(tick -> {});
  }
}
