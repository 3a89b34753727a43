/*
 * One row per stored scan. It keeps the raw text, so QrBarcodeHelper can parse the code again
 * later.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A valid check-in code as scanned; the newest one is the code in use.
 */
@DatabaseTable(daoClass = ScannedQRcodeDAO.class)
public class ScannedQRcode {

    /**
     * The generated id gives the order that ScannedQRcodeDAO uses to find the newest code.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String rawQrCode;
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date createDate;

    public ScannedQRcode() {
    }

    /**
     * Stamped at construction and stored as epoch milliseconds. The text is kept unparsed.
     */
    public ScannedQRcode(String rawQrCode) {
        this.rawQrCode = rawQrCode;
        this.createDate = new Date();
    }

    public String getRawQrCode() {
        return rawQrCode;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
