/*
 * DAO for validated numbers, with one reactive write that replaces the entry for a number and
 * returns the new full list.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;

import io.reactivex.rxjava3.core.Flowable;

import java.sql.SQLException;
import java.util.List;

public class PhoneNumberValidDAO extends BaseDaoImpl<PhoneNumberValid, Integer> {

    public PhoneNumberValidDAO(ConnectionSource connectionSource, Class<PhoneNumberValid> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Stores the number in place of an older entry for the same number and emits all validated
     * numbers afterwards; runs on subscription.
     */
    public Flowable<List<PhoneNumberValid>> saveValidPhoneNumberRx(PhoneNumberValid phoneNumberValid) {
        // callBatchTasks runs the delete, the insert and the read as one batch. If any step
        // throws, fromCallable emits that error instead of a list.
        return Flowable.fromCallable(() -> callBatchTasks(() -> {
            DeleteBuilder<PhoneNumberValid, Integer> deleteBuilder = deleteBuilder();
            // SelectArg binds the number as a parameter, so quotes or other characters in it
            // cannot change the SQL.
            deleteBuilder.where().eq(PhoneNumberValid.PHONE, new SelectArg(phoneNumberValid.getPhone()));
            // With no earlier entry for the number, this removes nothing and the insert still
            // runs.
            deleteBuilder.delete();
            // create writes the new generated id into the passed object. The list that follows
            // includes this entry.
            create(phoneNumberValid);
            return queryForAll();
        }));
    }
}
