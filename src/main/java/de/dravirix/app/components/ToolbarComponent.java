/*
 * Builds a collapsible app bar from a page section. An AppBarLayout wraps a
 * CollapsingToolbarLayout, which holds a pinned Toolbar, and child components are placed into one
 * of these by their content type. setupBindings must run before createView, and setStatusBarHeight
 * should be called first too, because createView reads the bindings and the status bar offset.
 * getToolbarHeight runs before getToolbar and sets styleHeightAdd, which decides whether
 * getToolbar inflates the custom title layout and where bar buttons go. An offset listener turns
 * each scroll position into foreground fade, title fade and collapse state, and each change of
 * state posts the matching configured action on the bus.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import javax.inject.Inject;

@TemplateName("toolbar")
public class ToolbarComponent extends AbstractContainerComponent {

    /**
     * Multiplier on the collapse fraction for fading the foreground content, so it is fully hidden
     * a little before the bar is fully collapsed.
     */
    private static final float CONTENT_ALPHA_SPEED = 1.15f;
    /**
     * Gentler multiplier used when the scroll range is less than twice the toolbar height, because
     * a short range already fades quickly.
     */
    private static final float CONTENT_ALPHA_SPEED_SMALL_CONTENT = 1.05f;
    private static final int DEFAULT_HEIGHT = 56;
    private static final int TITLE_COLOR_DEFAULT = Color.WHITE;

    /**
     * Title alpha is position * 4 - 3, clamped to 0..1, so the title stays hidden until 75%
     * collapsed and reaches full opacity at 100%.
     */
    private static final int TITLE_TEXT_ALPHA_SPEED = 4;

    private static final String VALUE_BIND_NAVIGATION_BUTTON_CUSTOM = "custom";
    private static final String VALUE_BIND_NAVIGATION_BUTTON_BACK = "back";
    private static final String VALUE_BIND_NAVIGATION_BUTTON_CLOSE = "close";
    private static final String VALUE_BIND_NAVIGATION_BUTTON_NONE = "none";

    /**
     * Each value in the array is followed by its description, so entries are read in value and
     * description pairs.
     */
    private static final PropertyDefinition BIND_TOOLBAR_NAVIGATION = PropertyDefinition
            .binding("navigationButton",
                    PropertyType.STRING,
                    "defines navigation button in toolbar",
                    new String[]{
                            VALUE_BIND_NAVIGATION_BUTTON_BACK, VALUE_BIND_NAVIGATION_BUTTON_BACK+", default",
                            VALUE_BIND_NAVIGATION_BUTTON_CLOSE, VALUE_BIND_NAVIGATION_BUTTON_CLOSE+" ",
                            VALUE_BIND_NAVIGATION_BUTTON_CUSTOM, VALUE_BIND_NAVIGATION_BUTTON_CUSTOM,
                            VALUE_BIND_NAVIGATION_BUTTON_NONE, VALUE_BIND_NAVIGATION_BUTTON_NONE
                    });
    private static final PropertyDefinition BINDING_TITLE = PropertyDefinition.binding("title", PropertyType.STRING, true,
            "the title to show in the app bar");
    private static final PropertyDefinition BINDING_HEIGHT_ADD = PropertyDefinition.binding("toolbarHeightAdd", PropertyType.FLOAT,
            "the height of the app bar in dp, defaults to 56dp");
    private static final PropertyDefinition BINDING_ICON_URL = PropertyDefinition.binding("iconUrl", PropertyType.URL_OR_RESOURCE,
            true, "the icon of the app bar");

    private static final PropertyDefinition STYLE_TINT_COLOR = PropertyDefinition.binding("tintColor", PropertyType.COLOR,
            "tint color for back icon");
    private static final PropertyDefinition STYLE_BACKGROUND_COLOR = PropertyDefinition.style("backgroundColor", PropertyType.COLOR,
            "the background color of this component");
    private static final PropertyDefinition STYLE_TEXT_COLOR = PropertyDefinition.style("textColor", PropertyType.COLOR,
            "the text color of page title");

    private static final PropertyDefinition ACTION_VIEW_ON_EXPAND = PropertyDefinition.action("onExpand", "triggered when this component is done displaying");
    public static final PropertyDefinition ACTION_VIEW_ON_COLLAPSE = PropertyDefinition.action("onCollapse", "triggered when this component is done displaying");
    public static final PropertyDefinition ACTION_VIEW_ON_IDLE = PropertyDefinition.action("onIdle", "triggered when this component isn't visible anymore");

    @Inject
    NativeViewBuildService nativeViewBuildService;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private View foregroundContent;
    private TextView titleTextView;
    /**
     * Read from the section in setupBindings and evaluated against a fresh environment each time
     * they are used.
     */
    private Binding titleBinding, heightAddBinding, iconBinding;
    private Binding navIconBinding;// Do we need special nav icon
    /**
     * Extra height in dp from the last getToolbarHeight call; null or zero means the toolbar uses
     * the plain app bar height and the default title handling.
     */
    private Integer styleHeightAdd;
    /**
     * Status bar height in pixels, used as the toolbar's top margin and subtracted from the scroll
     * range; it stays 0 unless setStatusBarHeight is called before createView.
     */
    private int statusBarHeight = 0;
    /**
     * Starts white and is replaced in getToolbar by the textColor style when that style is set;
     * the scroll listener rescales only its alpha byte.
     */
    private int titleColor = TITLE_COLOR_DEFAULT;
    /**
     * Starts as EXPANDED, so the first EXPANDED report from the scroll listener is treated as no
     * change and posts nothing.
     */
    private CollapseState collapseState = CollapseState.EXPANDED;
    private int clickCounter = 0;
    /**
     * Intrinsic width of a custom navigation icon, or -1 when none was loaded; the tablet search
     * field uses it for its width.
     */
    private int iconPixelWidth = -1;

    public ToolbarComponent(final Context context, final Section section, final Component metadata) {
        super(context, section, metadata);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(final Section section) {
        super.setupBindings(section);

        this.titleBinding = section.binding(BINDING_TITLE.getName());
        this.heightAddBinding = section.binding(BINDING_HEIGHT_ADD.getName());
        this.navIconBinding = section.binding(BIND_TOOLBAR_NAVIGATION.getName());
        this.iconBinding = section.binding(BINDING_ICON_URL.getName(), VALUE_BIND_NAVIGATION_BUTTON_BACK);
    }

    @Override
    public View createView() {
        // A single environment evaluates the title here; getToolbar builds its own environments
        // for the navigation bindings.
        final Environment environment = createEnvironment();
        final Context context = getContext();

        // toolbar layout that controls collapse behaviour
        AppBarLayout appBarLayout = getAppBarLayout(context);
        this.collapsingToolbar = getCollapsingToolbarLayout(context);
        // getToolbarHeight is evaluated before getToolbar runs, so styleHeightAdd is already
        // current when getToolbar chooses between the custom and default title layout.
        this.toolbar = getToolbar(getToolbarHeight(), this.statusBarHeight, this.titleBinding.getString(environment));

        this.collapsingToolbar.addView(this.toolbar);
        appBarLayout.addView(this.collapsingToolbar);
        // A stable id is given only when the layout has none.
        if (View.NO_ID == appBarLayout.getId()) {
            appBarLayout.setId(View.generateViewId());
        }

        addOnOffsetChangedListener(appBarLayout);

        // Style colors are applied first, and the title color is set afterwards so it stays in
        // effect over anything the styles set.
        styles.applyViewStyles(this, this.toolbar);
        this.toolbar.setTitleTextColor(this.titleColor);
        if (this.titleTextView != null) {
            this.titleTextView.setTextColor(this.titleColor);
        }

        return appBarLayout;
    }

    @Override
    public void updateView() {
        super.updateView();

        /* update toolbar height */
        this.toolbar.getLayoutParams().height = getToolbarHeight();

        updateViewDisplay(getView());
    }

    /*
     * Adds sub component to toolbar layout
     */
    @Override
    public void addComponentView(final Component component, final int index) {
        final View componentView = component.getView();
        // An unknown content type is only logged, and that child never appears in the toolbar.
        switch (component.getContentType()) {
            case "background": {
                final CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                        CollapsingToolbarLayout.LayoutParams.MATCH_PARENT);
                // Parallax mode makes the background scroll more slowly than the bar while it
                // collapses.
                layoutParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
                this.collapsingToolbar.addView(componentView, index, layoutParams);
                break;
            }

            case "searchFieldTablet": {
                // region Calculation for Width of SearchFiled
                int distanceToWindowBorder = iconPixelWidth > 0 ? 160 + 160 + 8 + iconPixelWidth : 280;
                int width = deviceInfo.getWidthInPx() - distanceToWindowBorder;
                // 48 dp converted to pixels, for example 144 px at density 3.
                int height = (int) (48 * resources.getDisplayMetrics().density);
                ActionBar.LayoutParams lpsearch = new ActionBar.LayoutParams(width, height, Gravity.CENTER);
                lpsearch.leftMargin = (int) (12 * resources.getDisplayMetrics().density);
                // endregion
                toolbar.addView(componentView, lpsearch);
                break;
            }
            case "contentCollapsing": {

                final CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                        CollapsingToolbarLayout.LayoutParams.MATCH_PARENT);
                foregroundContent = componentView;
                foregroundContent.setLayoutParams(layoutParams);
                foregroundContent.setBackgroundColor(Color.TRANSPARENT);

                // The top padding grows by the app bar height plus the status bar height, so the
                // content starts below the pinned toolbar; with 168 px and 72 px, 240 px are added
                // to the existing top padding.
                final int padsMax = getActionBarHeight() + statusBarHeight;
                setRtlPadding(foregroundContent, foregroundContent.getPaddingLeft(), foregroundContent.getPaddingTop() + padsMax,
                        foregroundContent.getPaddingRight(), foregroundContent.getPaddingBottom());
                // needs to be added on top of toolbar
                this.collapsingToolbar.addView(foregroundContent, index);
                break;
            }

            case "customNavigation": {
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                collapsingToolbar.addView(component.getView(), params);
                break;
            }

            case "contentExtended":
                final FrameLayout.LayoutParams toolbarParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.FILL_HORIZONTAL);
                toolbar.addView(component.getView(), toolbarParam);
                break;

            case "barButtons":
                // When extra height is set, getToolbar inflated a custom layout, and the buttons
                // go into its button container instead of directly into the toolbar.
                if (styleHeightAdd != null && styleHeightAdd > 0) {
                    LinearLayout buttons = (LinearLayout) toolbar.findViewById(R.id.toolbar_buttons);
                    final ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(Gravity.END | Gravity.TOP);
                    buttons.addView(componentView, layoutParam);
                } else {
                    final ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(Gravity.END | Gravity.TOP);
                    toolbar.addView(componentView, layoutParam);
                }
                break;

            default:
                Log.w(getClass().getSimpleName(), "Component '"
                        + component.getKey() + "'(index: " + index + ", contentType '"
                        + component.getContentType() + "') was not added to the Toolbar.");
        }
    }

    @Override
    protected void removeComponentView(final Component component) {
        throw new RuntimeException("removeComponentView not implemented for ToolbarComponent.");
    }
    // region animation behavior methods
    private void addOnOffsetChangedListener(final AppBarLayout appBarLayout) {

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayoutInner, verticalOffset) -> {

            if (toolbar != null) {

                // The scroll range is the app bar height minus the pinned toolbar and status bar;
                // a range of zero or less counts as fully collapsed, position 1.
                int toolbarHeight = toolbar.getMeasuredHeight();
                float totalHeight = appBarLayoutInner.getMeasuredHeight() - toolbarHeight - statusBarHeight;
                // verticalOffset is zero or negative while collapsing, so its absolute value over
                // the range gives 0 when expanded and 1 when collapsed; an offset of -150 on a 300
                // px range gives 0.5.
                final float position = totalHeight > 0 ? (float) Math.abs(verticalOffset) / totalHeight : 1f;

                if (foregroundContent != null) {
                    float speed = (totalHeight / toolbarHeight) < 2 ? CONTENT_ALPHA_SPEED_SMALL_CONTENT : CONTENT_ALPHA_SPEED;
                    // At position 0.5 with speed 1.15 this is 0.575, so the content alpha becomes
                    // 0.425; it reaches 0 from position about 0.87 onward.
                    float alpha = Math.min(1, position * speed);
                    alpha = 1 - alpha;

                    // Near-zero alpha also makes the content INVISIBLE, and visibility changes
                    // only when it differs, so repeated scroll callbacks don't keep resetting it.
                    if (alpha < 0.01f && foregroundContent.getVisibility() != View.INVISIBLE) {
                        foregroundContent.setVisibility(View.INVISIBLE);
                    } else if (alpha > 0.01f && foregroundContent.getVisibility() != View.VISIBLE) {
                        foregroundContent.setVisibility(View.VISIBLE);
                    }
                    foregroundContent.setAlpha(Math.max(0, alpha));
                }

                // The 5% bands at each end decide the state; onStateChanged ignores repeats, so
                // actions fire once per transition rather than on every scroll event.
                if (position < 0.05f) {
                    onStateChanged(CollapseState.EXPANDED);
                } else if (position > 0.95f) {
                    onStateChanged(CollapseState.COLLAPSED);
                } else {
                    onStateChanged(CollapseState.IDLE);
                }

                float titleAlpha = Math.min(1, Math.max(0, (position * TITLE_TEXT_ALPHA_SPEED) - (TITLE_TEXT_ALPHA_SPEED - 1)));

                // The title color's alpha byte is scaled; for opaque white at position 0.875 the
                // title alpha is 0.5, so the byte becomes 127 and the RGB bits stay unchanged.
                final int toolbarTextAlpha = ((int) ((titleColor >>> 24) * titleAlpha)) << 24;
                final int withAlpha = (titleColor & 0xFFFFFF) | toolbarTextAlpha;
                // The custom title view exists only when extra height is set; otherwise the
                // toolbar's own title is faded.
                if (titleTextView != null) {
                    titleTextView.setTextColor(withAlpha);
                } else {
                    toolbar.setTitleTextColor(withAlpha);
                }
            }

        });
    }
    // endregion

    // region helper view creation methods
    private AppBarLayout getAppBarLayout(final Context context) {
        final AppBarLayout.LayoutParams parameter = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT,
                AppBarLayout.LayoutParams.WRAP_CONTENT);
        final AppBarLayout appBarLayout = new AppBarLayout(context);
        appBarLayout.setLayoutParams(parameter);
        // The backgroundColor style is read through the style helper, and the marker value takes
        // the place of the abyss background as described in the comment below.
        int backgroundColor = getStyle().getBackgroundColor(STYLE_BACKGROUND_COLOR.getName(), deviceInfo, context);
        // 0xFF00FF marks a color that is not set; fall back to the "abyss" background
        if (backgroundColor == 0xFF00FF) {
            backgroundColor = Type.asBackgroundColor("abyss", context);
        }
        // A second check is made because the abyss lookup can also return the marker, and in that
        // case no background is set.
        if (backgroundColor != 0xFF00FF) {
            appBarLayout.setBackgroundColor(backgroundColor);
        }
        return appBarLayout;
    }

    private CollapsingToolbarLayout getCollapsingToolbarLayout(final Context context) {
        final AppBarLayout.LayoutParams parameter = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT,
                AppBarLayout.LayoutParams.MATCH_PARENT);
        // SCROLL together with EXIT_UNTIL_COLLAPSED lets the layout scroll away until only its
        // minimum height, the pinned toolbar, is left.
        parameter.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        final CollapsingToolbarLayout collapsingToolbarLayout = new CollapsingToolbarLayout(context);
        collapsingToolbarLayout.setLayoutParams(parameter);
        // The collapsing layout's own title is switched off, because the title comes from the
        // Toolbar or from the custom title view.
        collapsingToolbarLayout.setTitleEnabled(false);
        return collapsingToolbarLayout;
    }

    private Toolbar getToolbar(final int actionBarHeight, final int statusBarOffset, final CharSequence title) {
        final CollapsingToolbarLayout.LayoutParams paramsToolbar = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                actionBarHeight);
        // The top margin keeps the pinned toolbar below the status bar.
        paramsToolbar.topMargin = statusBarOffset;
        paramsToolbar.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        final Toolbar toolbar = new Toolbar(getContext());
        toolbar.setLayoutParams(paramsToolbar);
        // A null title, or one that StringUtil.isNotEmpty rejects after trimming, leaves the
        // toolbar with an empty title.
        if (title == null || !StringUtil.isNotEmpty(title.toString().trim())) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }

        final int foregroundColor = getStyle().getForegroundColor(STYLE_TEXT_COLOR.getName(), deviceInfo, appContext);
        if (foregroundColor != 0xFF00FF) {
            titleColor = foregroundColor;
        }
        // The context is cast directly, so this component must be created with an
        // AppCompatActivity context or the cast throws ClassCastException.
        final AppCompatActivity activity = getAppCompatActivity(getContext());
        // Installing the toolbar as the support action bar is what makes getSupportActionBar below
        // return an ActionBar wrapping it.
        activity.setSupportActionBar(toolbar);

        //Navigation button
        int resId = -1;
        final ActionBar supportActionBar = activity.getSupportActionBar();
        // The navigationButton binding is passed through Type.asString with back as its second
        // argument; values that match no case end up in the default branch and show the back
        // arrow.
        final String navigationButtonType = Type.asString(navIconBinding.getString(createEnvironment()), VALUE_BIND_NAVIGATION_BUTTON_BACK);
        switch (navigationButtonType) {
            case VALUE_BIND_NAVIGATION_BUTTON_CUSTOM:
                // region icon url, Retrieving resource by icon name from drawable folder
                String iconName = iconBinding.getString(createEnvironment());
                // The drawable is looked up by resource name from the icon binding, and its width
                // is stored for the tablet search field.
                Drawable icon = resources.getDrawable(ImageUtils.getResourceId(appContext, iconName));
                iconPixelWidth = icon.getIntrinsicWidth();
                supportActionBar.setHomeAsUpIndicator(icon);
                // endregion
                // falls through: the custom icon needs no resource id
            case VALUE_BIND_NAVIGATION_BUTTON_NONE:
                resId = -1;
                break;
            case VALUE_BIND_NAVIGATION_BUTTON_CLOSE:
                resId = R.drawable.ic_close_24dp;
                break;
            case VALUE_BIND_NAVIGATION_BUTTON_BACK:
            default:
                resId = R.drawable.ic_arrow_back_white_24dp;
                break;
        }
        // This block configures the action bar's home button and, when extra height is set, its
        // custom title layout.
        if (supportActionBar != null) {
            // with an additional height the toolbar uses a custom layout for title and buttons
            if (styleHeightAdd != null && styleHeightAdd > 0) {
                supportActionBar.setDisplayShowCustomEnabled(true);
                supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

                LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The inflated layout supplies the toolbar_title view used below and the
                // toolbar_buttons container used by addComponentView for bar buttons.
                View customView = inflater.inflate(R.layout.toolbar_layout, null);
                final ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                supportActionBar.setCustomView(customView, layoutParam);

                titleTextView = toolbar.findViewById(R.id.toolbar_title);
                titleTextView.setText(title);
            }
            // With none the home button stays as the action bar left it; every other type turns
            // the home-as-up button on.
            if (!navigationButtonType.equals(VALUE_BIND_NAVIGATION_BUTTON_NONE)) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowHomeEnabled(true);
            }
            // resId stays -1 for custom and none, so a custom icon is never replaced or tinted
            // here.
            if (resId != -1) {
                int tintColor = getStyle().getForegroundColor(STYLE_TINT_COLOR.getName(), deviceInfo, appContext);
                if (tintColor != 0xFF00FF) {
                    // A temporary ImageView applies the tint as a color filter, and its drawable
                    // is then used as the indicator.
                    ImageView temp = new ImageView(getContext());
                    temp.setImageResource(resId);
                    temp.setColorFilter(tintColor);
                    supportActionBar.setHomeAsUpIndicator(temp.getDrawable());
                } else {
                    supportActionBar.setHomeAsUpIndicator(resId);
                }
            }
        }
        // A stable id is given only when the toolbar has none.
        if (View.NO_ID == toolbar.getId()) {
            toolbar.setId(View.generateViewId());
        }
        return toolbar;
    }
    // endregion

    private boolean onNavigationLongClick(final View v) {
        nativeViewBuildService.showRestDialog(getContext(), getView());
        return false;
    }

    // region Click list for toolbar
    private void enableClicks(final View view) {
        // Enabling walks the whole subtree recursively, since setEnabled on a parent does not
        // change its children.
        view.setEnabled(true);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                enableClicks(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void disableClicks(final View view) {
        view.setEnabled(false);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                disableClicks(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Drives clickability of the foreground content and the onCollapse, onExpand and onIdle
     * actions; a state equal to the current one does nothing.
     */
    public void onStateChanged(final CollapseState state) {

        if (this.collapseState == state) {
            return;
        }
        this.collapseState = state;
        Action action;
        switch (state) {

            case COLLAPSED:
                if (foregroundContent != null) {
                    // Collapsed content is faded out, so its whole subtree is disabled until the
                    // bar expands again.
                    disableClicks(foregroundContent);
                }

                action = getAction(ACTION_VIEW_ON_COLLAPSE.getName());
                if (action != null) {
                    // The action is posted only if the section defines one for this name.
                    bus.post(new ActionEvent(action, this));
                }
                break;
            case EXPANDED:
                if (foregroundContent != null) {
                    enableClicks(foregroundContent);
                }

                action = getAction(ACTION_VIEW_ON_EXPAND.getName());
                if (action != null) {
                    bus.post(new ActionEvent(action, this));
                }
                break;
            case IDLE:
                action = getAction(ACTION_VIEW_ON_IDLE.getName());
                if (action != null) {
                    bus.post(new ActionEvent(action, this));
                }
                break;
        }
    }
    // endregion

    // region helper methods

    /**
     * Actionbar height is used as the default height. The toolbarHeightAdd will be added to the height.
     * If toolbarHeightAdd is not used, it's simple the default height (set in the style)
     *
     * @return the toolbar height + toolbarHeightAdd
     */
    private int getToolbarHeight() {

        Environment environment = createEnvironment();
        // Each call re-reads the binding and overwrites styleHeightAdd, which later layout choices
        // depend on.
        styleHeightAdd = this.heightAddBinding.getInteger(environment);

        int toolbarHeight = getActionBarHeight();

        if (styleHeightAdd != null && styleHeightAdd > 0) {
            // The extra dp are converted to pixels and truncated; 40 dp at density 3 adds 120 px,
            // so a 168 px app bar becomes 288 px.
            toolbarHeight += (int) (styleHeightAdd * resources.getDisplayMetrics().density);
        }

        return toolbarHeight;
    }

    private int getActionBarHeight() {
        // The base height comes from the app_bar_height dimension, already converted to pixels.
        return resources.getDimensionPixelSize(R.dimen.app_bar_height);
    }

    private AppCompatActivity getAppCompatActivity(final Context context) {
        return (AppCompatActivity) context;
    }

    public void setStatusBarHeight(final int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    @Override
    public void onPause() {
        super.onPause();
        clickCounter = 0;
    }

    // endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scroll listener checks toolbar for null, so callbacks arriving after destroy do
        // nothing.
        collapsingToolbar = null;
        foregroundContent = null;
        titleTextView = null;
        toolbar = null;
    }

    public enum CollapseState {
        EXPANDED, COLLAPSED, IDLE
    }
}
