/*
 * Shows a swipeable set of images inside a box of fixed aspect ratio, with a page indicator along
 * the bottom edge. createView builds an AspectRatioView that holds a ViewPager and the indicator.
 * updateView evaluates the images binding into a list of URL strings and hands it to the inner
 * GalleryAdapter. The adapter builds one ImageView per page and loads its image through the
 * injected ImageService. createView must run before updateView, because updateView writes to the
 * adapter and the indicator. A tap posts the click action on the bus with the page index.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.AspectRatioView;
import de.dravirix.app.views.PageIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Swipeable images in a fixed aspect ratio with a page indicator. A tap on an image runs the click
 * action with the image's index in its model ("index").
 */
@TemplateName("image gallery")
public class ImageGalleryComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_IMAGES = PropertyDefinition.binding("images", PropertyType.ARRAY,
            "the image urls, or maps with an 'imageUrl'");
    private static final PropertyDefinition STYLE_ASPECT_RATIO = PropertyDefinition.style("aspectRatio", PropertyType.FLOAT,
            "the aspect ratio of the gallery, defaults to 16:9");

    private static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action("click",
            "triggered when an image is tapped; the model holds its 'index'");

    /**
     * Used when the aspectRatio style is missing or parses to null; it goes through the same
     * parser as the style value.
     */
    private static final String DEFAULT_ASPECT_RATIO = "16:9";
    private static final int INDICATOR_MARGIN_DP = 8;

    @Inject
    ImageService imageService;

    private Binding imagesBinding;
    private Action clickAction;

    /**
     * The outer view, pager, indicator and adapter are created together in createView and cleared
     * together in onDestroy, so updateView may only run between those two calls.
     */
    private AspectRatioView view;
    private ViewPager viewPager;
    private PageIndicatorView pageIndicator;
    private GalleryAdapter adapter;

    public ImageGalleryComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        imagesBinding = section.binding(BINDING_IMAGES.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        clickAction = section.getAction(ACTION_CLICK.getName());
    }

    @Override
    protected View createView() {
        view = new AspectRatioView(getContext());
        // The style value is turned into a string first because parseAspectRatio takes text such
        // as "16:9".
        Float ratio = AspectRatioView.parseAspectRatio(Type.asString(getStyle(STYLE_ASPECT_RATIO.getName(), deviceInfo)));
        view.setAspectRatio(ratio != null ? ratio : AspectRatioView.parseAspectRatio(DEFAULT_ASPECT_RATIO));

        viewPager = new ViewPager(getContext());
        // Each pager gets its own id so that several galleries on one screen do not share one id
        // when the view hierarchy saves or restores state.
        viewPager.setId(View.generateViewId());
        adapter = new GalleryAdapter();
        viewPager.setAdapter(adapter);
        view.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        pageIndicator = new PageIndicatorView(getContext());
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts dp to pixels by the screen density, truncating toward zero: 8 dp at density
        // 2.625 gives 21 px.
        indicatorParams.bottomMargin = (int) (INDICATOR_MARGIN_DP * resources.getDisplayMetrics().density);
        view.addView(pageIndicator, indicatorParams);
        // Links the indicator to the pager only after both have been added to the frame.
        pageIndicator.setViewPager(viewPager);

        styles.applyViewStyles(this, view);
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        // The list is built fresh on every update, so an empty or failing binding leaves the
        // gallery with no pages.
        List<String> urls = new ArrayList<>();
        try {
            List<Object> images = Type.asList(imagesBinding.getValue(createEnvironment()));
            if (images != null) {
                for (Object image : images) {
                    // A map entry contributes its "imageUrl" value, and any other entry is
                    // converted directly. An entry that converts to null is skipped, so ["a.jpg",
                    // {"imageUrl": "b.jpg"}, {"x": 1}] yields [a.jpg, b.jpg].
                    String url = image instanceof Map ? Type.asString(((Map<?, ?>) image).get("imageUrl")) : Type.asString(image);
                    if (url != null) {
                        urls.add(url);
                    }
                }
            }
        } catch (Exception e) {
            // If evaluation throws partway, the URLs collected before the failure are still shown.
            Log.w(TAG, "images binding", e);
        }
        // List equality skips notifyDataSetChanged when nothing changed, which would otherwise
        // recreate and reload every page.
        if (!urls.equals(adapter.urls)) {
            adapter.urls = urls;
            adapter.notifyDataSetChanged();
        }
        // With zero or one image the indicator is removed from the layout entirely, not just
        // hidden.
        pageIndicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        updateViewDisplay(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
        viewPager = null;
        pageIndicator = null;
        adapter = null;
    }

    private class GalleryAdapter extends PagerAdapter {
        /**
         * Replaced as a whole by updateView rather than modified in place, so the count and the
         * pages always come from the same list.
         */
        private List<String> urls = new ArrayList<>();

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough here.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageService.loadImageInto(urls.get(position), null, imageView, false, Type.NO_COLOR, Type.NO_COLOR);
            // Without a click action, the image gets no listener at all.
            if (clickAction != null) {
                imageView.setOnClickListener(v -> {
                    Map<String, Object> model = new HashMap<>();
                    // The index is the 0-based page position captured when the page was built.
                    // Because pages are rebuilt whenever the list changes, the index stays correct
                    // for the current list.
                    model.put("index", position);
                    // A new model is set on the shared action for each tap, just before it is
                    // posted.
                    clickAction.setModel(model);
                    bus.post(new ActionEvent(clickAction, ImageGalleryComponent.this));
                });
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key object is the ImageView added in instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt when the list of images changes.
            return POSITION_NONE;
        }
    }
}
