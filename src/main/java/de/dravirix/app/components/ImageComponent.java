/*
 * Renders a section as an image, optionally wrapped in an AspectRatioView, and keeps it in step
 * with the section's bindings and styles. createView builds the view tree from styles.
 * setupBindings and setupActions resolve the bindings and the click action by property name. Each
 * updateView then evaluates those bindings against a fresh Environment to load the image and set
 * rotation, tint, a centered icon and the click behaviour. styleTintColor and imageView are set in
 * createView and read by updateView, so createView must run first. onResume and onPause start and
 * dispose the screen-brightness subscription, and onDestroy drops the view references.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.AspectRatioView;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

/**
 * Registers this class under three template names, so all three share this rendering and property
 * set.
 */
@TemplateName({"image", "icon", "image selection"})
public class ImageComponent extends AbstractComponent {

    // Used as the log tag and also passed as the first argument to setScreenBrightness.
    private static final String TAG = "ImageComponent";

    // The only scaleType value createView acts on; any other string leaves the ImageView's own
    // default scale type.
    private static final String VALUE_STYLE_CROP_CENTER = "cropCenter";

    // setupBindings and updateView read these definitions only through getName(), so the name
    // string is what links a definition to the section's data.
    private static final PropertyDefinition BINDING_IMAGE_URL = PropertyDefinition.binding(
            "imageUrl", PropertyType.URL_OR_RESOURCE, "the url or resource of the image");
    private static final PropertyDefinition BINDING_HIGH_RES_IMAGE_URL = PropertyDefinition.binding(
            "highResImageUrl", PropertyType.URL, "the high res url of the image");
    private static final PropertyDefinition BINDING_SHADE_COLOR = PropertyDefinition.binding(
            "shadeColor", PropertyType.COLOR, "applies a color shade to this image");
    private static final PropertyDefinition BINDING_NO_CONTENT_IMAGE_URL = PropertyDefinition.binding(
            "noContentImageUrl", PropertyType.STRING, "image in case the url is null, undefined, or can not be loaded");
    private static final PropertyDefinition BINDING_NO_CONTENT_SHADE_COLOR = PropertyDefinition.binding(
            "noContentShadeColor", PropertyType.COLOR, "applies a color shade to the no content image");
    private static final PropertyDefinition BINDING_TINT_COLOR = PropertyDefinition.binding(
            "tintColor", PropertyType.COLOR, "applies a tint color for this image");
    private static final PropertyDefinition BINDING_CENTER_ICON = PropertyDefinition.binding(
            "centerIcon", PropertyType.COLOR, "applies a tint color for this image");
    // Shares the name "rotation" with STYLE_ROTATION; updateView uses the binding's value first
    // and reads the style only when the binding yields null.
    private static final PropertyDefinition BINDING_CENTER_ROTATION = PropertyDefinition.binding(
            "rotation", PropertyType.FLOAT, "rotation of the image");
    // Declared as a style, but its name is looked up both as a binding in setupBindings and as a
    // style in updateView; either one being true turns brightness on.
    private static final PropertyDefinition BIND_BRIGHTNESS = PropertyDefinition.style(
            "adjustBrightness", PropertyType.BOOLEAN, "increase screen brightness for about 5 sec");

    // Whether this style is non-empty decides in createView if the ImageView is wrapped in an
    // AspectRatioView.
    private static final PropertyDefinition STYLE_ASPECT_RATIO = PropertyDefinition.style(
            "aspectRatio", PropertyType.FLOAT, "forces the image size into the given aspect ratio."
                    + " (As float or in the form of a string: 1:1, 2:1, 16:9 etc.");

    // Used only when positive: setHeightPercentage ignores null, zero and negative values.
    private static final PropertyDefinition STYLE_HEIGHT_PERCENTAGE = PropertyDefinition.style(
            "heightPercentage", PropertyType.FLOAT, "height percentage of parent view, works only with aspsectRatio");

    private static final PropertyDefinition STYLE_SCALE_TYPE = PropertyDefinition.style(
            "scaleType", PropertyType.STRING, "specifies how the bitmap is scaled / positioned relative to the component",
            VALUE_STYLE_CROP_CENTER, "fill the view in one dimension, center in the other, and crop the rest");

    private static final PropertyDefinition STYLE_BLURRED = PropertyDefinition.style(
            "blurred", PropertyType.BOOLEAN, "whether the backgroundImage should be blurred or not");

