/*
 * Stand-in for the Carbon UI library's Button, which no registry here serves: a plain subclass of
 * android.widget.Button that layouts can inflate.
 */
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
