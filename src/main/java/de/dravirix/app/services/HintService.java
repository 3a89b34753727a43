package de.dravirix.app.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.tooltips.Tooltip;
import de.dravirix.app.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Service that provides different features to hints
 *
 *  Example for registration:
 *      Integer id = hintService.registerTooltip("tab1Tooltip", 10);
 *      if (hintService.allowTooltipByContext(id)) { Set Anchor and show tooltip }
 *
 *  Example for rules check:
 *      - inside Rx Operator (filter)
 *           .filter(tooltip -> hintService.allowTooltipByRules(tooltip))
 *
 */
public class HintService {
    private static final String TAG = "HintService";

    private final boolean DEBUG_TOOL_TIP = false;

    @Inject
    Context appContext;

    @Inject
    DeviceInfo deviceInfo;

    /**
     * Preference file for tooltip state. Each tooltip type stores "<type>_shown" (boolean) and
     * "<type>_shownAt" (epoch milliseconds).
     */
    private  String sharedPrefKey = "tooltipSettings";
    private String nextTooltipType;
    private Integer nextTooltipOrder;
    /**
     * Ids count up from 0 and are never reused, even after clearRegistration.
     */
    private AtomicInteger uniqueTooltipIdentifier = new AtomicInteger(0);
    /**
     * Ids currently allowed to show. All of them share one type and one order.
     */
    private List<Integer> nextTooltipIdentifier = new ArrayList<>();

    public HintService(){
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     *  Check if tooltip is allowed to be shown based on its defined tooltip rules
     *  e.g. Tooltip is displayed only once, or again after a number of days
     *
     * @param tooltip Tooltip instance
     *
     * @return Boolean
     */
    public boolean allowTooltipByRules(Tooltip tooltip) {

        if (null == tooltip) {
            return false;
        }

        tooltip.getId();
        Integer rule    = tooltip.getRule();
        String tooltipType = tooltip.getType();

        Date currentDate = new Date();

        SharedPreferences prefs = appContext
                .getSharedPreferences(sharedPrefKey, Context.MODE_PRIVATE);


        // if shownAt or shown is missing
        if (!prefs.contains(tooltipType + "_shown") || !prefs.contains(tooltipType + "_shownAt")) {
            return true;
        }

        Map<String, ?> prefsMap = prefs.getAll();

        Boolean shown = (Boolean) prefsMap.get(tooltipType + "_shown");
        if (null == shown) {
            shown = false;
        }

        // tooltip is disabled for displaying
        if (rule == 0) {
            return false;
        }
        // tooltip is enabled for displaying and has never been shown (checks always true)
        else if (rule == 1 && !shown) {
            return true;
        }
        // tooltip is not disabled and is not only valid for once
        // so we have to check the days since it was shown last time
        else if (rule != 1 && rule != 0) {
            Date shownAt = new Date();
            shownAt.setTime(prefs.getLong(tooltipType + "_shownAt", -1));

            float daysBetween = getDateDifferenceInFullDays(shownAt, currentDate) ;
            /* rule = 0 do not show anymore
             * rule = 1 show once
             * rule = n (n > 1) show again after (n - 1) * 30 days
             */
            if (daysBetween >= ((rule - 1) * 30)) {
                return true;
            }
        }
        return false;
    }
    /**
     *  Registers a specific tooltip with its location id
     *  every tooltip can be registered for more than one location
     *
     * @param nextTooltipType       Identifier of a tooltip which will be registered
     * @param nextTooltipOrder      Defined order of registered tooltip.
     *                              Tooltips with smaller order are shown first.
     * @return Integer
     */
    public Integer registerTooltip(String nextTooltipType, Integer nextTooltipOrder) {

        if (null == nextTooltipOrder) {
            nextTooltipOrder = 0;
        }

        // In case there is currently no tooltip registered the registered one is allowed to be displayed
        if (nextTooltipIdentifier.isEmpty()) {
            Integer currentTooltip = uniqueTooltipIdentifier.getAndIncrement();
            nextTooltipIdentifier.add(currentTooltip);
            this.nextTooltipType = nextTooltipType;
            this.nextTooltipOrder = nextTooltipOrder;
            return currentTooltip;
        } else {

            // In case it is not the same tooltipType and the new tooltipOrder is smaller, old registrations must be removed and a new one allowed
            if (!nextTooltipType.equals(this.nextTooltipType) && nextTooltipOrder < this.nextTooltipOrder) {
                Integer currentTooltip = uniqueTooltipIdentifier.getAndIncrement();
                nextTooltipIdentifier.clear();
                nextTooltipIdentifier.add(currentTooltip);
                this.nextTooltipType = nextTooltipType;
                this.nextTooltipOrder = nextTooltipOrder;
                return currentTooltip;
            }
            // In case a tooltip with another identifier but with the same type and order would be currently registered we allow a new registration for further switching between multiple available tooltips
            else if (nextTooltipType.equals(this.nextTooltipType) && nextTooltipOrder.equals(this.nextTooltipOrder)) {
                Integer currentTooltip = uniqueTooltipIdentifier.getAndIncrement();
                nextTooltipIdentifier.add(currentTooltip);
                return currentTooltip;
            }
        }

        return null;
    }
    /**
     * A null or unknown id returns false.
     */
    public boolean allowTooltipByContext(Integer uniqueTooltipId) {
        if (nextTooltipIdentifier.isEmpty()) {
            return false;
        }

        // Checks if the id is currently registered
        for (Integer registeredId : nextTooltipIdentifier) {
            if (registeredId.equals(uniqueTooltipId)) {
                return true;
            }
        }
        return false;

    }
    /* Calculates the absolute difference between two dates in full days.
     */
    float getDateDifferenceInFullDays(Date first, Date second) {
        // The long division truncates before converting to float. For example, 1.9 days
        // (164,160,000 ms) gives 1.0.
        float difference = (second.getTime() - first.getTime()) / (1000 * 60 * 60 * 24);
        // The absolute value makes the argument order irrelevant.
        difference = Math.abs(difference);
        return difference;
    }

    /**
     * Records the display and its time. The write is asynchronous through apply(), and
     * registration is then cleared so the next tooltip can register.
     */
    public void updateTooltipPreferences(String tooltipType) {
        SharedPreferences prefs = appContext
                .getSharedPreferences(sharedPrefKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(tooltipType + "_shown", true);
        Date date = new Date();
        editor.putLong(tooltipType + "_shownAt", date.getTime());
        editor.apply();

        clearRegistration();
    }

    public void clearRegistration() {
        this.nextTooltipType = null;
        this.nextTooltipOrder = null;
        this.nextTooltipIdentifier.clear();
    }
    public void hapticFeedback(int millis) {
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);

        if (null != vibrator) {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(millis, -1));
            } else {
                // Before API 26 the duration is doubled. For example, 50 becomes a 100 ms
                // vibration.
                vibrator.vibrate(millis * 2);
            }
        }
    }

    public void deleteSharedPrefs() {
        // Below API 24 nothing is deleted.
        if (Build.VERSION.SDK_INT >= 24) {
            appContext.deleteSharedPreferences(sharedPrefKey);
        }
    }

}
