package com.bradezo.likeboost;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoFitGridLayoutManagerTest {

    private static void layOut(RecyclerView list) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 450, 300);
    }

    @Test
    public void spanCountFitsColumnsInTheSpaceAcrossAndFollowsAWidthChange() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setPadding(30, 20, 30, 50);
        AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(list.getContext(), 100);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new HashtagsAdapter(list.getContext(), Arrays.asList("#a", "#b"), null));

        layOut(list);
        assertEquals(3, layoutManager.getSpanCount());
        layoutManager.setColumnWidth(150);
        layOut(list);
        assertEquals(2, layoutManager.getSpanCount());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setColumnWidth(60);
        layOut(list);
        assertEquals(3, layoutManager.getSpanCount());
        layoutManager.setColumnWidth(500);
        layOut(list);
        assertEquals(1, layoutManager.getSpanCount());
    }
}
