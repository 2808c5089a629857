/*
 * Runs a screen where the player picks an avatar from a server gallery and applies it.
 * onViewCreated styles the layout, shows the current avatar, installs a configuration delegate and
 * a player-avatar delegate, then requests the gallery. The reply that matches the stored request
 * id becomes the category list, which is laid out as a tabbed pager on tablets or as one child
 * AvatarFragment with back-stacked drill-downs on phones. A click records selectedImageId and may
 * send it to the server. The player-avatar delegate then clears the pending flag and either shows
 * the new image or rolls back the static selectedAvatar and defaultAvatar in AvatarCategoryMapper.
 */
package com.elmedor.casinog.fragments.lobby

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.elmedor.AlertDialogs
import com.elmedor.AvatarCategoryMapper
import com.elmedor.AvatarPagerAdapter
import com.elmedor.CircleTransform
import com.elmedor.DisplayUtils
import com.elmedor.R
import com.elmedor.EventListener
import com.elmedor.ResourceUtils
import com.elmedor.LobbyTranslations
import com.elmedor.MainTabsBinding
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.AvatarFragment
import com.elmedor.casinog.fragments.BaseNavigationBarFragment
import com.elmedor.casinog.models.Avatar
import com.elmedor.casinog.models.AvatarCategory
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfConfigServiceDelegate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.AvatarGalleryCategory
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.VectorAvatarGalleryImage
import java.util.UUID

class AvatarMainFragment : BaseNavigationBarFragment() {
    private var binding: MainTabsBinding? = null
    private var screenController: MfOverlayController? = null
    /**
     * True from applyPlayerAvatarImage until either player-avatar event arrives; while set,
     * further clicks send nothing.
     */
    private var avatarUpdatePending = false
    private var configServiceDelegate: MfConfigServiceDelegate? = null
    private var playerAvatarDelegate: EventListener? = null
    /**
     * Id returned by requestAvatarGallery; gallery replies carrying any other id are ignored.
     */
    private var avatarGalleryRequestId: Long? = null
    /**
     * Zero means nothing picked yet; the success handler reloads the preview only for a nonzero
     * id.
     */
    private var selectedImageId: Long = 0
    /**
     * Null until the matching gallery reply arrives, so setupContent and onSeeAllClicked, which
     * use !!, depend on that reply having come first.
     */
    private var categories: ArrayList<AvatarCategory>? = null
    /**
     * Phone-only root child fragment, refreshed when the back stack empties or an avatar update
     * fails.
     */
    private var avatarFragment: AvatarFragment? = null
    private val defaultTitle = LobbyTranslations.translate("TXTCLI_Select_Avatar")
    /**
     * Switched to a category title by a see-all drill-down and reset to defaultTitle when one is
     * popped.
     */
    private var title = defaultTitle

    override fun gaiScreenName(): String = "sn.avatar-main-screen"

    override fun getTitleText(): String = title

    /**
     * Clears the flag the success handler sets, and never blocks closing.
     */
    override fun shouldClose(): Boolean {
        AvatarCategoryMapper.flag = false
        return true
    }

