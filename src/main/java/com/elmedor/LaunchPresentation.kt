package com.elmedor

import androidx.fragment.app.Fragment

/**
 * An action read from a deep link or an action JSON; [perform] runs it from the given screen,
 * which may be absent.
 */
abstract class LaunchPresentation {
    abstract fun perform(fragment: Fragment?)
}
