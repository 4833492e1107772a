/*
 * Gathers view and theme helpers. Layout setters request a layout only when a value changes, and a
 * bounds function walks up the parent chain. RxJava observables attach a view listener on
 * subscription and detach it on unsubscription, theme lookups go through obtainStyledAttributes,
 * and tinting helpers colour icons. Most functions near the end forward unchanged to these core
 * helpers under other names, so changing a core helper changes all its aliases. Toolbar tinting
 * treats its colour argument as a theme attribute resolved by getThemeColor, which throws when the
 * attribute holds no colour.
 */
@file:JvmName("ThemeUtils")
package com.sysator.support

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.support.v7.widget.ViewUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.sysator.app.App2
import com.sysator.androidtmndrive.R
import rx.Observable
import rx.android.MainThreadSubscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.Callable

/**
 * Checks if app is on a RTL layout configuration
 */
fun isAppRtl(): Boolean {
    val app = App2.getInstance()
    return isRtl(app)
}

fun isRtl(context: Context): Boolean {
    // Reads a boolean resource rather than any view, so the result follows the resource
    // configuration, not a view's resolved layout direction.
    val ltr = context.resources.getBoolean(R.bool.layout_direction_ltr)
    return !ltr
}

/**
 * Returns the bounds of a view, top left pos is relative to its parent's position.
 */
fun getViewBounds(view: View): Rect = Rect(view.left, view.top, view.right, view.bottom)

/**
 * Retrieves the bounds of a view considering its parents position
 */
fun getBoundsRelativeTo(innerView: View, container: View): Rect {
    // The container must be an ancestor of innerView. Each level adds the view's left and top to
    // its parent's bounds within the container and keeps the view's own size. A 30×40 view at (10,
    // 20) inside a parent at (5, 5) gives left 15, top 25, right 45 and bottom 65.
    return if (innerView.parent === container) {
        getViewBounds(innerView)
    } else {
        val outerBounds = getBoundsRelativeTo(innerView.parent as View, container)
        outerBounds.left += innerView.left
        outerBounds.right = outerBounds.left + innerView.width
        outerBounds.top += innerView.top
        outerBounds.bottom = outerBounds.top + innerView.height
        outerBounds
    }
}

fun setMarginLeft(view: View, left: Int) {
    setMargins(view, null, null, null, left)
}

fun setMarginRight(view: View, right: Int) {
    setMargins(view, null, right, null, null)
}

fun setMarginTop(view: View, top: Int) {
    setMargins(view, top, null, null, null)
}

fun setMarginBottom(view: View, bottom: Int) {
    setMargins(view, null, null, bottom, null)
}

/**
 * A null leaves that side untouched, and the params must be MarginLayoutParams or the cast throws.
 * requestLayout runs only if some margin actually changed, so repeating the same values costs no
 * layout pass.
 */
fun setMargins(view: View, top: Int?, right: Int?, bottom: Int?, left: Int?) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    var changed = false

    if (top != null && top != params.topMargin) {
        params.topMargin = top
        changed = true
    }
    if (right != null && right != params.rightMargin) {
        params.rightMargin = right
        changed = true

    }
    if (bottom != null && bottom != params.bottomMargin) {
        params.bottomMargin = bottom
        changed = true
    }
    if (left != null && left != params.leftMargin) {
        params.leftMargin = left
        changed = true
    }
    if (changed) {
        view.requestLayout()
    }
}

fun setLinearGravity(view: View, gravity: Int) {
    // A view whose params are not LinearLayout's is left as it is instead of failing the cast.
    if (view.layoutParams !is LinearLayout.LayoutParams) {
        return
    }
    val params = view.layoutParams as LinearLayout.LayoutParams
    if (params.gravity != gravity) {
        params.gravity = gravity
        view.requestLayout()
    }
}

fun setHeight(view: View, height: Int) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    if (params.height != height) {
        params.height = height
        view.requestLayout()
    }
}

