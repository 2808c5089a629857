/*
 * Turns JSON style descriptions into Android view properties. applyStyleElement is the main entry
 * point. It first applies attributes every view shares: background, padding, margins, layout
 * params, size, elevation, visibility and enabled state. It then picks one type-specific applier,
 * such as applyTextViewStyle or applyImageStyle, by checking the view's class. applyChildStyles,
 * applyStyleObject and applyStyleString treat each JSON key as a child view id and call
 * applyStyleElement on each child they find. Shared parsers turn strings into colors, pixel sizes,
 * gravities and four-sided spacing. Remote images load asynchronously through Picasso targets,
 * which are held in pendingTargets until their callbacks run, and resolved view ids are cached in
 * viewIdCache for later calls.
 */
package com.elmedor.casinog.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Layout
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.CrashReporter
import com.elmedor.R
import com.elmedor.MessageBoxHelper
import com.elmedor.MfLogger
import androidx.core.widget.TextViewCompat
import com.elmedor.SpacingItemDecoration
import com.elmedor.ColorFilters
import com.elmedor.BlendModeSupport
import androidx.core.content.res.ResourcesCompat
import com.elmedor.SoftAssert
import com.elmedor.DisplayUtils
import com.elmedor.LobbyTranslations
import com.elmedor.ResourceUtils
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.CustomTypefaceSpan
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.api.utils.SizeType
import com.elmedor.mpbba.api.utils.ViewUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * As a singleton, viewIdCache and pendingTargets are shared by every caller. The appliers change
 * views directly, so they belong on the thread that owns those views.
 */
object StyleBinder {

    /** View id cache */
    private val viewIdCache = HashMap<String, Int>()

    /** Picasso targets */
    private val pendingTargets = arrayListOf<Target>()

    /** Parse a font size json element into a [SizeDescription] */
    fun parseFontSize(fontSizeElement: JsonElement?): SizeDescription {
        // A null element means the key was absent. That case ends with the -1 SP sentinel, which
        // callers such as applyTextViewStyle test for before using the size.
        if (fontSizeElement != null) {

            // Numeric elements give their value here. When asFloat falls back to -1, the element
            // may still be a suffixed string, so it is tried as one below.
            val size = MfJson.asFloat(fontSizeElement, -1f)

            // If we couldn't parse the element as a Float, it might be a string
            if (size < 0) {
                // A value such as "14px" is not numeric, so it arrives here as a string and is
                // split into a number and a unit by parseSizeDescription.
                val rawSizeStr = MfJson.asStringOrNull(fontSizeElement)

                if (rawSizeStr != null) {
                    // If no suffix matches, parseSizeDescription also returns the -1 SP sentinel,
                    // so an unknown unit reads as "not set" rather than as zero.
                    return parseSizeDescription(rawSizeStr)
                }
            }

            // Default to SP as suffix
            return SizeDescription(size, SizeType.SP)
        }

        // This is the same sentinel as an unmatched suffix. Callers compare size against -1f and
        // never apply a size that came out of this path.
        return SizeDescription(-1f, SizeType.SP)
    }

    /** Parse an html-like size description (eg 12px) into a [SizeDescription] */
    private fun parseSizeDescription(string: String): SizeDescription {
        // Each SizeType is tried in declaration order, and the first one whose suffix ends the
        // string wins. The slice drops the suffix's length from the end, so for a four-character
        // string with a two-character suffix it keeps indices 0..1, the numeric part.
        SizeType.values().forEach { type ->
            type.suffix?.let { suff ->
                if (string.endsWith(suff)) {
                    val sizeString = string.slice(0..(string.length - type.suffix!!.length - 1))
                    // An unparsable number before a valid suffix gives size 0, not -1, so callers
                    // treat the result as a real, set size of zero.
                    val size = parseFloatOrZero(sizeString)

                    return SizeDescription(size, type)
                }
            }
        }

        // No SizeType suffix matched the string, so the -1 SP sentinel is returned, the same as
        // for a missing element.
        return SizeDescription(-1f, SizeType.SP)
    }

    /**
     * Builds the set of text spans described by the [json] object.
     */
    fun buildTextSpans(json: JsonObject?): Set<CharacterStyle?> {

        // The set is returned even when it is empty, so callers can always iterate it. A null json
        // yields that empty set straight away.
        val spans = HashSet<CharacterStyle?>()
        if (json == null) return spans

        // textStyle goes through parseTextStyle. A result of NORMAL adds no StyleSpan, because
        // such a span would change nothing.
        val styleRaw = MfJson.asStringOr(json["textStyle"], "")

        if (styleRaw.isNotEmpty()) {

            val style = parseTextStyle(styleRaw)

            if (style != Typeface.NORMAL) {
                spans.add(StyleSpan(style))
            }

        }

        // Apply font family as well as textStyle

        val fontFamily = MfJson.asStringOr(json["fontFamily"], "")
        // fontFamily is a family name handed to TypefaceSpan. It is added alongside any textStyle
        // span, so the two combine on the same text.
        if (fontFamily.isNotEmpty()) {
            spans.add(TypefaceSpan(fontFamily))
        }


        // The font name is resolved by loadTypeface with the application context. A font that
        // cannot be found still yields a span, built on Typeface.DEFAULT.
        MfJson.asStringOrNull(json["font"])?.let { fontName ->
            spans.add(CustomTypefaceSpan("", loadTypeface(fontName, App.getContext())))
        }

        // Apply the text color, if specified
        if (json.has("color")) {
            // parseColorElement returns Color.TRANSPARENT for a non-string or unparsable value,
            // and the span is still added in that case.
            spans.add(ForegroundColorSpan(parseColorElement(json["color"])))
        }

        // Apply the font size in dp, if specified
        val fontsize = MfJson.asInt(json["fontSize"], -1)
        // Unlike applyTextViewStyle, which accepts suffixed sizes, fontSize here is read as an
        // integer. The true flag makes AbsoluteSizeSpan treat it as dip.
        if (fontsize != -1) {
            spans.add(AbsoluteSizeSpan(fontsize, true))
        }

        // Spans are returned without being attached. Callers apply them to the text range they
        // choose.
        return spans
    }

    /** Load a content URI (or color) into an ImageView */
    fun applyImageUri(imgView: ImageView,
                      contentUriStr: String,
                      pressedContentUri: String?) {

        // Render state lists for pressed/unpressed

        if (contentUriStr.contains("&")) {

            /** Use the legacy path for drawables */
            val normalIconId = ResourceUtils.resolveIconId(contentUriStr)

            // A value containing "&" is a resource reference resolved by
            // ResourceUtils.resolveIconId, and an id of 0 or less means it was not found. With a
            // pressed variant, a state list is built only if the pressed id resolves. The normal
            // drawable may be null, which leaves the unpressed state blank. If the pressed id
            // fails, the view keeps its previous image.
            if (pressedContentUri != null && pressedContentUri.isNotEmpty()) {
                val pressedIconId = ResourceUtils.resolveIconId(pressedContentUri)

                if (pressedIconId > 0) {

                    // createStateListDrawable adds the pressed entry before the catch-all entry,
                    // so the pressed image wins while the view is pressed.
                    val stateList =
                        createStateListDrawable(
                            if (normalIconId > 0) ContextCompat.getDrawable(imgView.context, normalIconId) else null,
                            ContextCompat.getDrawable(imgView.context, pressedIconId)
                        )

                    imgView.setImageDrawable(stateList)
                }
            } else {
                // With no pressed variant, the resource is set directly. An unresolved id leaves
                // the current image untouched.
                if (normalIconId > 0) {
                    imgView.setImageResource(normalIconId)
                }
            }

        } else if (contentUriStr.contains("#")) {

            /** Use the legacy path for colors */
            val normalColor = parseColor(contentUriStr)

            // Strings with "#" and no "&" are colors. A pressed color yields a StateListDrawable
            // of two ColorDrawables, and parseColor turns any unparsable color into TRANSPARENT.
            if (pressedContentUri != null && pressedContentUri.isNotEmpty()) {

                val pressedIconId = parseColor(pressedContentUri)
                imgView.setImageDrawable(createPressedDrawable(normalColor, pressedIconId))

            } else {
                imgView.setImageDrawable(ColorDrawable(normalColor))
            }
        } else if (pressedContentUri != null && pressedContentUri.isNotEmpty()) {

            // Any other string is a URL loaded by Picasso. The two asynchronous loads add the
            // unpressed entry (the negated state) and the pressed entry to one shared
            // StateListDrawable. The two state specs exclude each other, so the order in which
            // they finish does not change which image shows.
            loadStateDrawable(imgView, contentUriStr, -android.R.attr.state_pressed)
            loadStateDrawable(imgView, pressedContentUri, android.R.attr.state_pressed)

        } else {
            // With no pressed variant, the loaded bitmap simply becomes the image through
            // setDrawable once Picasso delivers it.
            loadBackground(imgView, contentUriStr)
        }

    }

    /** Load a content URI (or color) or background */
    private fun applyBackground(targetView: View,
                                bgnd: String?,
                                pressedBgnd: String?,
                                bgndRippleUri: String?) {

        // A null or empty bgnd leaves the current background untouched. Every other branch below
        // depends on bgnd having content.
        if (bgnd != null && bgnd.isNotEmpty()) {

            // A ripple is wanted when a non-empty pressed value or a ripple resource is given.
            // Only the color branch further down reads this flag.
            val rippleEnabled = (pressedBgnd != null && pressedBgnd.isNotEmpty()) || bgndRippleUri != null

            if (bgnd.contains("&")) {

                // The literal "&null" clears the background instead of being resolved as a
                // resource name.
                if (bgnd == "&null") {

                    targetView.background = null
                } else {

                    // Use the legacy path for drawables
                    val resourceId = ResourceUtils.resolveIconId(bgnd)

                    // Resource ids of 0 or less mean the name did not resolve, and the existing
                    // background is then kept.
                    if (resourceId > 0) {
                        targetView.background = ContextCompat.getDrawable(targetView.context, resourceId)
                    }

                }

            } else if (bgnd.contains("#")) {

                // Use the legacy path for colors

                val bgColor = parseColor(bgnd)

                // Branch order matters. An existing GradientDrawable is recolored in place,
                // CardView uses its own API, and only other views receive a new drawable.
                val targetBackground = targetView.background

                // Recoloring keeps the drawable's shape, corners and stroke and changes only its
                // fill. mutate() gives this view its own drawable state, so other views loaded
                // from the same resource are not recolored.
                if (targetBackground is GradientDrawable) {
                    (targetBackground.mutate() as GradientDrawable).setColor(bgColor)
                } else if (targetView is CardView) {
                    // CardView draws its own rounded background, so the color goes through
                    // setCardBackgroundColor instead of replacing the background drawable.
                    targetView.setCardBackgroundColor(bgColor)
                } else {
                    var bgDrawable: RippleDrawable? = null

                    if (rippleEnabled) {
                        // R.drawable.defaultRipple is used when the ripple was triggered only by a
                        // non-empty bgnd-pressed, with no ripple URI given.
                        val rippleId =
                            if (bgndRippleUri != null) {
                                ResourceUtils.resolveIconId(bgndRippleUri)
                            } else {
                                R.drawable.defaultRipple
                            }

                        // mutate() gives this view a private copy before it is tinted. The cast
                        // requires the resource to be a RippleDrawable, and a null result means no
                        // ripple.
                        bgDrawable = ContextCompat.getDrawable(targetView.context, rippleId)?.mutate() as RippleDrawable?
                    }

                    var processed = false

                    if (bgDrawable != null) {
                        // setTint recolors the ripple's content to the requested background color.
                        // The ripple effect color is set separately below.
                        bgDrawable.setTint(bgColor)

                        // If bgnd-pressed is present, we assign it to the RippleDrawable
                        if (pressedBgnd != null) {
                            // A single empty state set matches every state, so the ripple always
                            // draws in the pressed color whenever it animates.
                            val pressedColor = parseColor(pressedBgnd)

                            val states = arrayOf(IntArray(0))
                            val colors = intArrayOf(pressedColor)
                            val csl = ColorStateList(states, colors)

                            bgDrawable.setColor(csl)
                        }

                        // Use our ripple color
                        targetView.background = bgDrawable

                        // Marking the background as done stops the fallback below from overwriting
                        // the ripple.
                        processed = true
                    }

                    // Reached when no ripple was requested, or when the ripple resource gave no
                    // drawable.
                    if (!processed) {
                        // If bgnd-pressed is present, we assign it to a StateListDrawable
                        if (pressedBgnd != null) {

                            // Without a ripple, the pressed color becomes a StateListDrawable,
                            // with pressed first and the normal color for all other states.
                            targetView.background = createPressedDrawable(bgColor, parseColor(pressedBgnd))

                        } else {
                            // With no pressed color, a flat background color is enough.
                            targetView.setBackgroundColor(bgColor)
                        }
                    }

                }
            } else {

                // Neither "&" nor "#" is present, so bgnd and bgnd-pressed are URLs loaded
                // asynchronously.
                if (pressedBgnd != null) {

                    // Asynchronously load then define the drawable state(s)
                    loadStateDrawable(targetView, bgnd, -android.R.attr.state_pressed)
                    // Both loads target the same view, and loadStateDrawable merges them into one
                    // StateListDrawable in the background.
                    loadStateDrawable(targetView, pressedBgnd, android.R.attr.state_pressed)

                } else {
                    // A single URL becomes the background once Picasso delivers the bitmap. Until
                    // then, the old background stays.
                    loadBackground(targetView, bgnd)
                }
            }

        }
    }

