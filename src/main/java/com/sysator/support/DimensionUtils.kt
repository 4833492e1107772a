/*
 * Converts between dp and pixels with a context's display metrics, and reads the default display's
 * size and density through the application instance. The Int conversions either round or truncate
 * the one float result from dpToPx, and the display values are read afresh on every access.
 */
@file:JvmName("DimensionUtils")
package com.sysator.support

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.sysator.app.App2

private val display: Display
    get() {
        val display = App2.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return display.defaultDisplay
    }

/**
 * Averages the horizontal and vertical physical dpi and rounds half up: xdpi 401.2 and ydpi 403.4
 * halve to 402.3, and adding 0.5 gives 402.8, which truncates to 402.
 */
private val screenInfo: DisplayInfo
    get() {
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val dpi = ((metrics.xdpi + metrics.ydpi) / 2 + 0.5).toInt()
        return DisplayInfo(dpi, metrics.densityDpi)
    }

/**
 * This is a ratio of physical dpi to bucket dpi, not a length: 402 against a 420 bucket gives
 * about 0.957.
 */
val diagonalInches: Float
    get() = screenInfo.densityScale

@JvmName("dpToPxFloat")
fun dpToPx(dp: Float, context: Context): Float {
    val resources = context.resources
    val metrics = resources.displayMetrics
    return dp * metrics.density
}

/**
 * Rounds to nearest, so 5dp at density 1.5 is 7.5 and becomes 8, where the truncating variants
 * give 7.
 */
fun dpToPxRounded(dp: Float, context: Context): Int {
    return Math.round(dpToPx(dp, context))
}

fun pxToDp(px: Float, context: Context): Float {
    val resources = context.resources
    val metrics = resources.displayMetrics
    return px / metrics.density
}

/**
 * Returns the screen size
 */
val screenSize: Point
    get() {
        val size = Point()
        display.getSize(size)
        return size
    }

/** Java callers take whole pixels: the value is cut as an int cast cuts it. */
@JvmName("dpToPx")
fun dpToPxInt(dp: Float, context: Context): Int = dpToPx(dp, context).toInt()

fun dpToPixels(dp: Float, context: Context): Int = dpToPx(dp, context).toInt()

fun toPixels(dp: Float, context: Context): Int = dpToPx(dp, context).toInt()

fun getDisplaySize(): Point = screenSize

fun getDensity(): Float = android.content.res.Resources.getSystem().displayMetrics.density

/** The screen's physical dpi against the dpi its resources are picked for. */
private class DisplayInfo(val dpi: Int, val densityDpi: Int) {
    val densityScale: Float
        get() = dpi.toFloat() / densityDpi
}
