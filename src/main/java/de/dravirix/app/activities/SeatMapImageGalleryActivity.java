/*
 * Shows a swipeable gallery of seat view images for one venue, taking the venue name and an array
 * of SeatInfo objects from the launching intent. onCreate sets the action bar title and up arrow.
 * It then builds a ListPageAdapter whose pages load each seat's image with Glide at half the
 * screen size and show its localized description. Finally it fills the adapter from the array and
 * attaches it to a ViewPager. The up arrow leads back through onBackPressed.
 */
package de.dravirix.app.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import de.dravirix.app.GlideApp;
import de.dravirix.app.R;
import de.dravirix.app.seatmap.model.SeatInfo;
import de.dravirix.app.seatmap.view.ListPageAdapter;
import de.dravirix.app.utils.Log;

public class SeatMapImageGalleryActivity extends ComponentContentActivity {

    /**
     * Tag for the warning about skipped entries and for the crash-log call at the end of onCreate.
     */
    private static final String TAG = "SeatMapOpenGLPanoramaActivity";

    /**
     * Intent extra keys: the seat list is read as a Serializable array and the venue name as a
     * string under these names.
     */
    public static final String INTENT_SEAT_INFO_LIST = "seatInfoList";
    public static final String INTENT_VENUE_NAME = "venueName";



    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_seatmap_image_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is shown, the home icon and logo are hidden, and the up arrow is enabled;
        // onOptionsItemSelected handles that arrow as back.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

       String venueName = getIntent().getStringExtra(INTENT_VENUE_NAME);


        setTitle(venueName);



        // Read as a plain Object array, so each entry's type is checked below before it is added.
        Object[] seatInfoList = (Object[]) getIntent().getSerializableExtra(INTENT_SEAT_INFO_LIST);


        final ViewPager imagesPager = (ViewPager) findViewById(R.id.images_pager);
        final LayoutInflater inflater = LayoutInflater.from(this);

        // On a 1080 by 1920 display this gives a 540 by 960 bound, which is passed to Glide's
        // override as the target size for each image.
        Display display = getWindowManager().getDefaultDisplay();
        // load images at half the display size
        int imageViewMaxWidth = display.getWidth() / 2;
        int imageViewMaxHeight = display.getHeight() / 2;

        ListPageAdapter<SeatInfo> imagesAdapter = new ListPageAdapter<SeatInfo>(l10NService) {
            @Override
            public View initView(View view, ViewGroup viewGroup, final SeatInfo viewInfo, int position) {
                if (view == null) {
                    view = inflater.inflate(R.layout.view_seatmap_image_gallery_item, viewGroup, false);
                }
                final PhotoView seatImage = (PhotoView)view.findViewById(R.id.seat_image);
                final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.image_loading_spinner);
                // Both listener callbacks only hide the spinner and return false, so Glide still
                // delivers the image, or its failure handling, to the PhotoView itself.
                GlideApp.with(SeatMapImageGalleryActivity.this)
                        .load(viewInfo.getViewInfo().getUrl())
                        .override(imageViewMaxWidth, imageViewMaxHeight)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(seatImage);
                TextView nameTextView = (TextView)view.findViewById(R.id.seat_name);
                // The caption is the seat's description as localized by this activity's
                // l10NService.
                nameTextView.setText(viewInfo.getDescription(SeatMapImageGalleryActivity.this.l10NService));


                return view;
            }
        };
        // A missing extra leaves the adapter empty, so the pager has no pages. Entries of any
        // other type are logged and skipped, and the rest keep their order.
        if (seatInfoList != null) {
            for (Object seatInfoObj : seatInfoList) {
                if (seatInfoObj instanceof SeatInfo) {
                    imagesAdapter.add((SeatInfo)seatInfoObj);
                }
                else {
                    Log.w(TAG, "No SeatInfo object :" + seatInfoObj);
                }
            }
        }

        // The adapter is filled completely before it is attached to the pager.
        imagesPager.setAdapter(imagesAdapter);


        // Records this screen's tag through the inherited viewModel once setup has finished.
        viewModel.logCrashlytics(TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it acts like the back button and
        // returns true to mark the event handled, while other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