/**
 * Width and height get the same value, so the view becomes square; a layout is requested only if
 * either one differs.
 */
fun setSize(view: View, size: Int) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    if (params.height != size || params.width != size) {
        params.height = size
        params.width = size
        view.requestLayout()
    }
}

/**
 * Returns an observable for touch events
 */
fun touchEvents(view: View): Observable<MotionEvent> {
    // A view holds one touch listener, so a second subscription replaces the first, and
    // unsubscribing clears the listener entirely.
    return Observable.create(Observable.OnSubscribe<MotionEvent> { subscriber ->
        subscriber.add(object : MainThreadSubscription() {
            override fun onUnsubscribe() {
                view.setOnTouchListener(null)
            }
        })
        view.setOnTouchListener { v, event ->
            if (!subscriber.isUnsubscribed) {
                subscriber.onNext(event)
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            false
        }
    })
            .subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * Returns an observable for layout bounds changes
 */
fun observeBounds(view: View): Observable<Rect> {
    // Each layout change emits the new edges relative to the parent, and unsubscribing removes
    // only this listener.
    return Observable.create(Observable.OnSubscribe<Rect> { subscriber ->
        val layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (!subscriber.isUnsubscribed) {
                subscriber.onNext(Rect(left, top, right, bottom))
            }
        }
        subscriber.add(object : MainThreadSubscription() {
            override fun onUnsubscribe() {
                view.removeOnLayoutChangeListener(layoutListener)
            }
        })

        view.addOnLayoutChangeListener(layoutListener)
    })
            .startWith(Observable.fromCallable(Callable { getViewBounds(view) }))
            .subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * Emits the view's visible rect before each draw, or an empty rect while it is not visible
 */
fun observeVisibleRect(view: View): Observable<Rect> {
    return Observable.create(Observable.OnSubscribe<Rect> { subscriber ->
        val vto = view.viewTreeObserver
        val listener = ViewTreeObserver.OnPreDrawListener {
            if (!subscriber.isUnsubscribed) {
                val r = Rect()
                // A GONE view, or one whose visible rect is empty, emits an all-zero rect instead
                // of ending the stream.
                if (view.visibility != View.GONE && view.getLocalVisibleRect(r)) {
                    subscriber.onNext(r)
                } else {
                    subscriber.onNext(Rect(0, 0, 0, 0))
                }
            }
            // Returning true lets the draw go ahead, so the listener only observes.
            true
        }
        subscriber.add(object : MainThreadSubscription() {
            override fun onUnsubscribe() {
                // The observer captured at subscription can stop being alive when the view
                // attaches, and removing a listener from a dead one throws.
                if (vto.isAlive) {
                    vto.removeOnPreDrawListener(listener)
                }
            }
        })
        vto.addOnPreDrawListener(listener)
    }).subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * Checks if layout is rtl
 */
@SuppressLint("RestrictedApi")
fun isLayoutRtl(view: View): Boolean = ViewUtils.isLayoutRtl(view)

fun Menu.getMenuItems(): List<MenuItem> {
    return (0 until size()).map { getItem(it) }
}

fun Menu.tintMenuIcons(context: Context, color: Int) {
    getMenuItems().forEach { tintMenuItem(it, context, color) }
}

private fun tintMenuItem(item: MenuItem, context: Context, color: Int) {
    val icon = item.icon
    if (icon != null) {
        DrawableTintUtils.tintDrawableWithColorRes(context, icon, color)
    }
}

fun Toolbar.tintToolbar(color: Int) {
    // Each icon that is null is skipped, and the colour is resolved as a theme attribute inside
    // tintDrawable.
    if (navigationIcon != null) {
        tintDrawable(context, navigationIcon!!, color)
    }
    if (overflowIcon != null) {
        tintDrawable(context, overflowIcon!!, color)
    }
}

private fun tintDrawable(context: Context, drawable: Drawable, color: Int) {
    // mutate gives this drawable its own state, so the filter does not tint other drawables loaded
    // from the same resource.
    drawable.mutate()
    drawable.setColorFilter(context.getThemeColor(color), PorterDuff.Mode.SRC_ATOP)
}

fun ViewGroup.getChildViews(): List<View> {
    return (0 until childCount).map { getChildAt(it) }
}

/**
 * Retrieves a [android.graphics.drawable.Drawable] from the theme attributes
 */
fun Context.getThemeDrawable(attr: Int): Drawable {
    val resId = getThemeResourceId(attr)
    return ContextCompat.getDrawable(this, resId) ?: throw Resources.NotFoundException("Drawable not found")
}

/**
 * Retrieves the theme style resource id
 */
fun Context.getThemeStyleResId(attr: Int): Int {
    // getIdentifier returns 0 instead of throwing when no style of that name exists in the app's
    // package.
    return resources.getIdentifier(getThemeStyleName(attr), "style", packageName)
}

/**
 * Retrieves the theme style name
 */
fun Context.getThemeStyleName(attr: Int): String {
    val resolvedAttr = TypedValue()
    val theme = this.theme
    // Passing false for resolveRefs keeps the lookup from following references to a final value
    // before the string is read.
    theme.resolveAttribute(attr, resolvedAttr, false)
    return resolvedAttr.string.toString()
}

/**
 * Retrieves the resource Id from the theme attributes
 */
@Throws(Throwable::class)
fun Context.getThemeResourceId(attr: Int): Int {
    val colorId = intArrayOf(attr)
    val theme = this.theme
    val styledAttrs = theme.obtainStyledAttributes(colorId)
    val resId = styledAttrs.getResourceId(0, 0)
    // An id of 0 means the attribute is missing or holds no reference. The pooled typed array is
    // recycled on both paths.
    if (resId == 0) {
        styledAttrs.recycle()
        throw Resources.NotFoundException()
    }
    styledAttrs.recycle()
    return resId
}

/**
 * Returns the [ColorStateList] for a specific attr.
 */
fun Context.getThemeColorStateList(attr: Int): ColorStateList {
    val colorId = intArrayOf(attr)
    val theme = this.theme
    val styledAttrs = theme.obtainStyledAttributes(colorId)
    // A null colour state list becomes a NotFoundException after recycling.
    val colorStateList = styledAttrs.getColorStateList(0) ?: run {
        styledAttrs.recycle()
        throw Resources.NotFoundException()
    }
    styledAttrs.recycle()
    return colorStateList
}

/**
 * Retrieves a theme color. Throws if no color is defined for the given [attr].
 */
fun Context.getThemeColor(attr: Int): Int {
    val colorId = intArrayOf(attr)
    val theme = this.theme
    val styledAttrs = theme.obtainStyledAttributes(colorId)
    val color = styledAttrs.getColor(0, -0x7)
    // The first read uses a sentinel default. If the sentinel comes back, a second read with
    // another default tells the two cases apart: a real colour equal to the sentinel is returned
    // again, while a missing colour returns the other default. Only the missing case throws.
    if (color == -0x7) {
        // (hack) makes sure there is no editor warning, but still raise exceptions if something went wrong
        if (color != styledAttrs.getColor(0, -0x9)) {
            styledAttrs.recycle()
            throw Resources.NotFoundException()
        }
    }
    styledAttrs.recycle()
    return color
}

/**
 * Retrieves a theme color. Returns null if no color is defined for the given [attr].
 */
fun Context.getThemeColorOrNull(attr: Int): Int? {
    // Only the id 0 gives null; any other id that holds no colour still throws from getThemeColor.
    if(attr == 0) return null
    return getThemeColor(attr)
}

fun isRtl(): Boolean = isAppRtl()

/** Phones are the screens under 600dp at their smallest width. */
fun isPhone(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp < 600

/**
 * From here on, functions forward to the helpers above under other names and keep those helpers'
 * rules and exceptions.
 */
fun resolveColor(context: Context, attr: Int): Int = context.getThemeColor(attr)

fun resolveColorAttr(context: Context, attr: Int): Int = context.getThemeColor(attr)

fun getAttrColor(context: Context, attr: Int): Int = context.getThemeColor(attr)

fun getAttributeColor(context: Context, attr: Int): Int = context.getThemeColor(attr)

fun getColorFromAttr(context: Context, attr: Int): Int = context.getThemeColor(attr)

fun getColor(context: Context, attr: Int): Int = context.getThemeColor(attr)

fun getColorStateList(context: Context, attr: Int): ColorStateList = context.getThemeColorStateList(attr)

fun resolveDrawable(context: Context, attr: Int): Drawable = context.getThemeDrawable(attr)

fun getDrawableFromAttr(context: Context, attr: Int): Drawable = context.getThemeDrawable(attr)

fun getDrawable(context: Context, attr: Int): Drawable = context.getThemeDrawable(attr)

fun getSelectorDrawable(context: Context, attr: Int): Drawable = context.getThemeDrawable(attr)

fun tintToolbarIcons(toolbar: Toolbar, attr: Int) = toolbar.tintToolbar(attr)

fun tintToolbarIcon(toolbar: Toolbar, attr: Int) = toolbar.tintToolbar(attr)

fun tintIcons(toolbar: Toolbar, attr: Int) = toolbar.tintToolbar(attr)

fun setToolbarIconColor(toolbar: Toolbar, attr: Int) = toolbar.tintToolbar(attr)

fun tintMenu(menu: Menu, context: Context, attr: Int) = menu.tintMenuIcons(context, attr)

fun getRelativeRect(innerView: View, container: View): Rect = getBoundsRelativeTo(innerView, container)

fun getRelativeBounds(innerView: View, container: View): Rect = getBoundsRelativeTo(innerView, container)

fun observeLayoutRect(view: View): Observable<Rect> = observeBounds(view)

fun setLayoutGravity(view: View, gravity: Int) = setLinearGravity(view, gravity)

fun setTopMargin(view: View, top: Int) = setMarginTop(view, top)

fun setBottomMargin(view: View, bottom: Int) = setMarginBottom(view, bottom)

fun setLeftMargin(view: View, left: Int) = setMarginLeft(view, left)

fun setRightMargin(view: View, right: Int) = setMarginRight(view, right)

/**
 * Maps start to a physical side by the view's resolved direction: in RTL a start margin of 16 sets
 * the right margin, and in LTR the left.
 */
fun setStartMargin(view: View, start: Int) = if (isLayoutRtl(view)) setMarginRight(view, start) else setMarginLeft(view, start)

fun setEndMargin(view: View, end: Int) = if (isLayoutRtl(view)) setMarginLeft(view, end) else setMarginRight(view, end)

/**
 * Sets the top and the bottom margin: a view anchored at the top moves with the first, one
 * anchored at the bottom with the second.
 */
fun setVerticalMargin(view: View, margin: Int) = setMargins(view, margin, null, margin, null)

fun setVerticalOffset(view: View, offset: Int) {
    // Translation shifts where the view draws without touching its layout params or causing a
    // layout pass.
    view.translationY = offset.toFloat()
}

/** A notification's large icon: the app icon on a circle of the given colour. */
fun createLargeIcon(context: Context, color: Int): Bitmap {
    // The square bitmap has the platform's large-icon width, and the circle fills it. The icon is
    // inset by a fifth on each side, so for a size of 256 the inset is 51 and the icon spans 51 to
    // 205.
    val size = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = color
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    val icon = context.applicationInfo.loadIcon(context.packageManager)
    val inset = size / 5
    icon.setBounds(inset, inset, size - inset, size - inset)
    icon.draw(canvas)
    return bitmap
}
