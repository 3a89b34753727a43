/*
 * Stops playback through the media player service field inherited from the start operation, with
 * no arguments and no result value.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import io.reactivex.rxjava3.core.Flowable;

/**
 * stopMediaPlayer(): stops the artist preview that is playing. It takes the media player service
 * injected for startMediaPlayer.
 */
@OperationName("stopMediaPlayer")
public class StopMediaPlayerOperation extends StartMediaPlayerOperation {

  @Override
  public Object execute(Expression[] args, Environment env) throws ScriptingException {
    checkArgs(args, 0);
    lazyMediaPlayerService.get().stop();
    // An empty Flowable completes at once without items, so a caller that subscribes to the result
    // receives nothing.
    return Flowable.empty();
  }
}
