/*
 * Stores one order with one seat and one offline content entry through
 * OfflineTicketDatabaseServiceJ256, then deletes the order by its id and checks that all three
 * tables are empty. It runs under Robolectric with a plain Application, so the database lives in
 * that test context.
 */
package de.dravirix.app.offlineticket;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import de.dravirix.app.offlineticket.j256.OfflineContent;
import de.dravirix.app.offlineticket.j256.OfflineTicketDatabaseServiceJ256;
import de.dravirix.app.offlineticket.j256.OrderDetail;
import de.dravirix.app.offlineticket.j256.OrderDetailSeat;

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
        // Built directly from the Robolectric application context, without injection.
        OfflineTicketDatabaseServiceJ256 db = new OfflineTicketDatabaseServiceJ256(RuntimeEnvironment.getApplication());
        OrderDetail order = new OrderDetail();
        order.orderId = 1001L;
        order.eventId = 345L;
        order.eventDate = new Date();
        db.getOrderDetailDAO().create(order);
        OrderDetailSeat seat = new OrderDetailSeat();
        // The seat is linked to the order through the order DAO, and the content is linked to the
        // seat through the seat DAO, so the rows are chained order to seat to content.
        db.getOrderDetailDAO().addOrderDetailSeat(order, seat);
        db.getOrderDetailSeatDAO().addOfflineContent(seat, new OfflineContent());
        // Counts are non-negative whole numbers, so their product is 1 only when both tables hold
        // exactly one row (1 × 1).
        assertEquals(1, db.getOrderDetailSeatDAO().countOf() * db.getOfflineContentDAO().countOf());

        // The int 1001 matches the long orderId set above. The return value 1 is the count
        // reported for the single order.
        assertEquals(1, db.deleteOrderDetailByOrderId(1001));
        // A sum of counts is 0 only when every table is empty, so the seat and content rows went
        // with the order.
        assertEquals(0, db.getOrderDetailDAO().countOf() + db.getOrderDetailSeatDAO().countOf() + db.getOfflineContentDAO().countOf());
    }
}
