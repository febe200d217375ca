/*
 * Builds rounded-rectangle state drawables from two color resource ids, with the corner radius
 * given in dp and converted to pixels for the current screen.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ShapeUtil;

public class DrawableUtil {

    public static Drawable createPressableDrawable(Context ctx, int normalColorRes,
    		int pressedColorRes) {
    	// Defaults the corner radius to 4 dp.
    	return createPressableDrawable(ctx, normalColorRes, pressedColorRes, 4);
    }
    
    public static Drawable createPressableDrawable(Context ctx, int normalColorRes,
    		int pressedColorRes, float roundRectRadiusDp) {
    	float roundRectRadius = DimenUtil.dipToPx(ctx, roundRectRadiusDp);
        Drawable normalDrawable = ShapeUtil.createRoundRect(roundRectRadius,
        		ctx.getResources().getColor(normalColorRes));
        Drawable pressedDrawable = ShapeUtil.createRoundRect(roundRectRadius,
        		ctx.getResources().getColor(pressedColorRes));
        // The disabled state reuses the pressed drawable, so a disabled view looks the same as a
        // pressed one.
        Drawable disableDrawable = pressedDrawable;
        return ShapeUtil.createStateDrawable(ctx, normalDrawable,
                pressedDrawable, disableDrawable);
    }
}
