/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur. It runs one pass, then the
 * requested number of extra passes, swapping the input and output allocations between passes. The
 * result overwrites the source bitmap, which is also what gets returned.
 */
package com.tcs.it.serviceResponse;

import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;

public class RSBlurProcessor {
    private static final boolean IS_BLUR_SUPPORTED = Build.VERSION.SDK_INT >= 17;
    private static final int MAX_RADIUS = 25;

    private RenderScript rs;

    public RSBlurProcessor(RenderScript rs) {
        this.rs = rs;
    }

    public Bitmap blur(Bitmap src, float radius, int iterations) {
        // Below API 17 nothing is blurred and null is returned, so callers must handle a null
        // result.
        if (!IS_BLUR_SUPPORTED) {
            return null;
        }
        // Only the upper bound is clamped, to the intrinsic's limit of 25. A radius of zero or
        // less reaches setRadius unchanged.
        radius = (radius > MAX_RADIUS) ? MAX_RADIUS : radius;

        int width = src.getWidth();
        int height = src.getHeight();

        Type.Builder tb = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
        tb.setMipmaps(false);
        Type type = tb.create();
        Allocation allocationIn = Allocation.createTyped(rs, type);
        Allocation allocationOut = Allocation.createTyped(rs, type);

        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);

        allocationIn.copyFrom(src);
        script.setInput(allocationIn);
        script.forEach(allocationOut);

        // Each loop step adds one pass over the previous output: iterations 2 means 3 blurs in
        // total, and 0 or a negative value means only the first pass.
        for (int i = 0; i < iterations; i++) {
            Allocation tmp = allocationIn;
            allocationIn = allocationOut;
            allocationOut = tmp;
            script.setInput(allocationIn);
            script.forEach(allocationOut);
        }

        // The result is written back into src, so src must be a mutable ARGB_8888 bitmap whose
        // size matches the RGBA_8888 allocations.
        allocationOut.copyTo(src);

        // The allocations and the script are released here, but the RenderScript context passed in
        // stays open for the caller.
        allocationIn.destroy();
        allocationOut.destroy();
        script.destroy();

        return src;
    }

}
