/*
 * One table row for each sent visit: its time, the raw code and the block read from it.
 * HistoryAddress rows point back to it by id.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One visit whose visitor data was sent: when, and for which code.
 */
@DatabaseTable(daoClass = HistoryDAO.class)
public class History {

    /**
     * The database sets this on insert; it stays 0 on an object that has not been saved yet.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored as epoch milliseconds, not as formatted text.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date createDate;
    @DatabaseField
    private String rawQrCode;
    @DatabaseField
    private String blockIdentification;

    public History() {
    }

    /**
     * Stamps the current time. ORMLite uses the no-argument constructor when it reads rows back.
     */
    public History(String rawQrCode, String blockIdentification) {
        this.createDate = new Date();
        this.rawQrCode = rawQrCode;
        this.blockIdentification = blockIdentification;
    }

    public int getId() {
        return id;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getRawQrCode() {
        return rawQrCode;
    }

    public String getBlockIdentification() {
        return blockIdentification;
    }
}
