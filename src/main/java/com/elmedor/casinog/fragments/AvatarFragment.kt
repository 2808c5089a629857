/*
 * Shows a vertical list of avatars taken from the fragment arguments, either for one category or,
 * when no category is given, as an overview of all categories. onCreate unpacks the category, the
 * parcelable avatar list and a per-category "see all" visibility map from the arguments.
 * onCreateView inflates and styles the panel. onViewCreated posts the list setup so the adapter
 * receives the laid-out view width. Adapter clicks are forwarded to the optional
 * OnFragmentInteractionListener, and refreshContent only works once setUpList has created the
 * adapter.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.AvatarAdapter
import com.elmedor.EventListener
import com.elmedor.NavigatorFacade
import com.elmedor.R
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.utils.BundleCompat
import java.util.UUID

class AvatarFragment : BaseFragment() {

    /**
     * Null selects the all-categories overview, which is the only case where setUpList adds
     * dividers and passes the see-all map.
     */
    var category: String? = null
    /**
     * Assigned only inside onCreate's arguments block, so the fragment must be created with
     * arguments, as newInstance does; setUpList reads it and would throw otherwise.
     */
    private lateinit var avatars: ArrayList<Parcelable>
    /**
     * Created in setUpList, and only when the fragment still has an activity; refreshContent
     * before that throws on the uninitialized property.
     */
    private lateinit var adapter: AvatarAdapter

    /**
     * Keyed by category id and defaults to an empty map when the argument key is absent.
     */
    var seeAllVisibility: HashMap<UUID, Boolean> = hashMapOf()
    /**
     * When null, the adapter's click callbacks do nothing.
     */
    private var listener: OnFragmentInteractionListener? = null

    interface OnFragmentInteractionListener {
        fun onSeeAllClicked(categoryId: UUID)
        fun onAvatarClicked()
    }

    fun setOnFragmentInteractionListener(myListener: OnFragmentInteractionListener?) {
        listener = myListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle: Bundle ->
            category = bundle.getString(ARG_PARAM_CATEGORY)
            // A missing key yields an empty list rather than leaving the property unset.
            avatars = bundle.getParcelableArrayList<Parcelable>(ARG_PARAM_AVATARS) ?: arrayListOf()
            if (bundle.containsKey(ARG_PARAM_SEE_ALL_VISIBILITY)) {
                // The bundle only guarantees a HashMap, so the key and value types are unchecked
                // and rely on whoever built the bundle.
                @Suppress("UNCHECKED_CAST")
                seeAllVisibility = BundleCompat.getSerializable(bundle, ARG_PARAM_SEE_ALL_VISIBILITY, HashMap::class.java) as HashMap<UUID, Boolean>
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.avatarPanel, container, false)
        // The "avatar_panel" style is applied once at inflation, not on theme changes.
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("avatar_panel")))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the list is built once the view has been laid out and its width is known
        view.post { setUpList(this@AvatarFragment, view) }
    }

    /**
     * Forces the adapter to rebind every row.
     */
    fun refreshContent() {
        adapter.notifyDataSetChanged()
    }

    override fun gaiScreenName(): String {
        return "sn.change-avatar"
    }

    /**
     * No delegate, so BaseFragment's ram delegate stays null for this screen.
     */
    override fun createRamServiceModelDelegate(): EventListener? = null

    /**
     * Overrides BaseFragment's default of false.
     */
    override fun shouldClose(): Boolean = true

    companion object {
        @JvmField val ARG_PARAM_CATEGORY = "category"
        @JvmField val ARG_PARAM_AVATARS = "avatars_data"
        @JvmField val ARG_PARAM_SEE_ALL_VISIBILITY = "see_all_visibility"

        @JvmStatic
        fun newInstance(bundleData: Bundle): AvatarFragment {
            val fragment = AvatarFragment()
            fragment.arguments = bundleData
            return fragment
        }

        /**
         * Runs from a posted callback, so the fragment may have lost its activity by then; in that
         * case the list is skipped but the focus dismissal below still runs.
         */
        private fun setUpList(fragment: AvatarFragment, view: View) {

            if (fragment.activity != null) {

                val avatarList = view.findViewById<RecyclerView>(R.id.avatarList)
                val itemLayoutManager = MfLinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false)
                val  avatars = fragment.avatars

                avatarList?.layoutManager = itemLayoutManager
                // The first callback receives the category UUID of a tapped "see all" entry.
                // parentWidth is the reason setup is posted: before layout, view.width is 0.
                fragment.adapter = AvatarAdapter(
                    fragment.activity,
                    avatars , {
                        fragment.listener?.onSeeAllClicked(
                            it
                        )
                    }, {
                        fragment.listener?.onAvatarClicked()
                    }, parentWidth= view.width
                )

                // Dividers and "see all" entries are only used for the overview of all categories
                if (fragment.category == null) {
                    avatarList?.addItemDecoration(DividerItemDecoration(fragment.activity,
                        DividerItemDecoration.VERTICAL))

                    fragment.adapter.setSeeAllVisibility(fragment.seeAllVisibility)
                }

                // Called in both modes, with null meaning the overview.
                fragment.adapter.setCategory(fragment.category)
                // The adapter is attached last, after decorations and configuration are in place.
                avatarList?.adapter = fragment.adapter
            }

            // Whatever tag NavigatorFacade reports as in focus, if any, is passed to
            // dismissFragmentDefault, whether or not the list was built.
            val tag = NavigatorFacade.getFragmentInFocus2()
            tag?.let {
                NavigatorFacade.dismissFragmentDefault(it)
            }
        }
    }
}
