package com.elmedor

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.elmedor.casinog.fragments.AvatarFragment
import com.elmedor.casinog.models.AvatarCategory
import java.util.UUID

/**
 * A pager adapter that returns a fragment containing avatars for
 * a particular category.
 */
class AvatarPagerAdapter : FragmentStatePagerAdapter {
    private lateinit var avatarCategories: ArrayList<AvatarCategory>
    private var titles: ArrayList<String> = ArrayList()
    private lateinit var listener: AvatarFragment.OnFragmentInteractionListener
    private var fragmentManager: FragmentManager? = null

    constructor(fm: FragmentManager): super(fm, 1)
    constructor(fm: FragmentManager, avatarCategories: ArrayList<AvatarCategory>): this(fm) {
        // Remove blank titles.
        this.avatarCategories = avatarCategories
        // Only non-blank titles get a page, in category order, so a page position indexes titles,
        // not avatarCategories.
        titles = avatarCategories
            .filter { !it.title.isBlank() }
            .map { it.title }
            .let { ArrayList<String>(it) }
        fragmentManager = fm
    }

    /**
     * Return the [Fragment] to be displayed at a particular index, positioned according to the
     * category
     * @param position index of the fragment, to be displayed, each index corresponds to the same
     *                 position as the titles in AvatarCategories(that fragment respectively)
     * @return the fragment that needs to be displayed
     */
    override fun getItem(position: Int): AvatarFragment {
        // Categories are matched by title on every call; with duplicate titles, every page with
        // that title gets the same matches.
        val categoryList = avatarCategories.filterTo(ArrayList()) {
            it.title == titles[position]
        }
        // If the first match has subcategories, the page shows those; otherwise it shows the
        // matching categories themselves.
        val avatarList = if (categoryList.isNotEmpty() && categoryList[0].subcategories?.isNotEmpty() == true)
            categoryList[0].subcategories else categoryList
        val args = Bundle()
        args.putParcelableArrayList("avatars_data", avatarList)
        args.putString("category", titles[position])
        val fragment = AvatarFragment.newInstance(args)
        fragment.setOnFragmentInteractionListener(object : AvatarFragment.OnFragmentInteractionListener {
            override fun onAvatarClicked() {
                // setOnFragmentInteractionListener must be called before any avatar click, or
                // reading the lateinit listener throws.
                listener.onAvatarClicked()
            }

            override fun onSeeAllClicked(uuid: UUID) {
                // no-op in this class
            }

        })
        return fragment
    }

    fun setOnFragmentInteractionListener(listener: AvatarFragment.OnFragmentInteractionListener) {
        this.listener = listener
    }

    /**
     * @return total number of category titles
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE makes the pager recreate every page on each notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
