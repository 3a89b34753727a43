/*
 * Renders a collapsible section whose header shows a bound icon and headline, and whose body holds
 * an HTML label plus an optional map image loaded from a bound URL. setupBindings and setupActions
 * read the section's bindings and click action. createView builds the header, body and container,
 * and updateView fills them and reloads the image. A header click toggles the body by animating
 * its layout height between zero and contentHeight, which is measured on the first expansion only.
 * onDestroy drops the view references, so callbacks that still run afterwards must cope with null
 * fields.
 */
package de.dravirix.app.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.VenueDirectionAccordionComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import javax.inject.Inject;

@TemplateName(value = "venue direction accordion")
public final class VenueDirectionAccordionComponent extends HtmlLabelComponent {

	private static final String TAG = "VenueDirectionAccordionComponent";

	private VenueDirectionAccordionComponentViewModel viewModel;

	/**
	 * Binding keys read in setupBindings: "icon" is resolved to an app resource id rather than
	 * fetched, and "url" is loaded through imageService.
	 */
	private static final PropertyDefinition BINDING_HEADLINE = PropertyDefinition.binding(
			"headline", PropertyType.STRING, "the headline for this component");

	private static final PropertyDefinition BINDING_ICON =
        PropertyDefinition.binding("icon", PropertyType.STRING, "the icon left to the headline (only resources in app)");

	private static final PropertyDefinition BINDING_MAP_IMAGE_URL = PropertyDefinition.binding(
			"url", PropertyType.STRING, "the url to the direction's map image");

	/**
	 * Name of the section action that is attached to the map image once the image's height is
	 * known.
	 */
	private static final PropertyDefinition ACTION_CLICK_ON_IMAGE = PropertyDefinition.action(
			"click", "the action for click events");

	@Inject
	ImageService imageService;

	private Binding headlineBinding;

	private Binding iconUrlBinding;

	private Binding mapUrlBinding;

	private LinearLayout container;

	private LinearLayout header;

	private LinearLayout content;

	private ImageView imageViewArrow;

	private ImageView mapImage;

	/**
	 * Body height in pixels, captured on the first expansion and reused as the target of later
	 * expansions and as the basis of the animation duration; it stays zero until then.
	 */
	private int contentHeight = 0;

	private Action action;

	/**
	 * True until the header is first clicked while collapsed; that click triggers the measurement
	 * of contentHeight.
	 */
	boolean firstClick = true;

	public VenueDirectionAccordionComponent(
			final Context context,
			final VenueDirectionAccordionComponentViewModel viewModel,
			final Section section, final Component parent) {
		super(context, viewModel, section, parent);
		// Field injection runs only after the super constructor returns, so imageService and the
		// other injected fields are not yet set while super runs.
		Injector.INSTANCE.getApplicationComponent().inject(this);
		this.viewModel = viewModel;
	}

