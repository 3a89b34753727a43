/*
 * Plain holder of three integer limits, filled by its setters or read in as part of a price
 * category from the init answer.
 */
package de.dravirix.app.seatmap.model;

/**
 * Ticket count limits of a group ticket price category; 0 means no limit.
 */
public class GroupTicketRule {

    /**
     * All limits start at 0 when not set, which by the class rule means no limit.
     */
    private int minTickets;
    private int maxTickets;
    private int groupBy;

    public int getMinTickets() {
        return minTickets;
    }

    public void setMinTickets(int minTickets) {
        this.minTickets = minTickets;
    }

    public int getMaxTickets() {
        return maxTickets;
    }

    public void setMaxTickets(int maxTickets) {
        this.maxTickets = maxTickets;
    }

    public int getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(int groupBy) {
        this.groupBy = groupBy;
    }

    @Override
    public String toString() {
        return "GroupTicketRule{min=" + minTickets + ", max=" + maxTickets + ", groupBy=" + groupBy + '}';
    }
}
