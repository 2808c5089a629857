/*
 * Shows one wizard page. It takes a layout key, a wizard query as JSON and a screen name from its
 * arguments, looks up that layout's sections through MfLobbyService, and hands them to a
 * WizardSectionsAdapter on the recycler together with the parsed query and this fragment. The
 * arguments must be set before the fragment attaches, which newInstance does. The screen name is
 * resolved in onAttach and reported in onCreateView. The binding is only non-null between
 * onCreateView and onDestroyView.
 */
package com.elmedor.casinog.fragments.wizard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.SessionTracker
import com.elmedor.EventListener
import com.elmedor.SearchWizardFragmentBinding
import com.elmedor.WizardSectionsAdapter
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.models.wizard.WizardQuery
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.StyleManager2

class SearchWizardFragment : BaseFragment() {
    private var binding: SearchWizardFragmentBinding? = null

    /**
     * Default name, kept when the arguments carry no screen name.
     */
    private var screenName: String = "sn.wizard"
    override fun gaiScreenName(): String = "sn.gai.dontsend"

    override fun createRamServiceModelDelegate(): EventListener? = null

    override fun shouldClose() = true

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("pkr-search-wizard")))
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the trackScreen call there already sees the name from the
        // arguments.
        screenName = arguments?.getString("ATTR_GAI_SCREEN_NAME") ?: screenName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SessionTracker.trackScreen(screenName)

        // Inflated without attaching to the container; the binding is kept for onViewCreated and
        // released in onDestroyView.
        return SearchWizardFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment holding on to a destroyed view hierarchy, and
        // later binding?. calls become no-ops.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutId: String? = arguments?.getString("ATTR_LAYOUT_PAYLOAD_KEY")
        // A missing query argument falls back to an empty string before parsing, rather than
        // reaching the parser as null.
        val wizardQueryString: String = arguments?.getString("ATTR_LAYOUT_PAYLOAD_QUERY") ?: ""
        val wizardQuery = MfJson.parseObject(wizardQueryString)
        // With no layout key, the recycler gets no layout manager or adapter, so the page stays
        // empty.
        layoutId?.let {
            val pages = MfLobbyService.getInstance().getLayoutSections(it)
            // If the view is already gone, the binding is null and the sections fetched above are
            // not used.
            binding?.recycler?.apply {
                layoutManager = MfLinearLayoutManager(activity)
                adapter = WizardSectionsAdapter(pages, this@SearchWizardFragment, wizardQuery)
            }
        }
    }


    companion object {
        fun newInstance(
            layoutPayloadKey: String,
            wizardQuery: WizardQuery = WizardQuery(),
            screenName: String = "sn.wizard"
        ): SearchWizardFragment {
            return SearchWizardFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("ATTR_LAYOUT_PAYLOAD_KEY", layoutPayloadKey)
                        // A Bundle holds the query only as a string, so it is stored as JSON and
                        // parsed back in onViewCreated.
                        putString("ATTR_LAYOUT_PAYLOAD_QUERY", MfJson.toJsonString(wizardQuery))
                        putString("ATTR_GAI_SCREEN_NAME", screenName)
                    }
            }
        }

    }
}
