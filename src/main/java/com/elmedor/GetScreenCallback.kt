package com.elmedor

import androidx.fragment.app.Fragment
import com.elmedor.library.MfEngineGetScreenStatus
import com.elmedor.library.MfEngineScreenInfo

/** Receives the screen's fragment (null unless Success), its info and the status of MfEngine.getScreen. */
typealias GetScreenCallback = (Fragment?, MfEngineScreenInfo, MfEngineGetScreenStatus) -> Unit
