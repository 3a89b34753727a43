/*
 * A container component that holds at most two child views in a FrameLayout and paints a
 * background image into that layout through ImageService. The constructor injects dependencies.
 * setupBindings looks up the section's bindings by key, and createView builds the FrameLayout.
 * updateView needs both: it applies the fill layout, evaluates the image URL and the blur flag,
 * and calls loadBackgroundImage. The url field remembers the last URL that was requested, so
 * repeated updates start a new load only when the chosen URL changes. After onDestroy the
 * container is null and removeComponentView returns early.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.Type;

import javax.inject.Inject;

@TemplateName({"background image container", "background image group container"})
public class BackgroundImageContainerComponent extends AbstractContainerComponent {

  // Key for the main image URL. Its binding is dereferenced in updateView without a null check, so
  // the section must define it.
  private static final PropertyDefinition BINDING_BLURRED_BACKGROUND_IMAGE = PropertyDefinition
      .binding("backgroundImage", PropertyType.STRING,
          "background image url for the layout");

  // Fallback URL key. Like the main URL, its binding is read without a null check in
  // loadBackgroundImage.
  private static final PropertyDefinition BINDING_NO_CONTENT_BACKGROUND_IMAGE = PropertyDefinition
      .binding("noContentBackgroundImage", PropertyType.STRING,
          "image in case the url is null, undefined, or can not be loaded");

  private static final PropertyDefinition BINDING_SHADE_COLOR = PropertyDefinition
      .binding("shadeColor", PropertyType.COLOR,
          "applies a color shade to this image");

  private static final PropertyDefinition BINDING_NO_CONTENT_SHADE_COLOR = PropertyDefinition
      .binding("noContentShadeColor", PropertyType.COLOR,
          "applies a color shade to the no content image");

  // The blur flag comes from two sources. The style value, which defaults to true, is read first;
  // a blurred binding that evaluates without throwing overrides it.
  private static final PropertyDefinition BINDING_BLURRED = PropertyDefinition
      .binding("blurred", PropertyType.BOOLEAN,
          "applies blurred style");

  private static final PropertyDefinition STYLE_BLURRED = PropertyDefinition
      .style("blurred", PropertyType.BOOLEAN,
          "whether the backgroundImage should be blurred or not");

  // Key "fill", looked up as a binding in setupBindings. Only a true value changes the layout.
  private static final PropertyDefinition BINDING_FILL = PropertyDefinition
      .style("fill", PropertyType.BOOLEAN,
          "whether the backgroundImage should fill its parent");

  // url starts as this very instance, and loadBackgroundImage tests it with ==. The first-run
  // branch is therefore chosen by identity, not by string content.
  private final String NOT_SET = "not_set";

  @Inject
  ImageService imageService;

  private FrameLayout container;

  // The URL last handed to ImageService, or NOT_SET before any load. Once set, it is never null,
  // because only non-null candidates are stored.
  private String url = NOT_SET;

  private Binding backgroundImageBinding;

  private Binding shadeColorBinding;

  private Binding noContentBackgroundImageBinding;

  private Binding noContentShadeColorBinding;

  private Binding fillBinding;

  private Binding blurredBinding;

  // Injection runs after super returns, so imageService stays null until the inject call
  // completes.
  public BackgroundImageContainerComponent(Context context, Section section,
      Component parent) {
    super(context, section, parent);
    Injector.INSTANCE.getApplicationComponent().inject(this);
  }

  @Override
  protected void setupBindings(Section section) {
    super.setupBindings(section);
    backgroundImageBinding = section
        .binding(BINDING_BLURRED_BACKGROUND_IMAGE.getName());
    shadeColorBinding = section.binding(BINDING_SHADE_COLOR.getName());
    noContentBackgroundImageBinding = section
        .binding(BINDING_NO_CONTENT_BACKGROUND_IMAGE.getName());
    noContentShadeColorBinding = section.binding(BINDING_NO_CONTENT_SHADE_COLOR.getName());
    fillBinding = section.binding(BINDING_FILL.getName());
    blurredBinding = section.binding(BINDING_BLURRED.getName());
  }

  @Override
  protected View createView() {
    container = new FrameLayout(getContext());
    styles.applyViewStyles(this, container);
    return container;
  }

  @Override
  public void updateView() {
    super.updateView();

    if (fillBinding != null) {
      boolean fill = false;
      // Any evaluation error leaves fill false, so a broken binding keeps the container's existing
      // layout params.
      try {
        fill = Type.asBool(fillBinding.getValue(createEnvironment()), false);
      } catch (Exception ex) {
        // keep the default
      }
      if (fill) {
        FrameLayout.LayoutParams lp =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both axes plus FILL gravity stretches the container to its FrameLayout
        // parent.
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL | Gravity.FILL;
        container.setLayoutParams(lp);
      }
    }

    // Display state is updated on every pass, whether or not an image load follows.
    updateViewDisplay(container);

    String backgroundImage = backgroundImageBinding.getString(createEnvironment());

    boolean blurred = Type
        .asBool(getStyle(STYLE_BLURRED.getName(), deviceInfo), true);

    if (blurredBinding != null) {
      try {
        blurred = Type
            .asBool(blurredBinding.getValue(createEnvironment()),
                true);
      } catch (Exception ex) {
        // keep the style value
      }
    }

    loadBackgroundImage(backgroundImage, blurred);
  }

  // The shade colours and the fallback URL are evaluated on every call, but a load starts only on
  // the first usable URL or on a URL change.
  private void loadBackgroundImage(String backgroundImageUrl, boolean blurred) {
    Environment environment = createEnvironment();

    // Default shade used when no shadeColor binding exists. The no-content shade starts from the
    // same value.
    int shadeColor = 0x00FF00FF;
    if (shadeColorBinding != null) {
      shadeColor = getBackgroundColor(shadeColorBinding);
    }

    String noContentBackgroundImageUrl = noContentBackgroundImageBinding
        .getString(environment);

    int noContentImageColor = 0x00FF00FF;
    // Unlike the main shade, the no-content shade also needs a non-null string value before
    // getBackgroundColor is used.
    if (noContentShadeColorBinding != null
        && noContentShadeColorBinding.getString(environment) != null) {
      noContentImageColor = getBackgroundColor(noContentShadeColorBinding);
    }

    try {
      // First run: an empty or null background URL falls back to the no-content URL. If both are
      // absent, url stays unset and no load starts.
      if (url == NOT_SET) { // initial
        String imageUrl = null;
        if (backgroundImageUrl != null && !backgroundImageUrl.isEmpty()) {
          imageUrl = backgroundImageUrl;
        } else {
          imageUrl = noContentBackgroundImageUrl;
        }
        if (imageUrl != null) {
          url = imageUrl;
          // The raw background URL is passed, not imageUrl. For example, with background "" and
          // fallback "a.png", url becomes "a.png", and the service receives "" and "a.png".
          imageService.loadImageIntoBackground(backgroundImageUrl,
              noContentBackgroundImageUrl, container, blurred, shadeColor,
              noContentImageColor);
        }
      } else if (url != null) {
        String imageUrl;
        if (backgroundImageUrl != null) {
          imageUrl = backgroundImageUrl;
        } else {
          imageUrl = noContentBackgroundImageUrl;
        }
        // A change in blur or shade alone, with the same URL, starts no new load.
        if (imageUrl != null && !url.equals(imageUrl)) { // changed
          url = imageUrl;
          imageService.loadImageIntoBackground(backgroundImageUrl,
              noContentBackgroundImageUrl, container, blurred, shadeColor,
              noContentImageColor);
        }
      }

    } catch (OutOfMemoryError e) {
      String msg = "OOM loadImageIntoBackground name '" + name
          + "',  backgroundImage '" + backgroundImageUrl
          + "', noContentImageUrl '" + noContentBackgroundImageUrl + "' blurred :"
          + blurred;

      CrashlyticsUtils instance = CrashlyticsUtils.getInstance(appContext);

      if (instance != null) {
        // The CrashlyticsUtils instance may be null, in which case only the Log.e line records the
        // failure. The logged exception is built from e's cause, not e itself.
        instance.logException(new Exception(msg, e.getCause()));
      }

      Log.e(getClass().getSimpleName(), msg, e);
    }
  }

  @Override
  protected void addComponentView(Component component, int position) {
    // Children beyond the second are silently dropped, and position is ignored; each accepted view
    // is appended in call order.
    if (container.getChildCount() > 1) {
      // no more child views once two are present
      return;
    }
    container.addView(component.getView());
  }

  @Override
  protected void removeComponentView(Component component) {
    // container is null after onDestroy, so later removals become no-ops instead of throwing.
    if (container == null) {
      return;
    }
    container.removeView(component.getView());
  }

  @Override
  public void onDestroy() {
    // Cleared before the super call, so any removeComponentView reached afterwards returns early.
    container = null;
    super.onDestroy();
  }
}
