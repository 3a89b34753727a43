/*
 * Reads the address table for reactive callers; AddressDatabaseServiceJ256 hands out this DAO
 * through ORMLite's DaoManager.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import io.reactivex.rxjava3.core.Flowable;

import java.sql.SQLException;
import java.util.List;

public class AddressDAO extends BaseDaoImpl<Address, Integer> {

    public AddressDAO(ConnectionSource connectionSource, Class<Address> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * All stored addresses in the order they were saved; the query runs on subscription.
     */
    public Flowable<List<Address>> getAllAddressesRx() {
        // Ascending generated id gives insertion order; fromCallable emits the whole list once per
        // subscription, or an error if the query throws.
        return Flowable.fromCallable(() -> queryBuilder().orderBy("id", true).query());
    }
}
