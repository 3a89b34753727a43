/*
 * Drives the started app through its music features and checks each one against what the media
 * player was asked to play or what the server started by StandInServerRule has stored for the
 * device. The preview test installs a media info provider before the app starts, so every data
 * source handed to a ShadowMediaPlayer is recorded. The ranking and sharing tests register
 * AppDriver.MediaStoreRows as the "media" content provider and then poll the device's upload
 * record with until. The import test signs in through OAuthTest's browse and redirect helpers and
 * waits for the import screen.
 */
package de.dravirix.app;

import static de.dravirix.app.AppSteps.confirmAlert;
import static de.dravirix.app.AppSteps.run;
import static de.dravirix.app.AppSteps.start;
import static de.dravirix.app.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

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

/** Artist previews, the music library ranking posted at the start, and the favourites import. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class MusicTest {

    @Test
    public void previewsOfAnArtistPlayAndStop() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Each source a player prepares is recorded in played, and the clip is reported as 30000
        // ms long with no preparation delay; the provider has to be set before start, because a
        // player created earlier would not use it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
        AppDriver app = start().tap("More").tap("Listen: Spring Orchestra");
        // Comparing with Boolean.TRUE makes a null from run count as not playing, so until keeps
        // polling instead of failing.
        until(app, "a preview plays", () -> Boolean.TRUE.equals(run(app, "isMediaPlaying(101)")));
        assertEquals(false, run(app, "isMediaPlaying(102)"));
        app.tap("Stop music");
        until(app, "the preview stopped", () -> Boolean.FALSE.equals(run(app, "isMediaPlaying()")));
        // The list must hold exactly one source: the first clip of artist 101, with nothing else
        // prepared before or after Stop.
        assertEquals(List.of(DataSource.toDataSource(StandInServerRule.start() + "/media/audio/101/1.wav")), played);
    }

    @Test
    public void theStartPostsTheArtistRankingOfTheDevicesMusic() throws Exception {
        // Registered before start so that the app's start-up reads its audio rows from
        // MediaStoreRows under the "media" authority.
        Robolectric.setupContentProvider(AppDriver.MediaStoreRows.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        AppDriver app = start();
        // The ranking is posted in the background, so the test polls until the count of 2 shows up
        // before taking the record that the next assertion reads.
        until(app, "ranking stored", () -> StandInServerRule.request("GET", "/media/upload/" + TestApplication.DEVICE_ID, null)
                .contains("\"Harbour Jazz Trio\":2"));
        String stored = StandInServerRule.request("GET", "/media/upload/" + TestApplication.DEVICE_ID, null);
        assertTrue(stored, stored.contains("\"Spring Orchestra\":1") && !stored.contains("unknown"));
    }

    @Test
    public void myMusicArtistsAreSharedOnceThePhonesSettingsAllowIt() throws Exception {
        Robolectric.setupContentProvider(AppDriver.MediaStoreRows.class, "media");
        String upload = "/media/upload/" + TestApplication.DEVICE_ID;
        StandInServerRule.request("POST", upload, "{\"action\": 3}");
        AppDriver app = start().tap("More");
        // Without READ_MEDIA_AUDIO the share reports no_permission and leaves an empty artists
        // object; the same app, tapped again after the grant, stores the full map.
        assertEquals("Artists shared: read no_permission", confirmAlert(app.tap("Share my music artists")));
        assertTrue(StandInServerRule.request("GET", upload, null).contains("\"artists\":{}"));
        AppDriver.grant(Manifest.permission.READ_MEDIA_AUDIO);
        assertEquals("Artists shared: done", confirmAlert(app.tap("Share my music artists")));
        String stored = StandInServerRule.request("GET", upload, null);
        assertTrue(stored, stored.contains("\"artists\":{\"Harbour Jazz Trio\":2,\"Spring Orchestra\":1}"));
    }

    @Test
    public void aSpotifySignInImportsTheFavouritesAndShowsTheImportedArtists() throws Exception {
        AppDriver app = start().tap("More");
        // Called before the tap, so that a browser is in place when the import's authorization
        // begins.
        AppDriver.browserTrustingStandIn(RuntimeEnvironment.getApplication(), StandInServerRule.start());
        app.tap("Import from Spotify");
        assertTrue(app.screen(), app.top() instanceof AuthorizationManagementActivity);
        // A wrong password must bring back the login page with its error rather than a redirect;
        // only the second browse yields the Location that redirect hands to the app.
        assertTrue(OAuthTest.browse(app, "anna@example.com", "wrong").contains("Wrong e-mail or password."));
        OAuthTest.redirect(app, OAuthTest.browse(app, "anna@example.com", "anna123"));
        // The loading text shows first, then the result with its artist count, so both are awaited
        // in that order.
        until(app, "loading page", () -> app.screen().contains("Importing from SPOTIFY"));
        until(app, "import page", () -> app.screen().contains("3 artists from SPOTIFY"));
        assertTrue(app.screen(), app.screen().contains("Park Stage Rockers"));
    }
}
