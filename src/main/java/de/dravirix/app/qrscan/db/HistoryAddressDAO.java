/*
 * Plain ORMLite DAO for HistoryAddress, named as daoClass on that table so that DaoManager builds
 * this type. It adds no queries.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class HistoryAddressDAO extends BaseDaoImpl<HistoryAddress, Integer> {

    public HistoryAddressDAO(ConnectionSource connectionSource, Class<HistoryAddress> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