    private static final PropertyDefinition STYLE_ROTATION = PropertyDefinition.style(
            "rotation", PropertyType.FLOAT, "rotate the image anticlock wise with the given angular");

    private static final PropertyDefinition STYLE_TINTCOLOR = PropertyDefinition.style(
            "tintColor", PropertyType.COLOR, "set filter color of the image");

    // Given in dp and multiplied by display density in createView; when only one of width and
    // height is set, the other is derived from the aspect ratio.
    protected static final PropertyDefinition CHILD_STYLE_WIDTH = PropertyDefinition.childStyle(
            "width", PropertyType.FLOAT, "the width of the child component in dp");
    protected static final PropertyDefinition CHILD_STYLE_HEIGHT = PropertyDefinition.childStyle(
            "height", PropertyType.FLOAT, "the height of the child component in dp");


    private static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action(
            "click", "action triggered when group is clicked");

    // Set during the constructor's inject(this) call through the members injector below.
    @Inject
    ImageService imageService;

    // updateView calls methods on most of these bindings directly, so section.binding must return
    // a non-null Binding for those names; noContentShadeColorBinding is the only one checked for
    // null there.
    private Binding urlBinding;
    private Binding highResUrlBinding;
    private Binding shadeColorBinding;
    private Binding noContentBackgroundImageBinding;
    private Binding noContentShadeColorBinding;
    private Binding tintColorBinding;
    private Binding centerIconBinding;
    private Binding adjustBrightnessBinding;

    private Action clickAction;

    // The root returned by createView: the AspectRatioView wrapper when an aspect ratio is styled,
    // otherwise imageView itself.
    private View view;
    private ImageView imageView;
    // Created on the first updateView that yields a center icon, then reused by later updates.
    private ImageView iconView;
    // 16711935 marks "no tint color set"
    private int styleTintColor = 16711935;
    private Binding rotationBinding;
    // Stored by each updateView so that onResume and the click listener act on the latest value.
    private boolean adjustBrightness = false;
    // Held so it can be disposed before a new brightness request and on pause.
    private Disposable brightnessDisposable;

    public ImageComponent(final Context context, final Section section, final Component component) {
        super(context, component, section);
        // Injection runs only after super(...) has returned.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(final Section section) {
        // Super first, so the base bindings are resolved before the image-specific ones.
        super.setupBindings(section);
        this.urlBinding =
                section.binding(BINDING_IMAGE_URL.getName());
        this.highResUrlBinding =
                section.binding(BINDING_HIGH_RES_IMAGE_URL.getName());
        this.shadeColorBinding =
                section.binding(BINDING_SHADE_COLOR.getName());
        this.noContentBackgroundImageBinding =
                section.binding(BINDING_NO_CONTENT_IMAGE_URL.getName());
        this.noContentShadeColorBinding =
                section.binding(BINDING_NO_CONTENT_SHADE_COLOR.getName());
        this.tintColorBinding =
                section.binding(BINDING_TINT_COLOR.getName());
        this.centerIconBinding = section.binding(BINDING_CENTER_ICON.getName());
        this.rotationBinding = section.binding(BINDING_CENTER_ROTATION.getName());
        this.adjustBrightnessBinding = section.binding(BIND_BRIGHTNESS.getName());
    }

    @Override
    protected void setupActions(final Section section) {
        super.setupActions(section);
        this.clickAction =
                section.getAction(ACTION_CLICK.getName());
    }

