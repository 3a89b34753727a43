package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@OperationName(value = "getPersistListItem")
public class GetPersistListItemOperation extends AbstractOperation {

  private static final String TAG = "GetPersistListItemOperation";

  @Inject
  PersistService persistService;

  public GetPersistListItemOperation() {
    // The fields are filled in the constructor, so persistService is set before execute can run.
    Injector.INSTANCE.getApplicationComponent().inject(this);
  }

  /**
   * Script operation getPersistListItem(variable, list, index).
   * Loads the item at the 1-based index of the persisted list, assigns it to the
   * variable and returns it. Returns an empty map if there is no such item.
   */
  @Override
  public Object execute(Expression[] args, Environment env) throws ScriptingException {
    checkArgs(args, 3);
    // These are the fallbacks if a step fails: the empty map is returned and -1 is logged as the
    // id.
    String listname = "";
    List<Map<String, Object>> persitList = new ArrayList<>();
    Map<String, Object> item = new HashMap<>();
    int id = -1;
    Object object = null;

    try {
      Expression variablePersistListItem = args[0];
      object = args[1].evaluate(env);
      String rawListname = toString(object);
      if (rawListname != null) {
        // Single quotes are stripped, so 'name' and name load the same list.
        listname = rawListname.replace("'", "");
      }

      /*
       * Variable id is the id of the item inside the list
       * The item id is starting in the list with 1
       * Size of the list starts with 0
       */
      object = args[2].evaluate(env);
      Integer index = toInt(object);
      // A null index becomes -1, which fails the range check below.
      id = index != null ? index : -1;
      // The script index is 1-based. Index 1 reads element 0, and index 0 or below returns the
      // empty map.
      int zeroId = id -1;

      persitList = persistService.loadList(listname);

      // check if listname have id
      if(zeroId >= 0 && zeroId < persitList.size() ){
        item = persitList.get(zeroId);
        variablePersistListItem.setValue(env, item);
      }
    } catch (Exception e) {
      Log.e(TAG, "getPersistListItem list :"+listname+", id :"+id, e);
    }
    return item;
  }
}
