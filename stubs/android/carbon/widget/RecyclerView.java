/*
 * Stand-in for the Carbon UI library's RecyclerView, which no registry here serves: a plain subclass of
 * androidx.recyclerview.widget.RecyclerView that layouts can inflate.
 */
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
