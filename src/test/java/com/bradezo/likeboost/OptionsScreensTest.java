package com.bradezo.likeboost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MoreOptionsActivity and the three screens that its options open. */
@RunWith(RobolectricTestRunner.class)
public class OptionsScreensTest extends SheetTest {

    private static <T extends Activity> T open(Class<T> screen, String tag) {
        Intent intent = new Intent().putExtra("tag", tag);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void optionsOpenTheirScreensWithTheirColumns() {
        MoreOptionsActivity activity = open(MoreOptionsActivity.class, "Tiktok");
        ArrayList<View> buttons = new ArrayList<>();
        String[] words = {"Hashtags", "Audios", "Boost Tricks"};
        Class<?>[] screens = {HashtagsActivity.class, AudiosActivity.class, BoostTricksActivity.class};
        for (int i = 0; i < 3; i++) {
            activity.getWindow().getDecorView().findViewsWithText(buttons, words[i], View.FIND_VIEWS_WITH_TEXT);
            buttons.get(i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("Tiktok" + words[i].replace(" ", ""), intent.getStringExtra("tag"));
        }
    }

    @Test
    public void interstitialShowsLoadingThenTheAdThenClears() {
        open(MoreOptionsActivity.class, "Tiktok");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialThatFailsOfflineLeavesTheOptionsOpen() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MoreOptionsActivity activity = open(MoreOptionsActivity.class, "Tiktok");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void hashtagsShowTheTagColumnLastRowFirstInThreeColumns() throws Exception {
        serve("TiktokHashtags", "#one", "", "#three");
        HashtagsActivity activity = open(HashtagsActivity.class, "TiktokHashtags");
        RecyclerView list = activity.findViewById(R.id.tiktokHashtagsRecyclerView);
        assertEquals(Arrays.asList("#three", "#one"), shown(list));
        assertEquals(3, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void audiosShowSongNamesAndDownloadTheTappedOne() throws Exception {
        serve("TiktokAudios", "Broken", "", "Song," + files + "song.mp3");
        AudiosActivity activity = open(AudiosActivity.class, "TiktokAudios");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        RecyclerView list = activity.findViewById(R.id.tiktokAudiosRecyclerView);
        assertEquals(Arrays.asList("Song", "Can't Get Song Name."), shown(list));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "Successful".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("_audio.mp3"));
        assertArrayEquals(SONG, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void audioThatCannotBeFetchedToastsError() throws Exception {
        serve("TiktokAudios", "Gone," + files + "missing.mp3");
        AudiosActivity activity = open(AudiosActivity.class, "TiktokAudios");
        shown(activity.findViewById(R.id.tiktokAudiosRecyclerView));
        activity.onAudioClick(0);
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void boostTricksShowTheFirstFilledCell() throws Exception {
        serve("TiktokBoostTricks", "", "Post at night.", "Use sounds.");
        BoostTricksActivity activity = open(BoostTricksActivity.class, "TiktokBoostTricks");
        TextView text = activity.findViewById(R.id.textContainer);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Post at night.", text.getText().toString());
    }

    @Test
    public void columnWithNothingToastsNoDataFound() throws Exception {
        serve("TiktokBoostTricks\tOther", "\tx");
        open(BoostTricksActivity.class, "TiktokBoostTricks");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }
}
