/*
 * Shows one casino game's details in a full-screen dialog, built from the JSON string passed in
 * the "action-payload" argument. onViewCreated parses that payload into the race id, game UUID and
 * feature flags, then wires the swipe, close, play and help controls and a two-page info and bonus
 * pager. Playing launches either a race or a cached game and then closes the dialog. Most close
 * paths go through the overridden dismissAllowingStateLoss, which posts an animated navigator
 * dismissal. The dismissPending flag is set by onDismiss, cleared by onViewStateRestored and
 * checked in onDestroyView.
 */
package com.elmedor.casinog.fragments

import com.elmedor.R

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.elmedor.SessionTracker
import com.elmedor.AnalyticsEvent
import com.elmedor.EventListener
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmedor.GameLaunchManager
import com.elmedor.GamesDetailsBinding
import com.elmedor.DisplayUtils
import com.elmedor.NavigatorFacade
import com.elmedor.PlayStoreHelper
import com.elmedor.SwipeTouchListener
import com.elmedor.TableManager
import com.elmedor.WebUtils
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import com.elmedor.casinog.App
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator

class GamesDetailsFragment : BaseDialogFragment(), NavigationBarDelegate,
    FragmentDelegate, FragmentTagDelegate {

    companion object {
        const val fragmentTag = "GamesDetailsFragment"

        @JvmStatic
        fun newInstance() = GamesDetailsFragment()
    }

    private var raceId: String? = null
    private var binding: GamesDetailsBinding? = null
    private var argumentsBundle: Bundle? = null
    private var dismissPending = false
    private var hasExtraFeatures = false
    private var gameUuid = ""
    private var catId = ""

    /**
     * A logout event closes the dialog through the delayed, animated dismissal.
     */
    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {

            override fun onEventLogout() {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This sets the soft input mode on the host activity's window, not on the dialog's own
        // window.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDestroyView reads this flag and onViewStateRestored clears it.
        dismissPending = true
    }

    private fun closeWithAnimation() {
        NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.SYMMETRIC)
    }

    override fun dismissAllowingStateLoss() {
        // This override does not call super. It posts closeWithAnimation to App.sHandler after 100
        // ms, so the close button, play, logout and pending-dismiss paths all close through the
        // navigator's symmetric animation.
        App.sHandler.postDelayed(this::closeWithAnimation, 100)
    }

    override fun getUniqueCustomFragmentTag() = GamesDetailsFragment.fragmentTag

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            SessionTracker.trackScreen(screenName)
        }
    }

    override fun getTitleText(): String = ""
    override fun getScreenName(): String = "sn.casino.game.card"

    /**
     * Tapping outside or pressing back cancels the dialog. The transparent window background
     * leaves the drawing to the layout, and the style supplies the window animations.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = true
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.windowAnimations = R.style.dialogWindowAnimation
        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GamesDetailsBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the non-null assertion holds.
        return binding?.root!!
    }

    override fun onDestroyView() {
        // The binding is released before any re-issued dismissal, so the delayed close never
        // touches views that are gone.
        binding = null
        if (dismissPending) {
            dismissAllowingStateLoss()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The window is stretched to full screen on every resume, once the dialog window exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Without a payload the defaults stay in place: raceId null, gameUuid empty and
            // hasExtraFeatures false.
            val actionPayload = arguments?.getString("action-payload")
            actionPayload?.let {
                val jsonObj = MfJson.parseObject(it)
                raceId = MfJson.asStringOr(jsonObj["raceId"], "")
                gameUuid = MfJson.asStringOr(jsonObj["gameUUID"], "")
                catId = MfJson.asStringOr(jsonObj["catId"], "")
                raceId = MfJson.asStringOr(jsonObj["raceId"], "")
                // Any single flag is enough. For example, hasWilds true with all the others false
                // still enables pager swiping.
                hasExtraFeatures = MfJson.asBoolean(jsonObj["hasMultiplier"], false) ||
                        MfJson.asBoolean(jsonObj["hasWilds"], false) || MfJson.asBoolean(jsonObj["hasFreeSpins"], false) ||
                        MfJson.asBoolean(jsonObj["hasBonusRound"], false)
            }
            binding?.swipeCard?.let { view ->
                val swipeListener: SwipeTouchListener = object : SwipeTouchListener(view.context) {
                    override fun onSwipeDown() {
                        // A swipe down calls dismiss() directly rather than the delayed animated
                        // path.
                        dismiss()
                    }
                }
                view.setOnTouchListener(swipeListener)
            }
            it.closeButton.setOnClickListener {
                onCloseClick(this, it)
            }
            // The adapter's createFragment reads this field, so it must be set before the adapter
            // is attached below.
            argumentsBundle = arguments
            it.playButton.setOnClickListener {
                onPlayClick(this, it)
            }
            // Width matches the parent and the height is 0, so the weight decides the height. The
            // weight is 0.5 on Play Store builds, where the help button is also shown, and 1
            // otherwise.
            it.playButton.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                if (PlayStoreHelper.isPlayStoreBuild) 0.5f else 1f
            )

            // The help button is only made visible and given a listener on Play Store builds.
            // Otherwise its visibility is whatever the layout defines.
            it.helpButton.takeIf { PlayStoreHelper.isPlayStoreBuild }?.apply {
                visibility = View.VISIBLE
                setOnClickListener { view ->
                    openHelp(view)
                }
            }

            // hasBonus is always true here, so the pager has two pages. Users can only swipe
            // between them when hasExtraFeatures is true, but showCasinoBonusFeatures can still
            // select page 1.
            val pageAdapter = CasinoGameDetailsPagerAdapter(this, hasBonus = true)
            it.viewPager.adapter = pageAdapter
            it.viewPager.isUserInputEnabled = hasExtraFeatures

            val style = MfJson.asObject(StyleManager2.getInstance().getStyle("@game-detail-style"))
            StyleBinder.applyStyleObject(binding!!.root, style)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Clearing the flag means onDestroyView only re-issues a dismissal when no state restore
        // has followed the dismiss.
        dismissPending = false
        binding?.let {
            it.banner?.let { banner ->
                val params = banner.layoutParams as ViewGroup.MarginLayoutParams
                banner.context?.let { context ->
                    if (DisplayUtils.isLandscape) {
                        params.setMargins(0, DisplayUtils.dpToPx(context, 32f), 0, 0)
                    } else {
                        params.setMargins(DisplayUtils.dpToPx(context, 32f), 0, 0, 0)
                    }
                }
                // Reassigning the params is what applies the new margins.
                banner.layoutParams = params
                banner.postInvalidate()
            }

        }
    }

    private fun onCloseClick(dialog: GamesDetailsFragment, view: View) {
        dialog.dismissAllowingStateLoss()
    }

    private fun onPlayClick(dialog: GamesDetailsFragment, view: View) {
        dialog.launchGame(gameUuid, raceId)
    }

    /**
     * A non-empty raceId launches the race with this game. Otherwise the game is looked up in
     * MfGameCache by its UUID. If that lookup finds nothing, no game is launched, but the dialog
     * still closes.
     */
    private fun launchGame(gameUUID: String, raceId: String?) {
        if (raceId?.isNotEmpty() == true) {
            MfCasinoRacesProvider.launchRaceWithGame(raceId, gameUUID)
        } else {
            MfGameCache.getGameByName(gameUUID)?.let {
                TableManager.notifyLoadingGameIndicator()
                GameLaunchManager.restoreLaunch(AnalyticsEvent(it, screenName))
            }
        }
        dismissAllowingStateLoss()
    }

    private fun openHelp(view: View) {
        WebUtils.promptShareApp()
    }

    /**
     * Position 0 is the info page and every other position is the bonus page. Both pages receive
     * the same argumentsBundle that was saved in onViewCreated. The item count is 2 when hasBonus
     * is true and 1 otherwise.
     */
    private inner class CasinoGameDetailsPagerAdapter(fragment: Fragment, val hasBonus: Boolean) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            val fragment = if (position == 0) {
                CasinoGameInfoDetails.newInstance().apply {
                    arguments = argumentsBundle
                }
            } else {
                CasinoGameBonusDetails.newInstance().apply {
                    arguments = argumentsBundle
                }
            }
            return fragment
        }

        override fun getItemCount(): Int {
            return if (hasBonus) {
                2
            } else {
                1
            }
        }
    }

    fun showCasinoInfo() {
        binding?.viewPager?.currentItem = 0
    }

    /**
     * Page 1 only exists when the adapter was built with hasBonus true.
     */
    fun showCasinoBonusFeatures() {
        binding?.viewPager?.currentItem = 1
    }
}
