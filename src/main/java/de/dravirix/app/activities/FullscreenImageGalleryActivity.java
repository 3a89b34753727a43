/*
 * Shows a swipeable fullscreen photo gallery whose pages are built from a list of string-keyed
 * image model maps. The list comes from the section model's image list, from the subsections of
 * the first subsection, or from saved instance state. onCreate fills imageModels and nextUrl and
 * hands them to the inner ImageAdapter, which inflates one page per model and reads its captions
 * through getImageInformation. Selecting the last page calls loadNextImages, which fetches the
 * section at nextUrl, appends its models and notifies the adapter so paging can continue. That
 * load's subscription is cleared on stop and disposed on destroy.
 */
package de.dravirix.app.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import de.dravirix.app.GlideApp;
import de.dravirix.app.R;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.IterableUtil;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.ViewPagerFixed;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FullscreenImageGalleryActivity extends ComponentContentActivity {

    private static final String TAG = FullscreenImageGalleryActivity.class.getSimpleName();

    /**
     * Keys read from each image model map and from section models; whatever builds those models
     * must use the same key names.
     */
    private static final String MODEL_IMAGE_MODELS = "imageModels";
    private static final String MODEL_PHOTO_URL = "imageUrl";
    private static final String MODEL_PHOTO_CITY = "photoCity";
    private static final String MODEL_PHOTO_VENUE = "photoVenue";
    private static final String MODEL_PHOTO_EVENT_DATE = "photoEventDate";
    private static final String MODEL_PHOTO_UPLOADER = "photoUploader";
    private static final String MODEL_PHOTO_TITLE = "photoTitle";
    private static final String MODEL_NEXT_URL = "nextUrl";

    /**
     * Bundle keys shared by onSaveInstanceState and restoreFromInstanceState, so both must keep
     * using the same three keys.
     */
    private static final String STATE_CURRENT_IMAGE = "de.dravirix.app.activities.extraCurrentImage";
    private static final String STATE_IMAGES = "de.dravirix.app.activities.extraImages";
    private static final String STATE_NEXT_URL = "de.dravirix.app.activities.extraNextUrl";


    /**
     * Shared by the adapter and getImageInformation; it starts empty so getCount returns 0 until
     * onCreate fills it.
     */
    private List<Map<String, Object>> imageModels = Collections.emptyList();
    /**
     * Index of the page last selected, kept so it survives a configuration change through the
     * saved state.
     */
    private int currentPosition = 0;
    private PhotoView imageView;
    /**
     * URL of the next batch of images; null means no further batch is requested.
     */
    private String nextUrl;
    private PagerAdapter pagerAdapter;
    /**
     * Holds the running next-batch load; loadNextImages creates it on first use and replaces it on
     * each call.
     */
    private CompositeDisposable sectionLoaderSubscription = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_fullscreen_image_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The overlay feature has to be requested before super.onCreate sets the content, so the
        // action bar floats over the image instead of pushing it down.
        supportRequestWindowFeature(android.view.Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.fullscreenGalleryInformationBackground)));

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Hidden at start; it appears only when the user taps a photo.
        actionBar.hide();

        if  (getSection() != null && getSection().getModel() != null && getSection().getModel().get("pageTracking") != null) {
            trackingService.track(Type.asMap(getSection().getModel().get("pageTracking")));
        }

        // Saved state wins over the section, so a recreated gallery keeps its loaded pages,
        // position and next URL.
        if (savedInstanceState != null) {
            restoreFromInstanceState(savedInstanceState);
        }
        else if (getSection() != null){
            boolean hasImageModelContent = getSection().getModel() != null && getSection().getModel().containsKey(MODEL_IMAGE_MODELS);
            // Needs the first subsection to have children; for example, one subsection holding
            // three image sections yields three pages.
            boolean hasSectionModelContent = getSection().getSubsections().size() > 0 && getSection().getSubsection(0).getSubsections().size() > 0;

            if (hasImageModelContent) {
                initializeFromImageModels(getSection().getModel().get(MODEL_IMAGE_MODELS));
            }
            else if (hasSectionModelContent) {
                Section imageLibrary = getSection().getSubsection(0);
                if (imageLibrary != null) {
                    initializeFromSection(imageLibrary);
                }
            }
            else {
                Log.e(TAG, "Nothing to initialize");
                this.imageModels = Collections.emptyList();
                this.nextUrl = null;
            }
        }
        else {
            Log.e(TAG, "onCreate() Section is null ");
        }

        // Sets the title for the first image, since no page change event fires for the initial
        // page.
        if (getImageInformation(0, MODEL_PHOTO_TITLE) != null) {
            getSupportActionBar().setTitle(getImageInformation(0, MODEL_PHOTO_TITLE));
        }

        ViewPagerFixed pager = findViewById(R.id.pager);
        pager.setCurrentItem(currentPosition);

        setContentView(pager);

        pagerAdapter = new ImageAdapter(FullscreenImageGalleryActivity.this);
        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //Save current viewed position
                currentPosition = position;

                // Every page change hides the action bar and fades out the caption overlay found
                // by id, so captions start hidden on the newly shown page.
                actionBar.hide();

                if (getImageInformation(position, MODEL_PHOTO_TITLE) != null) {
                    getSupportActionBar().setTitle(getImageInformation(position, MODEL_PHOTO_TITLE));
                }

                //Set Information
                RelativeLayout layoutImageInformation = findViewById(R.id.layoutImageInformation);
    
                if (layoutImageInformation != null) {
                    layoutImageInformation.animate().alpha(0).setDuration(300);
                }


                // Reaching the final page triggers the next batch; with 10 models loaded,
                // selecting position 9 calls loadNextImages.
                if (position == pagerAdapter.getCount() - 1) {
                    loadNextImages();
                }
            }
        });
        viewModel.logCrashlytics(TAG);
    }

     private void initializeFromImageModels(Object models) {
        this.imageModels = Type.asList(models);
    }

    /**
     * Resets to the first page; the subsections supply the images while the section's own model
     * supplies the next URL.
     */
    private void initializeFromSection(Section section) {
        this.currentPosition = 0;
        imageModels = extractModels(section.getSubsections());

        Map<String, Object> model = section.getModel();
        if (model != null) {
            nextUrl = Type.asString(model.get(MODEL_NEXT_URL));
        } else {
            nextUrl = null;
        }
    }

    private void restoreFromInstanceState(Bundle inState) {
        this.currentPosition = inState.getInt(STATE_CURRENT_IMAGE, 0);
        // Expects the list that onSaveInstanceState stored under the same key.
        this.imageModels = (List<Map<String, Object>>) inState.getSerializable(STATE_IMAGES);
        this.nextUrl = inState.getString(STATE_NEXT_URL);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_IMAGE, currentPosition);
        // The cast only succeeds when the current list implementation is Serializable.
        outState.putSerializable(STATE_IMAGES, (Serializable) imageModels);
        outState.putString(STATE_NEXT_URL, nextUrl);
    }

    /**
     * Maps each section to its model, substituting an empty map for a missing model so page
     * indices stay aligned with the sections; null or empty input gives an empty list.
     */
    private List<Map<String, Object>> extractModels(List<Section> sections) {
        final List<Map<String, Object>> extracted;
        if (sections == null || sections.isEmpty()) {
            extracted = Collections.emptyList();
        }
        else {
            extracted = IterableUtil.map(sections, section ->
                    section.getModel() == null ? Collections.emptyMap() : section.getModel()
            );
        }
        return extracted;
    }

    /**
     * Each page is a plain inflated layout that also serves as the page key, which
     * isViewFromObject compares by identity and destroyItem removes.
     */
    private class ImageAdapter extends PagerAdapter {
        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Read on every call, so notifyDataSetChanged after appending models lets the pager
            // show the new pages.
            return (FullscreenImageGalleryActivity.this.imageModels == null) ? 0 : FullscreenImageGalleryActivity.this.imageModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fullscreen_image_gallery_item, container, false);
            container.addView(layout);

            final RelativeLayout layoutImageInformation = layout.findViewById(R.id.layoutImageInformation);
            // Captions start invisible; the tap listener and the page change listener fade them in
            // and out.
            layoutImageInformation.setAlpha(0f);

            // The field is overwritten by each page the pager instantiates, so it refers to the
            // most recently created one.
            imageView = layout.findViewById(R.id.imageView);

            // Glide loads the URL asynchronously and shows the placeholder until the image
            // arrives.
            GlideApp.with(FullscreenImageGalleryActivity.this).load(getImageInformation(position, MODEL_PHOTO_URL))
                    .placeholder(R.drawable.no_content_event)
                    .fitCenter()
                    .centerInside()
                    .into(imageView);

            try {
                imageView.setOnPhotoTapListener((view, x, y) -> {
                    // Alpha 0 means hidden: the first tap fades in the overlay and shows the
                    // action bar, and the next tap hides both again.
                    if (layoutImageInformation.getAlpha() == 0) {
                        layoutImageInformation.animate().translationY(0).alpha(1).setDuration(300);
                        getSupportActionBar().show();
                    } else {
                        layoutImageInformation.animate().alpha(0).setDuration(300);
                        getSupportActionBar().hide();
                    }
                });
            } catch (Exception e) {
                Log.w(TAG, "show action bar", e);
            }

            //City
            if (getImageInformation(position, MODEL_PHOTO_CITY) != null) {
                TextView textViewCity = layout.findViewById(R.id.textViewCity);
                textViewCity.setText(getImageInformation(position, MODEL_PHOTO_CITY));
            }
            else {
                // A missing city hides both its icon and its text, leaving no empty caption row;
                // venue, date and uploader below follow the same pattern.
                View imageViewCity = layout.findViewById(R.id.imageViewCity);
                imageViewCity.setVisibility(View.GONE);
                TextView textViewCity = layout.findViewById(R.id.textViewCity);
                textViewCity.setVisibility(View.GONE);
            }

            //Venue
            if (getImageInformation(position, MODEL_PHOTO_VENUE) != null) {
                TextView textViewVenue = layout.findViewById(R.id.textViewVenue);
                textViewVenue.setText(getImageInformation(position, MODEL_PHOTO_VENUE));
            }
            else {
                View imageViewVenue = layout.findViewById(R.id.imageViewVenue);
                imageViewVenue.setVisibility(View.GONE);
                TextView textViewVenue = layout.findViewById(R.id.textViewVenue);
                textViewVenue.setVisibility(View.GONE);
            }

            //Date
            if (getImageInformation(position, MODEL_PHOTO_EVENT_DATE) != null) {
                TextView textViewDate = layout.findViewById(R.id.textViewDate);
                textViewDate.setText(getImageInformation(position, MODEL_PHOTO_EVENT_DATE));
            } else {
                View imageViewDate = layout.findViewById(R.id.imageViewDate);
                imageViewDate.setVisibility(View.GONE);
                TextView textViewDate = layout.findViewById(R.id.textViewDate);
                textViewDate.setVisibility(View.GONE);
            }

            //Uploader
            if (getImageInformation(position, MODEL_PHOTO_UPLOADER) != null) {
                TextView textViewUploader = layout.findViewById(R.id.textViewUploader);
                textViewUploader.setText(getImageInformation(position, MODEL_PHOTO_UPLOADER));
            } else {
                View imageViewUploader = layout.findViewById(R.id.imageViewUploader);
                imageViewUploader.setVisibility(View.GONE);
                TextView textViewUploader = layout.findViewById(R.id.textViewUploader);
                textViewUploader.setVisibility(View.GONE);
            }

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Returns the model value at position as a string, or an empty string when there is no list,
     * the list is empty or the position is negative. Any exception during the lookup is reported
     * and logged with the position and key, and it also yields an empty string.
     */
    private String getImageInformation(int position, String info) {
        try {
            if (this.imageModels == null || this.imageModels.size() == 0 || this.imageModels.size() < position || position < 0) {
                return "";
            }
            Map<String, Object> model = this.imageModels.get(position);
            return Type.asString(model.get(info));
        }
        catch (Exception e) {
            CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(this);
            if (crashlyticsUtils != null) {
                crashlyticsUtils.logException(new Exception("getImageInformation( "+position+","+info+") ", e));
            }
            Log.e(TAG, "getImageInformation( "+position+","+info+") imageModels :" + this.imageModels, e);
            return "";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the gallery.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * Left empty because the gallery builds its pages through the adapter rather than page
     * components.
     */
    @Override
    protected void createPageComponent(Section currentSection) {

    }

    @Override
    protected void updatePageComponent(Section currentSection) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (sectionLoaderSubscription != null) {
            // clear disposes the pending load but keeps the container usable.
            sectionLoaderSubscription.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sectionLoaderSubscription != null) {
            // A disposed container cannot take new subscriptions, so the field is nulled and
            // loadNextImages would create a fresh one.
            sectionLoaderSubscription.dispose();
            sectionLoaderSubscription = null;
        }
    }

    /**
     * Appends the loaded models to the existing list and replaces nextUrl with the loaded
     * section's value, where null ends paging. It then notifies the adapter so getCount grows.
     */
    private void updateFromLoadedNextUrl(Section section) {
        this.imageModels.addAll(extractModels(section.getSubsections()));

        if (section.getModel() != null) {
            nextUrl = Type.asString(section.getModel().get(MODEL_NEXT_URL));
        } else {
            nextUrl = null;
        }
        pagerAdapter.notifyDataSetChanged();
    }
    /**
     * This method loads the next section from the next url
     */
    private void loadNextImages() {
        // Drops any earlier load so only one next-batch request is active at a time.
        if (sectionLoaderSubscription != null) {
            sectionLoaderSubscription.clear();
            sectionLoaderSubscription = null;
        }

        if (this.nextUrl != null) {
            Disposable sub = sectionLoader.loadSection(this.nextUrl, true)
                    .subscribe(
                            section -> {
                                // The images are expected under the first subsection of the loaded
                                // section; without one, nothing is appended.
                                Section subSection = section.getSubsection(0);
                                if (subSection != null) {
                                    updateFromLoadedNextUrl(subSection);
                                }
                            },
                            error -> {
                                // The error handler decides about retrying; a retry calls
                                // loadNextImages again, which first drops this subscription.
                                errorHandler.handleError(this, error, (shouldRetry) ->  {
                                    if (shouldRetry) {
                                        loadNextImages();
                                    }
                                });

                            });
            if (sectionLoaderSubscription == null) {
                sectionLoaderSubscription = new CompositeDisposable();
            }
            sectionLoaderSubscription.add(sub);
        }
    }
}
