/*
 * Plain View whose only content is a solid background. themeColor must be six hex digits without
 * '#', because Color.parseColor throws on any other form.
 */
package music;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A cover over the player in the theme colour at about 15 % alpha.
 */
public final class CoverView extends View {
    public CoverView(Context context, String themeColor) {
        super(context);
        setBackgroundColor(Color.parseColor("#26" + themeColor));
    }
}
