/*
 * Lists the lobby sections of the pkr_more_settings layout in a bottom sheet that goes full screen
 * when shown. It closes itself whenever a LOBBY_ACTION_HANDLED notification arrives. The listener
 * is added in onCreate and removed in onDestroy, so it covers the fragment's whole life across
 * view recreations. It publishes its screen name on each resume.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.R

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elmedor.LobbyAdapter
import com.elmedor.RecyclerScrollBinding
import com.elmedor.ScreenTrackable
import com.elmedor.SheetHelper
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.mpbba.impl.utils.Notifications

class MorePokerSettingsBottomSheetDialog : BottomSheetDialogFragment(), ScreenTrackable {

    private var binding: RecyclerScrollBinding? = null
    private var adapter: LobbyAdapter? = null
    override fun getTheme(): Int {
        return R.style.bottomSheetTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lobbyListener is a property initialised during construction, so it is already set here
        // even though it is declared further down.
        Notifications.addListener(Notifications.NotificationType.LOBBY_ACTION_HANDLED, lobbyListener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localBinding = RecyclerScrollBinding.inflate(inflater, container, false)
            .also { binding = it }

        val sections = MfLobbyService.getInstance().getLayoutSections("pkr_more_settings")
        // The adapter outlives the view. Later views refresh its sections, which are re-read
        // on every view creation, and attach it to the new list.
        if (adapter == null) {
            // The adapter is bound to the parent fragment when there is one, otherwise to this
            // sheet.
            val parent = parentFragment ?: this
            adapter = LobbyAdapter(sections, parent)
        } else {
            adapter?.setSections(sections)
        }
        adapter?.also {
            with(localBinding) {
                // A new layout manager is set on each view, with predictive item animations turned
                // off.
                recyclerView.layoutManager = object : MfLinearLayoutManager(requireActivity()) {
                    override fun supportsPredictiveItemAnimations() = false
                }
                with(recyclerView) {
                    adapter = it
                }
            }
        }

        val view = localBinding.rootView

        // The full-screen sheet settings are applied once the dialog is shown.
        dialog?.setOnShowListener {
            (dialog as? BottomSheetDialog)?.let { SheetHelper.applyFullScreen(it, false) }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        Notifications.removeListener(Notifications.NotificationType.LOBBY_ACTION_HANDLED, lobbyListener)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        gaiPublishScreen()
    }

    /**
     * Any notification of this type dismisses the sheet, and both arguments are ignored.
     */
    private val lobbyListener = Notifications.Listener { nt, other -> dismiss() }
    override fun gaiScreenName(): String {
        return "sn.floating-navigator-more-screen"
    }

    companion object {
        const val TAG = "MorePokerSettingsBottomSheetDialog"
    }
}
