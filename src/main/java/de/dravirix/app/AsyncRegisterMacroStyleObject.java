package de.dravirix.app;

import de.dravirix.app.model.Macro;
import de.dravirix.app.model.Style;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * Both maps are concurrent, so macros and named styles can be registered from several threads at
 * once.
 */
public
class AsyncRegisterMacroStyleObject {
	public final Map<String, Macro>       macros      = new ConcurrentHashMap<>();
	public final Map<String, Style> namedStyles = new ConcurrentHashMap<>();


}