	@Override
	public void setupBindings(Section section) {
		super.setupBindings(section);
		headlineBinding = section.binding(BINDING_HEADLINE.getName());
		iconUrlBinding = section.binding(BINDING_ICON.getName());
		mapUrlBinding = section.binding(BINDING_MAP_IMAGE_URL.getName());
	}

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        action = section.getAction(ACTION_CLICK_ON_IMAGE.getName());
    }

	@Override
	public View createView() {
		super.createView();

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);

		content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);

        // create the header with the arrow and headline image above the accordion

		LayoutInflater headerInflater = LayoutInflater.from(getContext());
		// With a null root the inflated header gets no layout params from its XML root; adding it
		// to the container later supplies default ones.
		header = (LinearLayout)headerInflater.inflate(R.layout.component_accordion, null);

		header.setOnClickListener(view -> {
			// A zero height marks the body as collapsed: it starts GONE, and collapsing animates
			// its layout height to 0.
			if (content.getHeight() == 0) {

				Drawable upIcon = AppCompatResources.getDrawable(appContext, R.drawable.ic_arrow_drop_up);
				imageViewArrow.setImageDrawable(upIcon);

				if(firstClick){
					firstClick = false;
					// INVISIBLE lets the body be laid out and measured while still hidden. The
					// posted runnable reads the measured height, and the assignment inside the
					// argument runs before startAnimation uses contentHeight for the duration.
					content.setVisibility(View.INVISIBLE);
					content.post(() -> {
						startAnimation(0, contentHeight = content.getHeight());
						content.setVisibility(View.VISIBLE);
					});
				}
				else {
					// Later expansions reuse the stored height, so content added after the first
					// expansion does not change the expanded height.
					startAnimation(0, contentHeight);
				}

			} else {
                imageViewArrow.setImageResource(R.drawable.ic_arrow_drop_down);
				startAnimation(contentHeight, 0);
			}
		});

		container.addView(header);
		content.addView(label);

		mapImage = new ImageView(getContext());
        mapImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

		container.addView(content);
        imageViewArrow = (ImageView)header.findViewById(R.id.arrow);

		Style.Insets insets = getStyle().getInsets(deviceInfo);
		if (insets != null) {
			insets.applyTo(header);
			// The map image and the label get the header's insets without the top inset.
            Style.Insets horizontalInsets = new Style.Insets(0, insets.end, insets.bottom, insets.start);
            horizontalInsets.applyTo(mapImage);
            horizontalInsets.applyTo(label);
		}

		// The body starts GONE, so the first header click takes the measuring branch.
		content.setVisibility(View.GONE);
		return container;
	}

	@Override
	public void updateView() {
		super.updateView();

		final Environment environment = createEnvironment();
		final String headline = headlineBinding.getString(environment);
		final String iconUrl = iconUrlBinding.getString(environment);
		final String mapImageUrl = mapUrlBinding.getString(environment);

        // The icon binding holds a resource name that is turned into an app resource id; no
        // network load happens for it.
        final int resource = ImageUtils.getResourceId(appContext, iconUrl);

		((TextView) getView().findViewById(R.id.headline)).setText(headline);
		final ImageView icon = (ImageView) getView().findViewById(R.id.icon);
		icon.setImageResource(resource);
		// SRC_ATOP paints the foregroundAbyss color over every opaque pixel of the icon and keeps
		// its alpha.
		icon.setColorFilter(resources.getColor(R.color.foregroundAbyss), PorterDuff.Mode.SRC_ATOP);

		// The image height depends on the loaded bitmap, so the map image is only added once the image has loaded...
		content.removeView(mapImage);
		// Resetting the minimum height to 0 gives the load callback a baseline: the image is
		// re-added only if its computed height differs from this value.
		mapImage.setMinimumHeight(0);

		// Otherwise no load starts, and the image stays removed from the body.
		if (StringUtil.isNotEmpty(mapImageUrl)) {
			imageService.loadImageInto(mapImageUrl, null, mapImage,
					false,
					0xFF00FF, 0xFF00FF, result -> {
					try {
						/* ... then we can define the image height accordingly... */
						getParent().getView().post(() -> {
							try {
								// Container view width - horizontal inset widths (none without an insets style)
								Style.Insets insets = getStyle().getInsets(deviceInfo);
								int maxImageWidth = getParent().getView().getWidth()
										- (insets != null ? insets.start * 2 + insets.end * 2 : 0);

								int initialHeight = mapImage.getMinimumHeight();

								if (mapImage.getDrawable() instanceof BitmapDrawable) {

									Bitmap bitmap = (((BitmapDrawable) mapImage.getDrawable()).getBitmap());

									// Scales the height to the available width while keeping the
									// aspect ratio, using integer math before the float
									// conversion: an 800x400 bitmap with maxImageWidth 1000 gives
									// 400*1000/800 = 500.
									float desiredHeight = bitmap.getHeight() * maxImageWidth / bitmap.getWidth();

									mapImage.setMinimumHeight((int)desiredHeight);
								}

								else if (mapImage.getDrawable() instanceof GifDrawable) {

                                    // For a GIF the first frame supplies the dimensions, and the
                                    // animation is started only after sizing.
                                    Bitmap bitmap = (((GifDrawable) mapImage.getDrawable()).getFirstFrame());

                                    float desiredHeight = bitmap.getHeight() * maxImageWidth / bitmap.getWidth();

                                    mapImage.setMinimumHeight((int)desiredHeight);

                                    ((GifDrawable) mapImage.getDrawable()).start();
								}

								else {
									// Any other drawable leaves the minimum height at 0, so the
									// image is never added.
									Log.e(TAG, "image isn't a bitmap or a gif: " + mapImageUrl);
								}

								// The image joins the body only when a new height was set.
								// Removing it first keeps addView from failing on a view that
								// still has a parent, and the click action is attached each time
								// the image is re-added.
								if (initialHeight != mapImage.getMinimumHeight()) {
									content.removeView(mapImage);
									content.addView(mapImage);
									setOnClickListener(mapImage, action, true);
								}
							} catch (Exception e) {
								// Failures inside the posted sizing, including those on views
								// cleared by onDestroy, are logged instead of thrown.
								Log.e(TAG, "updateView with image", e);
							}
						});
					} catch (Exception e) {
						Log.e(TAG, "Post " + mapImageUrl + ", into view", e);
					}
				});
        }
	}

	/**
	 * Animates the body's layout height from start to end in pixels. Each frame writes the value
	 * into the LayoutParams, so the last frame leaves the height fixed at end.
	 */
	private void startAnimation(final int start, final int end) {

		ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
			int height = (Integer) animation.getAnimatedValue();
			// The null check covers frames that arrive after onDestroy has cleared content.
			if (content != null) {
				ViewGroup.LayoutParams params = content.getLayoutParams();
				params.height = height;
				content.setLayoutParams(params);
			}
		};

		ValueAnimator animator = ValueAnimator.ofInt(start, end);

		animator.addUpdateListener(updateListener);
		
		// The duration is 20 ms per pixel of contentHeight, capped at 500 ms, and is the same for
		// expanding and collapsing: 20 px gives 400 ms, and 100 px gives 2000, capped to 500 ms.
		animator.setDuration(contentHeight * 20 < 500
				? contentHeight * 20
				: 500);
		animator.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the view references held here; pending animation frames check for the null
		// content, and the posted sizing catches what fails.
		viewModel = null;
		label = null;
		container = null;
		header = null;
		content = null;
		imageViewArrow = null;
		mapImage = null;
	}
}
