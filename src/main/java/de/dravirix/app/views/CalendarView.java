/*
 * Month calendar with a fixed 6 by 7 grid of day cells and a tapped date range. The constructor
 * injects the locale, sets the shown month, builds the cells once and draws them. setData replaces
 * the month and the per-day event states, then redraws. updateView rewrites the number, style and
 * visibility of each existing cell. A tap on an enabled cell goes through onClickOnDay, which
 * updates the range, notifies the listener and redraws. The injected locale drives the month name,
 * the weekday names and which weekday fills the first column.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.filter.CalendarDate;
import de.dravirix.app.utils.CalendarDateUtil;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class CalendarView extends FrameLayout {
    private static AtomicInteger instanceCount = new AtomicInteger(0);
    /**
     * Each instance takes the next value of the shared counter, so the first one is tagged
     * CalendarView_0 and the second CalendarView_1.
     */
    private final String TAG = "CalendarView_" + CalendarView.instanceCount.getAndIncrement();

    // Todo: Put DEBUG_DEBUG in Log class or generally in a better place.
    private final static boolean DEBUG_DEBUG = false;

    @Inject
    Locale locale;

    private final CalendarDate today;
    private final int todayTextColor;
    /**
     * Static and shared by every instance. It is filled once, with the context of the first view
     * built, so later views reuse the same Drawable objects.
     */
    private static Map<String, DateStyle> stateToStyleMap;

    private Calendar month;
    /**
     * selectedFrom and selectedTo may each be null. After any accepted tap, both are set and
     * selectedFrom is not after selectedTo.
     */
    private CalendarDate selectedFrom; // the earlier date
    private CalendarDate selectedTo;   // the later date
    /**
     * hasDateAnEvent expects this list in ascending date order.
     */
    private List<DayWithState> daysWithStates;
    /**
     * dayLayouts and dayTexts both hold 42 entries in row-major order, where the index is week * 7
     * + column. They are built once in createView.
     */
    private List<FrameLayout> dayLayouts;
    private List<TextView> dayTexts;
    /**
     * Grid index of the shown month's first day. updateView sets it, and getDateFromDayLayoutIndex
     * uses it to turn a tapped cell back into a date.
     */
    private int firstWeekDayLayoutIndex;
    private TextView monthText;
    private SelectionListener selectionListener;

    public CalendarView(Context context, CalendarDate today) {
        super(context);

        // Injection has to come first because setMonth builds its Calendar with the injected
        // locale.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        this.today = today;

        // monthText is still null at this point, so setMonth skips the header text. createView
        // sets that text later.
        setMonth(today);
        setDateStates(new ArrayList<>());
        todayTextColor = ContextCompat.getColor(context, R.color.foregroundUltramarine);
        // The style map has to exist before createView, because createView ends with updateView,
        // which reads the map.
        initializeStateToBackgroundMaps(context);
        createView(context);
    }

    private void setMonth(CalendarDate calendarDate) {
        month = Calendar.getInstance(getLocale());
        // Calendar months start at zero while CalendarDate months start at one, so month 3 becomes
        // Calendar index 2.
        month.set(calendarDate.getYear(), calendarDate.getMonth() - 1, calendarDate.getDay());

        if (monthText != null) {
            updateMonthText();
        }
    }

    private void setDateStates(List<DayWithState> daysWithStates) {
        this.daysWithStates = daysWithStates;
    }

    public void setData(CalendarDate monthAtDate, List<DayWithState> daysWithStates) {
        setMonth(monthAtDate);
        setDateStates(daysWithStates);
        updateView();
    }

    /**
     * Does not redraw or notify the listener. The new range shows on the next setData or tap.
     */
    public void setSelection(CalendarDate selectedFrom, CalendarDate selectedTo) {
        this.selectedFrom = selectedFrom;
        this.selectedTo = selectedTo;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private void fireSelectionListener() {
        if (selectionListener != null) {
            selectionListener.onSelected(selectedFrom, selectedTo);
        }
    }

    /**
     * With both ends set, the range is inclusive. With only selectedFrom, every later day counts
     * as selected. With only selectedTo, every earlier day counts. With neither, no day is
     * selected.
     */
    private boolean isDaySelected(CalendarDate calendarDate) {
        if (selectedFrom != null) {
            if (selectedTo != null) {
                return calendarDate.equals(selectedFrom) || calendarDate.equals(selectedTo) || !calendarDate.before(selectedFrom) && !calendarDate.after(selectedTo);
            } else {
                return !calendarDate.before(selectedFrom);
            }
        } else if (selectedTo != null) {
            return !calendarDate.after(selectedTo);
        } else {
            return false;
        }
    }

    private Locale getLocale() {
        return locale;
    }

    /**
     * Stops at the first entry after the date. With states for days 3, 5 and 9, asking for day 4
     * stops at day 5 and returns false, while asking for day 5 returns that entry's flag.
     */
    private boolean hasDateAnEvent(CalendarDate calendarDate) {
        for (DayWithState date : daysWithStates) {
            if (date.getCalendarDate().after(calendarDate)) {
                return false;
            } else if (date.getCalendarDate().equals(calendarDate)) {
                return date.hasEvent();
            }
        }
        return false;
    }

    /********************************* SUBVIEWS **********************************/

    private void createView(Context context) {
        // Inflate "calendar.xml" into this view.
        View calendarView = inflate(context, R.layout.calendar, this);

        // Find the Month field with the corresponding id.
        monthText = calendarView.findViewById(R.id.calendar_month_text);
        // monthText has just been assigned, so the header can be filled here.
        updateMonthText();

        // Create the weekday header dynamically.
        LinearLayout weekdayHeaderLinearLayout = calendarView.findViewById(R.id.calendar_weekday_header_linear_layout);
        // Seven equal-weight header columns, starting with the locale's first weekday as given by
        // getWeekDayNames.
        for (int column = 0; column < 7; ++column) {
            TextView weekDayTextView = new TextView(context);
            weekDayTextView.setText("" + getWeekDayNames()[column]);
            weekDayTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            weekDayTextView.setTextColor(ContextCompat.getColor(context, R.color.foregroundBlueberry));
            weekdayHeaderLinearLayout.addView(weekDayTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Create textViews for each day of the month that are visible in the calendar

        dayLayouts = new ArrayList<>();
        dayTexts = new ArrayList<>();
        // This date is not advanced in the loop below, so every cell starts with the same number
        // until the closing updateView writes the real days.
        Calendar firstVisibleDay = CalendarDateUtil.getFirstOfMonth(month, getLocale());

        // Create the weeks and add their days
        LinearLayout weeksLinearLayout = calendarView.findViewById(R.id.calendar_weeks_linear_layout);
        // 42 cells cover any month layout. A 31-day month that starts in the last column reaches
        // the sixth row.
        for (int week = 0; week < 6; ++week) {
            LinearLayout currentWeekLinearLayout = new LinearLayout(context);

            for (int column = 0; column < 7; ++column) {
                // Create textViews for each day
                // Inflate the new calendar_day layout programmatically and take its frame and text components
                FrameLayout calendarDay = (FrameLayout) inflate(context, R.layout.calendar_day, null);
                CalendarDayFramelayout calendarDayFrameLayout = calendarDay.findViewById(R.id.calendar_day_inner_frame);
                TextView dayTextView = calendarDayFrameLayout.findViewById(R.id.calendar_day_text);
                dayTextView.setText("" + firstVisibleDay.get(Calendar.DAY_OF_MONTH));

                // The inner CalendarDayFramelayout is stored, not the outer clickable frame.
                // Styling and visibility apply to it, and onClickOnDay reads its visibility.
                dayLayouts.add(calendarDayFrameLayout);
                dayTexts.add(dayTextView);
                currentWeekLinearLayout.addView(calendarDay, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

                // A final copy of the row-major index, captured by the click lambda.
                final int dayLayoutIndex = week * 7 + column;
                calendarDay.setClickable(true);
                calendarDay.setOnClickListener(v -> onClickOnDay(dayLayoutIndex));
            }

            weeksLinearLayout.addView(currentWeekLinearLayout);
        }

        updateView();
    }

    //
    // Weeks
    // 0 - 0 - 1 - 2 - 3 - 4 - 5 - 6
    // 1 - 7 - 8 - ...
    //
    private void updateView() {
        // The walk starts at the date from getFirstOfMonth. Cells before the column of that date's
        // weekday stay outside the month. From the matching cell on, each cell is one day later
        // than the previous one.
        updateMonthText();
        final Calendar firstVisibleDay = CalendarDateUtil.getFirstOfMonth(month, getLocale());
        // Becomes true at the cell holding the start date and stays true for the rest of the walk.
        boolean setFirstVisibleDay = false;

        // Update days of the month
        for (int week = 0; week < 6; ++week) {
            // Set once a month day lands in column 0 of this row, or stays set once found. It
            // decides whether this row's leftover cells keep their space.
            boolean firstVisibleWeekFound = false;

            for (int column = 0; column < 7; ++column) {
                if (setFirstVisibleDay) {
                    // The step happens before the cell is handled, so the matching cell keeps the
                    // start date and only the cells after it advance.
                    firstVisibleDay.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    int weekDayOfDay = firstVisibleDay.get(Calendar.DAY_OF_WEEK);
                    weekDayOfDay = getColumnOfWeekDay(weekDayOfDay);
                    if (weekDayOfDay == column) {
                        setFirstVisibleDay = true;
                        // Records the start cell's index for mapping taps back to days.
                        firstWeekDayLayoutIndex = week * 7 + column;
                    }
                }
                final int dayLayoutIndex = week * 7 + column;

                final FrameLayout calendarDayFrameLayout = dayLayouts.get(dayLayoutIndex);
                final TextView dayText = dayTexts.get(dayLayoutIndex);
                int visibility = View.VISIBLE;

                // Cells whose walked date has left the shown month get no date and fall to the
                // visibility rule below.
                if (setFirstVisibleDay && isSetMonth(firstVisibleDay)) {
                    final CalendarDate calendarDate = new CalendarDate(
                            firstVisibleDay.get(Calendar.YEAR),
                            firstVisibleDay.get(Calendar.MONTH) + 1,
                            firstVisibleDay.get(Calendar.DAY_OF_MONTH));

                    final boolean hasEvent = hasDateAnEvent(calendarDate);
                    dayText.setText("" + firstVisibleDay.get(Calendar.DAY_OF_MONTH));
                    updateDayFrameLayout(calendarDayFrameLayout, dayText, calendarDate, hasEvent, today);

                    if (firstVisibleWeekFound || column == 0) {
                        firstVisibleWeekFound = true;
                    }
                } else {
                    // Row 0 and rows that began with a month day keep empty cells INVISIBLE to
                    // preserve the grid. A later row with no month day in column 0 is GONE. For a
                    // 30-day month starting in column 2, day 30 sits at index 31, the rest of row
                    // 4 is invisible, and row 5 collapses.
                    visibility = week > 0 && !firstVisibleWeekFound ? View.GONE : View.INVISIBLE;
                }

                calendarDayFrameLayout.setVisibility(visibility);
            }
        }
    }

    /**
     * The today parameter receives the field of the same name from updateView.
     */
    private void updateDayFrameLayout(FrameLayout calendarDayFrameLayout, TextView dayText, CalendarDate calendarDate, boolean hasEvent, CalendarDate today) {
        int textColor;
        Drawable background;
        DateStyle dateStyle;
        TextPaint dayTextPaint = dayText.getPaint();
        // Past days always use the disabled style, whether or not they are in the range.
        if (calendarDate.before(today) && !calendarDate.equals(today)) {
            dateStyle = stateToStyleMap.get("disabled");
            background = dateStyle.getSelectedBackground();
            textColor = dateStyle.getSelectedTextColor();
            dayTextPaint.setFakeBoldText(false);
        } else {
            // Event days and plain days each have their own selected and unselected looks.
            // Selected days are also drawn in bold.
            dateStyle = hasEvent ? stateToStyleMap.get("hasEvents") : stateToStyleMap.get("noEvents");
            if (isDaySelected(calendarDate)) {
                background = dateStyle.getSelectedBackground();
                textColor = dateStyle.getSelectedTextColor();
                dayTextPaint.setFakeBoldText(true);
            } else {
                background = dateStyle.getUnselectedBackground();
                textColor = dateStyle.getUnselectedTextColor();
                dayTextPaint.setFakeBoldText(false);
            }

            // Today gets its own text color only when it is not selected.
            if (calendarDate.equals(today) && !isDaySelected(calendarDate)) {
                textColor = todayTextColor;
            }
        }

        calendarDayFrameLayout.setBackground(background);
        dayText.setTextColor(textColor);
        // Past days are enabled too. Taps on them are filtered out in onClickOnDay instead.
        calendarDayFrameLayout.setEnabled(true);
    }

    private void updateMonthText() {
        DateFormatSymbols dateFormatSymbols = getDateFormatSymbols();
        // The month name array is indexed by Calendar's zero-based month.
        String monthPlainText = dateFormatSymbols.getMonths()[month.get(Calendar.MONTH)];
        // The result is the upper-cased month name, a space and the year, with casing and digits
        // taken from the locale.
        monthText.setText(String.format(getLocale(), "%s %d", monthPlainText.toUpperCase(getLocale()), month.get(Calendar.YEAR)));
    }

    /********************************* MONTH INTERACTION ROUTINES **********************************/

    private void onClickOnDay(int dayLayoutIndex) {
        // Empty cells are hidden, so taps on them are ignored.
        if (dayLayouts.get(dayLayoutIndex).getVisibility() == View.VISIBLE) {
            // For example, with the month's first day at index 3, tapping index 10 gives day 10 -
            // 3 + 1 = 8.
            CalendarDate clickedDate = getDateFromDayLayoutIndex(dayLayoutIndex);
            // Only today or later dates can be selected.
            if (clickedDate.after(today) || clickedDate.equals(today)) {
                setSelectedRange(clickedDate);
                // The listener runs before the redraw, with the already updated range.
                fireSelectionListener();
                updateView();
            }
        }
    }

    /**
     * With no range, a tap selects one day. With one end set, the tap fills the other end,
     * swapping the two if needed to keep them in order. A single-day range grows toward the tap. A
     * longer range extends its nearer end for a tap outside it and collapses to the tapped day for
     * a tap inside it. For a range of 5 to 10, a tap on 12 gives 5 to 12, a tap on 3 gives 3 to
     * 10, and a tap on 7 gives 7 to 7.
     */
    private void setSelectedRange(CalendarDate calendarDate) {
        if (selectedFrom == null && selectedTo == null) {
            selectedFrom = calendarDate;
            selectedTo = calendarDate;

        } else if (selectedFrom != null && selectedTo == null) {
            if (calendarDate.before(selectedFrom)) {
                // Moves the old start to the end so that from stays before to.
                selectedTo = selectedFrom;
                selectedFrom = calendarDate;

            } else {
                selectedTo = calendarDate;
            }

        } else if (selectedFrom == null && selectedTo != null) {
            if (calendarDate.after(selectedTo)) {
                selectedFrom = selectedTo;
                selectedTo = calendarDate;

            } else {
                selectedFrom = calendarDate;
            }

        } else if (selectedFrom.equals(selectedTo)) {
            if (calendarDate.before(selectedFrom)) {
                selectedFrom = calendarDate;

            } else {
                selectedTo = calendarDate;
            }

        } else {
            if (calendarDate.before(selectedFrom)) {
                selectedFrom = calendarDate;

            } else if (calendarDate.after(selectedTo)) {
                selectedTo = calendarDate;

            } else {
                selectedFrom = calendarDate;
                selectedTo = calendarDate;
            }
        }
    }

    private CalendarDate getDateFromDayLayoutIndex(int dayLayoutIndex) {
        // Depends on firstWeekDayLayoutIndex from the last updateView, so it only yields real days
        // for visible cells.
        return new CalendarDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, dayLayoutIndex - firstWeekDayLayoutIndex + 1);
    }

    /************************************* UTILITY ROUTINES **************************************/

    private DateFormatSymbols getDateFormatSymbols() {
        return new DateFormatSymbols(getLocale());
    }

    private int getColumnOfWeekDay(int calendarDayOfWeek) {
        // Calendar.SUNDAY is 1 and MONDAY is 2. With Monday as the first day, Sunday maps to (1 -
        // 2 + 7) % 7 = 6 and Monday to 0. Adding 7 keeps the value from going negative.
        return (calendarDayOfWeek - month.getFirstDayOfWeek() + 7) % 7;
    }

    private String[] getWeekDayNames() {
        String[] weekDays = new String[7];
        DateFormatSymbols dateFormatSymbols = getDateFormatSymbols();
        // Starts at the locale's first weekday so that the header columns line up with
        // getColumnOfWeekDay.
        int calendarDayOfWeek = month.getFirstDayOfWeek();

        for (int column = 0; column < weekDays.length; column++) {
            // getShortWeekdays is indexed by the Calendar constants 1 to 7.
            weekDays[column] = dateFormatSymbols.getShortWeekdays()[calendarDayOfWeek];
            // Wraps from Saturday to Sunday: 7 % 7 + 1 = 1.
            calendarDayOfWeek = calendarDayOfWeek % 7 + 1;
        }

        return weekDays;
    }

    private boolean isSetMonth(Calendar firstDay) {
        // Only the month field is compared, not the year.
        return firstDay.get(Calendar.MONTH) == month.get(Calendar.MONTH);
    }

    /************************************* AUXILIARY TYPES **************************************/

    public static class DayWithState implements Comparable<DayWithState> {

        /**
         * One entry of the event list passed to setData.
         */
        private final CalendarDate date;
        private final boolean hasEvent;

        public DayWithState(CalendarDate calendarDate, boolean hasEvent) {
            this.date = calendarDate;
            this.hasEvent = hasEvent;
        }

        public CalendarDate getCalendarDate() {
            return this.date;
        }

        public boolean hasEvent() {
            return this.hasEvent;
        }

        @Override
        public int compareTo(DayWithState o) {
            // Orders entries by date alone, which gives the ascending order that hasDateAnEvent
            // relies on.
            return date.compareTo(o.getCalendarDate());
        }

        @Override
        public String toString() {
            return "{" + "date: " + date.toString() + ", hasEvent: " + hasEvent + "}";
        }
    }

    private static class DateStyle {
        /**
         * Holds the text color and background for both the unselected and the selected look of one
         * kind of day.
         */
        private final int unselectedTextColor;
        private final Drawable unselectedBackground;
        private final int selectedTextColor;
        private final Drawable selectedBackground;

        public DateStyle(int unselectedTextColor, Drawable unselectedBackground, int selectedTextColor, Drawable selectedBackground) {
            this.unselectedTextColor = unselectedTextColor;
            this.unselectedBackground = unselectedBackground;
            this.selectedTextColor = selectedTextColor;
            this.selectedBackground = selectedBackground;
        }

        public Drawable getUnselectedBackground() {
            return unselectedBackground;
        }

        public Drawable getSelectedBackground() {
            return selectedBackground;
        }

        public int getUnselectedTextColor() {
            return unselectedTextColor;
        }

        public int getSelectedTextColor() {
            return selectedTextColor;
        }
    }

    private void initializeStateToBackgroundMaps(Context context) {

        // Only the first construction fills the map. Later calls keep the existing entries.
        if (stateToStyleMap == null) {
            stateToStyleMap = new HashMap<>();
            stateToStyleMap.put(
                    "noEvents",
                    new DateStyle(
                            ContextCompat.getColor(context, R.color.foregroundAbyss),
                            ContextCompat.getDrawable(context, R.drawable.calendar_day_background_no_event),
                            ContextCompat.getColor(context, R.color.foregroundBlueberry),
                            ContextCompat.getDrawable(context, R.drawable.calendar_day_background_no_event_and_selected)
                    )
            );
            stateToStyleMap.put(
                    "hasEvents",
                    new DateStyle(
                            ContextCompat.getColor(context, R.color.foregroundAbyss),
                            ContextCompat.getDrawable(context, R.drawable.calendar_day_background_with_event_unselected),
                            ContextCompat.getColor(context, R.color.foregroundWhite),
                            ContextCompat.getDrawable(context, R.drawable.calendar_day_background_with_event_selected)
                    )
            );
            // Disabled days look the same whether selected or not.
            stateToStyleMap.put(
                    "disabled",
                    new DateStyle(
                            ContextCompat.getColor(context, R.color.foregroundSteel),
                            ContextCompat.getDrawable(context, R.drawable.calendar_day_background_no_event),
                            ContextCompat.getColor(context, R.color.foregroundSteel),
                            ContextCompat.getDrawable(context, R.drawable.calendar_day_background_no_event)
                    )
            );
        }
    }

    public interface SelectionListener {
        /**
         * Called after each accepted tap. At that point both ends are non-null, and they are equal
         * for a single day.
         */
        void onSelected(CalendarDate from, CalendarDate to);
    }

    public void clearData() {
        // Empties the list held from setData, which is the caller's own list object, and does not
        // redraw.
        if (daysWithStates != null) {
            daysWithStates.clear();
        }
    }
}
