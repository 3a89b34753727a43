package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.Component;
import de.dravirix.app.components.listcomponent.ListComponent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Script operation "startMediaPlayer". Arguments: list component id, row position, an optional
 * artist id and an optional fourth value.
 */
@OperationName("startMediaPlayer")
public class StartMediaPlayerOperation extends AbstractOperation {
  @Inject
  Lazy<MediaPlayerService> lazyMediaPlayerService;

  public StartMediaPlayerOperation() {
    // Injection runs in the constructor, so lazyMediaPlayerService is set before execute can be
    // called.
    Injector.INSTANCE.getApplicationComponent().inject(this);
  }

  @Override
  public Object execute(Expression[] args, Environment env) throws ScriptingException {
    checkArgs(args, 2, 4);

    ListComponent listComponent;
    String listName = toString(args[0].evaluate(env));
    int position = toInt(args[1].evaluate(env));// the position of the row in the list component

    Component n = getComponent(env);
    // maybe the list is defined in another part of the component tree
    // search for the root of the tree and use root.findComponentById
    while(n.getParent() != null) {
      n = n.getParent();
    }

    int artistId;
    if(args.length > 2) {
      artistId = toInt(args[2].evaluate(env));
    }
    else if(n.getModel().get("artistId") != null) {
      artistId = Type.asInt(n.getModel().get("artistId"), -1);
    }
    else {
      artistId = -1;
    }

    if(args.length > 3) {
      // the fourth argument is evaluated but not used
      toString(args[3].evaluate(env));
    }

    // A negative artist id skips both configuring and playing, and the method still returns.
    if(artistId >= 0) {
      // rebuild the track list only when the artist changed
      if(artistId != lazyMediaPlayerService.get().getArtistId()) {
        // Only rows whose section name contains "itunes track" add a URL. Other rows add nothing.
        List<String> trackUrl = new ArrayList<>();
        listComponent = (ListComponent) n.findComponentById(listName);
        for(int j = 0; j < listComponent.getAdapter().getItemCount(); j++) {
          Section section = listComponent.getAdapter().getSectionAt(j);
          if(section.getName() != null && section.getName().contains("itunes track")) {
            trackUrl.add(toString(section.getModel().get("previewUrl")));
          }
        }
        lazyMediaPlayerService.get().configure(artistId, trackUrl);
      }

      lazyMediaPlayerService.get().play(position, listName);
    }
    // Completes at once. The operation's effect comes from the service calls above.
    return Flowable.empty();
  }
}
