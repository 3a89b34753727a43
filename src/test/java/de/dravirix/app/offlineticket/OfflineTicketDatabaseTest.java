package de.dravirix.app.offlineticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.HandlerThread;

import de.dravirix.app.offlineticket.j256.OfflineContent;
import de.dravirix.app.offlineticket.j256.OfflineTicketDatabaseServiceJ256;
import de.dravirix.app.offlineticket.j256.OrderDetail;
import de.dravirix.app.offlineticket.j256.OrderDetailSeat;
import de.dravirix.app.offlineticket.service.OfflineTicketService;
import de.dravirix.app.offlineticket.service.OfflineTicketService_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineTicketDatabaseTest {

    /** An offline order is kept with its seats and their barcodes (tables linked by foreign fields) and deleted with them. */
    @Test
    public void orderIsKeptAndDeletedWithItsSeatsAndBarcodes() throws Exception {
        OfflineTicketDatabaseServiceJ256 db = new OfflineTicketDatabaseServiceJ256(RuntimeEnvironment.getApplication());
        OrderDetail order = new OrderDetail();
        order.orderId = 1001L;
        order.eventId = 345L;
        order.eventDate = new Date();
        db.getOrderDetailDAO().create(order);
        OrderDetailSeat seat = new OrderDetailSeat();
        db.getOrderDetailDAO().addOrderDetailSeat(order, seat);
        db.getOrderDetailSeatDAO().addOfflineContent(seat, new OfflineContent());
        assertEquals(1, db.getOrderDetailSeatDAO().countOf() * db.getOfflineContentDAO().countOf());

        assertEquals(1, db.deleteOrderDetailByOrderId(1001));
        assertEquals(0, db.getOrderDetailDAO().countOf() + db.getOrderDetailSeatDAO().countOf() + db.getOfflineContentDAO().countOf());
    }

    /** The offline ticket service as Dagger builds it keeps its update time stamp, also when its database service comes late. */
    @Test
    public void serviceBuiltByDaggerKeepsItsUpdateTimeStamp() throws Exception {
        OfflineTicketDatabaseServiceJ256 db = new OfflineTicketDatabaseServiceJ256(RuntimeEnvironment.getApplication());
        // the database service comes only after the tasks the service's init thread was given have run
        OfflineTicketService service = new OfflineTicketService_Factory(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof HandlerThread && t.getName().equals("OfflineTicketInit")) shadowOf(((HandlerThread) t).getLooper()).idle();
            }
            return db;
        }, () -> null, () -> null, () -> null).get();
        for (int i = 0; i < 20 && !service.saveNewUpDateTimeStamp(42); i++) Thread.sleep(100);
        assertEquals(42, service.getLastTicketTimestamp());
    }
}
