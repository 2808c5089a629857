/*
 * Groups the styler's string constants into nested interfaces: symbols used when parsing style
 * text, style names, property keys and system font names. Members of an interface are implicitly
 * public and static, and its fields are also final, so each value is a compile-time constant that
 * can serve as a switch label and is inlined wherever it is referenced.
 */
package com.elmedor.mpbba.impl.styler;

/**
 * Style constants
 */
public interface StyleConstants {

    /* Special chars that are used in parsing */
    interface SpecialSymbols {
        /**
         * The placeholder separator and STYLE_PATH_DELIM below hold the same "." string.
         */
        String PLACEHOLDER_START = "{";
        String PLACEHOLDER_END = "}";
        String PLACEHOLDER_SEPARATOR = ".";
        /**
         * Because this is a regex of a single space, passing it to String.split on "a  b" yields
         * "a", "" and "b", with an empty entry for the doubled space.
         */
        String STRING_ARRAY_DELIM_REGEX = " "; /* single space, used as a regex */
        /**
         * The three one-character prefixes tell value kinds apart; "@" is also the first character
         * of the platform style names below.
         */
        String STYLE_COLOR_PREFIX = "#";
        String STYLE_REFERENCE_PREFIX = "@";
        String STYLE_LOCAL_RESOURCE_PREFIX = "&";
        String STYLE_PATH_DELIM = ".";
        String WILD_CARD = "*";

        String MULTIPLE_CHOICE_KEY = "_KEY_";
    }

    /* Style names */
    interface StyleNames {
        /**
         * Names beginning with "@" carry STYLE_REFERENCE_PREFIX; the plain names from DRAWER
         * onward do not.
         */
        String PLATFORM_STYLE = "@platform-screen";
        String PLATFORM_SCREEN_BIG_DIALOG_STYLE = "@platform-screen-big-dialog";
        String PLATFORM_SCREEN_BIG_DIALOG_NO_CLOSE_BUTTON_STYLE = "@platform-screen-big-dialog-no-close-button";
        String PLATFORM_SCREEN_BIG_DIALOG_NO_NAVIGATION_BAR_STYLE = "@platform-screen-big-dialog-no-navigation-bar";
        String PLATFORM_HTML_MESSAGE_DIALOG = "@platform-html-message-dialog";
        String PLATFORM_HTML_MESSAGE_DIALOG_NO_PADDING = "@platform-html-message-dialog-no-padding";
        String PLATFORM_GENERAL = "@platform-general";
        String PLATFORM_DEFAULT_FLOATING_VIEW = "@platform-default-floating-view";

        String DRAWER = "drawer";
        String DRAWER_BUTTON = "drawer-button";
        String NAVIGATION_BAR = "navigation-bar";
        String TAB_BAR = "tab-bar";

        String DIALOG = "dialog";
        String MINIMIZE = "minimize";
        String CLOSE = "close";
        String TITLE_TEXT = "title-text";
        /**
         * The value is "close-button", so this constant and any style keyed "close-button" refer
         * to the same name.
         */
        String BACK_BUTTON = "close-button";
    }

    /* Property key names */
    interface PropertyNames {
        String ALL_CAPS = "all-caps";
        String BACKGROUND = "background";
        String COLOR = "color";
        String HEIGHT = "height";
        String WIDTH = "width";
        String IMAGE = "image";
        String IMAGE_PRESSED = "image-pressed";
        String ITEM_HEIGHT_DP = "android-item-height";
        String MARGIN = "margin";
        String PADDING = "padding";
        String PLAIN_BORDER_BOTTOM_COLOR = "border-bottom-color";
        /**
         * Unlike the other keys, this one uses underscores, so a hyphenated spelling does not
         * match it.
         */
        String NAVIGATION_INSET_START = "navigation_inset_start";
        String PLAIN_NAV_BAR_BG_COLOR = "navbar-text-bg-color";
        String PLAIN_NAV_BAR_TEXT_COLOR = "navbar-text-color";
        String HTML_TEXT_COLOR = "html-body-text-color";
        String DISABLE_GESTURES = "disable-gestures";

        String FONT = "font";
        String FONT_SIZE = "font-size";
        String ANCHOR = "anchor";
        String BASE = "base";
        String WINDOW_PADDING = "window-padding";
        String LEFT_SIDE_WIDTH = "left-side-width";
        String RIGHT_SIDE_WIDTH = "right-side-width";

        String BTN_TEXT_COLOR = "btn-text-color";
        String BTN_TEXT_COLOR_PRESSED = "btn-text-color-pressed";
        String BTN_TEXT_UNDERLINE_THICKNESS = "btn-text-underline-thickness";

        String FLOATING_VIEW_OFFSET_X = "offset-x";
        String FLOATING_VIEW_OFFSET_Y = "offset-y";
        String FLOATING_VIEW_MOVABLE = "movable";

        String HIDDEN = "hidden";

    }

    /* Font names */
    interface SystemFontNames {
        /**
         * Font keys use the same lowercase, hyphenated form as property keys; "system-bold" is the
         * only one that names a weight.
         */
        String DEFAULT = "default";
        String MONOSPACE = "monospace";
        String SANS_SERIF = "sans-serif";
        String SERIF = "serif";
        String SYSTEM_BOLD = "system-bold";
    }
}
