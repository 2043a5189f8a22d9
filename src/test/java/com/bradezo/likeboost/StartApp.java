package com.bradezo.likeboost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric on the sample sheet (stubs/sheet/sample.tsv), taps through it
 * and prints what each screen shows: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends SheetTest {

    private static Activity follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("-> " + intent.getComponent().getShortClassName() + " tag=" + intent.getStringExtra("tag"));
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        serve(Files.readAllLines(Paths.get("stubs/sheet/sample.tsv")).toArray(new String[0]));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        System.out.println("MainActivity: " + pager.getAdapter().getPageTitle(0) + " | " + pager.getAdapter().getPageTitle(1));
        System.out.println("Tab 1 hashtags: " + shown(main.findViewById(R.id.tiktokHashtagsRecyclerView)));
        System.out.println("Tab 1 audios: " + shown(main.findViewById(R.id.tiktokAudiosRecyclerView)));

        main.findViewById(R.id.seeTodaysPostBtn).performClick();
        MoreOptionsActivity options = (MoreOptionsActivity) follow(main);
        options.hashtagsClicked(null);
        System.out.println("Hashtags: " + shown(follow(options).findViewById(R.id.tiktokHashtagsRecyclerView)));
        options.audiosClicked(null);
        System.out.println("Audios: " + shown(follow(options).findViewById(R.id.tiktokAudiosRecyclerView)));
        options.boostTricksClicked(null);
        TextView tricks = follow(options).findViewById(R.id.textContainer);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.out.println("Boost tricks: " + tricks.getText());
    }
}
