/*
 * Inflates the native ad layout at a set width and sizes images, converting dp values to pixels
 * with the screen density.
 */
package com.eltavel.game;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ue.hipermission.R;

public class ViewUtils {
    /**
     * Inflates the native ad layout, widthDp wide.
     */
    public static View inflate(Context context, AdViewConfig config) {
        View view = LayoutInflater.from(context).inflate(R.layout.native_ad, null);
        // Width is config.widthDp converted to pixels and height wraps the content; with widthDp
        // left at 0 the view is 0 px wide.
        view.setLayoutParams(new ViewGroup.LayoutParams(dp(context, config.widthDp), ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static void applyImageSize(ImageView image, int dp) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = dp(image.getContext(), dp);
        image.setLayoutParams(params);
    }

    private static int dp(Context context, int dp) {
        // applyDimension multiplies by density: 100 dp at density 2.0 gives 200 px, and the int
        // cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
