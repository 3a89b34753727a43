package de.dravirix.app;

import static de.dravirix.app.AppSteps.run;
import static de.dravirix.app.AppSteps.start;
import static de.dravirix.app.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import net.openid.appauth.AuthorizationManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Artist previews, the music library ranking posted at the start, and the favourites import (issue 16). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class MusicTest {

    @Test
    public void previewsOfAnArtistPlayAndStop() throws Exception {
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
        AppDriver app = start().tap("More").tap("Listen: Spring Orchestra");
        until(app, "a preview plays", () -> Boolean.TRUE.equals(run(app, "isMediaPlaying(101)")));
        assertEquals(false, run(app, "isMediaPlaying(102)"));
        app.tap("Stop music");
        until(app, "the preview stopped", () -> Boolean.FALSE.equals(run(app, "isMediaPlaying()")));
        assertEquals(List.of(DataSource.toDataSource(StandInServerRule.start() + "/media/audio/101/1.wav")), played);
    }

    /** The device's music, as the platform's media provider gives it. */
    public static class MediaStoreRows extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(projection);
            for (String artist : new String[]{"Harbour Jazz Trio", "<unknown>", "Spring Orchestra", "Harbour Jazz Trio"}) {
                rows.addRow(new Object[]{artist, artist + ".mp3"});
            }
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theStartPostsTheArtistRankingOfTheDevicesMusic() throws Exception {
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        AppDriver app = start();
        until(app, "ranking stored", () -> StandInServerRule.request("GET", "/media/upload/" + TestApplication.DEVICE_ID, null)
                .contains("\"Harbour Jazz Trio\":2"));
        String stored = StandInServerRule.request("GET", "/media/upload/" + TestApplication.DEVICE_ID, null);
        assertTrue(stored, stored.contains("\"Spring Orchestra\":1") && !stored.contains("unknown"));
    }

    /** A stored device on a phone with a browser that trusts the stand-in's certificate, as OAuthTest's. */
    public static class PhoneWithBrowser extends TestApplication.StoredDevice {
        @Override
        public void onCreate() {
            try {
                AppDriver.browserTrustingStandIn(this, StandInServerRule.start());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    @Config(application = PhoneWithBrowser.class)
    public void aSpotifySignInImportsTheFavouritesAndShowsTheImportedArtists() throws Exception {
        AppDriver app = start().tap("More").tap("Import from Spotify");
        assertTrue(app.screen(), app.top() instanceof AuthorizationManagementActivity);
        assertTrue(OAuthTest.browse(app, "anna@example.com", "wrong").contains("Wrong e-mail or password."));
        OAuthTest.redirect(app, OAuthTest.browse(app, "anna@example.com", "anna123"));
        until(app, "loading page", () -> app.screen().contains("Importing from SPOTIFY"));
        until(app, "import page", () -> app.screen().contains("3 artists from SPOTIFY"));
        assertTrue(app.screen(), app.screen().contains("Park Stage Rockers"));
    }
}
