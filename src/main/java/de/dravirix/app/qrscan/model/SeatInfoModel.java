/*
 * Mutable holder with public fields and no logic. Nothing here keeps seat in step with its parts.
 */
package de.dravirix.app.qrscan.model;

/**
 * The seat of one ticket: its parts and, in seat, the text built from them.
 */
public class SeatInfoModel {
    public String ticketNumber;
    public String entrance;
    public String area;
    public String row;
    public String singleSeat;
    public String addition;
    public String seat;
}
