/*
 * DAO for scanned codes, with a synchronous lookup of the latest one.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class ScannedQRcodeDAO extends BaseDaoImpl<ScannedQRcode, Integer> {

    public ScannedQRcodeDAO(ConnectionSource connectionSource, Class<ScannedQRcode> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The newest scanned code, or null when none was saved yet.
     */
    public ScannedQRcode getLastRecordSet() throws SQLException {
        // Highest id first, limited to one row. On an empty table queryForFirst returns null,
        // which BarcodeValidationService turns into an invalid helper.
        return queryBuilder().orderBy("id", false).limit(1L).queryForFirst();
    }
}
