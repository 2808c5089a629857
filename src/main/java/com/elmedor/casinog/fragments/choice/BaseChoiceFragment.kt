/*
 * Shows a shared screen for picking one entry from a list. A short preferred list sits above a
 * full, searchable main list, and subclasses supply the adapters for both. onCreateView inflates
 * one layout, binds the views, attaches the lazily built adapters and routes search text to the
 * main adapter's filter. Scroll-state changes and finger lifts on the main list re-check whether
 * the preferred list stays visible, and focusing the search field hides it. present2 shows a
 * subclass as an overlay.
 */
package com.elmedor.casinog.fragments.choice

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.elmedor.BaseListAdapter
import com.elmedor.EventListener
import com.elmedor.R
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.TextChangeListener
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.views.MfInfoLabelView
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator

abstract class BaseChoiceFragment : BaseFragment(), NavigationBarDelegate {

    private var listRecyclerView: RecyclerView? = null
    protected var preferredRecyclerView: RecyclerView? = null

    protected var searchLayout: TextInputLayout? = null
    protected var searchField: EditText? = null
    protected var helperView: TextView? = null

    protected var title: TextView? = null

    protected var infoLabel: MfInfoLabelView? = null
    protected var actionButton: Button? = null

    /**
     * The adapter is built on the first read of preferredListAdapter, which happens in
     * onCreateView. By then a subclass is fully constructed, so subclass fields such as its
     * selection lambda are set. The Lazy caches its value, so a recreated view gets the same
     * adapter instance.
     */
    private val preferredListAdapterLazy = lazy { createPreferredListAdapter() }
    protected val preferredListAdapter: BaseListAdapter<*>? by preferredListAdapterLazy

    /**
     * This uses the same lazy scheme for the main list. The search listener and subclass item
     * decorations reach it through listAdapter.
     */
    private val listAdapterLazy = lazy { createListAdapter() }
    protected val listAdapter: BaseListAdapter<*>? by listAdapterLazy

    protected abstract fun createListAdapter(): BaseListAdapter<*>?

    protected abstract fun createPreferredListAdapter(): BaseListAdapter<*>?

    abstract override fun gaiScreenName(): String

    override fun getNavigationBarDelegate(): NavigationBarDelegate = this

    override fun shouldClose(): Boolean = true

    /**
     * The title is looked up by gaiScreenName, so a subclass's screen name also picks its title
     * unless the subclass overrides this.
     */
    override fun getTitleText(): String? = MfScreenNames.getScreenTitle(gaiScreenName())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_base_choice, container, false)

        preferredRecyclerView = view.findViewById(R.id.preferred_list)
        listRecyclerView = view.findViewById(R.id.choice_list)

        searchLayout = view.findViewById(R.id.search_layout)
        searchField = view.findViewById(R.id.search_field)
        searchLayout = view.findViewById(R.id.search_layout)
        helperView = view.findViewById(R.id.helper_text)
        title = view.findViewById(R.id.title)
        infoLabel = view.findViewById(R.id.info_label)
        actionButton = view.findViewById(R.id.action_button)

        preferredRecyclerView?.let {
            it.adapter = preferredListAdapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        }

        listRecyclerView?.let {
            it.adapter = listAdapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            // Every scroll-state change, such as a fling settling to idle, re-checks the preferred
            // list's visibility.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    updateVisibility()
                }
            })
            // On finger lift this reports a click and re-checks visibility. Returning false leaves
            // the touch to the RecyclerView's own scrolling and item handling.
            it.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        view.performClick()
                        updateVisibility()
                    }
                }
                false
            }
            // A subclass decoration is added here; the default null adds none.
            createItemDecoration()?.let { decor -> it.addItemDecoration(decor) }
        }

        searchLayout?.visibility = if (withSearch()) View.VISIBLE else View.GONE

        searchField?.let {
            it.hint = LobbyTranslations.translate("TXTWCL_Search")
            // Each text change filters only the main adapter; the preferred list is never
            // filtered.
            it.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(string: String) {
                    listAdapter?.filter?.filter(string)
                }
            })
            // Gaining focus hides the preferred list, and losing focus changes nothing. Focus is
            // requested again 50 ms later through App.sHandler.
            it.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    preferredRecyclerView?.visibility = View.GONE
                    App.sHandler.postDelayed({
                        searchField?.requestFocus()
                    }, 50)
                }
            }
        }

        return view
    }

    // The preferred list is shown only while the main list is scrolled to the top and no search text is entered.
    private fun updateVisibility() {
        // With UNI_CLIENT on, nothing changes, so the preferred list keeps its last visibility.
        // Offset 0 with empty text shows it, while an offset of 120 or any typed text hides it. A
        // missing main list counts as offset 0.
        if (FeatureFlag.UNI_CLIENT.off()) {
            val scrolled = (listRecyclerView?.computeVerticalScrollOffset() ?: 0) != 0
            val searchFieldIsEmpty = TextUtils.isEmpty(searchField?.text)

            preferredRecyclerView?.visibility = if (!scrolled && searchFieldIsEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * An override returning false sets the search layout to GONE.
     */
    open fun withSearch() = true

    protected open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("@base-choice-style")))
    }

    override fun createRamServiceModelDelegate(): EventListener? = null

    companion object {
        @JvmStatic
        protected fun present2(fragment: Fragment, onCompleted: () -> Unit) {
            // onCompleted is wrapped in a Navigator.OnCompletedListener and runs when the
            // navigator reports completion.
            NavigatorFacade.presentOverlay2(fragment, Navigator.AnimationType.DEFAULT, Navigator.OnCompletedListener { onCompleted() })
        }
    }
}
