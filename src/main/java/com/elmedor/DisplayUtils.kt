/*
 * Reads the current display configuration and answers layout questions about it: portrait or
 * landscape, phone or tablet, size category, unit conversion, screen and system bar sizes, and
 * which activity orientation to request. It also colours and styles the system bars, using
 * WindowInsetsController on API 30 and later and systemUiVisibility flags on older releases. Size
 * categories come from getSizeCategory, which passes smallestScreenWidthDp to getSizeFromWidth.
 * Tablet thresholds apply when the sw600dp resource is true. Orientation requests flow from
 * preferredOrientation through toOrientationCode. Many members read App.getContext(), so the
 * application context must exist before they are used.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elmedor.casinog.App
import com.elmedor.mpbba.api.StyleManager
import com.elmedor.mpbba.impl.activities.DialogActivityImpl
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.mpbba.api.FragmentDelegate.ScreenOrientation
import com.elmedor.mpsrv.Logger

/**
 * Square and undefined orientations count as landscape.
 */
object DisplayUtils {
    @JvmStatic
    val isPortrait: Boolean
        get() = (Configuration.ORIENTATION_PORTRAIT == App.getContext().resources.configuration.orientation)

    @JvmStatic
    val isPhone: Boolean
        get() = !isTablet

    /**
     * Uses the smallest-width category. For example, a phone whose smallestScreenWidthDp is 320 is
     * "small", because "medium" needs more than 320.
     */
    @JvmStatic
    val isSmallScreen: Boolean
        get() = (getSizeCategory() == "small")

    /**
     * Every phone or tablet decision here, including isPhone, getColumnCount and
     * preferredOrientation, comes from this sw600dp boolean resource for the current
     * configuration.
     */
    @JvmStatic
    val isTablet: Boolean
        get() = App.getContext().getResources().getBoolean(R.bool.sw600dp)

    @JvmStatic
    val isLandscape: Boolean
        get() = !isPortrait

    val isLarge: Boolean
        get() = (getSizeCategory() == "large")

    val isMedium: Boolean
        get() = (getSizeCategory() == "medium")

    /**
     * Truncates toward zero. For example, 100 px at density 2.625 gives 38.09, which becomes 38.
     */
    @JvmStatic
    fun pxToDp(px: Int): Int {
        val density = this.density
        return (px.toFloat() / density).toInt()
    }

