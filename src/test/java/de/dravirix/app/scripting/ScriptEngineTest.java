package de.dravirix.app.scripting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.dravirix.app.ComponentEnvironment;
import de.dravirix.app.RxAwait;
import de.dravirix.app.TestApplication;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.parser.ScriptingException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/** Scripts run as a component runs them: parsed by ExpressionParser, evaluated over the app's DefaultEnvironment and OperationRegistry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ScriptEngineTest {

    private Environment env;

    @Before
    public void setUp() {
        env = new ComponentEnvironment(null, RuntimeEnvironment.getApplication());
    }

    private Object run(String script) throws ScriptingException {
        Expression expression = new ExpressionParser(script).parse();
        assertNotNull(script, expression);
        return expression.evaluate(env);
    }

    @Test
    public void nestedCallsAndLambdas() throws Exception {
        assertEquals("7 seats", run("if(equal(add(1, mul(2, 3)), 7.0), concatStrings(sub(10, 3), ' seats'), 'wrong')"));
        assertEquals(Arrays.asList(2, 3, 4), run("map([1, 2, 3], lambda(f, x, add(x, 1)))"));
        assertEquals(Collections.singletonList(2), run("filter([1, 2, 3], lambda(f, x, equal(x, 2)))"));
        assertEquals(6, run("reduce([1, 2, 3], lambda(f, sum, x, add(sum, x)), 0)"));
        // a lambda writes a global through the environments around it
        assertEquals(6, run("do(set(total, 0), foreach([1, 2, 3], lambda(f, x, set(total, add(total, x)))), total)"));
        // the first parameter names the lambda itself, so it can recurse
        assertEquals(120, run("apply(lambda(f, n, if(lessThan(n, 2), 1, mul(n, apply(f, sub(n, 1))))), 5)"));
        assertEquals(6, run("let(x, 2, y, add(x, 1), mul(x, y))"));
    }

    @Test
    public void stateUpdates() throws Exception {
        run("updateState(['basket', 'count'], 2)");
        run("updateState(['basket', 'count'], lambda(f, n, add(n, 1)))");
        assertEquals(3, run("getState(['basket', 'count'])"));
        assertEquals(false, run("initState(['basket', 'count'], 9)"));
        // the state is the global "state" of the DefaultEnvironment
        assertEquals(3, run("state.basket.count"));
        run("removeState(['basket', 'count'])");
        assertNull(run("getState(['basket', 'count'])"));
    }

    @Test
    public void basketCountChangedReplacesACountStoredAsText() throws Exception {
        run("updateState(['basket', 'count'], '2')");
        assertEquals(true, run("basketCountChanged(3)"));
        assertEquals(3, run("getState(['basket', 'count'])"));
    }

    @Test
    public void parseErrorsAndBadCalls() throws Exception {
        for (String bad : new String[] {"postEvent('a', {'b': 1}", "'open", "add(1,, 2)", "a b", ""}) {
            assertNull(bad, new ExpressionParser(bad).parse());
        }
        assertEquals("DataAllItem", run("{'itemType':'DataAllItem'}.itemType"));
        assertEquals("resource:ic_delete", run("'resource:ic_delete'"));
        assertEquals(true, run("true"));
        ScriptingException unknown = assertThrows(ScriptingException.class, () -> run("noSuchOperation(1)"));
        assertTrue(unknown.getMessage(), unknown.getMessage().contains("noSuchOperation"));
        assertThrows(ScriptingException.class, () -> run("add(1, 'x')"));
        assertThrows(ScriptingException.class, () -> run("if(true)"));
    }

    @Test
    public void truthinessEqualityArithmeticAndMembers() throws Exception {
        for (String no : new String[] {"false", "null", "0", "''", "[]", "{}", "missingName"}) {
            assertEquals(no, 2, run("if(" + no + ", 1, 2)"));
        }
        for (String yes : new String[] {"true", "1", "'a'", "[0]", "{'a': 0}"}) {
            assertEquals(yes, 1, run("if(" + yes + ", 1, 2)"));
        }
        // model numbers come from JSON as Doubles, script numbers are Integers
        assertEquals(true, run("equal(1, 1.0)"));
        assertEquals(false, run("equal('1', 1)"));
        assertEquals(true, run("equal(null, missingName)"));
        assertEquals(true, run("notEqual(1, 2)"));
        assertEquals(3, run("add(1, 2)"));
        assertEquals(3.5, run("add(1, 2.5)"));
        assertEquals(2, run("div(6, 3)"));
        assertEquals(3.5, run("div(7, 2)"));
        assertEquals(5, run("sub(10, 2, 3)"));
        assertEquals(12, run("int('12.9')"));
        assertNull(run("{'a': 1}.b"));
        assertNull(run("missingName.b"));
        assertEquals(2, run("{'a': {'b': 2}}.a.b"));
        assertThrows(ScriptingException.class, () -> run("'text'.length"));
    }

    /** Parameters added to a URL keep the URL's own parameters as they were, encoded once. */
    @Test
    public void urlAddsParametersToAUrlThatHasSome() throws Exception {
        String url = (String) run("url('https://tickets.example/search?q=a%20b', {'page': 'two'})");
        assertTrue(url, url.startsWith("https://tickets.example/search?"));
        assertEquals(url, new HashSet<>(Arrays.asList("q=a+b", "page=two")), new HashSet<>(Arrays.asList(url.split("\\?")[1].split("&"))));
    }

    @Test
    public void macrosExpandWithParametersAndNamedStylesMerge() throws Exception {
        String json = """
                {"template": "vertical group", "subsections": [
                  {"template": "Style: base", "style": {"textSize": 14, "textColor": "#111111"}},
                  {"template": "Style: headline", "style": {"textSize": 20}},
                  {"template": "Macro: greeting", "bind": {"who": "null"}, "subsections": [
                    {"template": "label", "style": "base", "bind": {"text": "concatStrings('Hello ', who)"}}]},
                  {"template": "greeting", "bind": {"who": "'Ann'"}},
                  {"template": "label", "style": "base headline"},
                  {"template": "label", "style": "nosuch"}]}""";
        SectionLoader loader = Injector.INSTANCE.getApplicationComponent().getSectionLoader();
        Section page = RxAwait.value(loader.expandSections(loader.createSectionGson().fromJson(json, Section.class)));
        // definitions leave the tree
        assertEquals(3, page.getSubsections().size());
        Section greeting = page.getSubsection(0);
        assertEquals("label", greeting.getTemplate());
        assertEquals("Hello Ann", greeting.getBind().get("text").evaluate(env));
        assertEquals(14.0, greeting.getStyle().getData().get("textSize"));
        // the later named style wins
        Section headline = page.getSubsection(1);
        assertEquals(20.0, headline.getStyle().getData().get("textSize"));
        assertEquals("#111111", headline.getStyle().getData().get("textColor"));
        assertTrue(page.getSubsection(2).getAllValidationErrors(false).toString().contains("nosuch"));
    }
}
