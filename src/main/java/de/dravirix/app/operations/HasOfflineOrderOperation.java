/*
 * Script operation hasOfflineOrder with an optional order number. It asks PassTicketService
 * whether an offline order exists and returns that answer. The service is held in a Lazy, so it is
 * resolved on the first execute rather than in the constructor, and it is reused after that.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.utils.Type;

import javax.inject.Inject;

@OperationName(value = "hasOfflineOrder")
public class HasOfflineOrderOperation extends AbstractOperation {

  @Inject Lazy<PassTicketService> lasyPassTicketService;

  public HasOfflineOrderOperation() {
    Injector.INSTANCE.getApplicationComponent().inject(this);
  }

  @Override public Object execute(Expression[] args, Environment env)
      throws ScriptingException {
    // checkArgs accepts either zero or one argument.
    checkArgs(args, 0, 1);

    // With no argument, null is passed on. With one, the evaluated value goes through Type.asInt
    // with 0 as its second argument, and then through Type.asString.
    String orderNumber = args.length > 0 ? Type.asString(Type.asInt(args[0].evaluate(env), 0)) : null;

    // get() resolves PassTicketService on its first call, and later calls return the same
    // instance.
    return lasyPassTicketService.get().hasOfflineOrder(orderNumber);
  }
}
