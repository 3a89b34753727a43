/*
 * Loads images into ImageViews or into view backgrounds. For each request it picks one of three
 * paths: a bundled resource set directly, a locally decoded placeholder when the URL is empty, or
 * a Glide request for remote images and shaded resources. Blur and colour-filter effects are Glide
 * transformations, cached one per colour in instance maps. Shaded placeholder bitmaps go into one
 * static LRU cache, bounded in bytes and shared by all instances. Background loads wait for the
 * view's next pre-draw pass, so scaling and cache keys use the view's measured size.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.LruCache;

import de.dravirix.app.GlideApp;
import de.dravirix.app.GlideRequest;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.glideutils.BlurTransformation;
import de.dravirix.app.utils.glideutils.ColorFilterTransformation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ImageService {

    private static final String TAG = ImageService.class.getSimpleName();
    private static final boolean DEBUG_LOGGING_ENABLED = false;
    /**
     * The cache budget is in bytes, because getSize below reports each bitmap's byte count: 5 *
     * 1024 * 1024 = 5,242,880 bytes.
     */
    public static final int MAX_CACHE_SIZE = 5 * 1024 * 1024;
    // colour value meaning "no colour filter"
    private static final int NO_SHADING_COLOR = 0xFF00FF;
    /**
     * Static, so every ImageService shares these placeholder bitmaps; each read and write in this
     * class is wrapped in synchronized (placeholders).
     */
    private static LruCache<String, Bitmap> placeholders = new LruCache<String, Bitmap>(MAX_CACHE_SIZE) {
        @Override
        protected int getSize(@Nullable Bitmap item) {
            // A null entry is counted as 1 byte, so it still takes a slot and can be evicted.
            return item == null ? 1 : item.getByteCount();
        }
    };


    /**
     * Set by the constructor's injection call, together with networkUtils; both are used by every
     * load path.
     */
    @Inject
    Context appContext;

    @Inject
    NetworkUtils networkUtils;

    /**
     * One blur instance is reused for all requests that blur without a colour.
     */
    BlurTransformation blurTransformation = new BlurTransformation();
    /**
     * These two maps are keyed by the shading colour, so each colour builds its filter, and its
     * blur-plus-filter combination, at most once per lookup miss and reuses it afterwards.
     */
    Map<Integer, ColorFilterTransformation> colorFilterTransformation = Collections.synchronizedMap(new HashMap<Integer, ColorFilterTransformation>());
    Map<Integer, MultiTransformation> multiTransformation = Collections.synchronizedMap(new HashMap<Integer, MultiTransformation>());

    /**
     * Receives the loaded URL or resource name, or null when Glide's model is not a String or the
     * load went through a custom target.
     */
    public interface ImageLoadingSuccessCallback {
        void onSuccess(String url);
    }

    /**
     * Receives the failed URL, or null when the model is not a String or the load went through a
     * custom target.
     */
    public interface ImageLoadingErrorCallback {
        void onError(String message);
    }

    /**
     * Injection happens here, so appContext and networkUtils are set before any load method can
     * run.
     */
    public ImageService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }


    /**
     * loads at first an image from a local placeholder which will be visible until the image from the networkUtils is loaded
     *
     * @param imageUrl      url of the coming image
     * @param placeholder   local placeholderName for pre loadedImageUrl use
     * @param imageView     view where the image should appear
     * @param shouldBlur    if the Pre loadedImageUrl should be blured
     * @param shadingColour 0xFF00FF when no colour filter should be applied
     */
    public void loadImageInto(@Nullable String imageUrl, String placeholder, ImageView imageView, boolean shouldBlur, int shadingColour, int blurToColor) {
        // Forwards to the overload below with no success callback.
        loadImageInto(imageUrl, placeholder, imageView, shouldBlur, shadingColour, blurToColor, null);
    }

    public void loadImageInto(@Nullable String imageUrl, String placeholder, ImageView imageView, boolean shouldBlur, int shadingColour, int blurToColor, ImageLoadingSuccessCallback imageLoadingSuccessCallback) {
        // Forwards with no full-screen alternative and no error callback.
        loadImageInto(imageUrl, null, placeholder, imageView, shouldBlur, shadingColour, blurToColor, imageLoadingSuccessCallback, null);
    }

    /**
     * loads at first an image from a local placeholder which will be visible until the image from the networkUtils is loaded
     *
     * @param imageUrl          url of the coming image
     * @param fullScreenImage   url loaded instead of imageUrl when the device is connected to wifi
     * @param placeholder       local placeholderName for pre loadedImageUrl use
     * @param imageView         view where the image should appear
     * @param shouldBlur        if the Pre loadedImageUrl should be blured
     * @param colorToBlurTowards 0xFF00FF when no colour filter should be applied
     */
    public void loadImageInto(@Nullable String imageUrl, @Nullable String fullScreenImage, String placeholder, ImageView imageView, boolean shouldBlur, int colorToBlurTowards, int blurToColor, ImageLoadingSuccessCallback imageLoadingSuccessCallback, ImageLoadingErrorCallback imageLoadingErrorCallback) {
        // Any blur, or any colour other than NO_SHADING_COLOR, counts as shading and rules out the
        // direct resource shortcut.
        boolean isShading = shouldBlur || (colorToBlurTowards != NO_SHADING_COLOR);
        // A result of -1 means imageUrl does not name a bundled resource.
        int resourceId = ImageUtils.getResourceId(appContext, imageUrl);
        // Only an unshaded bundled resource is set synchronously; a shaded one falls through to
        // the Glide path, which loads it by resourceId with the transformation.
        if (resourceId != -1 && !isShading) {
            imageView.setImageResource(resourceId);
            if (imageLoadingSuccessCallback != null) {
                imageLoadingSuccessCallback.onSuccess(imageUrl);
            }

        } else {
            // With neither a URL nor a placeholder, the bundled no-content image is shown instead,
            // shaded the same way.
            if (StringUtil.isEmpty(imageUrl) && StringUtil.isEmpty(placeholder)) {
                String noContentUrl = "resource:no_content_event";
                // The current view size is used; before layout it is 0 x 0, and the placeholder is
                // then decoded at full size.
                imageView.setImageDrawable(getShadedPlaceholderDrawable(noContentUrl, shouldBlur, blurToColor, imageView.getWidth(), imageView.getHeight()));
                if (imageLoadingSuccessCallback != null) {
                    imageLoadingSuccessCallback.onSuccess(noContentUrl);
                }
            } else if (StringUtil.isEmpty(imageUrl) && StringUtil.isNotEmpty(placeholder)) {
                imageView.setImageDrawable(getShadedPlaceholderDrawable(placeholder, shouldBlur, blurToColor, imageView.getWidth(), imageView.getHeight()));
                if (imageLoadingSuccessCallback != null) {
                    imageLoadingSuccessCallback.onSuccess(placeholder);
                }
            } else if (StringUtil.isNotEmpty(imageUrl)) {
                // The full-screen image replaces imageUrl only when it is given and Wi-Fi is
                // connected; otherwise imageUrl is loaded.
                String url = fullScreenImage != null && networkUtils.isWifiConnected() ? fullScreenImage : imageUrl;

                GlideRequest requestCreator = prepareRequestCreator(resourceId, url, placeholder, shouldBlur, colorToBlurTowards, blurToColor, imageView.getWidth(), imageView.getHeight());
                // A view with a parent gets Glide's own view target plus a listener. A detached
                // view gets a SimpleTarget, which loads at original size instead of waiting for
                // the view to be measured.
                if (imageView.getParent() != null) {
                    requestCreator.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (imageLoadingErrorCallback != null) {
                                // When a bundled resource is loaded by id, the model is an
                                // Integer, so the callback receives null.
                                if (model instanceof String) {
                                    imageLoadingErrorCallback.onError((String) model);
                                } else {
                                    imageLoadingErrorCallback.onError(null);
                                }
                            }
                            // Returning false lets Glide go on and show its error drawable in the
                            // view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (imageLoadingSuccessCallback != null) {
                                if (model instanceof String) {
                                    imageLoadingSuccessCallback.onSuccess((String) model);
                                } else {
                                    imageLoadingSuccessCallback.onSuccess(null);
                                }
                            }
                            // Returning false lets Glide still set the drawable on the view after
                            // the callback.
                            return false;
                        }
                    });
                    requestCreator.into(imageView);
                } else {
                    requestCreator.into(new LoadImageIntoImageViewTarget(imageView, imageLoadingSuccessCallback, imageLoadingErrorCallback));
                }
            }
        }
    }


    /**
     * Same three-way choice as loadImageInto, but the result becomes the view's background. No
     * callbacks are offered.
     */
    public void loadImageIntoBackground(@Nullable String imageUrl, String placeholder, View viewToBeFilled, boolean shouldBlur, int shadeColor, int blurToColor) {

        boolean isShading = shouldBlur || (shadeColor != NO_SHADING_COLOR);
        int resourceId = ImageUtils.getResourceId(appContext, imageUrl);
        if (resourceId != -1 && !isShading) {
            viewToBeFilled.setBackgroundResource(resourceId);

        } else {
            if (StringUtil.isEmpty(imageUrl) && StringUtil.isEmpty(placeholder)) {
                String noContentUrl = "resource:no_content_event";
                // The drawable is decoded now at the current view size; the pre-draw pass in
                // setScaledNoContentBackground then scales it to the laid-out size.
                setScaledNoContentBackground(viewToBeFilled, getShadedPlaceholderDrawable(noContentUrl, shouldBlur, blurToColor, viewToBeFilled.getWidth(), viewToBeFilled.getHeight()), noContentUrl, shouldBlur, blurToColor);
            } else if (StringUtil.isEmpty(imageUrl) && StringUtil.isNotEmpty(placeholder)) {
                setScaledNoContentBackground(viewToBeFilled, getShadedPlaceholderDrawable(placeholder, shouldBlur, blurToColor, viewToBeFilled.getWidth(), viewToBeFilled.getHeight()), placeholder, shouldBlur, blurToColor);
            } else if (StringUtil.isNotEmpty(imageUrl)) {

                // The placeholder name is passed so the target can show it while the load starts
                // and again if it fails.
                LoadInViewBackgroundTarget loadInViewBackgroundTarget = new LoadInViewBackgroundTarget(placeholder, viewToBeFilled, shouldBlur, blurToColor);
                GlideRequest requestCreator = prepareRequestCreator(resourceId, imageUrl, placeholder, shouldBlur, shadeColor, blurToColor, viewToBeFilled.getWidth(), viewToBeFilled.getHeight());
                requestCreator.into(loadInViewBackgroundTarget);
            }
        }
    }


    /**
     * Cancels any Glide request bound to the view and releases its resources; a null view is
     * ignored.
     */
    public void clearGlideCall(View viewToClear) {
        if (viewToClear != null) {
            View backgroundRequest = viewToClear;
            Glide.with(appContext).clear(backgroundRequest);
        }
    }

    /**
     * Builds the Glide request: a bundled resource by id when resourceId is not -1, otherwise the
     * URL. It adds the shaded placeholder, if one decodes, and then at most one transformation
     * chosen by the blur and colour flags. For example, blur with colour C uses the cached
     * blur-then-filter pair for C, and blur alone uses only blurTransformation.
     */
    @NonNull
    private GlideRequest prepareRequestCreator(int resourceId, String url, String placeholder, boolean shouldBlur, int colorToBlurTowards, int blurToColor, int width, int height) {
        GlideRequest requestCreator;
        if (resourceId != -1) {
            requestCreator = GlideApp.with(appContext).load(resourceId);
        } else {
            requestCreator = GlideApp.with(appContext).load(url);
        }
        if (StringUtil.isNotEmpty(placeholder)) {

            Drawable placeholderDrawable = getShadedPlaceholderDrawable(placeholder, shouldBlur, blurToColor, width, height);
            // A null result means the placeholder could not be decoded or ran out of memory; the
            // request then has no placeholder.
            if (placeholderDrawable != null) {
                requestCreator = requestCreator.placeholder(placeholderDrawable);
            }
        }

        if (shouldBlur && colorToBlurTowards != NO_SHADING_COLOR) {
            if (multiTransformation.get(colorToBlurTowards) == null) {
                if (colorFilterTransformation.get(colorToBlurTowards) == null) {
                    colorFilterTransformation.put(colorToBlurTowards, new ColorFilterTransformation(colorToBlurTowards));
                }
                // Blur runs first, then the colour filter for this colour.
                multiTransformation.put(colorToBlurTowards, new MultiTransformation<Bitmap>(blurTransformation, colorFilterTransformation.get(colorToBlurTowards)));
            }
            requestCreator.transform(multiTransformation.get(colorToBlurTowards));
        } else if (colorToBlurTowards != NO_SHADING_COLOR) {
            if (colorFilterTransformation.get(colorToBlurTowards) == null) {
                colorFilterTransformation.put(colorToBlurTowards, new ColorFilterTransformation(colorToBlurTowards));
            }
            requestCreator.transform(colorFilterTransformation.get(colorToBlurTowards));
        } else if (shouldBlur) {
            requestCreator.transform(blurTransformation);
        }
        return requestCreator;
    }

    /**
     * Decodes a bundled placeholder, optionally shaded, and caches the shaded result under its
     * name, flags, colour and size. It returns null when decoding fails with an out-of-memory
     * error.
     */
    Drawable getShadedPlaceholderDrawable(String pre_loadedImageUrl, boolean shouldBlur, int shadingColour, int width, int height) {

        String tempPreLoadedImageUrl = pre_loadedImageUrl;
        // When blurring, a resource named "<name>_blur" is tried first, with a fallback to the
        // plain name.
        if (shouldBlur) {
            tempPreLoadedImageUrl += "_blur";
        }
        int id = ImageUtils.getResourceId(appContext, tempPreLoadedImageUrl);
        if (id == -1) {
            id = ImageUtils.getResourceId(appContext, pre_loadedImageUrl);
        }

        Bitmap bitmap = null;
        // The key uses the suffixed name, e.g. "header_blur#true#5#400#300" for placeholder
        // "header", blur on, colour 5 and a 400 x 300 view.
        String key = getNoContentImageKey(tempPreLoadedImageUrl, shouldBlur, shadingColour, width, height);
        synchronized (placeholders) {
            try {
                bitmap = placeholders.get(key);
            } catch (Exception ex) {
                Log.w(TAG, "get cachedBitmap" + tempPreLoadedImageUrl, ex);
            }
        }
        // A recycled bitmap cannot be drawn, so it is treated like a cache miss.
        if (bitmap != null && !bitmap.isRecycled()) {
            return new BitmapDrawable(appContext.getResources(), bitmap);
        }
        try {
            // With a known size, the bitmap is centre-cropped and scaled to exactly width x
            // height; before layout it is decoded at full size.
            if (width > 0 && height > 0) {
                bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(appContext.getResources(), id), width, height);
            } else {
                bitmap = BitmapFactory.decodeResource(appContext.getResources(), id);
            }
        } catch (OutOfMemoryError e) {
            String msg = "OOM getShadedPlaceholderDrawable name '" + tempPreLoadedImageUrl + "' blur :" + shouldBlur + ", width:" + width + ", height:" + height;
            CrashlyticsUtils instance = CrashlyticsUtils.getInstance(appContext);
            if (instance != null) {
                instance.logException(new Exception(msg, e.getCause()));
            }
            Log.e(TAG, msg, e);
            // Out of memory is logged and turned into a null result instead of being thrown.
            bitmap = null;
        }
        if (bitmap != null) {

            // Decodes the resource again for the transformation. With blur, a 400 x 300 request
            // becomes 4 x 3, and a 50-pixel side becomes max(1, 0) = 1.
            TransformationResource bitmapResource = new TransformationResource(id, width, height, shouldBlur);
            Transformation transformation = null;
            // With both blur and a colour, only the colour filter runs here; the blur comes from
            // the reduced decode size of bitmapResource.
            if (shouldBlur && shadingColour != NO_SHADING_COLOR) {
                if (colorFilterTransformation.get(shadingColour) == null) {
                    colorFilterTransformation.put(shadingColour, new ColorFilterTransformation(shadingColour));
                }
                transformation = colorFilterTransformation.get(shadingColour);
            } else if (shadingColour != NO_SHADING_COLOR) {
                if (colorFilterTransformation.get(shadingColour) == null) {
                    colorFilterTransformation.put(shadingColour, new ColorFilterTransformation(shadingColour));
                }
                transformation = colorFilterTransformation.get(shadingColour);
            } else if (shouldBlur) {
                transformation = blurTransformation;
            }
            if (transformation != null) {
                // The transformation gets the reduced bitmap's own size, so it works on the small
                // decode and not on the requested size.
                Resource<Bitmap> resource = transformation.transform(appContext, bitmapResource, bitmapResource.get().getWidth(), bitmapResource.get().getHeight());
                Bitmap transformedBitmap = resource.get();
                synchronized (placeholders) {
                    try {
                        // Only transformed results are cached; a placeholder with no shading is
                        // decoded again on every call.
                        placeholders.put(key, transformedBitmap);
                    } catch (Exception ex) {
                        Log.w(TAG, "put bitmap to cache " + tempPreLoadedImageUrl, ex);
                    }
                }
                return new BitmapDrawable(appContext.getResources(), transformedBitmap);
            } else {
                return new BitmapDrawable(appContext.getResources(), bitmap);
            }
        }
        // Reached only when decoding failed with an out-of-memory error.
        return null;
    }

    /**
     * Joins the five parts with "#", so the same name with another size or colour gets its own
     * cache entry.
     */
    private String getNoContentImageKey(String pre_loadedImageUrl, boolean shouldBlur, int shadingColour, int width, int height) {
        return pre_loadedImageUrl + "#" + shouldBlur + "#" + shadingColour + "#" + width + "#" + height;
    }

    /**
     * Wraps a freshly decoded bitmap as a Glide Resource, so the blur and colour-filter
     * transformations can run outside a Glide request.
     */
    private class TransformationResource implements Resource<Bitmap> {
        Bitmap bitmap;

        public TransformationResource(int id, int width, int height, boolean shouldBlur) {
            // images to be blurred are decoded at 1/100 of the requested size
            int extractedWidth = shouldBlur ? Math.max(1, width / 100) : width;
            int extractedHeight = shouldBlur ? Math.max(1, height / 100) : height;
            if (width > 0 && height > 0) {
                bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(appContext.getResources(), id), extractedWidth, extractedHeight);
            } else {
                bitmap = BitmapFactory.decodeResource(appContext.getResources(), id);
            }
        }

        @NonNull
        @Override
        public Class<Bitmap> getResourceClass() {
            return (Class<Bitmap>) bitmap.getClass();
        }

        @NonNull
        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            return bitmap.getByteCount();
        }

        @Override
        public void recycle() {
            // Recycling frees the bitmap's pixels; get() must not be used after this.
            bitmap.recycle();
        }
    }

    /**
     * Target for views without a parent. It sets the drawable on the view itself, starts animated
     * GIFs and always reports null to the callbacks.
     */
    private class LoadImageIntoImageViewTarget extends SimpleTarget<Drawable> {
        private final ImageView imageView;
        private final ImageLoadingSuccessCallback successCallback;
        private final ImageLoadingErrorCallback errorCallback;

        LoadImageIntoImageViewTarget(ImageView imageView, ImageLoadingSuccessCallback successCallback, ImageLoadingErrorCallback errorCallback) {
            this.imageView = imageView;
            this.successCallback = successCallback;
            this.errorCallback = errorCallback;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable placeholder) {
            super.onLoadFailed(placeholder);
            // Glide passes the error drawable here, which may be null and then clears the view.
            imageView.setImageDrawable(placeholder);
            if (errorCallback != null) {
                errorCallback.onError(null);
            }
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            imageView.setImageDrawable(resource);
            // A GIF set on a view by hand does not animate until it is started.
            if (resource instanceof GifDrawable) {
                GifDrawable gif = ((GifDrawable) resource);
                gif.start();
            }
            if (successCallback != null) {
                successCallback.onSuccess(null);
            }
        }
    }

    /**
     * Target for background loads. It shows the named placeholder while loading and on failure,
     * and it scales the loaded image to the view's laid-out size on the next pre-draw.
     */
    private class LoadInViewBackgroundTarget extends SimpleTarget<Drawable> {
        private final String noContentUrl;
        private final View view;
        private final boolean blur;
        private final int shadeColor;

        public LoadInViewBackgroundTarget(String placeholder, View view, boolean blur, int shadeColor) {
            // Can be null, and then no placeholder background is set on start or failure.
            this.noContentUrl = placeholder;
            this.view = view;
            this.blur = blur;
            this.shadeColor = shadeColor;
        }

        @Override
        public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // Waiting for pre-draw makes the view's width and height available; the listener
            // removes itself, so it runs once per loaded resource.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //remove listener when its called to not call it infinitive
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    // blurred backgrounds are drawn from a tenth of the view size
                    int extractedWidth = blur ? view.getWidth() / 10 : view.getWidth();
                    int extractedHeight = blur ? view.getHeight() / 10 : view.getHeight();
                    // A view under 10 pixels on a side, when blurred, gives 0 here and keeps its
                    // current background. For example, a blurred 1080 x 600 view gets a 108 x 60
                    // bitmap.
                    if (extractedWidth > 0 && extractedHeight > 0) {
                        Bitmap scaledBitmap = null;
                        Bitmap sourceBitmap = null;
                        if (resource instanceof BitmapDrawable) {
                            sourceBitmap = ((BitmapDrawable) resource).getBitmap();
                        } else if (resource instanceof GifDrawable) {
                            // Only the first GIF frame is used, so animated backgrounds are shown
                            // still.
                            sourceBitmap = ((GifDrawable) resource).getFirstFrame();
                        } else {
                            Log.e(TAG, "image type " + resource.getClass().getSimpleName() + " not supported! ");
                        }
                        if (sourceBitmap != null) {
                            try {
                                scaledBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, extractedWidth, extractedHeight);
                                if (scaledBitmap != null) {
                                    view.setBackground(new BitmapDrawable(view.getContext().getResources(), scaledBitmap));
                                }
                            } catch (OutOfMemoryError e) {
                                String msg = "OOM onResourceReady.onPreDraw name '" + resource.getClass().getSimpleName() + "' blur :" + blur + ", width:" + extractedWidth + ", height:" + extractedHeight;
                                CrashlyticsUtils instance = CrashlyticsUtils.getInstance(appContext);
                                if (instance != null) {
                                    instance.logException(new Exception(msg, e.getCause()));
                                }
                                Log.e(TAG, msg, e);

                            }
                        }
                    }

                    // Returning true lets the current frame be drawn.
                    return true;
                }
            });
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // Shows the placeholder again, scaled, when the load fails.
            if (noContentUrl != null) {
                setScaledNoContentBackground(view, errorDrawable, noContentUrl, blur, shadeColor);
            }
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
            if (noContentUrl != null) {
                setScaledNoContentBackground(view, placeholder, noContentUrl, blur, shadeColor);
            }
        }
    }

    /**
     * Sets the view's background at its next pre-draw. It uses the cached bitmap for the view's
     * laid-out size when present; otherwise it scales the given drawable down and caches the
     * result. The drawable must be a BitmapDrawable, as those from getShadedPlaceholderDrawable
     * are.
     */
    private void setScaledNoContentBackground(final View view, final Drawable drawable, final String noContentUrl, final boolean shouldBlur, final int blurToColor) {

        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //remove listener when its called to not call it infinitive
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // The key uses the name without the "_blur" suffix and the laid-out size, so it
                // can differ from the key getShadedPlaceholderDrawable used for the same image.
                String key = getNoContentImageKey(noContentUrl, shouldBlur, blurToColor, view.getWidth(), view.getHeight());
                Bitmap bitmap = null;
                synchronized (placeholders) {
                    try {
                        bitmap = placeholders.get(key);
                    } catch (Exception ex) {
                        Log.w(TAG, "get bitmap from cache " + noContentUrl, ex);
                    }
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    view.setBackground(new BitmapDrawable(view.getContext().getResources(), bitmap));
                } else {
                    // A null drawable or an unmeasured view leaves the background unchanged.
                    if (drawable != null && view.getHeight() > 0 && view.getWidth() > 0) {
                        Bitmap bitmap2 = ((BitmapDrawable) drawable).getBitmap();
                        // scaled down to a tenth of the view size
                        int scaledWidth = Math.max(1, view.getWidth() / 10);
                        int scaledHeight = Math.max(1, view.getHeight() / 10);
                        Bitmap noContentBitmap = ThumbnailUtils.extractThumbnail(bitmap2, scaledWidth, scaledHeight);
                        synchronized (placeholders) {
                            try {
                                // Cached at the reduced size whether or not blur is on; later
                                // pre-draws for a view of the same size reuse it.
                                placeholders.put(key, noContentBitmap);
                            } catch (Exception ex) {
                                Log.w(TAG, "put bitmap to cache " + noContentUrl, ex);
                            }
                        }
                        view.setBackground(new BitmapDrawable(view.getContext().getResources(), noContentBitmap));
                    }
                }
                return false;
            }
        });

    }

    /**
     * Logs every load failure and success. Returning false leaves Glide's normal handling of the
     * target unchanged.
     */
    private class LoggingListener<T> implements RequestListener<T> {

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            Log.e(TAG, "onException: " + model + " exception: " + e);
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            Log.d(TAG, "onResourceReady: " + model + " - loaded from: " + dataSource);
            return false;
        }
    }
}
