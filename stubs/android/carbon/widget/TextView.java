/*
 * Stand-in for the Carbon UI library's TextView, which no registry here serves: a plain subclass of
 * android.widget.TextView that layouts can inflate.
 */
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