    /**
     * Pops a see-all drill-down before leaving the screen, restoring the default title and
     * refreshing the navigation elements of the focused fragment; returns true to consume the
     * press. With an empty back stack it defers to super and returns false.
     */
    override fun onBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            title = defaultTitle
            val fragment = NavigatorFacade.getFragmentInFocus2()
            if (fragment != null) {
                NavigatorFacade.updateNavigationElements2(fragment, null)
            }
            return true
        }
        super.onBackPressed()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainTabsBinding.inflate(inflater, container, false)
        val view = binding!!.root

        // The overlay fades in at once; either gallery event fades it out again.
        screenController = MfOverlayController(gaiScreenName()).also {
            it.onCreateView(view, inflater, savedInstanceState)
            it.fadeOverlay(true)
        }
        return view
    }

    override fun onDestroyView() {
        // Callbacks that arrive after the view is gone (delegates live until onDestroy) reach the
        // UI only through binding?, so they skip the work once this is null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val style = MfJson.asObject(StyleManager2.getInstance().getStyle("avatar_main_screen"))
        StyleBinder.applyStyleObject(view, style)
        // Stored in the companion, so every instance shares the last value read; defaults to 5
        // when the style has no "limit".
        avatarsPerRowPreviewLimit = MfJson.getIntByPath(style, "limit", 5)
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        if (DisplayUtils.isTablet) {
            tabLayout?.visibility = View.VISIBLE
        } else {
            tabLayout?.visibility = View.GONE
        }
        binding?.imageView?.let { loadPlayerAvatar(it) }
        tabLayout?.let { setConfigurationServiceDelegate(view, it) }
        // Both delegates exist before the gallery request is sent.
        setPlayerAvatarDelegate()
        avatarGalleryRequestId = Configuration.requestAvatarGallery()
    }

    override fun onDestroy() {
        // Delegates are torn down in onDestroy, not onDestroyView; clearing selectedAvatar makes
        // the next opening start from the player's own image in loadPlayerAvatar.
        configServiceDelegate?.destroy()
        configServiceDelegate = null
        playerAvatarDelegate?.destroy()
        playerAvatarDelegate = null
        AvatarCategoryMapper.selectedAvatar = null
        super.onDestroy()
    }

    override fun getLeftButtons(): List<View>? = null

    override fun createRamServiceModelDelegate(): EventListener? = null

    private fun setupContent(mainView: View, tabLayout: TabLayout) {
        val usernameTv = mainView.findViewById<TextView>(R.id.usernameText)
        val countryTv = mainView.findViewById<TextView>(R.id.countryText)
        val userInfo = MfRAMService.getInstance()
        val userInfoObj = userInfo.userInfo
        val username = userInfoObj?.userId

        // The name shows only when logged in with a non-null userId; INVISIBLE keeps its layout
        // space.
        if (userInfo.isLoggedIn && username != null) {
            usernameTv?.visibility = View.VISIBLE
            usernameTv?.text = username
        } else {
            usernameTv?.visibility = View.INVISIBLE
        }
        countryTv?.text =
            StringUtils.countryCodeToFlag(MfRAMService.getInstance().geoCountryCode)

        // Tablets get one pager page per category bound to the tabs; phones get a single preview
        // fragment whose rows are cut to avatarsPerRowPreviewLimit, with the overflow map passed
        // as its see-all visibility.
        if (DisplayUtils.isTablet) {
            binding?.apply {
                viewPager.adapter =
                    AvatarPagerAdapter(childFragmentManager, categories!!)
                (viewPager.adapter as AvatarPagerAdapter).setOnFragmentInteractionListener(
                    interactionListener
                )
                tabLayout.setupWithViewPager(viewPager)
            }
            tabLayout.visibility = View.VISIBLE
        } else {
            tabLayout.visibility = View.GONE
            val categoryToDisplay = AvatarCategoryMapper()
                .filterCategories(categories!!, avatarsPerRowPreviewLimit)
            val visibilityMap = AvatarCategoryMapper().buildOverflowMap(categories!!)
            avatarFragment = addAvatarFragment(categoryToDisplay, null, visibilityMap)
            // Once every drill-down is popped, the root fragment is refreshed to show the current
            // selection.
            childFragmentManager.addOnBackStackChangedListener {
                if (childFragmentManager.backStackEntryCount == 0) {
                    avatarFragment?.refreshContent()
                }
            }
        }
    }

    // Moves the avatars of the custom category to the front of the first category.
    private fun mergeCustomCategory() {
        // Nothing happens unless a custom category exists alongside at least one other. Removing
        // it first makes index 0 the first remaining category. Example: [Custom(a,b),
        // Sports{S1(x), S2}] becomes [Sports{S1(a,b,x), S2}], while a first category with no
        // subcategories receives a and b directly.
        val customCategoryIndex = categories?.indexOfFirst { it.isCustom() } ?: -1
        if (customCategoryIndex != -1
            && (categories?.size ?: 0) > 1
        ) {
            val custom = categories?.get(customCategoryIndex)
            categories?.removeAt(customCategoryIndex)
            val category = categories?.get(0)
            if ((category?.subcategories?.size ?: 0) > 0) {
                custom?.avatars?.let {
                    category?.subcategories?.get(0)?.apply {
                        this.avatars.addAll(0, it)
                    }
                }
            } else {
                custom?.avatars?.let { category?.apply { this.avatars.addAll(0, it) } }
            }
        }
    }

    /**
     * One listener instance is shared by the pager adapter and every AvatarFragment this screen
     * adds.
     */
    private val interactionListener: AvatarFragment.OnFragmentInteractionListener =
        object : AvatarFragment.OnFragmentInteractionListener {
            override fun onAvatarClicked() {
                // Relies on selectedAvatar having been set before the callback; clicks with no
                // selection are ignored.
                AvatarCategoryMapper.selectedAvatar?.let {
                    selectedImageId = it.imageId
                    updateAvatarIfChanged()
                }
            }

            override fun onSeeAllClicked(categoryId: UUID) {
                // Works on a copy of categories filtered to the clicked id, then shows that
                // category's subcategories if it has any, else the category itself. The drill-down
                // is pushed before the title is changed.
                var avatarCategories = categories?.let { arrayListOf<AvatarCategory>().apply { addAll(it) } }
                    ?: arrayListOf()
                avatarCategories = avatarCategories.filter { it.id == categoryId } as ArrayList

                val categoryToDisplay = if (avatarCategories[0]
                        .subcategories.isNotEmpty()
                ) {
                    avatarCategories[0].subcategories
                } else {
                    avatarCategories
                }
                addAvatarFragment(categoryToDisplay, categoryId)
                title = AvatarCategoryMapper()
                    .findTitle(categories!!, categoryId, defaultTitle)

            }
        }

    /**
     * Adds on top of the container; only drill-downs (non-null categoryId) go on the back stack,
     * so popping never removes the root preview.
     */
    private fun addAvatarFragment(
        avatarsData: ArrayList<AvatarCategory>?, categoryId: UUID? = null,
        seeAllVisibility: HashMap<*, *>? = HashMap<Any, Any>()
    ): AvatarFragment {
        val args = Bundle()
        args.putParcelableArrayList("avatars_data", avatarsData)
        args.putString("category", categoryId?.toString())
        args.putSerializable("see_all_visibility", seeAllVisibility)
        val avatarFragment = AvatarFragment.newInstance(args)
        avatarFragment.setOnFragmentInteractionListener(interactionListener)
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.avatarFragmentContainer, avatarFragment)
        if (categoryId != null) {
            fragmentTransaction.addToBackStack(null)
        }
        fragmentTransaction.commit()
        return avatarFragment
    }

    private fun setConfigurationServiceDelegate(mainView: View,  tabLayout: TabLayout) {
        // Destroys any earlier delegate so only one receives gallery events.
        configServiceDelegate?.destroy()
        configServiceDelegate = object : MfConfigServiceDelegate() {
            // Hides the overlay and closes this screen without animation; the server's message is
            // shown only after the dismissal completes.
            override fun onEventAvatarGalleryError(error: Error) {
                screenController?.fadeOverlay(false)
                NavigatorFacade.dismissFragment(
                    this@AvatarMainFragment,
                    Navigator.AnimationType.NONE,
                    object : Navigator.OnCompletedListener {
                        override fun onCompleted(actionResult: Navigator.ActionResult) {
                            AlertDialogs.showMessageBox(error.errStr)
                        }
                    })
            }

            override fun onEventAvatarGalleryUpdated(
                requestId: Long, images: VectorAvatarGalleryImage?,
                categoriesTree: AvatarGalleryCategory?
            ) {
                if (avatarGalleryRequestId != null
                    && avatarGalleryRequestId == requestId
                ) {
                    screenController?.fadeOverlay(false)
                    // Order matters: build the list, fold in the custom category, then lay out,
                    // since setupContent reads categories.
                    categories = AvatarCategoryMapper().buildCategoryList(images, categoriesTree)
                    mergeCustomCategory()
                    setupContent(mainView, tabLayout)
                }
            }
        }
    }

    private fun loadPlayerAvatar(imageView: ImageView) {
        // The source of the preview, in order: the selected avatar; else the player's own image
        // id, which also seeds selectedAvatar and defaultAvatar; else the bundled default drawable
        // when that id is null or 0. The placeholder Avatar with id 0 routes a missing selection
        // to the second case.
        val (_, imageId) = AvatarCategoryMapper.selectedAvatar ?: Avatar("", 0L)
        if (imageId != 0L) {
            val url = MfRAMService.getInstance().getImageUrlByImageId(imageId)
            ResourceUtils.buildPicassoRequest(url).transform(CircleTransform())
                .into(imageView, ResourceUtils.createErrorCallback(url))
        } else {
            val userInfoImageId = MfRAMService.getInstance().userInfo?.imageId

            if (userInfoImageId != null) {
                if (userInfoImageId != 0L) {
                    AvatarCategoryMapper.selectedAvatar = Avatar("", userInfoImageId)
                    AvatarCategoryMapper.defaultAvatar = Avatar("", userInfoImageId)
                    val url = MfRAMService.getInstance().getImageUrlByImageId(userInfoImageId)
                    ResourceUtils.buildPicassoRequest(url).transform(CircleTransform())
                        .into(imageView, ResourceUtils.createErrorCallback(url))
                } else {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            App.getContext(),
                            R.drawable.defaultAvatar
                        )
                    )
                }
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        App.getContext(),
                        R.drawable.defaultAvatar
                    )
                )
            }
        }
    }

    private fun setPlayerAvatarDelegate() {
        playerAvatarDelegate?.destroy()
        playerAvatarDelegate = object : EventListener() {
            // Clears the pending flag, hides the spinner, reverts the selection to defaultAvatar
            // and redraws the grid (the pager on tablets, the root fragment on phones) before
            // showing the server's message.
            override fun onEventPlayerAvatarImageError(error: Error) {
                avatarUpdatePending = false
                binding?.progressBar?.visibility = View.INVISIBLE
                AvatarCategoryMapper.selectedAvatar = AvatarCategoryMapper.defaultAvatar
                if (DisplayUtils.isTablet) {
                    binding?.viewPager?.adapter?.notifyDataSetChanged()
                } else {
                    avatarFragment?.refreshContent()
                }
                AlertDialogs.showMessageBox(error.errStr)
            }

            // Ignores both parameters and shows selectedImageId. Advancing defaultAvatar makes a
            // later failure roll back to this image.
            override fun onEventPlayerAvatarImageUpdated(requestId: Long, imageId: Long) {
                avatarUpdatePending = false
                binding?.let {
                    it.progressBar.visibility = View.INVISIBLE
                    if (selectedImageId != 0L) {
                        val url = MfRAMService.getInstance().getImageUrlByImageId(selectedImageId)
                        ResourceUtils.buildPicassoRequest(url).transform(CircleTransform())
                            .into(it.imageView, ResourceUtils.createErrorCallback(url))
                    }
                }
                AvatarCategoryMapper.defaultAvatar = AvatarCategoryMapper.selectedAvatar
                AvatarCategoryMapper.flag = true
            }
        }
    }

    /**
     * Shows the spinner, sends the id and then marks the update pending.
     */
    private fun applyPlayerAvatarImage() {
        binding?.progressBar?.visibility = View.VISIBLE
        Authentication.setPlayerAvatarImage(selectedImageId)
        avatarUpdatePending = true
    }

    /**
     * Sends only when nothing is pending and the pick differs from the player's current image, or
     * that image is unknown. Example: current 12, picked 12 sends nothing; picked 15 sends.
     */
    private fun updateAvatarIfChanged() {
        if (!avatarUpdatePending) {
            val userInfoImageId = MfRAMService.getInstance().userInfo?.imageId
            if (userInfoImageId != null) {
                if (userInfoImageId != selectedImageId) {
                    applyPlayerAvatarImage()
                }
            } else {
                applyPlayerAvatarImage()
            }
        }
    }

    companion object {
        /**
         * Overwritten by each instance's onViewCreated from the style's "limit".
         */
        var avatarsPerRowPreviewLimit = 5

        @JvmStatic
        fun newInstance(): AvatarMainFragment {
            return AvatarMainFragment()
        }
    }
}
