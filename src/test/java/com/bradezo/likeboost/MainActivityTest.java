package com.bradezo.likeboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SheetTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsOnTwoTabs() {
        MainActivity activity = start();
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        assertEquals("Tab 1", viewPager.getAdapter().getPageTitle(0));
        assertEquals("Tab 2", viewPager.getAdapter().getPageTitle(1));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof TikTokFragment);
    }

    @Test
    public void tikTokTabShowsHashtagsAndAudioNamesLastRowFirst() throws Exception {
        serve("TiktokHashtags\tTiktokAudio", "#one\tFirst,http://x/1.mp3", "\t", "#three\tThird,http://x/3.mp3");
        MainActivity activity = start();
        assertEquals(Arrays.asList("#three", "#one"), shown(activity.findViewById(R.id.tiktokHashtagsRecyclerView)));
        assertEquals(Arrays.asList("Third", "First"), shown(activity.findViewById(R.id.tiktokAudiosRecyclerView)));
    }

    @Test
    public void seeTodaysPostOpensTiktokOptions() {
        MainActivity activity = start();
        activity.findViewById(R.id.seeTodaysPostBtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreOptionsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tiktok", intent.getStringExtra("tag"));
    }

    @Test
    public void tikTokTabStillWorksOnceTheActivityIsRecreated() throws Exception {
        serve("TiktokHashtags\tTiktokAudio", "#one\tFirst,http://x/1.mp3");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(Arrays.asList("#one"), shown(activity.findViewById(R.id.tiktokHashtagsRecyclerView)));
        activity.findViewById(R.id.seeTodaysPostBtn).performClick();
        assertEquals("Tiktok", shadowOf(activity).getNextStartedActivity().getStringExtra("tag"));
    }

    @Test
    public void secondTabShowsLikeePage() {
        MainActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        LikeeFragment likee = (LikeeFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(likee.getView().isShown());
    }
}