    @Override
    public void updateView() {
        // Super runs first; clearGlideCall then clears any earlier request on imageView before a
        // new load is started below.
        super.updateView();
        // clean up
        imageService.clearGlideCall(imageView);

        updateViewDisplay(this.view);

        // One Environment per update; every binding below is evaluated against it.
        final Environment env = createEnvironment();

        final String imageUrl =
                this.urlBinding.getString(env);
        final boolean blurred =
                Type.asBool(getStyle(STYLE_BLURRED.getName(), deviceInfo), false);
        final int backgroundColor = getBackgroundColor(this.shadeColorBinding);

        // Only the wrapped case has a ratio to refresh; the parsed ratio is written only when it
        // differs from the current one.
        if (this.view instanceof AspectRatioView) {
            final String aspectRatio = Type.asString(getStyle(
                    STYLE_ASPECT_RATIO.getName(), deviceInfo));
            if (aspectRatio != null) {
                final Float ratio = AspectRatioView.parseAspectRatio(aspectRatio);
                if (!ratio.equals(((AspectRatioView) this.view).getAspectRatio())) {
                    ((AspectRatioView) this.view).setAspectRatio(ratio.floatValue());
                }
            }
            setHeightPercentage((AspectRatioView) this.view,
                    Type.asFloat(getStyle(STYLE_HEIGHT_PERCENTAGE.getName(), deviceInfo)));
        }
        final String highResUrl = this.highResUrlBinding.getString(env);
        final String noContentImageUrl =
                this.noContentBackgroundImageBinding.getString(env);
        // Both a missing binding and one whose string is null fall back to the sentinel, so
        // getBackgroundColor runs only for a present, non-null value.
        final int noContentShadeColor = this.noContentShadeColorBinding != null
                ? (this.noContentShadeColorBinding.getString(env) == null ? 16711935
                : getBackgroundColor(this.noContentShadeColorBinding))
                : 16711935;
        try {
            // The two consumers are no-ops, so neither a finished nor a failed load triggers
            // anything here.
            this.imageService.loadImageInto(imageUrl, highResUrl, noContentImageUrl, this.imageView,
                    blurred, backgroundColor, noContentShadeColor, x -> { },
                    x -> { });
        } catch (OutOfMemoryError e) {
            final String text = "OOM loadImageIntoBackground" + " name '" + this.name + "'"
                    + ",  image '" + imageUrl + "'" + ", noContentImageUrl '"
                    + noContentImageUrl + "" + "' blurred :" + blurred;
            final CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
            if (crashlyticsUtils != null) {
                crashlyticsUtils.logException(new Exception(text, e.getCause()));
            }
            Log.e(this.getClass().getSimpleName(), text, e);
        }

        // Precedence is binding, then style; when both are null the view keeps whatever rotation
        // it already had.
        final Float rotationNumber = Type.asFloat(this.rotationBinding.getFloat(env));
        if (rotationNumber != null) {
            this.imageView.setRotation(rotationNumber);
        } else {
            final Float styleRotationNumber = Type
                    .asFloat(getStyle(STYLE_ROTATION.getName(), deviceInfo));
            if (styleRotationNumber != null) {
                this.imageView.setRotation(styleRotationNumber);
            }
        }

        // Precedence is binding tint, then the style tint cached by createView, else the filter is
        // cleared; any exception is only logged, leaving the previous filter in place.
        try {
            final int tintColor =
                    this.getForegroundColor(this.tintColorBinding);
            if (tintColor != 16711935) {
                this.imageView.setColorFilter(tintColor);
            } else if (this.styleTintColor != 16711935) {
                this.imageView.setColorFilter(this.styleTintColor);
            } else {
                this.imageView.clearColorFilter();
            }
        } catch (final Exception e) {
            de.dravirix.app.utils.Log.e(TAG, "get tintColorBinding", e);
        }
        final String centerIcon = Type.asString(centerIconBinding.getString(env));
        // The icon view is created once, and it is attached, centered over the image, only when
        // the root is an AspectRatioView.
        if (centerIcon != null) {
            if (iconView == null) {
                iconView = new ImageView(getContext());
                final ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                iconView.setLayoutParams(params);
                if (view instanceof AspectRatioView) {
                    ((AspectRatioView) view).addView(iconView);
                }
            }

            final int id = ImageUtils.getResourceId(appContext, centerIcon);
            // An id of -1 leaves the currently shown icon unchanged.
            if (id != -1) {
                iconView.setImageResource(id);
            }
        }

        adjustBrightness = this.adjustBrightnessBinding.getBoolean(env, false)
                || Type.asBool(getStyle(BIND_BRIGHTNESS.getName(), deviceInfo), false);
        // The brightness listener replaces click handling only when there is no click action. It
        // rechecks the field at click time and disposes any running subscription first, so at most
        // one is held.
        if (this.clickAction == null && adjustBrightness) {
            this.imageView.setOnClickListener((view) -> {
                if (adjustBrightness) {
                    if (brightnessDisposable != null) {
                        brightnessDisposable.dispose();
                    }
                    brightnessDisposable =
                            deviceInfo.setScreenBrightness(TAG, getContext());
                }
            });
        } else {
            // Otherwise the shared helper wires clickAction onto imageView.
            setOnClickListener(imageView, clickAction, true);
        }
    }