    /**
     * On API 30 and later, window must be non-null (the !! throws otherwise) and view is ignored.
     * On older releases it is the reverse. A value of 0 with the light-navigation mask clears only
     * that appearance bit.
     */
    @JvmStatic
    fun clearLightNavigationBar(view: View?, window: Window?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window!!.insetsController
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
        } else {
            var flags = view!!.systemUiVisibility
            // Masking with the inverted flag clears only the light-navigation bit and keeps every
            // other visibility flag as it was.
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            view.systemUiVisibility = flags
        }
    }

    /**
     * Same null rules as clearLightNavigationBar. On exactly API 30, it also clears the legacy
     * light-status flag on the decor view, in addition to using the insets controller.
     */
    @JvmStatic
    fun clearLightStatusBar(view: View?, window: Window?) {
        var flags: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window!!.insetsController
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                val decorView = window.decorView
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        } else {
            flags = view!!.systemUiVisibility
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            view.systemUiVisibility = flags
        }
    }

    /**
     * Passing the flag as both value and mask sets just that appearance bit and leaves other
     * appearance bits unchanged.
     */
    @JvmStatic
    fun setLightNavigationBar(view: View?, window: Window?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window!!.insetsController
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
        } else {
            var flags = view!!.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            view.systemUiVisibility = flags
        }
    }

    /**
     * Two separate setSystemBarsAppearance calls are made, each masked to its own bit, so setting
     * the navigation bit does not undo the status bit.
     */
    @JvmStatic
    fun setLightSystemBars(view: View?, window: Window?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window!!.insetsController
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            val insetsController2 = window.insetsController
            if (insetsController2 != null) {
                insetsController2.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                val decorView = window.decorView
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            var flags = view!!.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            view.systemUiVisibility = flags
        }
    }

    /**
     * @param context               Activity.
     * @param view                  View from window configuration.
     * @param navigationBarColorId  color Id for navigation bar.
     * @param isLightNavigationFlag If true `clearLightNavigationBar` action will be provided, otherwise `setLightNavigationBar`.
     */
    @JvmStatic
    fun setNavigationBarColor(
        context: Activity,
        view: View?,
        navigationBarColorId: Int,
        isLightNavigationFlag: Boolean
    ) {
        val color = ContextCompat.getColor(context, navigationBarColorId)
        // When the colour already matches, both the colour and the appearance update are skipped.
        // A call that changes only isLightNavigationFlag therefore has no effect.
        if (context.window.navigationBarColor != color) {
            context.window.navigationBarColor = color
            if (isLightNavigationFlag) {
                clearLightNavigationBar(view, context.window)
            } else {
                setLightNavigationBar(view, context.window)
            }
        }
    }

    /**
     * Applies density and the user's font scale, then truncates. For example, 14 sp at density 3
     * and font scale 1.0 gives 42.
     */
    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Puts two sibling views in forward or reversed order. LinearLayout children are re-added to
     * firstView's parent. ConstraintLayout children have their horizontal constraints rewritten
     * using the alignParent, above and below ids. Any other combination only shows a developer
     * warning.
     */
    @JvmStatic
    fun swapViews(firstView: View, secondView: View, alignParent: Int, above: Int, below: Int, isReversed: Boolean) {
        if (firstView.layoutParams !is ConstraintLayout.LayoutParams || secondView.layoutParams !is ConstraintLayout.LayoutParams
        ) {
            if (firstView.layoutParams is LinearLayout.LayoutParams && secondView.layoutParams is LinearLayout.LayoutParams) {
                // Both views are appended after any siblings that remain, so their original
                // position among other children is not kept.
                val rootLayout = firstView.parent as LinearLayout
                rootLayout.removeView(firstView)
                rootLayout.removeView(secondView)
                if (isReversed) {
                    rootLayout.addView(secondView)
                    rootLayout.addView(firstView)
                } else {
                    rootLayout.addView(firstView)
                    rootLayout.addView(secondView)
                }
                rootLayout.invalidate()
            } else {
                MessageBoxHelper.showDeveloperWarningFull(
                    "Layout Params are not instance of Constraint or Linear Layout",
                    "DisplayUtils.switchViews()",
                    this.toString()
                )
            }
        } else {
            // firstParams is secondView's own params object and secondParams is firstView's; both
            // are edited in place.
            val firstParams = secondView.layoutParams as ConstraintLayout.LayoutParams
            val secondParams = firstView.layoutParams as ConstraintLayout.LayoutParams
            if (isReversed) {
                // Reversed order: firstView is placed after `above` and ends at alignParent.
                // secondView starts at alignParent and ends before `below`, with its text gravity
                // set to end.
                secondParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                firstParams.startToStart = alignParent
                firstParams.endToStart = below
                secondParams.startToEnd = above
                secondParams.endToEnd = alignParent
                if (secondView is TextView) {
                    secondView.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                }
            } else {
                // Forward order: firstView is pinned to the parent start, and secondView is placed
                // after `below`.
                secondParams.startToStart = alignParent
                firstParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                firstParams.startToEnd = below
                if (secondView is TextView) {
                    secondView.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                }
            }
            // Each view gets its own edited object back. Setting layout params again requests a
            // layout, so the new constraints take effect.
            firstView.layoutParams = secondParams
            secondView.layoutParams = firstParams
        }
    }

    /**
     * Uses measured size, so a view that has not been measured yet has zero width and height, and
     * a null view gives (0, 0, 0, 0). For example, a view at (40, 100) measured 200×50 gives (40,
     * 100, 240, 150).
     */
    @JvmStatic
    fun getBoundsInWindow(view: View?): RectF {
        val location = IntArray(2)
        view?.getLocationInWindow(location)
        val width = view?.measuredWidth ?: 0
        val height = view?.measuredHeight ?: 0
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            location[0].toFloat() + width,
            location[1].toFloat() + height
        )
    }

    /**
     * Same as getBoundsInWindow, except the origin is shifted by the window's own position on
     * screen.
     */
    @JvmStatic
    fun getBoundsOnScreen(view: View?): RectF {
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        val width = view?.measuredWidth ?: 0
        val height = view?.measuredHeight ?: 0

        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            location[0].toFloat() + width,
            location[1].toFloat() + height
        )
    }

    @JvmStatic
    val isDarkMode: Boolean
        get() {
            // The mask keeps only the night bits; UI_MODE_NIGHT_UNDEFINED falls to else and counts
            // as light.
            val currentNightMode =
                App.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> false // Night mode is not active, we're using the light theme
                Configuration.UI_MODE_NIGHT_YES -> true // Night mode is active, we're using dark theme
                else -> false
            }
        }

    /**
     * True only when dark mode is off, BuildFlavor.isCasino() holds, and the current license
     * profile's allowed countries equal the named license group. setStatusBarColor uses it to pick
     * white bars.
     */
    private val isLightTheme: Boolean
        get() = !isDarkMode && BuildFlavor.isCasino() && LicenseProfile.current.getAllowedCountries() == LicenseProfile.ontarioLicenseGroup()

    /**
     * Truncates like spToPx. For example, 16 dp at density 2.75 gives 44.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Phones always get SCREEN_ORIENTATION_PORTRAIT. Tablets get SENSOR or SENSOR_LANDSCAPE,
     * depending on tabletOrientation.
     */
    @JvmStatic
    val activityOrientation: Int
        get() = toOrientationCode(preferredOrientation)

    val density: Float
        get() = App.getContext().getResources().getDisplayMetrics().density

    /**
     * @param drawableName not null
     * @return a drawable object associated with a particular resource ID, or null if there is none
     */
    fun getDrawableByName(drawableName: String): Drawable? {
        // Looks the name up in the app package's drawable resources. An identifier of 0 means no
        // such drawable, so the miss is logged and null is returned.
        var result: Drawable? = null
        val res = App.getContext().getResources()
        val drawableResourceId = res.getIdentifier(
            drawableName, "drawable", App.getContext().getPackageName()
        )
        if (drawableResourceId != 0) result = ResourcesCompat.getDrawable(res, drawableResourceId, null)
        else Logger.log(true, "DisplayUtils: Cannot find drawable with name: $drawableName")
        return result
    }

    /**
     * Always reads the portrait navigation_bar_height dimen from the given resources, whatever the
     * orientation.
     */
    fun getNavigationBarHeightFromResources(resources: Resources): Int {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    @JvmStatic
    fun getColumnCount(resources: Resources): Int {
        // Phones always get one column. Tablets read R.integer.headerLayout, which resource
        // qualifiers may vary.
        return if (isPhone) 1 else resources.getInteger(R.integer.headerLayout)
    }


    @JvmStatic
    val navigationBarHeight: Int
        get() {
            // Reads the system resources and configuration, not the app context. A null
            // configuration or any non-portrait orientation picks the landscape dimen.
            val config = Resources.getSystem().configuration
            val dimenName =
                if (config != null && config.orientation == Configuration.ORIENTATION_PORTRAIT) "navigation_bar_height" else "navigation_bar_height_landscape"
            val id = Resources.getSystem().getIdentifier(dimenName, "dimen", "android")

            // getIdentifier returns 0 for a missing dimen, so a platform without it gives a height
            // of 0.
            return if (id > 0) {
                Resources.getSystem().getDimensionPixelSize(id)
            } else {
                0
            }
        }

    private fun getPortraitOrientation(): ScreenOrientation {
        return ScreenOrientation.PORTRAIT
    }

    /**
     * The real metrics cover the whole display, including system decoration areas, and the
     * rectangle always starts at (0, 0).
     */
    fun getRealDisplayRect(context: Context): Rect {
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun getRealScreenSize(): Point {
        val point = Point()
        val wm = App.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        display.getRealSize(point)
        return point
    }

    /**
     * For example, 1080×2400 real pixels at density 2.625 gives 411×914 dp.
     */
    @JvmStatic
    fun getRealScreenSizeDp(): Point {
        val screenSizeDp = Point()
        val screenSize = getRealScreenSize()
        val density = this.density
        screenSizeDp.x = (screenSize.x / density).toInt()
        screenSizeDp.y = (screenSize.y / density).toInt()
        return screenSizeDp
    }

    @JvmStatic
    val screenSizeName: String
        get() = getSizeFromHeight(screenHeightDp, this.isTablet)

    /**
     * Tablets: 720 and above is large, 601 to 719 is medium. Phones: 680 and above is large, 581
     * to 679 is medium. Anything lower is small, so 600 is medium on a phone but small on a
     * tablet.
     */
    fun getSizeFromHeight(screenHeightDp: Int, isTablet: Boolean): String {
        if (isTablet) {
            if (screenHeightDp >= 720) {
                return "large"
            } else if (screenHeightDp > 600) {
                return "medium"
            }
            return "small"
        }
        if (screenHeightDp >= 680) {
            return "large"
        } else if (screenHeightDp > 580) {
            return "medium"
        }
        return "small"
    }

    private val screenHeightDp: Int
        get() = App.getContext().getResources().configuration.screenHeightDp

    @JvmStatic
    val preferredOrientation: ScreenOrientation
        get() = if (isPhone) {
            getPortraitOrientation()
        } else {
            tabletOrientation
        }

    /**
     * Display.getSize reports the app's usable area, which can be smaller than getRealScreenSize
     * when system bars take space.
     */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val point = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        display.getSize(point)
        return point
    }

    /**
     * Tablets use the same thresholds as getSizeFromHeight. Phones: 360 and above is large, 321 to
     * 359 is medium. For example, 320 is small.
     */
    fun getSizeFromWidth(screenWidthDp: Int, isTablet: Boolean): String {
        if (isTablet) {
            if (screenWidthDp >= 720) {
                return "large"
            } else if (screenWidthDp > 600) {
                return "medium"
            }
            return "small"
        }
        if (screenWidthDp >= 360) {
            return "large"
        } else if (screenWidthDp > 320) {
            return "medium"
        }
        return "small"
    }

    @JvmStatic
    fun getSizeCategory(): String {
        // Smallest width does not change on rotation, so the category stays the same in both
        // orientations.
        return getSizeFromWidth(getSmallestWidthDp(), this.isTablet)
    }

    @JvmStatic
    fun getScreenSizeDp(context: Context): Point {
        val screenSizeDp = Point()
        val screenSize = getScreenSize(context)
        val density = this.density

        // Converts the usable window size rather than the real display size, truncating like
        // getRealScreenSizeDp.
        screenSizeDp.x = (screenSize.x / density).toInt()
        screenSizeDp.y = (screenSize.y / density).toInt()

        return screenSizeDp
    }

    fun getSmallestWidthDp(): Int {
        return App.getContext().getResources().configuration.smallestScreenWidthDp
    }

    private val tabletOrientation: ScreenOrientation
        get() = if (FeatureFlag.RESPONSIVE_TABLET_ORIENTATION.on() && FeatureFlag.NEW_LAYOUT.off()) {
            ScreenOrientation.SENSOR
        } else {
            ScreenOrientation.LANDSCAPE
        }

    fun getDensityDpi(context: Context): Int {
        return context.getResources().getDisplayMetrics().densityDpi
    }

    /**
     * Changes the window only when the target colour differs from the current one. The light theme
     * sets white with light status and navigation bars; otherwise the background colour is used
     * and light status icons are cleared. statusBar is used only below API 30.
     */
    fun setStatusBarColor(context: Activity, statusBar: View?) {
        val window = context.window
        if (window != null) {
            if (isLightTheme) {
                if (window.statusBarColor != Color.WHITE) {
                    window.statusBarColor = Color.WHITE
                    setLightSystemBars(statusBar, window)
                }
            } else {
                val defaultAppBg =
                    ResourcesCompat.getColor(context.resources, R.color.defaultAppBackground, null)
                if (window.statusBarColor != defaultAppBg) {
                    window.statusBarColor = defaultAppBg
                    clearLightStatusBar(statusBar, window)
                }
            }
        }
    }

    fun toOrientationCode(orientation: ScreenOrientation): Int {
        return when (orientation) {
            ScreenOrientation.DEFAULT, ScreenOrientation.SENSOR -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            ScreenOrientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ScreenOrientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> {
                CrashReporter.recordException(IllegalArgumentException("Unexpected FragmentDelegate.ScreenOrientation value: $orientation"))
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }

    // Dialog screens take the big-dialog style's size on tablets; phones show them full screen,
    // as AdaptiveDialogActivity does.
    fun useCustomDialogSize(): Boolean = isTablet

    // Once status bar padding has forced a dialog to full size, the custom size no longer applies.
    fun ignoreCustomDialogSize(): Boolean = DialogActivityImpl.isTopPaddingHandled

    // Phones, whose dialogs are full screen, need the dialog height set by hand.
    fun needsDialogHeightFix(): Boolean = isPhone

    // Size in pixels of the "@platform-screen-big-dialog" style's dialog.
    fun getCustomDialogSize(context: Context): Point {
        val size = DialogActivityImpl.DialogSize()
        StyleManager.applyStyle(null, StyleManager.buildPath("@platform-screen-big-dialog", "dialog"), size, context)
        // The style's float dimensions are truncated to whole pixels.
        return Point(size.width.toInt(), size.height.toInt())
    }

    fun getScreenBounds(context: Context): Rect = getRealDisplayRect(context)

    // Status bar plus navigation bar height; a dimen the platform lacks counts as 0.
    fun getSystemBarHeight(resources: Resources): Int =
        listOf("status_bar_height", "navigation_bar_height").sumOf { name ->
            val id = resources.getIdentifier(name, "dimen", "android")
            if (id > 0) resources.getDimensionPixelSize(id) else 0
        }
}
