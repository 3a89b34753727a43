/*
 * Plays audio previews for one artist's track list one track at a time, and keeps a shared state
 * entry and view refresh events in step with the player. `configure` must run first to set the
 * artist and the preview URLs, which are addressed by 1-based track numbers. `play` either pauses
 * or resumes the current track, or replaces the `MediaPlayer` with a new one prepared on an IO
 * thread. `playRandom` takes track numbers from a list of unplayed ones, refilled in ascending
 * order once empty. When a track finishes, the next number plays until the list ends, and then
 * `stop` releases the player off the calling thread.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import de.dravirix.app.bus.RefreshComponentEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class MediaPlayerService {
    // preview media player
    private MediaPlayer mediaPlayer;
    /**
     * -1 means no artist has been configured yet.
     */
    private int artistId = -1;
    /**
     * 1-based number of the current track; -1 means none, so a first `play` call never takes the
     * pause/resume branch.
     */
    private int playingNo = -1;
    private List<String> previewUrls;

    private static final String TAG = "MediaPlayerService";

    @Inject
    Context appContext;
    @Inject
    StateService stateService;
    @Inject
    RxBus bus;

    /**
     * Track numbers not yet taken by `playRandom`; the head is removed after each call.
     */
    private ArrayList<Integer> notPlayedTracks;

    /**
     * Last component id passed to `play`, used by `stop` and by track switches to refresh the view
     * that showed the old state.
     */
    private String lastComponentId;

    public MediaPlayerService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public int getArtistId() {
        return artistId;
    }


    public void configure(int artistId, List<String> previewUrls) {
        this.artistId = artistId;
        this.previewUrls = previewUrls;
    }

    /**
     * `previewUrls` must already be set. With 3 URLs, calls play 1, 2, 3, then the list refills
     * and 1 plays again; resetting `playingNo` keeps that first pick from merely toggling the
     * current track.
     */
    public void playRandom() {
        if (notPlayedTracks == null || notPlayedTracks.isEmpty()) {
            initRandomList();
            playingNo = -1;
        }
        play(notPlayedTracks.get(0));
        notPlayedTracks.remove(0);
    }

    public void play(int trackNo) {
        play(trackNo, "tabGridMedia");
    }

    public void play(final int trackNo, final String componentId) {
        // A null or empty id falls back to "tabGridMedia".
        lastComponentId = StringUtil.isNotEmpty(componentId) ? componentId : "tabGridMedia";

        // Asking for the track already loaded toggles pause/resume instead of reloading it.
        if (playingNo == trackNo && mediaPlayer != null) {

            // play or resume player
            if (mediaPlayer.isPlaying()) {
                // Removing the track entry before pausing clears its playing state for the view.
                stateService.remove(Arrays.asList(new Object[]{"mediaplayer", "track"}));
                mediaPlayer.pause();
                bus.post(new RefreshComponentEvent(componentId));
            } else {
                stateService.update(Arrays.asList(new Object[]{"mediaplayer", "track", artistId + "_" + trackNo}), "isPlaying");
                bus.post(new RefreshComponentEvent(componentId));
                mediaPlayer.start();
            }

        } else {
            //pause previous track and set new state
            playingNo = trackNo;
            // `playingNo` is already set, so the background task reads the new index; the old
            // state is cleared and its view refreshed before the new track is marked as loading.
            stateService.remove(Arrays.asList(new Object[]{"mediaplayer", "track"}));
            bus.post(new RefreshComponentEvent(lastComponentId != null ? lastComponentId : "tabGridMedia"));

            // The key joins artist and track, e.g. artist 7, track 2 gives "7_2"; it holds
            // "isLoading" until the prepared listener sets "isPlaying".
            stateService.update(Arrays.asList(new Object[]{"mediaplayer", "track", artistId + "_" + trackNo}), "isLoading");

            //stop previous track playing
            Flowable.create(emitter -> {
                // The player swap and the blocking prepare run on the IO scheduler; the single
                // emitted item is observed on the main scheduler to post a final refresh.
                if (emitter.isCancelled()) {
                    return;
                }

                try {
                    // The previous player is stopped and released before the field is replaced, so
                    // only one player holds resources.
                    if (this.mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    if (this.mediaPlayer != null) {
                        mediaPlayer.release();
                    }

                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.reset();
                    mediaPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build());

                    // Track numbers start at 1, so track 1 reads element 0.
                    mediaPlayer.setDataSource(Type.asString(previewUrls.get(this.playingNo - 1)));
                    // Runs once preparation finishes and marks the track as playing.
                    mediaPlayer.setOnPreparedListener(mp -> {

                        // indicate whether the audio is playing
                        stateService.update(Arrays.asList(new Object[]{"mediaplayer", "track", artistId + "_" + trackNo}), "isPlaying");
                        bus.post(new RefreshComponentEvent(componentId));
                    });

                    // With 3 URLs, finishing track 2 plays track 3 through `play(int)`, which uses
                    // the default component id; finishing track 3 calls `stop`.
                    mediaPlayer.setOnCompletionListener( player -> {
                        if (this.playingNo < previewUrls.size()) {
                            this.play(playingNo + 1);
                        } else {
                            this.stop();
                        }
                    });

                    // `prepare` blocks until the source is ready, which is why this runs off the
                    // main thread.
                    mediaPlayer.prepare();

                    mediaPlayer.start();
                } catch (Exception e) {
                    // Failures are only logged; the item is still emitted below, so the view
                    // refreshes anyway.
                    Log.e(TAG, "init mediaPlayer artistId :" + artistId + "_" + trackNo, e);
                }
                emitter.onNext(new Object());
                emitter.onComplete();
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe(res -> bus.post(new RefreshComponentEvent(componentId)), err -> Log.e(TAG, "init MediaPlayer", err));
        }
    }

    /**
     * Clears the state and refreshes the last component at once, then releases the player on an IO
     * thread. Nulling the field makes the next `play` build a new player and makes `isPlaying`
     * return false.
     */
    public void stop() {
        stateService.remove(Arrays.asList(new Object[]{"mediaplayer", "track"}));
        bus.post(new RefreshComponentEvent(lastComponentId != null ? lastComponentId : "tabGridMedia"));

        if(mediaPlayer != null) {
            Flowable.create(emitter -> {
                if (emitter.isCancelled()) {
                    return;
                }
                try {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    Log.e(TAG, "stop mediaPlayer", e);
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(emitter -> {
                    }, err -> Log.e(TAG, "stop mediaPlayer", err));
        }
    }

    /**
     * Reports false when no player exists.
     */
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Fills the list with 1 through the URL count, in ascending order.
     */
    private void initRandomList() {
        notPlayedTracks = new ArrayList<>();
        for (int i=1; i <= previewUrls.size(); i++) {
            notPlayedTracks.add(i);
        }
    }
}
