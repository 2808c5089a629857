// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.auth.LPAuthenticationParams

/** The SDK's conversation screen for these sign-in parameters, opened for the campaign of the view parameters. */
fun LPAuthenticationParams.createFragment(params: ConversationViewParams): Fragment? =
    ConversationFragment().apply {
        arguments = Bundle().apply {
            putString(ConversationFragment.AUTH_TYPE, c().name)
            putString(ConversationFragment.AUTH_KEY, b())
            params.a()?.campaignId?.let { putLong(ConversationFragment.CAMPAIGN, it) }
        }
    }

/**
 * A plain conversation screen: it opens the consumer's conversation through [EvdeDexSdk] (started the first
 * time, as the SDK does) and shows it; no messages come without a messaging server.
 */
class ConversationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val auth = LPAuthenticationParams(AuthType.valueOf(args.getString(AUTH_TYPE)!!)).l(args.getString(AUTH_KEY))
        val campaign = if (args.containsKey(CAMPAIGN)) " (campaign ${args.getLong(CAMPAIGN)})" else ""
        return TextView(inflater.context).apply { text = "Conversation ${EvdeDexSdk.openConversation(auth)}$campaign" }
    }

    internal companion object {
        const val AUTH_TYPE = "authType"
        const val AUTH_KEY = "authKey"
        const val CAMPAIGN = "campaignId"
    }
}
