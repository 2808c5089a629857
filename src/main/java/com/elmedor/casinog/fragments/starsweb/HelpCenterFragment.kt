/*
 * Shows the help center web page in a StarsWebFragment backed by a HelpCenterWebViewContainer,
 * titled with a translated string. initialize returns the fragment itself, so it can be chained
 * after construction.
 */
package com.elmedor.casinog.fragments.starsweb

import com.elmedor.HelpCenterWebViewContainer
import com.elmedor.LobbyTranslations
import com.elmedor.PresentationStyleReceiver
import com.elmedor.ScreenTrackable
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer

public class HelpCenterFragment : StarsWebFragment(), FragmentDelegate, ScreenTrackable, PresentationStyleReceiver {
    public fun initialize(webTag: String?): HelpCenterFragment {
        // A null webTag falls back to "sw-help". The second argument is the same screen name that
        // gaiScreenName returns.
        initWebTag(webTag ?: "sw-help", "sn.help-center", true)
        return this
    }

    protected override fun getTitle(): String? {
        return LobbyTranslations.translate("TXTCLI_Help_Center")
    }

    public override fun getWebViewContainer(): BaseWebViewContainer {
        return initStarsWebContainer(HelpCenterWebViewContainer())
    }

    override fun gaiScreenName(): String {
        return "sn.help-center"
    }
}
