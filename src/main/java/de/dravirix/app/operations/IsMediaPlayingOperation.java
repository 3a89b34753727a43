/*
 * Checks MediaPlayerService's playing flag first. When an artist id is given, it also compares
 * that id with the id of the artist now playing.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.MediaPlayerService;

import javax.inject.Inject;

/**
 * isMediaPlaying() or isMediaPlaying(artistId): true while a preview plays, with an artist id only
 * while that artist's preview plays.
 */
@OperationName("isMediaPlaying")
public class IsMediaPlayingOperation extends AbstractOperation {

    @Inject
    Lazy<MediaPlayerService> lazyMediaPlayerService;

    public IsMediaPlayingOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        MediaPlayerService mediaPlayerService = lazyMediaPlayerService.get();
        // When nothing plays, the artist argument is never evaluated.
        if (!mediaPlayerService.isPlaying()) {
            return false;
        }
        // Without an argument any playing preview counts. For example, while artist 42 plays,
        // isMediaPlaying(42) is true and isMediaPlaying(7) is false.
        return args.length == 0 || toInt(args[0].evaluate(env)) == mediaPlayerService.getArtistId();
    }
}
