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

/** The SDK's conversation screen for the signed-in consumer, opened for the campaign of the view parameters. */
fun LPAuthenticationParams.createFragment(params: ConversationViewParams): Fragment? =
    ConversationFragment().apply {
        arguments = Bundle().apply { params.a()?.campaignId?.let { putLong(ConversationFragment.CAMPAIGN, it) } }
    }

/**
 * A plain conversation screen: it shows the consumer's conversation, which [EvdeDexSdk] starts the first time
 * the screen opens; no messages come without a messaging server.
 */
class ConversationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val campaign = if (args.containsKey(CAMPAIGN)) " (campaign ${args.getLong(CAMPAIGN)})" else ""
        return TextView(inflater.context).apply { text = "Conversation ${EvdeDexSdk.openConversation()}$campaign" }
    }

    internal companion object {
        const val CAMPAIGN = "campaignId"
    }
}
