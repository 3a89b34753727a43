/*
 * Shows a vertical, scrollable list of month calendars in which the user picks a from/to date
 * range, and stores that range in the shared state service. updateView reads the bindings and the
 * stored range and dates for the bound event series, then builds or refreshes a DateRangeAdapter.
 * The adapter lays out one CalendarView per month plus a trailing footer row. A selection in any
 * CalendarView writes the range back through setFrom/setTo and posts a page refresh, plus an
 * optional custom action. The isSearchFilter flag decides whether reads and writes use the
 * "search" key path or the event-series key path.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.CustomActionEvent;
import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.model.filter.CalendarDate;
import de.dravirix.app.model.filter.DayFilterExtent;
import de.dravirix.app.utils.CalendarDateUtil;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.CalendarView;
import de.dravirix.app.views.CalendarView.DayWithState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@TemplateName("date range selector")
public class DateRangeSelectorComponent extends AbstractComponent {

    private final static String TAG = DateRangeSelectorComponent.class.getSimpleName();

    /**
     * Each definition's name is the key that setupBindings uses to look up the matching binding in
     * the section.
     */
    private static final PropertyDefinition BINDING_EVENT_SERIES_ID = PropertyDefinition.binding(
            "eventSeriesId", PropertyType.DATA, false, "the event series id");

    private static final PropertyDefinition BINDING_SELECTION_ACTION_NAME = PropertyDefinition.binding(
            "selectionActionName", PropertyType.STRING, true, "the name of the custom selection action to be triggered on selection");

    private static final PropertyDefinition BINDING_IS_SEARCH_FILTER = PropertyDefinition.binding(
            "isSearchFilter", PropertyType.STRING, true, "the name of the custom selection action to be triggered on selection");

    private Binding eventSeriesIdBinding;

    private RecyclerView recyclerView;

    private DateRangeAdapter adapter;

    private Binding selectionActionNameBinding;

    /**
     * Rebuilt on every updateView; it stays null when no action name resolves, and selectDateRange
     * then posts only the refresh event.
     */
    private CustomActionEvent selectionAction;

    /**
     * Set from its binding in updateView and read by setFrom, setTo, getFrom and getTo to pick the
     * state key path.
     */
    private boolean isSearchFilter;

    private Binding isSearchFilterBinding;

    /**
     * Captured once when the component is built and handed to every CalendarView that the adapter
     * creates.
     */
    private final CalendarDate today = new CalendarDate(Calendar.getInstance());

    public DateRangeSelectorComponent(Context context, Section section, Component parentComponent) {
        super(context, parentComponent, section);
    }

    /**
     * updateView and the state accessors dereference these three bindings, so they must be
     * resolved before either runs.
     */
    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        this.eventSeriesIdBinding = section.binding(BINDING_EVENT_SERIES_ID.getName());
        this.selectionActionNameBinding = section.binding(BINDING_SELECTION_ACTION_NAME.getName());
        this.isSearchFilterBinding = section.binding(BINDING_IS_SEARCH_FILTER.getName());
    }

    /**
     * Recomputes the selection action, the search flag and the day list on each call. The adapter
     * is created and attached only once; later calls go through DateRangeAdapter.update, so scroll
     * position and view holders are kept.
     */
    @Override
    public void updateView() {
        super.updateView();
        updateViewDisplay(recyclerView);
        CalendarDate from = getFrom();
        CalendarDate to = getTo();
        List filterDates = getFilterValues();
        List<Map<String, Object>> filterExtentData = getFilterExtentData();

        String selectionActionName = getSelectionActionName();
        if  (selectionActionName == null) {
            selectionAction = null;
        } else {
            this.selectionAction = new CustomActionEvent(selectionActionName, getContext(), null);
        }

        List<DayWithState> dayWithStates;
        isSearchFilter = Type.asBool(isSearchFilterBinding.getBoolean(createEnvironment()), false);
        // In search mode no per-day data is used; the empty list makes the adapter offer every
        // month from now up to December 2100.
        if (isSearchFilter) {
            dayWithStates = new ArrayList<>();
        } else {
            dayWithStates = convertToDateWithStates(filterExtentData);
        }

        if (adapter == null) {
            adapter = new DateRangeAdapter(dayWithStates, filterDates, getContext());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.update(dayWithStates, filterDates, from, to);
        }
    }

    /**
     * Item positions 0 to months.size()-1 are month calendars and the last position is the footer,
     * so the item count is always one more than the month count.
     */
    private class DateRangeAdapter extends RecyclerView.Adapter<CalendarViewHolder> implements AdapterStop {

        private static final int IS_NORMAL = 1;
        private static final int IS_HEADER = 2;
        private final String TAG = DateRangeAdapter.class.getSimpleName();
        private static final int IS_FOOTER = 3;

        private List<CalendarDate> months;
        private Map<CalendarDate, List<DayWithState>> monthToDateWithStatesMap;
        private List filterValues;
        Context context;

        /**
         * filterValues is stored here but the rows are built only from dateWithStateList.
         */
        public DateRangeAdapter(List<DayWithState> dateWithStateList, List filterValues, Context context) {
            this.filterValues = filterValues;
            this.context = context;
            initializeMonths(dateWithStateList);
        }

        /**
         * Month rows get a CalendarView whose range selection is routed to selectDateRange; footer
         * rows inflate empty_footer_view.
         */
        @Override
        public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == IS_NORMAL) {
                CalendarView calendarView = new CalendarView(parent.getContext(), today);
                calendarView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                calendarView.setSelectionListener(this::selectDateRange);
                return new CalendarViewHolder(calendarView, viewType);
            } else if (viewType == IS_FOOTER) {
                View emptyFooterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_footer_view, parent, false);
                return new CalendarViewHolder(emptyFooterView, viewType);
            }

            // the recycler view should never try to render something else
            return null;
        }

        /**
         * The range is written to state before any event is posted, so receivers of
         * RefreshPageEvent and of the custom action read the new values.
         */
        private void selectDateRange(CalendarDate from, CalendarDate to) {
            setFrom(context, from);
            setTo(context, to);
            bus.post(new RefreshPageEvent());

            if (selectionAction != null) {
                bus.post(selectionAction);
            }
        }

        /**
         * The footer position is skipped because it has no month and no CalendarView. The range
         * shown comes from state at bind time, not from the values passed to update.
         */
        @Override
        public void onBindViewHolder(CalendarViewHolder holder, int position) {
            if (position < months.size()) {
                holder.updateView(months.get(position), monthToDateWithStatesMap.get(months.get(position)), getFrom(), getTo());
            }
        }

        @Override
        public int getItemCount() {
            return months.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < months.size()) return IS_NORMAL;
            else return IS_FOOTER;
        }

        /**
         * Example: with 5 old months and 3 new ones, positions 3 and 4 are reported removed, then
         * positions 0 to 2 are reported changed.
         */
        public void update(List<DayWithState> dateWithStateList, List filterValues, CalendarDate from, CalendarDate to) {
            int oldMonthSize = months.size();
            this.filterValues = filterValues;
            initializeMonths(dateWithStateList);
            // A surplus left from a longer month list is reported as removed, new months as
            // inserted. Then every remaining month position is flagged as changed, but the footer
            // is not.
            if (oldMonthSize > months.size()) notifyItemRangeRemoved(months.size(), oldMonthSize - months.size());
            if (oldMonthSize < months.size()) notifyItemRangeInserted(oldMonthSize, months.size() - oldMonthSize);
            notifyItemRangeChanged(0, months.size());
        }

        /**
         * Rebuilds the month list and the month-to-days map in place. Example: days on 15 Jan and
         * 3 Mar give months 1 Jan, 1 Feb and 1 Mar, where February maps to an empty list.
         */
        private void initializeMonths(List<DayWithState> dateWithStateList) {
            if (months == null) {
                months = new ArrayList<>();
                monthToDateWithStatesMap = new HashMap<>();
            } else {
                months.clear();
                monthToDateWithStatesMap.clear();
            }
            if (!dateWithStateList.isEmpty()) {
                // Sorting the caller's list in place puts the earliest day first and the latest
                // day last, which the two range ends below rely on.
                Collections.sort(dateWithStateList);

                // first initialize all months in the available date range
                CalendarDate to = CalendarDateUtil.getFirstOfMonth(dateWithStateList.get(dateWithStateList.size() - 1).getCalendarDate());
                CalendarDate iterateDate = CalendarDateUtil.getFirstOfMonth(dateWithStateList.get(0).getCalendarDate());

                // Each month is stored as a new copy because iterateDate is advanced in place and
                // would otherwise change the stored keys.
                while (!iterateDate.after(to)) {
                    CalendarDate currentMonth = new CalendarDate(iterateDate);
                    months.add(currentMonth);
                    monthToDateWithStatesMap.put(currentMonth, new ArrayList<>());

                    iterateDate.increaseMonth();
                }

                for (DayWithState dayWithState : dateWithStateList) {
                    CalendarDate transposeDateToFirstOfMonth = CalendarDateUtil.getFirstOfMonth(dayWithState.getCalendarDate());
                    // Each day is grouped under the first of its month; the loop above created an
                    // entry for every month up to the latest.
                    monthToDateWithStatesMap.get(transposeDateToFirstOfMonth).add(dayWithState);
                }
            } else {
                // in case no values are available initialize the months from
                // the current month up to December 2100
                CalendarDate to = CalendarDateUtil.getFirstOfMonth(new CalendarDate(2100, 12, 31));
                CalendarDate iterateDate = CalendarDateUtil.getFirstOfMonth(new CalendarDate(Calendar.getInstance()));

                while (iterateDate.before(to)) {
                    CalendarDate currentMonth = new CalendarDate(iterateDate);
                    months.add(currentMonth);
                    monthToDateWithStatesMap.put(currentMonth, new ArrayList<>());

                    iterateDate.increaseMonth();
                }
            }
        }

        /**
         * Clears the month list and drops the map. getItemCount then returns 1, leaving only the
         * footer row.
         */
        @Override
        public void stopAdapter() {
            if (monthToDateWithStatesMap != null) {
                monthToDateWithStatesMap.clear();
                monthToDateWithStatesMap = null;
            }
            if (months != null) {
                months.clear();
            }
        }
    }

    /**
     * The view type given to the constructor decides which of the two view fields is set; the
     * other stays null.
     */
    private static class CalendarViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by all holders, so each holder's TAG ends in its own running number.
         */
        private static AtomicInteger viewHolderCounter = new AtomicInteger(0);
        private final String TAG = CalendarViewHolder.class.getSimpleName() + "_" + viewHolderCounter.getAndIncrement();

        public CalendarView calendarView;
        public LinearLayout emptyFooterView;
        public int viewType;


        public CalendarViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == DateRangeAdapter.IS_NORMAL) {
                calendarView = (CalendarView) itemView;
            } else if (viewType == DateRangeAdapter.IS_FOOTER) {
                // The footer layout's root view must be a LinearLayout, or this cast throws.
                emptyFooterView = (LinearLayout) itemView;
            }
        }

        /**
         * Only month holders may call this, because calendarView is null for the footer.
         */
        public void updateView(CalendarDate date, List<DayWithState> dateWithStateList, CalendarDate from, CalendarDate to) {
            calendarView.setSelection(from, to);
            calendarView.setData(date, dateWithStateList);
        }

        public void unbind() {
            if (calendarView != null)
                calendarView.clearData();
        }
    }

    /**
     * Builds the RecyclerView with a vertical, non-reversed linear layout and a match-parent size,
     * then applies the component's styles to it.
     */
    @Override
    public View createView() {
        recyclerView = new RecyclerView(getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        // The insets decoration is added only when the style defines insets; otherwise the rows
        // have no extra offsets.
        Style.Insets insets = getStyle().getInsets(deviceInfo);
        if (insets != null) {
            InsetsDecoration decoration = new InsetsDecoration(insets.getTopInPixel(appContext), insets.getStartInPixel(appContext),
                    insets.getBottomInPixel(appContext), insets.getEndInPixel(appContext));
            recyclerView.addItemDecoration(decoration);
        }
        styles.applyViewStyles(this, recyclerView, true);

        return recyclerView;
    }

    private static class InsetsDecoration extends RecyclerView.ItemDecoration {

        private final int startInsetInPixel;
        private final int bottomOffsetInPixel;
        private final int endInsetInPixel;
        private final int topInsetInPixel;

        public InsetsDecoration(int top, int start,
                                int bottom, int end) {
            this.topInsetInPixel = top;
            this.endInsetInPixel = start;
            this.bottomOffsetInPixel = bottom;
            this.startInsetInPixel = end;
        }

        /**
         * The last position (the footer) gets start, end and bottom offsets, position 0 also gets
         * the top offset, and all other rows get only start and end offsets.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int totalItemCount = state.getItemCount();
            int currentPos = parent.getChildAdapterPosition(view);

            // The last-item check comes first, so with a single item that item gets no top offset.
            if (totalItemCount > 0 && currentPos == totalItemCount - 1) {
                outRect.set(startInsetInPixel, 0, endInsetInPixel, bottomOffsetInPixel);
            } else if (totalItemCount > 0 && currentPos == 0) {
                outRect.set(startInsetInPixel, topInsetInPixel, endInsetInPixel, bottomOffsetInPixel);
            } else {
                outRect.set(startInsetInPixel, 0, endInsetInPixel, 0);
            }
        }
    }

    /**
     * Every extent entry becomes a day flagged true, sorted by date. A null input yields an empty
     * list, which leads the adapter to the open-ended month range.
     */
    private List<DayWithState> convertToDateWithStates(List<Map<String, Object>> filterExtentData1) {
        long startProcess = System.currentTimeMillis();

        List<DayFilterExtent> filterExtentList = new ArrayList<>();
        if (filterExtentData1 != null) {
            for (Map<String, Object> map : filterExtentData1) {
                filterExtentList.add(DayFilterExtent.fromJsonMap(map));
            }
        }

        List<DayWithState> dateWithStateList = new ArrayList<>();

        long map = System.currentTimeMillis();
        for (DayFilterExtent filterExtent : filterExtentList) {
            DayWithState dateWithState = new DayWithState(filterExtent.getCalendarDate(), true);
            dateWithStateList.add(dateWithState);
        }

        Collections.sort(dateWithStateList);
        return dateWithStateList;
    }

    /**
     * Reads the extent list stored under the bound event series id. The cast is unchecked, so a
     * stored value that is not a list fails here, while a missing value is only logged and
     * returned as null.
     */
    protected List<Map<String, Object>> getFilterExtentData() {
        Object detailState = stateService.get(Arrays.asList(
                "detA",
                eventSeriesIdBinding.getInteger(createEnvironment()),
                "filterExtentData"));

        List<Map<String, Object>> data = (List<Map<String, Object>>) detailState;
        if (data == null) {
            Log.w(getClass().getSimpleName(), getName() + ": no filter extent data found");
        }
        return data;
    }

    /**
     * Reads the stored filter dates for the bound event series and returns them as a raw list, or
     * null when none are stored.
     */
    protected List getFilterValues() {
        Object detailState = stateService.get(Arrays.asList(
                "detA",
                eventSeriesIdBinding.getInteger(createEnvironment()),
                "filterDates"));

        return (List) detailState;
    }

    /**
     * Any failure while resolving or converting the binding is treated as having no action name.
     */
    private String getSelectionActionName() {
        try {
            return Type.asString(selectionActionNameBinding.getValue(createEnvironment()));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * A null date is written as null, so it clears the stored bound. Dates are stored as their
     * toString form and read back through Type.asCalendarDate.
     */
    private void setFrom(Context context, CalendarDate from) {
        if (isSearchFilter) {
            stateService.update(Arrays.asList(
                    "search",
                    "filter",
                    "from"),
                    (from != null ? from.toString() : null));
        } else {
            stateService.update(Arrays.asList(
                    "detA",
                    eventSeriesIdBinding.getInteger(createEnvironment()),
                    "filter",
                    "data",
                    "from"),
                    (from != null ? from.toString() : null));
        }
    }

    /**
     * Writes to the same key path as setFrom, with the last key "to" instead of "from".
     */
    private void setTo(Context context, CalendarDate to) {
        if (isSearchFilter) {
            stateService.update(
                    Arrays.asList("search",
                    "filter",
                    "to"),
                    (to != null ? to.toString() : null));
        } else {
            stateService.update(Arrays.asList(
                    "detA",
                    eventSeriesIdBinding.getInteger(createEnvironment()),
                    "filter",
                    "data",
                    "to"),
                    (to != null ? to.toString() : null));
        }
    }

    /**
     * Reads the stored start date from the key path chosen by the current isSearchFilter value.
     * setTo and getTo use the matching "to" key.
     */
    private CalendarDate getFrom() {
        if(isSearchFilter) {
            return Type.asCalendarDate(stateService.get(Arrays.asList(
                    "search",
                    "filter",
                    "from")));
        } else {
            return Type.asCalendarDate(stateService.get(Arrays.asList(
                    "detA",
                    eventSeriesIdBinding.getInteger(createEnvironment()),
                    "filter",
                    "data",
                    "from"
            )));
        }
    }

    private CalendarDate getTo() {
        if (isSearchFilter) {
            return Type.asCalendarDate(stateService.get(Arrays.asList(
                    "search",
                    "filter",
                    "to")));
        } else {
            return Type.asCalendarDate(stateService.get(Arrays.asList(
                    "detA",
                    eventSeriesIdBinding.getInteger(createEnvironment()),
                    "filter",
                    "data",
                    "to")));
        }
    }

    /**
     * Clears the data of each attached calendar and stops the adapter before dropping the view
     * reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // Every attached child is cast to CalendarViewHolder, since the adapter creates only
            // that holder type.
            for (int idx = 0; idx < recyclerView.getChildCount(); idx ++) {
                CalendarViewHolder viewHolder = ((CalendarViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(idx)));
                if (viewHolder != null) viewHolder.unbind();
            }

            // stopAdapter is called only when the adapter implements AdapterStop, which
            // DateRangeAdapter does.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof AdapterStop) {
                ((AdapterStop) adapter).stopAdapter();
            }

            recyclerView = null;
        }
    }
}
