/*
 * Checks that DatabaseService keeps the device id across a simulated process restart and replaces
 * it after deletion. The restart clears Injector's component by reflection, rebuilds the
 * application and clears the uuid preferences. The second service can then only get the id from
 * what outlived them.
 */
package de.dravirix.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import de.dravirix.app.TestApplication;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.ApplicationInitializationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DatabaseServiceTest {

    @Test
    public void deviceIdOutlivesARestartUntilDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseService first = new DatabaseService();
        String id = first.getDeviceId();
        assertFalse(id, id.endsWith(DatabaseService.BAD_BEEF));
        // Closed before the restart, so the second service opens its own connection.
        first.close();

        // as a new process: a new Dagger graph, and the id's backup in the preferences gone
        Field component = Injector.class.getDeclaredField("applicationComponent");
        component.setAccessible(true);
        component.set(Injector.INSTANCE, null);
        ApplicationInitializationHelper.initApplication(app);
        // Cleared after initApplication, so anything written there during the rebuild is gone as
        // well.
        app.getSharedPreferences(DatabaseService.UUID_KEY, Context.MODE_PRIVATE).edit().clear().commit();

        DatabaseService second = new DatabaseService();
        assertEquals(id, second.getDeviceId());
        // false shows the id was read back, not newly created.
        assertFalse(second.isNewUUID());

        second.deleteDeviceId();
        assertNull(second.getApplicationInfoDAO().getUUID());
        // After deletion a new id is made, differs from the old one, and is flagged as new.
        assertNotEquals(id, second.getDeviceId());
        assertTrue(second.isNewUUID());
    }
}
