package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.OperationName;

/**
 * count(x): the size of a list, map, string or array (0 for null), registered by name here; see
 * IterableOperation.SizeOperation.
 */
@OperationName("count")
public final class CountOperation extends IterableOperation.SizeOperation {
}