    /** Apply core style properties to a TextView [view] from its corresponding [json] object */
    private fun applyTextViewStyle(view: TextView, json: JsonObject) {

        // text
        if (json.has("text")) {
            // resolveText passes the raw text, and any textSubstitution1, through
            // LobbyTranslations before it is shown.
            view.text = resolveText(json, "text")
        }

        // color
        if (json.has("color")) {
            // parseColorElement yields TRANSPARENT for an unparsable color, and that base color
            // also feeds every fallback below.
            val color = parseColorElement(json["color"])

            val hasColorPressed = json.has("color-pressed")
            val hasColorDisabled = json.has("color-disabled")
            val hasColorSelected = json.has("color-selected")
            val hasColorChecked = json.has("color-checked")
            val hasColorActivated = json.has("color-activated")

            // A plain color is used unless a pressed, disabled or selected variant exists. Only
            // those three keys decide whether a ColorStateList is built.
            if (!(hasColorPressed || hasColorDisabled || hasColorSelected)) {
                view.setTextColor(color)
            } else {
                // Missing variants fall back as follows: pressed, disabled and activated fall back
                // to the base color, while selected and checked fall back to the pressed color.
                val colorPressed =
                    if (hasColorPressed) {
                        parseColorElement(json["color-pressed"])
                    } else {
                        color
                    }

                val colorDisabled =
                    if (hasColorDisabled) {
                        parseColorElement(json["color-disabled"])
                    } else {
                        color
                    }

                val colorSelected =
                    if (hasColorSelected) {
                        parseColorElement(json["color-selected"])
                    } else {
                        colorPressed
                    }

                val colorChecked =
                    if (hasColorChecked) {
                        parseColorElement(json["color-checked"])
                    } else {
                        colorPressed
                    }

                val colorActivated =
                    if (hasColorActivated) {
                        parseColorElement(json["color-activated"])
                    } else {
                        color
                    }

                // ColorStateList picks the first state set that matches, so a pressed view shows
                // colorPressed even when it is also selected or disabled, and the empty set at the
                // end is the default. Example: with only color #FFF and color-pressed #000,
                // selected and checked views also show #000, while disabled views show #FFF.
                view.setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf(android.R.attr.state_activated),
                            intArrayOf()
                        ),
                        intArrayOf(
                            colorPressed,
                            colorSelected,
                            colorChecked,
                            colorDisabled,
                            colorActivated,
                            color
                        )
                    )
                )
            }
        }

        if (json.has("highlightColor")) {
            // The highlight color paints behind selected text.
            view.highlightColor = parseColorElement(json["highlightColor"])
        }

        // buildColorStateList returns null unless textColorLink holds a "#" color string. Its
        // second key supplies the pressed, checked and selected color.
        if (json.has("textColorLink")) {
            view.setLinkTextColor(
                buildColorStateList(
                    json,
                    "textColorLink",
                    "textColorLink-pressed"
                )
            )
        }

        // parseFontSize returns size -1 when fontSize is missing or cannot be parsed, and
        // hasFontSize guards every use of it.
        val parsedFontSize = parseFontSize(json["fontSize"])
        val hasFontSize = parsedFontSize.size != -1f

        if (hasFontSize) {
            // The unit comes from the SizeType's TypedValue constant, so "14px" and a bare 14
            // (read as SP) give different results.
            view.setTextSize(parsedFontSize.sizeType.typedValue, parsedFontSize.size)
        }

        // Either bound alone turns on uniform auto-sizing. The bound that is missing is filled in
        // from fontSize or from a fixed default.
        if (json.has("fontSize-min") || json.has("fontSize-max")) {

            // Missing bounds default to the fixed fontSize when one was given. Otherwise they
            // default to 4 and 40, in SP, because the unparsed fontSize carries SizeType.SP.
            val minFontSizeDefaultVal = if (hasFontSize) parsedFontSize.size else 4f
            val maxFontSizeDefaultVal = if (hasFontSize) parsedFontSize.size else 40f

            val minFontSize = if (json.has("fontSize-min")) {
                parseFontSize(json["fontSize-min"])
            } else {
                SizeDescription(minFontSizeDefaultVal, parsedFontSize.sizeType)
            }

            val maxFontSize = if (json.has("fontSize-max")) {
                parseFontSize(json["fontSize-max"])
            } else {
                SizeDescription(maxFontSizeDefaultVal, parsedFontSize.sizeType)
            }

            // If either bound parsed to -1, auto-sizing is skipped and any fixed size set above
            // remains.
            if (minFontSize.size != -1f && maxFontSize.size != -1f) {

                val stepGranularity = MfJson.asStringOr(json["fontSize-step"], "1px")

                // The step goes through parseSizePx, so a bare number such as "2" counts as dp,
                // while the "1px" default stays one pixel.
                val stepPx = parseSizePx(stepGranularity)

                // toPixels returns 0 for a PERCENT bound, which then acts as a zero minimum.
                val minSizePx = minFontSize.toPixels(view.context)
                val maxSizePx = maxFontSize.toPixels(view.context)

                // If max is not above min, max becomes min plus two steps, so the range stays
                // valid. Example: min and max both 14sp at a scaled density of 3 give 42px, and
                // with a 1px step the range is 42 to 44. The last argument, 0, is
                // TypedValue.COMPLEX_UNIT_PX, which matches the pixel values passed.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    view,
                    minSizePx,
                    if (maxSizePx > minSizePx) maxSizePx else minSizePx + 2 * stepPx,
                    stepPx,
                    0)
            }
        }

        // font
        MfJson.asStringOrNull(json["font"])?.let { fontName ->
            view.typeface = loadTypeface(fontName, view.context)
        }

        // link-color
        if (json.has("link-color")) {
            // link-color runs after textColorLink, so when both are present this single color
            // replaces the state list.
            view.setLinkTextColor(parseColorElement(json["link-color"]))
        }

        // ellipsize
        if (json.has("ellipsize")) {
            // Unknown values give null, which turns ellipsizing off rather than leaving the
            // previous setting.
            MfJson.asStringOrNull(json["ellipsize"])?.let { raw ->
                val trunc = when (raw.lowercase(Locale.ROOT)) {

                    "start" -> TextUtils.TruncateAt.START

                    "middle" -> TextUtils.TruncateAt.MIDDLE

                    "end" -> TextUtils.TruncateAt.END

                    "marquee" -> TextUtils.TruncateAt.MARQUEE

                    else -> null
                }
                // Marquee only scrolls when the view is also selected or focused. This line sets
                // only the truncation mode.
                view.ellipsize = trunc
            }
        }

        // lines
        val lines = MfJson.asInt(json["lines"], -1)
        // setLines fixes the height to exactly that many lines. -1 is the sentinel for an absent
        // or non-integer value.
        if (lines != -1) {
            view.setLines(lines)
        }

        // maxLines
        val maxLines = MfJson.asInt(json["maxLines"], -1)
        // maxLines caps the height without fixing it. When both keys are present, this call runs
        // after setLines.
        if (maxLines != -1) {
            view.maxLines = maxLines
        }

        val lineSpacing = MfJson.asInt(json["lineSpacing"], -1)
        // lineSpacing is an integer in dp and is added as extra space between lines. -1 means it
        // is absent.
        if (lineSpacing != -1) {

            // Convert the dp value to pixels
            val pxVal =  TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, lineSpacing.toFloat(), view.context.resources.displayMetrics
            )

            // Note, the 1f is the line spacing multiplier
            view.setLineSpacing(pxVal, 1f)
        }

        // textAllCaps
        if (json.has("textAllCaps")) {
            // A non-boolean value falls back to false, which turns all caps off.
            view.setAllCaps(MfJson.asBoolean(json["textAllCaps"], false))
        }

        // fontFamily
        if (json.has("fontFamily")) {
            // fontFamily runs after font, so when both are present this typeface replaces the one
            // from loadTypeface.
            view.typeface = Typeface.create(MfJson.asStringOrNull(json["fontFamily"]), Typeface.NORMAL)
        }

        // This must run after font and fontFamily, because it combines the bold or italic style
        // with whichever typeface they left on the view.
        applyTextStyle(view, json, "textStyle")

        // underline
        if (MfJson.asBoolean(json["underline"], false)) {

            // underline-thickness
            if (json.has("underline-thickness")) {

                // The thickness goes through parseSizePx, so a bare number is dp. The "0dp"
                // default only applies when the value is not a string.
                val widthPx = parseSizePx(MfJson.asStringOr(json["underline-thickness"], "0dp"))

                // A thickness of zero or less, including an unparsable value, draws no underline
                // at all, neither custom nor paint-flag.
                if (widthPx > 0) {
                    // The underline is drawn now only when text exists. The watcher below draws it
                    // again after each later change to the text.
                    if (view.text.isNotEmpty()) {
                        ViewUtils.applyCustomUnderline(view, widthPx.toFloat())
                    }

                    // The watcher keeps the custom underline in step with new text. It stays
                    // attached to the view for as long as the view lives.
                    view.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        // Only afterTextChanged acts, once the new text is in place.
                        override fun afterTextChanged(editable: Editable?) {
                            // Failures are caught and reported, because an exception here would
                            // otherwise escape from inside the text change.
                            try {
                                ViewUtils.applyCustomUnderline(view, widthPx.toFloat())
                            } catch (e: Throwable) {
                                // The error goes to the application's reporter, and the view keeps
                                // whatever underline it had.
                                App.getInstance().onReportError(
                                    "StyleBinder.applyCustomUnderline() failed with exception", e
                                )
                            }
                        }
                    })
                }
            } else {

                // Without a thickness, the standard paint flag draws the underline at the font's
                // default weight.
                view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } else {
            // Remove the underline... if present
            view.paintFlags = view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()

        }

        // padding-icon
        if (json.has("padding-icon")) {
            // The gap is in pixels between the text and its compound drawables. A bare number is
            // dp, and the "0" default applies to non-string values.
            view.compoundDrawablePadding = parseSizePx(MfJson.asStringOr(json["padding-icon"], "0"))
        }

        // parseGravity returns NO_GRAVITY when neither gravity key exists, so the current gravity
        // is left alone.
        val gravityValue = parseGravity(json)
        if (gravityValue != Gravity.NO_GRAVITY) {
            view.gravity = gravityValue
        }

        // removeDrawables - remove button images
        if ( MfJson.asBoolean(json["removeDrawables"], false)) {
            // Removal happens only if at least one slot holds a drawable. It runs before the icon
            // keys below, so new icons can still be set afterwards.
            view.compoundDrawables.count { it != null }.let {
                if (it > 0) {
                    // Clear drawables, all types
                    view.setCompoundDrawables(null, null, null, null)
                }
            }
        }


        // icon-left-normal
        if (json.has("icon-left-normal")) {
            // asString shows a developer warning and returns "" for non-primitive values. An empty
            // name then falls through to the Picasso path.
            val iconFilename = asString(json["icon-left-normal"])

            // "&" marks a resource reference, and the resource goes into the left slot straight
            // away, with its intrinsic bounds.
            if (iconFilename.contains("&")) {
                // Use the legacy path for drawables
                val resourceId = ResourceUtils.resolveIconId(iconFilename)

                if (resourceId > 0) {
                    // The left slot is set and the others are cleared, because this setter
                    // replaces all four slots at once.
                    view.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0)
                }

            } else if (json.has("icon-left-pressed")) {
                val iconFilenamePressed = asString(json["icon-left-pressed"])

                // State here tracks focus, not pressing. The unfocused image goes under the
                // negated state_focused and the focused image under state_focused, both in slot 0.
                loadCompoundStateDrawable(view, iconFilename, 0, -android.R.attr.state_focused)
                loadCompoundStateDrawable(view, iconFilenamePressed, 0, android.R.attr.state_focused)
            } else {
                // State 0 tells loadCompoundStateDrawable to store the bitmap as a plain drawable,
                // with no state list.
                loadCompoundStateDrawable(view, iconFilename, 0, 0)
            }
        }


        // icon-color
        // icon-color-focused
        if (json.has("icon-color-normal")) {
            // buildColorStateList gives null unless icon-color-normal is a "#" color string. A
            // null list removes any compound drawable tint.
            view.setCompoundDrawableTintList(
                buildColorStateList(json, "icon-color-normal", "icon-color-pressed")
            )
        }

        // Get hyphenation frequency from string, lowercase all
        if (json.has("hyphenationFrequency")) {
            // Unknown values, including a misspelled "full", turn hyphenation off.
            MfJson.asStringOrNull(json["hyphenationFrequency"])?.let { raw ->
                val hf = when (raw.lowercase(Locale.ROOT)) {
                    "full" -> Layout.HYPHENATION_FREQUENCY_FULL
                    "normal" -> Layout.HYPHENATION_FREQUENCY_NORMAL
                    else -> Layout.HYPHENATION_FREQUENCY_NONE
                }
                // Hyphenation applies only to text that actually wraps.
                view.hyphenationFrequency = hf
            }
        }

        // drawable-

        if (json.has("drawableStart") ||
            json.has("drawableEnd") ||
            json.has("drawableTop") ||
            json.has("drawableBottom")) {

            // loadCompoundDrawable gives null for absent keys and for non-resource values. Setting
            // any one of the four keys therefore clears the other slots.
            val drawableStart = loadCompoundDrawable(view, MfJson.asStringOrNull(json["drawableStart"]), view.context)
            val drawableEnd = loadCompoundDrawable(view, MfJson.asStringOrNull(json["drawableEnd"]), view.context)

            val drawableTop = loadCompoundDrawable(
                view, MfJson.asStringOrNull(json["drawableTop"]), view.context
            )

            val drawableBottom = loadCompoundDrawable(
                view, MfJson.asStringOrNull(json["drawableBottom"]), view.context
            )

            // drawableStart fills the left slot and drawableEnd the right slot of
            // setCompoundDrawablesWithIntrinsicBounds. This call also gives each drawable the
            // intrinsic bounds that fitDrawableBounds later reads.
            view.setCompoundDrawablesWithIntrinsicBounds(
                drawableStart, drawableTop, drawableEnd, drawableBottom
            )
        }

        if (json.has("letterSpacing")) {
            // Letter spacing is in ems, so 0.1 adds a tenth of the text size between characters.
            view.letterSpacing = MfJson.getFloatByPath(json, "letterSpacing", 0f)
        }

        if (json.has("bgnd-tint")) {
            // Only a "#" normal color produces a list. Otherwise the list is null, which clears
            // any background tint.
            view.backgroundTintList = buildColorStateList(json, "bgnd-tint",
                "bgnd-tint-selected"
            )
        }
    }

    /**
     * setTypeface(typeface, style) reuses the current typeface, so this must run after anything
     * that replaces view.typeface. An absent or non-string attribute leaves the style alone.
     */
    private fun applyTextStyle(view: TextView, json: JsonObject, attribute : String){

        if (json.has(attribute)) {
            MfJson.asStringOrNull(json[attribute])?.let { raw ->
                val style = parseTextStyle(raw)
                view.setTypeface(view.typeface, style)
            }
        }
    }


    /** Apply image-related style properties to an ImageView [view] from its corresponding [json] object */
    private fun applyImageStyle(view: ImageView, json: JsonObject) {

        // The gap applies only to RelativeLayout children. setMargins puts it in the right margin
        // and sets the left, top and bottom margins to 0.
        if (view.layoutParams is RelativeLayout.LayoutParams && json.has("gap")) {
            val gap = parseSizePx(MfJson.asStringOr(json["gap"], "0dp"))
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, gap, 0)
            // The params are re-set, which triggers a layout pass, only when the view is aligned
            // to the parent start.
            if (layoutParams.rules[RelativeLayout.ALIGN_PARENT_START] == RelativeLayout.TRUE) {
                view.layoutParams = layoutParams
            }
            // invalidate only redraws. A new layout pass comes only from the reassignment above.
            view.invalidate()
        }

        // tint
        // tint-selected
        if (json.has("tint")) {
            // With tint-selected, a state list is built. Otherwise tint is either a color resource
            // name after "&" or a color string.
            if (json.has("tint-selected")) {
                view.imageTintList = buildColorStateList(json, "tint",
                    "tint-selected"
                )
            } else {
                val imgTintRes = asString(json["tint"])
                if (imgTintRes.contains("&")) {
                    // substring(1) removes only the first character, so the "&" must come first
                    // for the name to resolve as a color resource. A name that does not resolve
                    // leaves the tint unchanged.
                    loadColorStateList(imgTintRes.substring(1), view.context)?.let { tintList ->
                        view.imageTintList = tintList
                    }
                } else {
                    // ImageView.setColorFilter(int) uses SRC_ATOP, so the color covers the image's
                    // opaque pixels. An unparsable color is TRANSPARENT and leaves the image
                    // looking unchanged.
                    view.setColorFilter(parseColor(imgTintRes))
                }
            }
        }

        // uri
        if (json.has("uri-normal")) {
            // A missing uri-pressed becomes "", which applyImageUri treats as no pressed image.
            val contentUri = MfJson.asStringOr(json["uri-normal"], "")
            val pressedUri = MfJson.asStringOr(json["uri-pressed"], "")

            applyImageUri(view, contentUri, pressedUri)

        }

        // uri-background
        if (json.has("uri-background")) {
            // Only resource references are handled for uri-background. Other strings are ignored.
            val contentUri = MfJson.asStringOr(json["uri-background"], "")

            if (contentUri.contains("&")) {
                val resourceId = ResourceUtils.resolveIconId(contentUri)

                if (resourceId > 0) {
                    // Picasso loads the resource into the view's image, not its background, fitted
                    // to the view's size and center-cropped.
                    Picasso.get().load(resourceId).fit().centerCrop().into(view)
                }
            }
        }

        // radius
        if (json.has("radius")) {
            val radiusSizeStr = asString(json["radius"])
            // A GradientDrawable carrying only a corner radius becomes the background, and
            // clipToOutline clips the image to its rounded outline. This replaces any background
            // that applyBackground set earlier in applyStyleElement.
            val rd = GradientDrawable()
                .apply { cornerRadius = parseSizePx(radiusSizeStr).toFloat() }
            view.background = rd

            view.clipToOutline = true
        }

        // scaleType
        if (json.has("scaleType")) {
            // The value is matched against enum names after upper-casing, so "center_crop" becomes
            // CENTER_CROP.
            val rawScaleType = MfJson.asStringOr(json["scaleType"], "")

            val scaleType = rawScaleType.uppercase(Locale.ROOT)

            // An unknown name makes valueOf throw IllegalArgumentException. It is recorded and
            // logged, and the current scale type stays.
            try {
                view.scaleType = ImageView.ScaleType.valueOf(scaleType)
            } catch (e: IllegalArgumentException) {
                CrashReporter.recordException(e)
                MfLogger.failLog(this, LogModule.STYLE) {
                    "Mf - could not load scaleType: $scaleType"

                }
            }
        }

        // adjustBounds
        if (json.has("adjustBounds")) {
            // A non-boolean value falls back to false.
            val adjustBounds = MfJson.asBoolean(json["adjustBounds"], false)

            try {
                view.adjustViewBounds = adjustBounds
            } catch (e: IllegalArgumentException) {
                CrashReporter.recordException(e)
                MfLogger.failLog(this, LogModule.STYLE) {
                    "Mf - could not load adjustViewBounds: $adjustBounds"

                }
            }
        }

        // The normal color applies by default, and the selected key supplies the pressed, checked
        // and selected color.
        if (json.has("bgnd-tint")) {
            view.backgroundTintList =
                buildColorStateList(json, "bgnd-tint",
                    "bgnd-tint-selected"
                )
        }
    }

    /**
     * The progress drawable is set from a resource reference first, so a progressTint in the same
     * JSON tints the new drawable rather than the old one.
     */
    private fun applyProgressBarStyle(view: ProgressBar, json: JsonObject) {
        if (json.has("progressDrawable")) {
            MfJson.asStringOrNull(json["progressDrawable"])?.let { progressDrawableStr ->
                if (progressDrawableStr.contains("&")) {
                    val resourceId = ResourceUtils.resolveIconId(progressDrawableStr)

                    if (resourceId > 0) {
                        view.progressDrawable = ContextCompat.getDrawable(view.context, resourceId)
                    }
                }
            }
        }

        // progressTint - tints the progress drawable
        if (json.has("progressTint")) {
            // An unparsable tint is TRANSPARENT. With SRC_IN, that makes the tinted drawable
            // invisible.
            val tintColor = parseColorElement(json["progressTint"])

            val pd = view.progressDrawable

            // API 29 and later use a BlendMode color filter. Older versions use the deprecated
            // PorterDuff overload with the same SRC_IN mode, which keeps the drawable's alpha
            // shape and fills it with the color.
            if (android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.Q) {
                BlendModeSupport.checkAvailable()
                pd.colorFilter = ColorFilters.create(tintColor, BlendMode.SRC_IN)
            } else {
                @Suppress("DEPRECATION")
                pd.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            }
            // The tinted drawable is set back on the progress bar.
            view.progressDrawable = pd
        }
    }

    /**
     * SeekBar extends ProgressBar, so the progress settings are applied first. Only a resource
     * thumb ("&" reference) is supported, and any other string is ignored.
     */
    private fun applySeekBarStyle(view: SeekBar, json: JsonObject) {
        // Reuse progressBar settings
        applyProgressBarStyle(view, json)

        // seekbar style fields below.
        if (json.has("thumb")) {
            MfJson.asStringOrNull(json["thumb"])?.let { thumbStr ->
                if (thumbStr.contains("&")) {
                    val resourceId = ResourceUtils.resolveIconId(thumbStr)

                    if (resourceId > 0) {
                        view.thumb = ContextCompat.getDrawable(view.context, resourceId)
                    }
                }
            }
        }
    }

    /** Apply Checkbox-related style properties to a View [view], from its corresponding [json] object */
    private fun applyCheckBoxStyle(view: CheckBox, json: JsonObject) {
        // CheckBox takes exactly the same keys as a plain TextView.
        applyTextViewStyle(view, json)
    }

    /** Apply Button-related style properties to a Button [view], from its corresponding [json] object */
    private fun applyButtonStyle(view: Button, json: JsonObject) {
        // Button adds no keys beyond those of TextView.
        applyTextViewStyle(view, json)
    }

    /**
     * Text settings are applied first, then switch padding, a resource thumb, and thumb and track
     * tint lists. The second key of each list colors the pressed, checked and selected states.
     */
    private fun applySwitchStyle(view: SwitchCompat, json: JsonObject) {

        applyTextViewStyle(view, json)

        if (json.has("switchPadding")) {
            // The padding is the gap between the text and the switch, converted by parseSizePx.
            view.setSwitchPadding(parseSizePx(MfJson.asStringOr(json["switchPadding"], "0dp")))
        }

        if (json.has("thumb")) {
            val thumb = MfJson.asStringOrNull(json["thumb"])

            // Only "&" references are resolved. URLs and colors in thumb are ignored for switches.
            if (thumb != null && thumb.contains("&")) {
                val resourceId = ResourceUtils.resolveIconId(thumb)

                if (resourceId > 0) {
                    view.setThumbDrawable(ContextCompat.getDrawable(view.context, resourceId))
                }
            }
        }

        if (json.has("thumb-tint")) {
            view.thumbTintList = buildColorStateList(json, "thumb-tint",
                "thumb-tint-checked"
            )
        }
        if (json.has("track-tint")) {
            view.trackTintList = buildColorStateList(json, "track-tint",
                "track-tint-checked"
            )
        }
    }

    /** Apply EditText-related style properties to an EditText [view], from its corresponding [json] object */
    private fun applyEditTextStyle(view: EditText, json: JsonObject) {
        applyTextViewStyle(view, json)

        // color-hint
        if (json.has("color-hint")) {
            // The hint gets a single color for all states.
            view.setHintTextColor(parseColorElement(json["color-hint"]))
        }
    }

    /** Apply EditTextAnimatedHint-related style properties to an EditTextAnimatedHint [view], from its corresponding [json] object */
    private fun applyEditTextAnimatedHintStyle(view: EditTextAnimatedHint, json: JsonObject) {
        // EditText settings are applied first. The hint view is then styled as a separate view
        // through a recursive applyStyleElement.
        applyEditTextStyle(view, json)

        // anim-hint
        if (json.has("anim-hint")) {
            // applyStyleElement returns early when anim-hint is not an object, so a malformed
            // value is ignored.
            applyStyleElement(view.hintView, json["anim-hint"])
        }

        // hint-font-size
        if (json.has("hint-font-size")) {
            // hint-font-size is a raw float handed to setHintFontSize unchanged. -1 marks it as
            // absent or non-numeric.
            val hintFontSize = MfJson.asFloat(json["hint-font-size"], -1f)

            if (hintFontSize != -1f) {
                view.setHintFontSize(hintFontSize)
            }
        }
    }

    /** Apply TextInputEditText-related style properties to a TextInputEditText [view], from its corresponding [json] object */
    private fun applyTextInputEditTextStyle(view: TextInputEditText, json: JsonObject) {
        // EditText settings first, then the background tint of the input.
        applyEditTextStyle(view, json)

        if (json.has("input-default-tint")) {
            // The same key is passed as both normal and pressed, so every state gets the one
            // color.
            view.backgroundTintList = buildColorStateList(json, "input-default-tint", "input-default-tint")
        }
    }

    /** Apply TextInputLayout-related style properties to a TextInputLayout [view], from its corresponding [json] object */
    private fun applyTextInputLayoutStyle(view: TextInputLayout, json: JsonObject) {

        if (json.has("text-input-layout-color-hint")) {
            // Passing one key twice gives a single hint color across all states.
            view.setHintTextColor(buildColorStateList(json, "text-input-layout-color-hint", "text-input-layout-color-hint"))
        }

        if (json.has("color-error")) {
            // The error text color is likewise the same in every state.
            view.setErrorTextColor(buildColorStateList(json, "color-error", "color-error"))
        }

        if (json.has("counterEnabled")) {
            // A non-boolean value falls back to true, which enables the counter.
            view.isCounterEnabled = MfJson.asBoolean(json["counterEnabled"], true)
        }

        // font
        MfJson.asStringOrNull(json["font"])?.let { fontName ->
            val typeface = loadTypeface(fontName, view.context)
            // The typeface goes to the layout, which draws the hint and labels, and to the inner
            // edit text when one is attached.
            view.typeface = typeface
            view.editText?.typeface = typeface
        }

        // Matching is case-sensitive here, unlike the other enum-like keys. Unknown modes map to
        // END_ICON_NONE, the same as "none".
        MfJson.asStringOrNull(json["endIconMode"])?.let { endIconMode ->
            val endIconModeVal = when (endIconMode) {
                "none" -> TextInputLayout.END_ICON_NONE
                "clear_text" -> TextInputLayout.END_ICON_CLEAR_TEXT
                "password_toggle" -> TextInputLayout.END_ICON_PASSWORD_TOGGLE
                "dropdown_menu" -> TextInputLayout.END_ICON_DROPDOWN_MENU
                "custom" -> TextInputLayout.END_ICON_CUSTOM
                else -> TextInputLayout.END_ICON_NONE
            }
            // Setting END_ICON_CUSTOM without an endIconDrawable leaves the icon slot without an
            // image. The drawable key below supplies it.
            view.endIconMode = endIconModeVal
        }

        // Only "&" resource references are resolved for the end icon.
        if (json.has("endIconDrawable")) {
            MfJson.asStringOrNull(json["endIconDrawable"])?.let { endIconDrawable ->
                if (endIconDrawable.contains("&")) {
                    val resourceId = ResourceUtils.resolveIconId(endIconDrawable)
                    if (resourceId > 0) {
                        // Unresolved ids leave the current end icon in place.
                        view.endIconDrawable = ContextCompat.getDrawable(view.context, resourceId)
                    }
                }
            }
        }

        if (json.has("endIconTint")) {
            // The selected key supplies the color for the pressed, checked and selected states.
            view.setEndIconTintList(
                buildColorStateList(json, "endIconTint", "endIconTintSelected"))
        }

        // The start icon follows the same resource-only rule as the end icon.
        if (json.has("startIconDrawable")) {
            MfJson.asStringOrNull(json["startIconDrawable"])?.let { startIconDrawable ->
                if (startIconDrawable.contains("&")) {
                    val resourceId = ResourceUtils.resolveIconId(startIconDrawable)
                    if (resourceId > 0) {
                        view.startIconDrawable = ContextCompat.getDrawable(view.context, resourceId)
                    }
                }
            }
        }

        if (json.has("startIconTint")) {
            // A null list from a non-color value clears the start icon tint.
            view.setStartIconTintList(
                    buildColorStateList(json, "startIconTint", "startIconTintSelected"))
        }

        // Set hint text to the layout
        if (json.has("hint-text")) {
            // The hint goes through resolveText, so translation and textSubstitution1 apply as
            // they do for "text".
            val text = resolveText(json, "hint-text")
            view.hint = text
        }
    }

    /** Apply ImageViewWithNudge-related style properties to an ImageViewWithNudge [view], from its corresponding [json] object */
    private fun applyImageViewWithNudgeStyle(view: ImageViewWithNudge, json: JsonObject) {
        // Handle ImageView properties
        applyImageStyle(view, json)

        // Only "&" references set nudgeDrawable. Other strings, and ids that fail to resolve,
        // leave it as it was.
        if (json.has("nudge-uri")) {
            val contentUri = MfJson.asStringOr(json["nudge-uri"], "")

            if (contentUri.contains("&")) {
                val resourceId =
                    ResourceUtils.resolveIconId(contentUri)

                if (resourceId > 0) {
                    view.nudgeDrawable = ContextCompat.getDrawable(view.context, resourceId)
                }
            }
        }
    }

    /** Apply CircularTimeBar-related style properties to a CircularTimeBar [view], from its corresponding [json] object */
    private fun applyCircularTimeBarStyle(view: CircularTimeBar, json: JsonObject) {
        // CircularTimeBar reads its sizes as raw floats, not suffixed strings, unlike most views
        // here.
        if (json.has("progressTint")) {
            val tintColor = parseColorElement(json["progressTint"])
            view.setProgressTint(tintColor)
        }

        if (json.has("titleSize")) {
            // Zero, negative and non-numeric values (which fall back to 0) leave the title size
            // unchanged.
            val textSizePx = MfJson.asFloat(json["titleSize"], 0f)
            if (textSizePx > 0f) {
                view.titleTextSize = textSizePx
            }
        }

        if (json.has("titleColor")) {
            val titleColor = parseColorElement(json["titleColor"])
            view.titleTextColor = titleColor
        }

        // A missing font resource still sets a typeface, because loadTypeface falls back to
        // Typeface.DEFAULT.
        MfJson.asStringOrNull(json["titleFont"])?.let{
            view.titleTextTypeface = loadTypeface(it, view.context)
        }

        if (json.has("valueSize")) {
            // This is the same rule as titleSize: only a positive value replaces the time text
            // size.
            val textSizePx = MfJson.asFloat(json["valueSize"], 0f)
            if (textSizePx > 0f) {
                view.timeTextSize = textSizePx
            }
        }

        if (json.has("valueColor")) {
            val valueColor = parseColorElement(json["valueColor"])
            view.timeTextColor = valueColor
        }

        // valueFont styles the time text and titleFont styles the title, each loaded
        // independently.
        MfJson.asStringOrNull(json["valueFont"])?.let{
            view.timeTextTypeface = loadTypeface(it, view.context)
        }


        if (json.has("progress-w")) {
            // The width is used as given. Only a positive value is applied.
            val progressWidth = MfJson.asFloat(json["progress-w"], 0f)
            if (progressWidth > 0f) {
                view.progressWidth = progressWidth
            }
        }
    }

    /** Apply AspectRatioImageView-related style properties to an AspectRatioImageView [view], from its corresponding [json] object */
    private fun applyAspectRatioImageViewStyle(view: AspectRatioImageView, json: JsonObject) {
        // ImageView keys are applied first, then the ratio.
        applyImageStyle(view, json)

        if (json.has("aspectRatio")) {
            // A present but non-numeric aspectRatio becomes 1, a square.
            val aspectRatio = MfJson.asFloat(json["aspectRatio"], 1f)
            view.aspectRatio = aspectRatio
        }
    }

    /** Apply LiveCasinoBannerView-related style properties to a LiveCasinoBannerView [view], from its corresponding [json] object */
    private fun applyLiveCasinoBannerStyle(view: LiveCasinoBannerView, json: JsonObject) {
        // Each key applies only when present. A non-numeric value falls back to the constant shown
        // here, rather than leaving the view's current value.
        if (json.has("maxRouletteNumbers")) {
            val value = MfJson.asInt(json["maxRouletteNumbers"], LiveCasinoBannerView.defaultMaxNumbers)
            view.maxRouletteNumbers = value
        }

        if (json.has("maxBlackJackNumbers")) {
            val value = MfJson.asInt(json["maxBlackJackNumbers"], LiveCasinoBannerView.defaultMaxNumbers)
            view.maxBlackJackNumbers = value
        }

        if (json.has("rouletteMultiplierTextSize")) {
            // The 7.5 and 11 fallbacks are raw floats passed to the banner unchanged.
            val value = MfJson.asFloat(json["rouletteMultiplierTextSize"], 7.5f)
            view.rouletteMultiplierTextSize = value
        }

        if (json.has("rouletteNumbersTextSize")) {
            val value = MfJson.asFloat(json["rouletteNumbersTextSize"], 11f)
            view.rouletteNumbersTextSize = value
        }

        if (json.has("containerStartEndPadding")) {
            // containerStartEndPadding is an integer and containerHeight a float, both passed
            // without unit conversion.
            val value = MfJson.asInt(json["containerStartEndPadding"], 20)
            view.containerStartEndPadding = value
        }

        if (json.has("containerHeight")) {
            val value = MfJson.asFloat(json["containerHeight"], 30f)
            view.containerHeight = value
        }
    }

    /**
     * When asStringOrNull gives null, the result is Color.TRANSPARENT. Strings go through
     * parseColor, which also returns TRANSPARENT when they cannot be parsed.
     */
    fun parseColorElement(colorElement: JsonElement?) : Int {

        val color = MfJson.asStringOrNull(colorElement)
        if (color != null) {
            return parseColor(color)
        }

        return Color.TRANSPARENT
    }

    /** Apply Guideline-related style properties to a Guideline [view], from its corresponding [json] object */
    private fun applyGuidelineStyle(view: Guideline, json: JsonObject) {
        if (json.has("layout_constraintGuide_percent")) {
            // The cast requires the guideline to sit inside a ConstraintLayout.
            val constraintLayout = view.layoutParams as ConstraintLayout.LayoutParams
            // The percent is a fraction of the parent from 0 to 1, and a non-numeric value becomes
            // 1, the far edge.
            constraintLayout.guidePercent = MfJson.asFloat(json["layout_constraintGuide_percent"], 1f)
            view.invalidate()
        }
    }

    /** Apply TabLayout-related style properties to a TabLayout [view], from its corresponding [json] object */
    private fun applyTabLayoutStyle(view: TabLayout, json: JsonObject) {
        if (json.has("tabIndicatorColor")) {
            // An unparsable indicator color becomes transparent, which hides the indicator.
            view.setSelectedTabIndicatorColor(parseColorElement(json["tabIndicatorColor"]))
        }

        // Both colors are needed, because setTabTextColors takes normal and selected together.
        // Either key on its own is ignored.
        if (json.has("tabSelectedTextColor") && json.has("tabTextColor")) {
            view.setTabTextColors(
                parseColorElement(json["tabTextColor"]),
                parseColorElement(json["tabSelectedTextColor"])
            )
        }

        if (json.has("tabMinWidth")) {
            // The minimum width is set on the TabLayout itself, not on each tab.
            view.minimumWidth = parseSizePx(asString(json["tabMinWidth"]))
        }

        if (json.has("tabGravity")) {
            val tabGravity = asString(json["tabGravity"]).lowercase(Locale.ROOT)

            // Unknown values, like "fill", give GRAVITY_FILL.
            val gravityConst = when (tabGravity) {
                "fill" -> TabLayout.GRAVITY_FILL
                "center" -> TabLayout.GRAVITY_CENTER
                else -> TabLayout.GRAVITY_FILL
            }

            view.tabGravity = gravityConst
        }

        // Each side stays null when its key is absent, so tabs keep their existing padding on that
        // side.
        val paddingStart = if (json.has("tabPaddingStart")) {
            parseSizePx(asString(json["tabPaddingStart"]))
        } else {
            null
        }

        val paddingTop = if (json.has("tabPaddingTop")) {
            parseSizePx(asString(json["tabPaddingTop"]))
        } else {
            null
        }

        val paddingEnd = if (json.has("tabPaddingEnd")) {
            parseSizePx(asString(json["tabPaddingEnd"]))
        } else {
            null
        }

        val paddingBottom = if (json.has("tabPaddingBottom")) {
            parseSizePx(asString(json["tabPaddingBottom"]))
        } else {
            null
        }

        if (paddingStart != null || paddingTop != null || paddingEnd != null || paddingBottom != null) {
            // Child 0 is treated as the container of the tab views, and the padding goes onto each
            // of its children.
            val parent = view.getChildAt(0) as ViewGroup

            // An empty container gives the empty range 0..-1, so the loop does nothing.
            for (i in 0..(parent.childCount - 1)) {
                val tab = parent.getChildAt(i)
                if (tab != null) {
                    // Only the sides named in the JSON change, and the others keep the tab's
                    // current padding.
                    tab.setPadding(
                        paddingStart ?: tab.paddingStart,
                        paddingTop ?: tab.paddingTop,
                        paddingEnd ?: tab.paddingEnd,
                        paddingBottom ?: tab.paddingBottom
                    )
                }
            }
        }
    }

    /** Apply Toolbar-related style properties to a Toolbar [view], from its corresponding [json] object */
    private fun applyToolbarStyle(view: Toolbar, json: JsonObject) {
        // font
        MfJson.asStringOrNull(json["font"])?.let { fontName ->
            val typeface = loadTypeface(fontName, view.context)

            // A temporary non-empty title makes the Toolbar create its title TextView, so the loop
            // below can reach it and set its font.
            if (view.title.isNullOrEmpty()) {
                view.title = "font_hack"
            }

            for (i in 0..(view.childCount - 1)) {
                val child = view.getChildAt(i)
                // Only direct TextView children are visited. Nested views inside other children
                // keep their fonts.
                if (child is TextView) {
                    // Skip children tagged with this font name
                    if (child.tag != fontName) {
                        child.setTypeface(typeface)
                    }
                }
            }

            // Only the placeholder is removed, so a real title that was already set stays as it
            // was.
            if (view.title == "font_hack") {
                view.title = ""
            }
        }
    }

    private fun parseTextStyle(str: String) : Int {

        // Matching ignores case. Unknown values, including combinations such as "bold|italic", map
        // to NORMAL.
        return when (str.lowercase(Locale.ROOT)) {

            "bold" -> Typeface.BOLD

            "italic" -> Typeface.ITALIC

            "bold_italic" -> Typeface.BOLD_ITALIC

            else -> Typeface.NORMAL

        }
    }

    /** Apply CardView-related style properties to a CardView [view], from its corresponding [json] object */
    private fun applyCardViewStyle(view: CardView, json: JsonObject) {
        if (json.has("radius")) {
            // The radius goes through parseSizePx, so a bare number is dp.
            view.radius = parseSizePx(asString(json["radius"])).toFloat()
        }

        // Stroke keys apply only to MaterialCardView, because plain CardView has no stroke.
        if(view is MaterialCardView){
            if(json.has("strokeWidth")){
                val strokeWidth = parseSizePx(asString(json["strokeWidth"]))
                view.strokeWidth = strokeWidth
            }

            if(json.has("strokeColor")){
                val strokeColor = parseColorElement(json["strokeColor"])
                view.strokeColor = strokeColor
            }
        }

        // applyStyleElement has already set view.elevation from this same key. Here it also
        // becomes the card elevation that draws the shadow.
        if (json.has("elevation")) {
            val elevation = MfJson.asStringOr(json["elevation"], "")
            view.cardElevation = parseSizePx(elevation).toFloat()
        }


    }

    /** Apply LinearLayout-related style properties to a LinearLayout [view], from its corresponding [json] object */
    private fun applyLinearLayoutStyle(view: LinearLayout, json: JsonObject) {
        // Gravity for the children comes from the horizontal-gravity and vertical-gravity keys,
        // read by parseGravity.
        val gravityValue = parseGravity(json)

        if (gravityValue != Gravity.NO_GRAVITY) {
            view.gravity = gravityValue
        }

        if (json.has("dividerPadding")) {
            // dividerPadding is in pixels after parseSizePx, and a bare number is dp.
            view.dividerPadding = parseSizePx(MfJson.asStringOr(json["dividerPadding"], "0"))
        }

        // H/V Orientation
        if (json.has("orientation")) {
            val orientation =
                MfJson.getStringByPath(json, "orientation")?.lowercase(Locale.ROOT)
            // Anything other than "vertical" becomes horizontal.
            view.orientation = if (orientation == "vertical") LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        }

        // A non-color bgnd-tint yields null and removes any background tint.
        if (json.has("bgnd-tint")) {
            view.backgroundTintList =
                buildColorStateList(json, "bgnd-tint",
                    "bgnd-tint-selected"
                )
        }
    }

    /** Apply LinearLayoutCompat-related style properties to a LinearLayoutCompat [view], from its corresponding [json] object */
    private fun applyLinearLayoutCompatStyle(view: LinearLayoutCompat, json: JsonObject) {

        // The same gravity and divider rules as LinearLayout, applied to the AppCompat class.
        val gravityValue = parseGravity(json)

        if (gravityValue != Gravity.NO_GRAVITY) {
            view.gravity = gravityValue
        }

        if (json.has("dividerPadding")) {
            view.dividerPadding = parseSizePx(MfJson.asStringOr(json["dividerPadding"], "0"))
        }

        // H/V Orientation
        if (json.has("orientation")) {
            val orientation = MfJson.getStringByPath(json, "orientation")?.lowercase(Locale.ROOT)
            // 1 and 0 are LinearLayoutCompat.VERTICAL and HORIZONTAL. Anything other than
            // "vertical" gives horizontal.
            view.orientation = if (orientation == "vertical") 1 else 0
        }
    }

    /**
     * RelativeLayout takes only gravity for its children and a background tint.
     */
    private fun applyRelativeLayoutStyle(view: RelativeLayout, json: JsonObject) {
        val gravityValue = parseGravity(json)

        if (gravityValue != Gravity.NO_GRAVITY) {
            view.gravity = gravityValue
        }

        if (json.has("bgnd-tint")) {
            view.backgroundTintList =
                buildColorStateList(json, "bgnd-tint",
                    "bgnd-tint-selected"
                )
        }
    }

    private fun applyBottomNavigationStyle(view: BottomNavigationView, json: JsonObject) {
        // Unlike most callers, a null list is not applied, so a missing or non-color key keeps the
        // view's current colors.
        val tintList = buildColorStateList(json, "itemIconTint", "itemIconTint-pressed")
        if (tintList != null) {
            view.itemIconTintList = tintList
        }
        val textColor = buildColorStateList(json, "itemTextColor", "itemTextColor-pressed")
        if (textColor != null) {
            view.itemTextColor = textColor
        }
    }

    /** Apply ConstraintLayout-related style properties to a ConstraintLayout [view], from its corresponding [json] object */
    private fun applyConstraintLayoutStyle(view: ConstraintLayout, json: JsonObject) {
        // minWidth and maxWidth here are integers in dp, set on the ConstraintLayout itself.
        // maxWidth on its layout params is handled separately in applyStyleElement.
        val minWidth = MfJson.asInt(json["minWidth"], -1)

        // Convert the dp value to pixels
        if (minWidth != -1) {
            val dpValue = DisplayUtils.dpToPx(view.context, minWidth.toFloat())
            view.minWidth = dpValue
        }

        val maxWidth = MfJson.asInt(json["maxWidth"], -1)

        // Convert the dp value to pixels
        if (maxWidth != -1) {
            val dpValue = DisplayUtils.dpToPx(view.context, maxWidth.toFloat())
            view.maxWidth = dpValue
        }

        if (json.has("bgnd-tint")) {
            view.backgroundTintList =
                buildColorStateList(json, "bgnd-tint",
                    "bgnd-tint-selected"
                )
        }
    }

    /**
     * The raw text and an optional textSubstitution1 are passed to
     * LobbyTranslations.translateOrSelf. When textSubstitution1 is absent, an empty replacement is
     * passed.
     */
    private fun resolveText(json: JsonObject, key: String): CharSequence {
        val rawText = asString(json[key])
        val replacementText = if (json.has("textSubstitution1")) {
            asString(json["textSubstitution1"])
        } else {
            ""
        }

        return LobbyTranslations.translateOrSelf(
            rawText, replacementText)
    }

    /**
     * Called through view.post, once the width has been measured. It only shrinks, never grows,
     * and fixes layoutParams.width at the cap.
     */
    private fun clampWidth(view: View, maxWidth: Int) {
        if (view.width > maxWidth) {
            view.layoutParams.width = maxWidth
            view.requestLayout()
        }
    }

    /**
     * This is the height counterpart of clampWidth, also run after layout. It shrinks only when
     * the view is taller than the cap.
     */
    private fun clampHeight(view: View, maxHeight: Int) {
        if (view.height > maxHeight) {
            view.layoutParams.height = maxHeight
            view.requestLayout()
        }
    }

    /**
     * Apply style properties to a [View] [view] from its corresponding [json] object
     */
    @JvmStatic
    fun applyStyleElement(view: View?, styleElement: JsonElement) {

        // Guard against malformed data - check that the style we are applying is valid JSON
        if (view == null || MfJson.isObject(styleElement).not()) {
            // A null view or a non-object style is ignored, so a malformed entry in a style file
            // does not throw.
            return
        }

        val json = MfJson.asObject(styleElement)

        // Records whether any layout parameter changed, so invalidate runs once at the end instead
        // of after each change.
        var invalidate = false

        // ------------------------------------------------------------------
        // bgnd - can be either URI or color with #rrggbb (Note, you can also define 'bgnd-pressed'.
        // ------------------------------------------------------------------
        if (json.has("bgnd")) {

            // Non-string values read as null here, and a null bgnd makes applyBackground do
            // nothing.
            val bgndStr = MfJson.asStringOrNull(json["bgnd"])
            val pressedBgndStr = MfJson.asStringOrNull(json["bgnd-pressed"])
            val rippleUriStr = MfJson.asStringOrNull(json["bgnd-ripple-uri"])

            applyBackground(view, bgndStr, pressedBgndStr, rippleUriStr)
        }

        // ------------------------------------------------------------------
        // padding - one to four space separated sizes (example: "0 0 0 0")
        // ------------------------------------------------------------------
        if (json.has("padding")) {

            val paddingStr = asString(json["padding"])
            // parseSpacing returns left, top, right and bottom in that order, which is the order
            // setPadding takes.
            val padding = parseSpacing(paddingStr)

            if (view is CardView) {
                // CardView uses its own padding for the shadow, so content padding goes through
                // setContentPadding instead.
                view.setContentPadding(padding[0], padding[1], padding[2], padding[3])
            } else {
                view.setPadding(padding[0], padding[1], padding[2], padding[3])
            }
        }

        // ------------------------------------------------------------------
        // layoutWeight - can be used to specify (float) weight,
        // used in LinearLayout views. (Default is 1)
        // ------------------------------------------------------------------
        if (json.has("layoutWeight")) {

            // Weight only matters inside a LinearLayout, so other parents ignore this key.
            if (view.layoutParams is LinearLayout.LayoutParams) {

                val weight = MfJson.asFloat(json["layoutWeight"], 1f)
                (view.layoutParams as LinearLayout.LayoutParams).weight = weight

                invalidate = true
            }
        }

        // ------------------------------------------------------------------
        // layout-gravity - gravity of the view inside a FrameLayout or
        // LinearLayout parent
        // ------------------------------------------------------------------
        if (json.has("layout-gravity") && view.layoutParams is FrameLayout.LayoutParams) {
            // FrameLayout.LayoutParams and LinearLayout.LayoutParams are unrelated classes, so at
            // most one of these two blocks runs.
            val frameLayoutParams = view.layoutParams as FrameLayout.LayoutParams
            // parseLayoutGravity combines "|"-separated parts, for example "bottom|end".
            frameLayoutParams.gravity = parseLayoutGravity(json)
            invalidate = true
        }
        if (json.has("layout-gravity") && view.layoutParams is LinearLayout.LayoutParams) {
            val linearLayoutParams = view.layoutParams as LinearLayout.LayoutParams
            linearLayoutParams.gravity = parseLayoutGravity(json)
            invalidate = true
        }

        // margin
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            // Margin keys are read only when the params support margins. marginStart and marginEnd
            // run after margin, so they take over the start and end sides.
            val ml = view.layoutParams as ViewGroup.MarginLayoutParams
            if (json.has("margin")) {
                val margin = parseSpacing(asString(json["margin"]))
                ml.setMargins(margin[0], margin[1], margin[2], margin[3])
            }
            if (json.has("marginStart")) {
                ml.marginStart = parseSizePx(asString(json["marginStart"]))
            }
            if (json.has("marginEnd")) {
                ml.marginEnd = parseSizePx(asString(json["marginEnd"]))
            }
            invalidate = true
        }

        // ConstraintLayout Layout Params
        if (view.layoutParams is ConstraintLayout.LayoutParams) {
            val constraintLayoutParams = view.layoutParams as ConstraintLayout.LayoutParams

            if (json.has("layout_constraintWidth_min")) {
                // Widths go through parseSizePx and take effect only when the view's width is
                // match-constraint.
                constraintLayoutParams.matchConstraintMinWidth = parseSizePx(
                    asString(json["layout_constraintWidth_min"]))
                invalidate = true
            }

            if (json.has("layout_constraintWidth_max")) {
                constraintLayoutParams.matchConstraintMaxWidth = parseSizePx(
                    asString(json["layout_constraintWidth_max"]))
                invalidate = true
            }

            if (json.has("layout_constraintWidth_percent")) {
                // parseFloatOrZero turns an unparsable percent into 0.
                constraintLayoutParams.matchConstraintPercentWidth = parseFloatOrZero(
                    asString(json["layout_constraintWidth_percent"]))
                invalidate = true
            }

            if (json.has("layout_constraintHeight_percent")) {
                constraintLayoutParams.matchConstraintPercentHeight = parseFloatOrZero(
                    asString(json["layout_constraintHeight_percent"]))
                invalidate = true
            }

            // Here maxWidth is a pixel cap on the layout params. applyConstraintLayoutStyle reads
            // the same key as integer dp for a ConstraintLayout's own maxWidth.
            if (json.has("maxWidth")) {
                constraintLayoutParams.matchConstraintMaxWidth = parseSizePx(
                    asString(json["maxWidth"]))

                invalidate = true
            }

            // -1 means absent. Biases run from 0 to 1, so the sentinel cannot clash with a real
            // bias.
            val verticalScaleFactor = MfJson.asFloat(json["layout_constraintVertical_bias"], -1f)
            if (verticalScaleFactor != -1f) {
                constraintLayoutParams.verticalBias = verticalScaleFactor
                invalidate = true
            }

            val horizontalScaleFactor = MfJson.asFloat(json["layout_constraintHorizontal_bias"], -1f)
            if (horizontalScaleFactor != -1f) {
                constraintLayoutParams.horizontalBias = horizontalScaleFactor
                invalidate = true
            }

            // Chain weights apply only to views inside a chain. -1 marks them as absent.
            val verticalChainScaleFactor = MfJson.asFloat(json["layout_constraintVertical_weight"], -1f)
            if (verticalChainScaleFactor != -1f) {
                constraintLayoutParams.verticalWeight = verticalChainScaleFactor
                invalidate = true
            }

            val horizontalChainScaleFactor = MfJson.asFloat(json["layout_constraintHorizontal_weight"], -1f)
            if (horizontalChainScaleFactor != -1f) {
                constraintLayoutParams.horizontalWeight = horizontalChainScaleFactor
                invalidate = true
            }
        }

        // min-h is ignored when an explicit height is given. TextView also gets setMinHeight,
        // because its own minimum height is kept apart from View's.
        if (json.has("min-h") && !json.has("height")) {
            val minH = parseSizePx(asString(json["min-h"]))
            view.minimumHeight = minH
            if(view is TextView){
                view.minHeight = minH
            }
        }

        // min-w is skipped when width is present, the same as min-h.
        if (json.has("min-w") && !json.has("width")) {
            view.minimumWidth = parseSizePx(asString(json["min-w"]))
        }
        // ImageView and TextView support a maximum width directly. Other views are clamped after
        // their next layout through view.post.
        if (json.has("max-w")) {
            val maxW = parseSizePx(asString(json["max-w"]))
            if(view is ImageView){
                view.maxWidth = maxW
            } else if(view is TextView){
                view.maxWidth = maxW
            }else {
                view.post { clampWidth(view, maxW) }
            }

        }
        // The same split as max-w, with CircularTimeBar also taking a direct maxHeight.
        if (json.has("max-h")) {
            val maxH = parseSizePx(asString(json["max-h"]))
            if(view is ImageView){
                view.maxHeight = maxH
            } else if (view is CircularTimeBar) {
                view.maxHeight = maxH
            } else if(view is TextView){
                view.maxHeight = maxH
            }else {
                view.post { clampHeight(view, maxH) }
            }
            val layoutParams = view.layoutParams
            // Set the layouts max_height (iff CL)
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // This only takes effect when the view's height is match-constraint (0dp).
                layoutParams.matchConstraintMaxHeight = maxH
            }
        }

        // ------------------------------------------------------------------
        // height - can be equal to the string "wrap_content", or another int
        // value (with optional dp suffix)
        // ------------------------------------------------------------------
        applySizeAttribute(view, json, "height", isWidth = false)

        // ------------------------------------------------------------------
        // width - can be equal to the string "wrap_content", or another int
        // value (with optional dp suffix)
        // ------------------------------------------------------------------
        applySizeAttribute(view, json, "width", isWidth = true)

        // size - special case, this is a { w : 240, h : 140 } style object
        // notation to define <b>both</b> a width and a height for a view.
        if (json.has("size")) {
            // w and h run after the width and height keys, so when both forms are present the size
            // object wins.
            val sizeJson = MfJson.asObject(json["size"])
            applySizeAttribute(view, sizeJson, "w", isWidth = true)
            applySizeAttribute(view, sizeJson, "h", isWidth = false)
        }

        // ------------------------------------------------------------------
        // elevation - the view's elevation
        // ------------------------------------------------------------------
        if (json.has("elevation")) {
            // An empty or unparsable value parses as 0 dp.
            view.elevation =
                    parseSizePx(MfJson.asStringOr(json["elevation"], "")).toFloat()
        }

        // ------------------------------------------------------------------
        // visibility - visible, invisible or gone
        // ------------------------------------------------------------------
        if (json.has("visibility")) {
            // Unknown values keep the current visibility.
            val visibility = when (MfJson.asStringOr(json["visibility"], "").lowercase(Locale.ROOT)) {
                "visible" -> View.VISIBLE
                "invisible" -> View.INVISIBLE
                "gone" -> View.GONE
                else -> view.visibility
            }

            view.visibility = visibility
        }

        // ------------------------------------------------------------------
        // enabled
        // ------------------------------------------------------------------
        if (json.has("enabled")) {
            // A non-boolean value keeps the current enabled state.
            view.isEnabled = MfJson.asBoolean(json["enabled"], view.isEnabled)
        }

        when {
            // Only the first matching branch runs, so subclasses must come before their parents.
            // For example, SwitchCompat and Button come before TextView, TextInputEditText and
            // EditText come before TextView, and SeekBar comes before ProgressBar.
            view is MfLottieAnimationView -> applyLottieStyle(view, json)
            view is SwitchCompat -> applySwitchStyle(view, json)
            view is Button -> applyButtonStyle(view, json)
            view is AspectRatioImageView -> applyAspectRatioImageViewStyle(view, json)
            view is ImageViewWithNudge -> applyImageViewWithNudgeStyle(view, json)
            view is ImageView -> applyImageStyle(view, json)
            view is TextInputEditText -> applyTextInputEditTextStyle(view, json)
            view is EditTextAnimatedHint -> applyEditTextAnimatedHintStyle(view, json)
            view is EditText -> applyEditTextStyle(view, json)
            view is CheckBox -> applyCheckBoxStyle(view, json)
            view is TextView -> applyTextViewStyle(view, json)
            view is ConstraintLayout -> applyConstraintLayoutStyle(view, json)
            view is RelativeLayout -> applyRelativeLayoutStyle(view, json)
            view is TextInputLayout -> applyTextInputLayoutStyle(view, json)
            view is RecyclerView -> applyRecyclerViewStyle(view, json)
            view is LinearLayoutCompat -> applyLinearLayoutCompatStyle(view, json)
            view is LinearLayout -> applyLinearLayoutStyle(view, json)
            view is CardView -> applyCardViewStyle(view, json)
            view is BottomNavigationView -> applyBottomNavigationStyle(view, json)
            view is SeekBar -> applySeekBarStyle(view, json)
            view is ProgressBar -> applyProgressBarStyle(view, json)
            view is CircularTimeBar -> applyCircularTimeBarStyle(view, json)
            view is Guideline -> applyGuidelineStyle(view, json)
            view is TabLayout -> applyTabLayoutStyle(view, json)
            view is Toolbar -> applyToolbarStyle(view, json)
        }

        when {
            // This second dispatch is independent of the first. These views also read their JSON
            // keys as child view ids through applyStyleObject.
            view is MfSelectionView -> applyStyleObject(view, json)
            view is MfCountryPickerView -> applyStyleObject(view, json)
            view is MfCountryPickerViewLockedView -> applyStyleObject(view, json)
            view is MfErrorView -> applyStyleObject(view, json)
            view is MfInfoLabelView -> applyStyleObject(view, json)
            view is MfSwitchView -> applyStyleObject(view, json)
            view is LiveCasinoBannerView -> applyLiveCasinoBannerStyle(view, json)
        }

        // One redraw covers all the layout-param changes above. Size changes already call
        // invalidate inside applySizeAttribute.
        if (invalidate) {
            view.invalidate()
        }
    }

    /** Apply LottieAnimationView-related style properties to a LottieAnimationView [view], from its corresponding [json] object */
    private fun applyLottieStyle(view: MfLottieAnimationView, json: JsonObject) {
        if (json.has("lottie-resource")) {
            val resourceName = MfJson.asStringOrNull(json["lottie-resource"])
            // The animation is looked up by name among raw resources, and an unknown or null name
            // gives id 0.
            val resourceId = view.resources.getIdentifier(resourceName,
                "raw", view.context.packageName)
            view.setAnimation(resourceId)
        }
    }

    /**
     * Splits the value on "|" and ORs in each known part, while unknown parts add nothing.
     * Example: "top|end" gives TOP or END. There is no trimming, so "top | end" matches neither
     * part.
     */
    private fun parseLayoutGravity(json: JsonObject): Int {

        val parts =
            asString(json["layout-gravity"]).lowercase(Locale.ROOT).split("|")

        var gravity = Gravity.NO_GRAVITY

        for (part in parts) {
            gravity = gravity or when (part) {
                "top" -> Gravity.TOP
                "left" -> Gravity.LEFT
                "right" -> Gravity.RIGHT
                "bottom" -> Gravity.BOTTOM
                "center" -> Gravity.CENTER
                "center_horizontal" -> Gravity.CENTER_HORIZONTAL
                "center_vertical" -> Gravity.CENTER_VERTICAL
                "start" -> Gravity.START
                "end" -> Gravity.END
                else -> Gravity.NO_GRAVITY
            }
        }

        return gravity
    }

    /**
     * ImageViews take the drawable as their image, and every other view takes it as its
     * background. loadStateDrawable reads back from the same place.
     */
    private fun setDrawable(view: View, drawable: Drawable?) {
        if (view is ImageView) {
            view.setImageDrawable(drawable)
        } else {
            view.background = drawable
        }
    }

    /** Load a URL asynchronously and set the drawable as a state drawable */
    private fun loadStateDrawable(view: View, url: String, state: Int) {

        // The target is stored in pendingTargets before loading so that it stays reachable,
        // because Picasso keeps only a weak reference to targets.
        val target = object : Target {

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                // Removal on both success and failure means pendingTargets holds only loads still
                // in flight.
                pendingTargets.remove(this)

                val drawable = BitmapDrawable(view.resources, bitmap)
                // An ImageView keeps its state list in the image drawable; other views keep it
                // in the background, matching where setDrawable() stores it.
                val oldDrawable = if (view is ImageView) view.drawable else view.background

                // An existing StateListDrawable is extended, so the unpressed and pressed loads
                // land in one list. Otherwise a new list replaces the current drawable.
                if (oldDrawable is StateListDrawable) {
                    oldDrawable.addState(intArrayOf(state), drawable)
                } else {
                    val stateListDrawable = StateListDrawable()
                    stateListDrawable.addState(intArrayOf(state), drawable)
                    setDrawable(view, stateListDrawable)
                }

                view.invalidate()
            }

            // A failed load leaves the view as it was, and the other state's load may still
            // succeed on its own.
            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                pendingTargets.remove(this)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                // Empty
            }
        }

        // The target is added before the request starts, so it is held even if Picasso delivers
        // immediately from its cache.
        pendingTargets.add(target)
        loadPicassoTarget(target, url, view.context)
    }

    /** Load a URL asynchronously */
    fun loadBackground(view: View, url: String) {

        // The target is kept in pendingTargets for the same reason as in loadStateDrawable.
        val target = object : Target {

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                pendingTargets.remove(this)

                val drawable = BitmapDrawable(view.resources, bitmap)

                // The bitmap replaces the image for an ImageView, and the background for any other
                // view.
                setDrawable(view, drawable)

                view.invalidate()
            }

            // Failures are logged with their URL, and the view keeps its current drawable.
            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                // log the failed url
                ResourceUtils.logImageLoadFailure(e, url)
                pendingTargets.remove(this)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                // Empty
            }
        }

        // Each call starts its own load, and a later call's bitmap can arrive after an earlier
        // one's.
        pendingTargets.add(target)
        loadPicassoTarget(target, url, view.context)
    }

    private fun loadCompoundDrawable(textView: TextView,
                                     resString: String?,
                                     context: Context): Drawable? {

        // Only resource references ("&") are supported. Null, URLs and colors all return null.
        var compoundDrawable: Drawable? = null

        if (resString != null && resString.contains("&")) {

            val resourceId = ResourceUtils.resolveIconId(resString)

            if (resourceId > 0) {
                compoundDrawable = ContextCompat.getDrawable(context, resourceId)

                val localCompoundDrawable = compoundDrawable

                localCompoundDrawable?.let {
                    // The bounds check is posted so that it runs after layout, once the text view
                    // has a height to compare against.
                    textView.post {
                        fitDrawableBounds(textView, localCompoundDrawable)
                    }
                }
            }
        }

        return compoundDrawable
    }

    /*
        Shrinks a compound drawable that is taller than the text view's inner height
        (height without vertical padding) to a square of that height.
    */
    private fun fitDrawableBounds(textView: TextView, compoundDrawable: Drawable) {

        // By the time this posted call runs, setCompoundDrawablesWithIntrinsicBounds has given the
        // drawable its intrinsic bounds, which are compared below.
        val h = textView.height

        val drawableViewSpace = textView.height - textView.paddingBottom - textView.paddingTop

        val drawableResourceSpace = compoundDrawable.bounds.bottom - compoundDrawable.bounds.top

        // Example: with height 100, 10 top and bottom padding and paddingStart 10, there are 80
        // pixels of space. A 120-high drawable gives y = 10 and new bounds of 10, 20, 90, 100.
        if (drawableResourceSpace > drawableViewSpace) {

            // move y to the correct position
            val y = (drawableResourceSpace - h) / 2

            val horizontalLeftPadding = textView.paddingStart
            val verticalTopPadding = y + textView.paddingTop

            val r = compoundDrawable.bounds

            r.left = horizontalLeftPadding
            r.top = verticalTopPadding

            r.right = r.left + drawableViewSpace
            r.bottom = r.top + drawableViewSpace

            // invalidateSelf redraws the drawable, and requestLayout lets the text view lay out
            // again with the smaller icon.
            compoundDrawable.bounds = r
            compoundDrawable.invalidateSelf()
            textView.invalidate()
            textView.requestLayout()
        }
    }

    /**
     * index selects the slot in getCompoundDrawables (0 left, 1 top, 2 right, 3 bottom). State 0
     * stores a plain drawable, and any other state adds an entry to a StateListDrawable in that
     * slot.
     */
    private fun loadCompoundStateDrawable(view: TextView, url: String, index: Int, state: Int) {

        val target = object : Target {

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                pendingTargets.remove(this)

                val drawable = BitmapDrawable(view.resources, bitmap)
                // The array is a snapshot of the current slots. Changes to it take effect only
                // through the setter call below.
                val compoundDrawables = view.compoundDrawables

                if (state != 0) {
                    val oldDrawable = compoundDrawables[index]
                    // An existing list in the slot is extended, so the two focus-state loads from
                    // applyTextViewStyle end up in one drawable.
                    val stateListDrawable =
                        (if (oldDrawable is StateListDrawable) oldDrawable else StateListDrawable())
                    stateListDrawable.addState(intArrayOf(state), drawable)
                    compoundDrawables[index] = stateListDrawable
                } else {
                    compoundDrawables[index] = drawable
                }

                // All four slots are written back, so the other slots keep their drawables, and
                // intrinsic bounds are recomputed for each.
                view.setCompoundDrawablesWithIntrinsicBounds(
                    compoundDrawables[0],
                    compoundDrawables[1],
                    compoundDrawables[2],
                    compoundDrawables[3])

                view.invalidate()
            }

            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                // A failed load leaves the slot as it was.
                pendingTargets.remove(this)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                // Empty
            }
        }

        pendingTargets.add(target)
        loadPicassoTarget(target, url, view.context)
    }

    /** Apply a list of properties from a JsonObject to a View */
    @JvmStatic
    fun applyStyleObject(view: View?, json: JsonObject) {
        // Every key is treated as a child view id, including views that are not currently visible.
        applyChildStyles(view, json, false)
    }

    /**
     * Apply a json object to a view using style data. In this case, each
     * key of the json object maps to the id of a [child] view of [view]
     * and each corresponding value contains the style data of that child.
     */
    @JvmStatic
    fun applyChildStyles(view: View?, json: JsonObject, onlyVisible: Boolean = false) {

        // A null root is ignored, so callers can pass the result of a lookup without checking it.
        if (view == null) {
            return
        }

        val context = view.context

        val packageName = context.packageName
        val res = view.resources

        // SoftAssert.checkAllNotNull decides whether the loop runs at all.
        if (SoftAssert.checkAllNotNull(json, res, view)) {
            json.entrySet().forEach { obj ->
                val viewId = obj.key
                // getViewId returns 0 when no id resource exists for that name, and such keys are
                // skipped.
                val id = getViewId(viewId, res, packageName)
                if (id > 0) {
                    // findViewById also matches the root view itself, so a key naming the root's
                    // own id styles the root.
                    val viewToStyle = view.findViewById<View>(id)
                    // finds the view with the id viewId on this panel
                    if (viewToStyle != null &&
                        (!onlyVisible || (viewToStyle.visibility == View.VISIBLE))) {
                        // Every child goes through the full applyStyleElement, including its type
                        // dispatch and any nested child styling.
                        applyStyleElement(viewToStyle, obj.value)
                    }
                }
            }
        }
    }

    /**
     * Only non-zero ids are cached, so unknown names are looked up again on each call. The cache
     * is keyed by name only.
     */
    private fun getViewId(viewId: String, res: Resources, packageName: String): Int {
        return if (viewIdCache.containsKey(viewId)) {
            // The ?: 0 covers a null lookup result, although only non-zero ids are ever stored.
            viewIdCache[viewId] ?: 0
        } else {
            val id = res.getIdentifier(viewId, "id", packageName)
            if (id != 0) {
                viewIdCache[viewId] = id
            }
            id
        }
    }

    /**
     * The style's JSON comes from StyleManager2.getJson, and its keys are treated as child view
     * ids under view.
     */
    @JvmStatic
    fun applyStyleString(view: View?, styleName: String) {
        val rootJson =
            StyleManager2.getJson(styleName)
        applyChildStyles(view, rootJson, false)
    }

    /** Apply the style object stored under [fieldName] in [json] to [view] */
    @JvmStatic
    fun applyNestedStyle(view: View?, json: JsonObject?, fieldName: String) {
        // A null view or null JSON returns early, with nothing applied.
        if (view == null || json == null) {
            return
        }

        if (json.has(fieldName)) {
            // Gson's getAsJsonObject throws if the field is not a JSON object, so the field must
            // hold an object.
            val fieldJson = json.getAsJsonObject(fieldName)
            applyStyleElement(view, fieldJson)
        }
    }

    /** Parse an android-like colour (such as #00FF00) into a Color Int */
    fun parseColor(colorValue: String): Int {
        // Accepts what Color.parseColor accepts, such as #RRGGBB, #AARRGGBB and a fixed set of
        // color names. Every failure is logged and reported, then returns TRANSPARENT.
        return try {
            Color.parseColor(colorValue)
        } catch (ex: RuntimeException) {
            // IllegalArgumentException for an unknown color, StringIndexOutOfBoundsException for ""
            val errorText = "Mf - could not load color: $colorValue"
            CrashReporter.logMessage(errorText)
            CrashReporter.recordException(ex)
            MfLogger.failLog(this, LogModule.STYLE) {
                errorText

            }
            // TRANSPARENT lets styling carry on, and the unparsable value has already been
            // reported.
            return Color.TRANSPARENT
        }
    }

    /** Loads a color (list) state from the APK resources */
    fun loadColorStateList(name: String, context: Context): ColorStateList? {
        // The color resource is looked up by name, and an id of 0 means none, which returns null
        // after logging.
        val csl: ColorStateList?
        val colorRes = context.resources.getIdentifier(name, "color", context.packageName)

        csl = if (colorRes != 0) {
            // The context theme is passed, so theme attributes inside a color selector resolve.
            ResourcesCompat.getColorStateList(
                context.resources, colorRes, context.theme)
        } else {
            MfLogger.failLog(this, LogModule.STYLE) {
                "Mf - could not load ColorStateList $name"
            }

            return null
        }

        return csl
    }

    /** Loads a font by name from the fonts cache or the APK resources, falling back to [Typeface.DEFAULT] */
    fun loadTypeface(name: String, context: Context): Typeface {

        // The platform fonts cache is checked by name first. On a miss, a font resource with that
        // name is loaded through the app's fonts cache.
        var typeface: Typeface? = PlatformApplication.getInstance().fontsCache.get(name)

        if (typeface == null) {

            val fontId = context.resources.getIdentifier(
                name, "font", context.packageName)

            if (fontId != 0) {

                // Loading uses the application context rather than the given one. The given
                // context is used only to find the resource id.
                typeface = App.getInstance().fontsCache.get(App.getContext(), fontId, name)

            } else {
                MfLogger.failLog(this, LogModule.STYLE) {
                    "Mf - could not load font $name"

                }
            }
        }

        // A font that is absent from both the cache and the resources falls back to
        // Typeface.DEFAULT, so callers never get null.
        return typeface ?: Typeface.DEFAULT
    }

    /**
     * Parses a float, returning 0 when the string is not a valid number.
     */
    private fun parseFloatOrZero(value: String): Float {
        // Kotlin's toFloat accepts forms such as "1.5", "-2" and "1e3". Anything else, including
        // "", gives 0.
        return try {
            value.toFloat()
        } catch (e: NumberFormatException) {
            0f
        }
    }

    /**
     * Parses a size string with a px, sp or dp suffix (no suffix means dp) into pixels.
     */
    fun parseSizePx(value: String): Int {
        // A px size is used as-is and truncated to an int. sp and dp go through DisplayUtils. A
        // bare number counts as dp, so "12" and "12dp" give the same result. A number that fails
        // to parse becomes 0.
        return if (value.endsWith("px")) {
            // Example: "12.7px" slices to "12.7", which truncates to 12.
            parseFloatOrZero(value.substring(0, value.indexOf("px"))).toInt()
        } else if (value.endsWith("sp")) {
            val sizeSp = parseFloatOrZero(value.substring(0, value.indexOf("sp")))
            // sp values scale with the user's font size setting through DisplayUtils.spToPx.
            DisplayUtils.spToPx(App.getContext(), sizeSp)
        } else if (value.endsWith("dp")) {
            DisplayUtils.dpToPx(
                App.getContext(),
                parseFloatOrZero(value.substring(0, value.indexOf("dp"))))
        } else {
            // With no suffix, the whole string is parsed as dp. An unknown suffix such as "12em"
            // fails to parse and gives dpToPx of 0.
            DisplayUtils.dpToPx(
                App.getContext(),
                parseFloatOrZero(value))
        }
    }

    /** Parse a gravity json element into an Android gravity constant */
    fun parseGravity(json: JsonObject, defaultGravity: Int = Gravity.NO_GRAVITY): Int {

        // The result starts from defaultGravity and gains one horizontal and one vertical part
        // through OR.
        var gravity = defaultGravity

        if (json.has("horizontal-gravity")) {

            val horizontal = asString(json["horizontal-gravity"]).lowercase(Locale.ROOT)

            // A present but unrecognized horizontal value gives START. "right" maps to END, so it
            // flips in right-to-left layouts.
            gravity = gravity or when (horizontal) {
                "center" -> Gravity.CENTER_HORIZONTAL
                "end", "right" -> Gravity.END
                else -> Gravity.START
            }
        }

        if (json.has("vertical-gravity")) {

            val vertical = asString(json["vertical-gravity"]).lowercase(Locale.ROOT)

            // Unrecognized vertical values give BOTTOM. Example: horizontal "center" with vertical
            // "top" gives CENTER_HORIZONTAL or TOP.
            gravity = gravity or when (vertical) {
                "center" -> Gravity.CENTER_VERTICAL
                "top" -> Gravity.TOP
                else -> Gravity.BOTTOM
            }
        }

        // NO_GRAVITY (0) is returned when neither key exists, and callers use it to skip setting
        // gravity.
        return gravity
    }

    /** Datatype to store pixel size and the SizeType descriptor that has been used, if one is present */
    class SizeDescription(val size: Float, val sizeType: SizeType) {

        /** Convert the size to display or scaling independent pixels */
        fun toPixels(context: Context): Int {
            // PERCENT has no TypedValue conversion, so it returns 0 after logging.
            if (sizeType == SizeType.PERCENT) {
                SoftAssert.logDebug("PERCENT is not a supported SizeType", null)
                return 0
            }

            // applyDimension converts using the type's TypedValue unit, and toInt truncates, so
            // 10.9 px becomes 10.
            val value =
                TypedValue.applyDimension(
                    sizeType.typedValue, size, context.resources.displayMetrics)

            return value.toInt()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SizeDescription) return false

            // Float.compare treats NaN as equal to itself and keeps 0.0 apart from -0.0, which
            // matches the Float hashCode used below.
            if (java.lang.Float.compare(size, other.size) != 0) return false
            if (sizeType != other.sizeType) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the size and the type with the usual 31 multiplier, so equal descriptions
            // hash equally.
            var result = size.hashCode()
            result = 31 * result + sizeType.hashCode()
            return result
        }

        override fun toString(): String {
            return "SizeDescription(size=$size, sizeType=$sizeType)"
        }
    }

    /**
     * Returns null when json is null or the key is absent, and callers then leave that dimension
     * alone. Example: "100" gives dpToPx(100), and "match_parent" gives MATCH_PARENT (-1).
     */
    @JvmStatic
    fun parseDimensionSpec(json: JsonObject?, name: String ): Int? {
        if (json == null) {
            return null
        }

        if (json.has(name)) {

            /**
             * wrap_content / fill_parent / match_parent map to the matching LayoutParams
             * constants, any other value is parsed as a size.
             */
            return when (val raw = MfJson.asStringOr(json[name], "wrap_content")) {
                "wrap_content" -> ViewGroup.LayoutParams.WRAP_CONTENT
                "fill_parent", "match_parent" -> ViewGroup.LayoutParams.MATCH_PARENT
                else -> parseSizePx(raw)
            }

        }

        return null
    }

    /** Logs a Picasso image load failure */
    private fun logPicassoError(picasso: Picasso, uri: Uri, exception: Exception) {
        // Only the exception is logged. The Picasso instance and the URI are not included in the
        // message.
        MfLogger.failLogWithModule(this, LogModule.STYLE) {
            exception.message + "  " + exception

        }
    }

    /** Loads [url] into the Picasso [target] */
    private fun loadPicassoTarget(target: Target, url: String, context: Context) {
        // The listener is attached only in debug mode, so failed loads are logged there.
        val picassoBuilder = Picasso.Builder(context)
        if (MfLogger.DEBUG_MODE) {
            picassoBuilder.listener(object : Picasso.Listener {
                override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exception: Exception) {
                    logPicassoError(picasso, uri, exception)
                }
            })
        }
        // The request comes from ResourceUtils.buildPicassoRequest and delivers into target.
        // Picasso runs target callbacks on the main thread, so views can be changed inside them.
        ResourceUtils.buildPicassoRequest(url).into(target)
    }

    /** Parse an html-like padding/margin description (eg 0px 5px) into an array (size 4) of pixel sizes */
    @JvmStatic
    fun parseSpacing(rawValue: String?): IntArray {
        // The result is ordered left, top, right, bottom, as setPadding and setMargins take it.
        // Input follows CSS order: one value sets all sides, two give vertical then horizontal,
        // three give top, horizontal and bottom, and four give top, right, bottom and left.
        // Example: "4dp 8dp" gives left 8dp, top 4dp, right 8dp and bottom 4dp, in pixels.
        val spacing = intArrayOf(0, 0, 0, 0)
        if (rawValue == null || TextUtils.isEmpty(rawValue)) {
            return spacing
        }

        // Values are split on single spaces. Each value goes through parseSizePx, so units can
        // differ from side to side.
        val values = StringUtils.tokenize(rawValue, " ")

        // Five or more values fall into the empty branch and leave all four sides at 0.
        when (values.size) {
            1 -> {
                val size = parseSizePx(values[0])
                spacing[0] = size
                spacing[1] = size
                spacing[2] = size
                spacing[3] = size
            }
            2 -> {
                spacing[0] = parseSizePx(values[1])
                spacing[1] = parseSizePx(values[0])
                spacing[2] = parseSizePx(values[1])
                spacing[3] = parseSizePx(values[0])
            }
            3 -> {
                spacing[0] = parseSizePx(values[1])
                spacing[1] = parseSizePx(values[0])
                spacing[2] = parseSizePx(values[1])
                spacing[3] = parseSizePx(values[2])
            }
            4 -> {
                spacing[0] = parseSizePx(values[3])
                spacing[1] = parseSizePx(values[0])
                spacing[2] = parseSizePx(values[1])
                spacing[3] = parseSizePx(values[2])
            }
            else -> {
            }
        }

        return spacing
    }

    /** Applies a width or height from [json] to the view's layout params, creating them if missing */
    private fun applySizeAttribute(view: View, json: JsonObject?, fieldName: String, isWidth: Boolean) {
        // parseDimensionSpec returns null when the key is absent, and then nothing is changed.
        val size = parseDimensionSpec(json, fieldName)

        if (size != null) {

            // A view with no layout params gets plain ViewGroup.LayoutParams, with the other
            // dimension set to WRAP_CONTENT.
            if (view.layoutParams == null) {
                view.layoutParams = if (isWidth) {
                    ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size)
                }

            } else {
                // Existing params are changed in place, so params specific to the parent, such as
                // margins and weights, are kept.
                if (isWidth) {
                    view.layoutParams.width = size
                } else {
                    view.layoutParams.height = size
                }
            }
            // Only a redraw is requested here. The new size is picked up on the view's next layout
            // pass.
            view.invalidate()
        }
    }

    /** Apply RecyclerView-related style properties to a RecyclerView [view] from its corresponding [json] object */
    fun applyRecyclerViewStyle(view: RecyclerView, json: JsonObject) {
        // gap goes through parseSpacing, and the spread passes four pixel values to
        // SpacingItemDecoration. addItemDecoration adds to any existing decorations rather than
        // replacing them.
        if (json.has("gap")) {
            val padding = parseSpacing(MfJson.asStringOr(json["gap"], "0"))
            view.addItemDecoration(SpacingItemDecoration(*padding))
        }
    }

    /** Build a ui-visible color state list given the 'normal' && 'pressed' fields or null */
    private fun buildColorStateList(json: JsonObject, normal: String , pressed: String ): ColorStateList? {
        // Returns null when normal is absent or is not a "#" color string. Callers decide whether
        // null clears a tint or is skipped.
        if (json.has(normal)) {
            val normalStr = asString(json[normal])

            if (normalStr.contains("#")) {

                // Create the default color state list from `normal` color
                val defaultColor = parseColor(normalStr)

                // The pressed color starts as the normal color, so with no valid pressed key the
                // list holds one color for every state.
                var pressedColor = defaultColor

                if (json.has(pressed)) {
                    val pressedStr = asString(json[pressed])

                    if (pressedStr.contains("#")) {
                        // Redefine the pressed color using the `pressed` tag
                        pressedColor = parseColor(pressedStr)
                    }
                }

                // The pressed color is used for the pressed, checked and selected states, and the
                // empty last set is the default. Example: normal "#FF0000" with pressed "#00FF00"
                // shows green when checked and red otherwise.
                return ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ),
                    intArrayOf(
                        pressedColor,
                        pressedColor,
                        pressedColor,
                        defaultColor
                    )
                )
            }
        }

        return null
    }

    /**
     * Pressed is added first because StateListDrawable uses the first matching entry. The empty
     * set added last catches every other state.
     */
    private fun createStateListDrawable(normalDrawable: Drawable?, pressedDrawable: Drawable?): StateListDrawable {
        val stateListDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(intArrayOf(), normalDrawable)
        }
        return stateListDrawable
    }

    private fun createPressedDrawable(normalColor: Int, pressedColor:Int): StateListDrawable {
        // Both states are flat ColorDrawables, which size themselves to the view they are drawn
        // in.
        return createStateListDrawable(ColorDrawable(normalColor), ColorDrawable(pressedColor))
    }

    fun asString(element: JsonElement): String {
        // Primitives return their string form, so numbers and booleans are accepted. Objects,
        // arrays and JSON null show a developer warning and give "", which parseFloatOrZero later
        // reads as 0.
        return if (element.isJsonPrimitive) {
            element.asString
        } else {
            MessageBoxHelper.showDeveloperWarningFull("Cannot cast to String!",
                "StyleBinder.JsonElement.asSafeString()", element.toString())
            ""
        }
    }
}
