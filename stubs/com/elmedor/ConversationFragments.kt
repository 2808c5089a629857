// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

import androidx.fragment.app.Fragment
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.auth.LPAuthenticationParams

/** The SDK's conversation screen; there is none without the SDK, so no fragment is made. */
fun LPAuthenticationParams.createFragment(params: ConversationViewParams): Fragment? = null