    @Override
    public View createView() {
        // A new ImageView is made on every call, so this must run before updateView touches
        // imageView.
        imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        String aspectRatio = Type.asString(getStyle(STYLE_ASPECT_RATIO.getName(), deviceInfo));
        if (StringUtil.isNotEmpty(aspectRatio)) {
            final AspectRatioView parent = new AspectRatioView(getContext());
            final Float percentage = Type.asFloat(getStyle(STYLE_HEIGHT_PERCENTAGE.getName(), deviceInfo));
            setHeightPercentage(parent, percentage);
            final float displayDensity = this.resources.getDisplayMetrics().density;

            float ratio = AspectRatioView.parseAspectRatio(aspectRatio);
            float height = -1;
            float width = -1;

            final Float childWidth = Type.asFloat(getStyle(CHILD_STYLE_WIDTH.getName(), deviceInfo));
            final Float childHeight = Type.asFloat(getStyle(CHILD_STYLE_HEIGHT.getName(), deviceInfo));

            // Example: width 100 dp, no height, ratio 2, density 2 gives width 200 px and height
            // 100 px. When both sizes are set, the ratio is not used. Each (int) cast truncates
            // the fraction.
            if (childWidth != null) {
                width = (int) (childWidth * displayDensity);
                if (childHeight == null && ratio > 0) {
                    height = (int) (childWidth * displayDensity / ratio);
                }
            }
            if (childHeight != null) {
                height = (int) (childHeight * displayDensity);
                if (childWidth == null && ratio > 0) {
                    width = (int) (childHeight * displayDensity * ratio);
                }
            }
            // An explicit size is set only when both dimensions come out positive. Insets in dp
            // are added, e.g. start 8 and end 8 at density 2 add 32 px to the width. Otherwise no
            // layout params are set here.
            if (width > 0 && height > 0) {
                final Style.Insets insets = this.getStyle().getInsets(deviceInfo);
                if (insets != null) {
                    width += insets.start * displayDensity + insets.end * displayDensity;
                    height += insets.top * displayDensity + insets.bottom * displayDensity;
                }
                final FrameLayout.LayoutParams parentLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                parentLayoutParams.width = (int) width;
                parentLayoutParams.height = (int) height;

                parent.setLayoutParams(parentLayoutParams);

                final FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(imageLayoutParams);

            }
            parent.addView(imageView);
            // Given the raw string here; updateView later compares and sets the parsed float.
            parent.setAspectRatio(aspectRatio);
            view = parent;
        } else {
            view = imageView;
        }
        final String scaleType = Type.asString(getStyle(STYLE_SCALE_TYPE.getName(), deviceInfo));

        if (scaleType != null) {
            switch (scaleType) {
                case VALUE_STYLE_CROP_CENTER:
                    this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                default:
                    break;
            }
        }
        // Cached for updateView's tint fallback; the sentinel means no style tint was given.
        styleTintColor = getStyle().getForegroundColor(
                STYLE_TINTCOLOR.getName(), deviceInfo, appContext);
        if (styleTintColor != 16711935) {
            imageView.setColorFilter(styleTintColor);
        }
        // Applied last, so view styles act on the final root rather than on the inner ImageView.
        this.styles.applyViewStyles(this, view);
        return view;
    }

    @Override
    public boolean onResume() {
        final boolean resumed = super.onResume();
        // Restarts brightness only when the superclass reports a resume and the last updateView
        // enabled it.
        if (resumed && adjustBrightness) {
            brightnessDisposable = deviceInfo.setScreenBrightness(TAG, getContext());
        }
        return resumed;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (brightnessDisposable != null) {
            brightnessDisposable.dispose();
            // Nulling after dispose keeps the click listener from disposing an already disposed
            // subscription again.
            brightnessDisposable = null;
        }
    }

    private void setHeightPercentage(final AspectRatioView view, Float percentage) {
        // A null, zero or negative percentage leaves the view's current height percentage
        // untouched.
        if (percentage != null && percentage > 0) {
            view.setHeightPercentage(percentage);
        }
    }


    @Override
    public void onDestroy() {
        // After this, updateView needs a new createView first, since it uses imageView and view
        // directly.
        super.onDestroy();
        this.view = null;
        this.imageView = null;
        this.iconView = null;
    }

}
