/*
 * Reports the device's music artists to a server and keeps a local ranking table in step. The
 * attach sequence reads audio rows from MediaStore, counts titles per artist, keeps artists that
 * are new or whose count differs from the stored table, posts them with action 1, and after each
 * server reply merges them into the table in a separate background subscription. The detach
 * sequence posts an empty artist list with action 2, or with action 3 followed by wiping the
 * table. Both return Flowables of plain status strings.
 */
package de.dravirix.app.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.database.dao.ArtistRankingDAO;
import de.dravirix.app.database.pojo.ArtistRanking;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class MediaLibService {

    private static final String TAG = MediaLibService.class.getSimpleName();

    /**
     * Names skipped, together with null, when an artist is first seen; such artists are never
     * added and so never counted.
     */
    private static final String UNKNOWN = "<unknown>";
    private static final String FACEBOOK = "Facebook";
    private static final String SAMSUNG = "Samsung";

    @Inject
    Context appContext;

    @Inject
    DataLoader dataLoader;

    @Inject
    DatabaseService databaseService;

    public MediaLibService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }


    /**
     * Needs audio read permission, checked against the application context; without it nothing is
     * shown or posted and one no_permission string is emitted. A non-null context must implement
     * ComponentContentInterface or the cast throws.
     */
    public Flowable<String> startExportMediaAttachSequence(Context context, String postUrl) {

        // Below TIRAMISU the older storage permission is checked, from TIRAMISU on the
        // audio-specific one.
        final String permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_EXTERNAL_STORAGE
                : Manifest.permission.READ_MEDIA_AUDIO;

        final int hasPermission = ContextCompat.checkSelfPermission(appContext, permission);

        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            if (context != null) {
                ((ComponentContentInterface) context).showLoadingIndicator(true);
            }

            // getArtistsForExport runs right here on the calling thread, when this method is
            // called, not when the Flowable is subscribed.
            return Flowable.just(getArtistsForExport())
                    .flatMap(artists -> {
                        final Map<String, Object> attachMediaBody = buildUpServerRequestBody(artists, true, 1);

                        // Each server reply starts its own io-thread job that merges and persists
                        // the sent artists; its errors are only logged, and the outer stream emits
                        // done without waiting for the write.
                        return dataLoader.postDataToServerAsync(postUrl, attachMediaBody)
                                .map(response ->
                                        Flowable.create(

                                                (FlowableOnSubscribe<String>) emitter -> {
                                                    if (emitter.isCancelled()) return;
                                                    // Merges only the exported changes into the stored
                                                    // rows, so unchanged artists keep their stored
                                                    // counts.
                                                    persistArtists(mergeWithDatabase(artists));
                                                    emitter.onNext("done");
                                                    emitter.onComplete();
                                                }, BackpressureStrategy.BUFFER
                                        )
                                                .subscribeOn(Schedulers.io())
                                                .subscribe((str) -> {/*empty*/}, (error) -> Log.e(TAG, "persistArtists", error))
                                )
                                .doOnComplete(() -> {
                                    /*empty*/
                                });

                    })
                    .map((result) -> "done");
        } else {
            Log.w(TAG, "No READ_EXTERNAL_STORAGE permission !");
        }

        return Flowable.just("read no_permission");
    }


    /**
     * Posts a deactivating request with no artists; the context cast has the same
     * ComponentContentInterface requirement as the attach sequence.
     */
    public Flowable<String> startExportMediaDetachSequence(Context context, boolean forceClearArtists, String postUrl) {

        if (context != null) {
            ((ComponentContentInterface) context).showLoadingIndicator(true);
        }

        if(forceClearArtists)
        {
            // With action 3, clearArtists runs only once the post completes; if the post fails the
            // local table is kept.
            return dataLoader.postDataToServerAsync(postUrl, buildUpServerRequestBody(null, false, 3))
                    .doOnComplete(this::clearArtists)
                    .map(response -> {
                        return "done";
                    });
        }

        // Action 2 leaves the local ranking table untouched.
        return dataLoader.postDataToServerAsync(postUrl, buildUpServerRequestBody(null, false, 2))
                .map(response -> {
                    return "done";
                });
    }


    /**
     * Counts one title per media row for each artist. Example: rows by X, X and Y give X:2 and
     * Y:1. Returns null when the query has no rows, an empty list when the cursor is null, and the
     * artists counted so far when an exception ends the loop.
     */
    private List<ArtistRanking> getArtistsFromExternal() {

        final String[] projection = new String[]{
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DISPLAY_NAME,
        };

        // From Q on, the external volume is addressed by name; older versions use the fixed
        // external content URI.
        Cursor cursor = appContext.getContentResolver().query(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        List<ArtistRanking> artistRankings = new ArrayList<>();

        if (cursor != null) {
            cursor.moveToFirst();
            do {
                try {
                    final int index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                    if (-1 != index && cursor.getCount() > 0) {
                        final String artistName = cursor.getString(index);
                        final ArtistRanking parsedArtistRanking = new ArtistRanking(artistName, 1);
                        // Lookup goes through ArtistRanking.equals; a match increments the
                        // existing entry instead of adding a second one.
                        if (artistRankings.contains(parsedArtistRanking)) {
                            ArtistRanking vorhanden = artistRankings.get(artistRankings.indexOf(parsedArtistRanking));
                            vorhanden.incrementTitleCount();
                        } else {
                            // FIXME if unknown artist, then it's not a real artist and shall not be taken into account for the export_media-request
                            // hack to ignore all facebook/samsung artifacts
                            if (artistName == null || artistName.equals(UNKNOWN) || artistName.equals(FACEBOOK) || artistName.equals(SAMSUNG)) {
                                // empty --> do not view them since they are wrong artists
                            } else {
                                artistRankings.add(parsedArtistRanking);
                            }
                        }
                    }
                    else
                    {
                        cursor.close();
                        return null;
                    }

                } catch (Exception e) {
                    Log.w(TAG, e.getMessage(), e);
                    // The cursor is still closed after the loop.
                    break;
                }
            } while (cursor.moveToNext());
            cursor.close();

        }
        return artistRankings;
    }

    /**
     * Returns the stored rankings, or an empty list if the DAO throws SQLException.
     */
    private List<ArtistRanking> getArtistsFromDatabase() {
        List<ArtistRanking> list = new ArrayList<>();

        try {
            list = databaseService.getArtistRankingDAO().getAllArtists();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }

        return list;
    }

    /**
     * Replaces the whole table with copies of the given rows; an empty list leaves the table as it
     * was instead of clearing it.
     */
    private void persistArtists(List<ArtistRanking> artistRankings) {

        try {
            final ArtistRankingDAO artistRankingDAO = databaseService.getArtistRankingDAO();
            if (artistRankings.size() > 0) {
                artistRankingDAO.clearTable();
                for (ArtistRanking artistRanking : artistRankings) {
                    artistRankingDAO.create(new ArtistRanking(artistRanking.getArtistName(), artistRanking.getTitleCount()));
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Overlays the changed artists on the stored ones by equality. Example: stored A:3, B:5 and
     * changed B:6, C:1 give A:3, B:6, C:1.
     */
    private List<ArtistRanking> mergeWithDatabase(List<ArtistRanking> changedArtists) {
        List<ArtistRanking> merged = new ArrayList<>(getArtistsFromDatabase());
        for (ArtistRanking changed : changedArtists) {
            final int index = merged.indexOf(changed);
            if (index >= 0) {
                merged.set(index, changed);
            } else {
                merged.add(changed);
            }
        }
        return merged;
    }

    private void clearArtists() {
        try {
            final ArtistRankingDAO artistRankingDAO = databaseService.getArtistRankingDAO();
            artistRankingDAO.clearTable();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Example: device X:2, Y:1, Z:4 and stored X:2, Y:3 export Y:1 and Z:4. Artists found only in
     * the database are not exported, and a null device list exports nothing.
     */
    private List<ArtistRanking> getArtistsForExport() {

        List<ArtistRanking> artistRankingsFromExternal = getArtistsFromExternal();
        List<ArtistRanking> artistRankingsFromDatabase = getArtistsFromDatabase();
        List<ArtistRanking> artistRankingsForExport = new ArrayList<>();
        if (artistRankingsFromExternal != null) {

            for (ArtistRanking artistRankingFromExternal : artistRankingsFromExternal) {
                if (artistRankingsFromDatabase.contains(artistRankingFromExternal)) {
                    // only export artists whose title count changed since the last export
                    ArtistRanking artistRankingDB = artistRankingsFromDatabase.get(artistRankingsFromDatabase.indexOf(artistRankingFromExternal));
                    // Objects.equals also treats two null counts as equal.
                    if (!Objects.equals(artistRankingFromExternal.getTitleCount(), artistRankingDB.getTitleCount())) {
                        artistRankingsForExport.add(artistRankingFromExternal);
                    }
                } else {
                    artistRankingsForExport.add(artistRankingFromExternal);
                }
            }
        }

        return artistRankingsForExport;
    }


    /**
     * Body holds an activate flag, a numeric action (1 attach, 2 detach, 3 detach with clear in
     * this class) and an artists array of name/ranking maps; a null list sends an empty array.
     */
    private Map<String, Object> buildUpServerRequestBody(List<ArtistRanking> artistRankings, boolean isActive, int pClearrequest) {

        Map<String, Object> params = new HashMap<>();

        params.put("activate", isActive);
        params.put("action", pClearrequest);

        List<Map<String, Object>> artists = new ArrayList<>();
        if (artistRankings != null) {
            for (ArtistRanking artistRanking : artistRankings) {
                Map<String, Object> artist = new HashMap<>();
                artist.put("name", artistRanking.getArtistName());
                artist.put("ranking", artistRanking.getTitleCount());
                artists.add(artist);
            }
        }

        params.put("artists", artists);
        return params;
    }
}
