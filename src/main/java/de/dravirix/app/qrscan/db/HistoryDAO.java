/*
 * DAO for History rows. It adds a reactive read of the most recent visit.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import io.reactivex.rxjava3.core.Flowable;

import java.sql.SQLException;
import java.util.List;

public class HistoryDAO extends BaseDaoImpl<History, Integer> {

    public HistoryDAO(ConnectionSource connectionSource, Class<History> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The newest visit as a list of at most one entry; the query runs on subscription.
     */
    public Flowable<List<History>> getLastRecordSetRx() {
        // Descending id with limit 1 picks the latest insert. On an empty table the emitted list
        // is empty, not an error.
        return Flowable.fromCallable(() -> queryBuilder().orderBy("id", false).limit(1L).query());
    }
}
