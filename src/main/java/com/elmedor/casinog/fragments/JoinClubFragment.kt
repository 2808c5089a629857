/*
 * Runs a form for joining a poker club: a club id, an invitation code, an optional public name and
 * a terms checkbox feed updateJoinButtonState, and a join click passes the parsed values with
 * joinClubCallback to the home games provider. onCreateView creates the binding; onViewCreated
 * fills hints and texts, wires listeners, fetches the terms link and prefills values from the
 * arguments; onDestroyView clears the binding and callback. The provider answers through the
 * callback: an error shows its message in a dialog, while success refreshes the games registry and
 * shows a confirmation whose OK button closes the screen after a short delay.
 */
package com.elmedor.casinog.fragments

import android.annotation.SuppressLint
import com.elmedor.UiUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.elmedor.EventListener
import com.elmedor.GamesProviderRegistry
import com.elmedor.JoinClubBinding
import com.elmedor.DisplayUtils
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.PokerLobbyCallback
import com.elmedor.RequestCallback
import com.elmedor.TextChangeListener
import com.elmedor.ViewUtils2
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.PYRWebTokenType

class JoinClubFragment : BaseFragment(), NavigationBarDelegate {
    /**
     * The joinClubCallback field is set to this in onViewCreated and cleared in onDestroyView.
     * Join clicks only happen while the view exists, so each request made here gets this callback.
     */
    private val joinClubCallbackImpl: PokerLobbyCallback =
        object : PokerLobbyCallback {
            // Progress updates are ignored; only the final error or success changes the screen.
            override fun onUpdate() {
            }

            override fun onError(error: com.elmedor.mppoker.Error) {
                showMessageDialog(error.message, null)
            }

            // The registry refresh runs before the dialog, and pressing OK calls shouldClose,
            // which dismisses this fragment 500 ms later.
            override fun onSuccess(uniqId: Long) {
                GamesProviderRegistry.refresh()
                showMessageDialog(
                    LobbyTranslations.translate("TXTMOB_Your_application_has_been_rece_ELL")
                ) { shouldClose() }
            }
        }

    /**
     * Nullable so onDestroyView can drop it; a join click hands over whatever value this holds at
     * click time.
     */
    private var joinClubCallback: PokerLobbyCallback? = joinClubCallbackImpl

    /**
     * Set in onCreateView and nulled in onDestroyView, so code that may run after the view is
     * gone, such as async callbacks, reads it into a local and checks for null.
     */
    private var binding: JoinClubBinding? = null

    // Join is enabled only with a club id, an invitation code and accepted terms.
    private fun updateJoinButtonState() {
        val b = binding
        if (b != null) {
            // isBlank also rejects whitespace-only text, so "  " keeps the button disabled; the
            // name field is not part of the check even though its listener calls this.
            b.joinButton.setEnabled(
                b.clubIdInput.text != null &&
                    !b.clubIdInput.text.isBlank() &&
                    b.inviteCodeInput.text != null &&
                    !b.inviteCodeInput.text.isBlank() &&
                    b.termsCheckBox.isChecked
            )
        }
    }

    /**
     * Shows a one-button dialog over this fragment with a fade; the callback is attached to the OK
     * button, and error dialogs pass null.
     */
    private fun showMessageDialog(
        message: String?,
        callback: Runnable?
    ) {
        val dialog =
            MessageBoxFragment().init(
                null,
                message,
                ArrayList<MessageBoxFragment.AlertScreenButton>().apply {
                    add(
                        MessageBoxFragment.AlertScreenButton(
                            LobbyTranslations.translate("TXTCLI_OK"),
                            "ok",
                            callback
                        )
                    )
                },
                ""
            )
        NavigatorFacade.presentRegularDialog(dialog, this, Navigator.AnimationType.FADE_IN_OUT, null)
    }

    override fun getTitleText(): String {
        return LobbyTranslations.translate("TXTCLI_Join_a_Poker_Club")
    }

    /**
     * Returns true at once while the dismissal is posted to App.sHandler 500 ms later; the cancel
     * button and the success dialog both close the screen through here.
     */
    override fun shouldClose(): Boolean {
        App.sHandler.postDelayed({
            NavigatorFacade.dismissFragmentAnimated(
                this, Navigator.AnimationType.SYMMETRIC)
        }, 500)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = getActivity()
        if (activity != null && activity.getWindow() != null) {
            // Sets the activity window's soft input mode so the keyboard is shown for the entry
            // fields.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun getNavigationBarDelegate(): NavigationBarDelegate {
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = JoinClubBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Re-arms the callback each time a view is created, since onDestroyView sets it to null
        // and the fragment may get a new view later.
        joinClubCallback = joinClubCallbackImpl
        // Sets the initial enabled state before any listener exists; with empty fields the button
        // starts disabled.
        updateJoinButtonState()
        binding?.let { b ->
            b.clubIdInput.hint = LobbyTranslations.translate("TXTCLI_Club_ID")
            b.clubIdInput.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(str: String) {
                    updateJoinButtonState()
                }
            })
            b.inviteCodeInput.hint = LobbyTranslations.translate("TXTCLI_Invitation_Code")
            b.inviteCodeInput.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(str: String) {
                    updateJoinButtonState()
                }
            })
            b.nameInput.hint = LobbyTranslations.translate("TXTCLI_Your_Name") + " (" + LobbyTranslations.translate("TXTCLI_Optional") + ")"
            b.nameInput.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(str: String) {
                    updateJoinButtonState()
                }
            })
        }
        // The terms link gets a click handler only if the lookup returns a response with no error
        // while the fragment is resumed; otherwise tapping it does nothing. The response's
        // toString is used as the URL.
        UrlResolverService.getInstance().resolve(
            "home-games-terms",
            PYRWebTokenType.PYRT_None,
            object : RequestCallback {
                override fun callback(
                    request: Any?,
                    response: Any?,
                    error: com.elmedor.mpsrv.Error?
                ) {
                    if (error == null && response != null && isResumed) {
                        val b = binding
                        if (b != null) {
                            b.termsLink?.setOnClickListener { MfDeepLinking.openExternalUrl(response.toString()) }
                        }
                    }
                }
            }
        )
        val userInfo = MfRAMService.getInstance().getUserInfo()
        val visibleUserId = userInfo?.getUserId()
        // Each closing bold tag in the privacy text gets two line breaks after it, since
        // String.replace changes every occurrence.
        val privacyNote =
            LobbyTranslations
                .translate("TXTCLI_XbXPrivacy_NoteXX_bX_Your_name_ELL")
                .replace("</b>", "</b><br><br>", false)
        // The empty bold pair in the translation is the slot for the user id, so "<b></b>" becomes
        // "<b>12345</b>" for user id 12345.
        val visibilityNote =
            "<br><br>" +
                LobbyTranslations
                    .translate("TXTCLI_Your_identity_to_all_club_memb_ELL")
                    .replace("<b></b>", "<b>$visibleUserId</b>", false)
        val fullPrivacyNote = "$privacyNote$visibilityNote"
        binding?.let { binding ->
            binding.privacyNoteText.text = StringUtils.fromHtml(fullPrivacyNote)
            binding.termsCheckBox.setOnCheckedChangeListener { _, _ ->
                updateJoinButtonState()
            }
            binding.joinButton.text = LobbyTranslations.translate("TXTCLI_Join_Club")
            binding.cancelButton.text = LobbyTranslations.translate("TXTCLI_Cancel")
            binding.joinButton.setOnClickListener {
                var clubId: Long
                try {
                    // Non-numeric or overflowing input falls back to 0: both "12a" and a value
                    // beyond Long.MAX_VALUE send club id 0 to the provider.
                    clubId = binding.clubIdInput.text.toString().toLong()
                } catch (ignored: NumberFormatException) {
                    clubId = 0
                }
                val inviteCode = binding.inviteCodeInput.text.toString()
                val publicName = binding.nameInput.text.toString()
                // If no provider is returned, the click has no effect.
                GamesProviderRegistry.getHomeGamesProvider(joinClubCallback)?.joinHomeClub(
                    clubId,
                    inviteCode,
                    publicName
                )
            }
            binding.cancelButton.setOnClickListener { shouldClose() }
            // newInstance stores both values or neither, so the two fields are prefilled together
            // or not at all.
            val args = getArguments()
            if (args != null) {
                val clubId = args.getString(ARG_CLUB_ID)
                if (clubId != null) {
                    binding.clubIdInput.setText(clubId)
                }
            }
            if (args != null) {
                val inviteCode = args.getString(ARG_INVITE_CODE)
                if (inviteCode != null) {
                    binding.inviteCodeInput.setText(inviteCode)
                }
            }
        }
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(
            view,
            MfJson.toJsonObject(StyleManager2.getInstance().getStyle("@join-club-style"))
        )
    }

    override fun onDestroyView() {
        if (binding != null) {
            // Hides the keyboard while the view still exists, before the binding is cleared.
            UiUtils.hideKeyboard(getView())
        }
        joinClubCallback = null
        binding = null
        super.onDestroyView()
    }

    override fun gaiScreenName(): String {
        return "sn.join.club"
    }

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation {
        return FragmentDelegate.ScreenOrientation.DEFAULT
    }

    override fun getStyleName(): String {
        // Tablets use the regular platform screen style and phones the full-screen variant.
        return if (DisplayUtils.isTablet) "@platform-screen" else "@platform-screen-full-screen"
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        return null
    }

    companion object {
        private const val ARG_CLUB_ID: String = "ARG_CLUB_ID"
        private const val ARG_INVITE_CODE: String = "ARG_INVITE_CODE"

        // Arguments are stored only when both the club id and the invitation code are given.
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            clubId: String? = null,
            inviteCode: String? = null
        ): JoinClubFragment {
            val fragment = JoinClubFragment()
            if (clubId != null && inviteCode != null) {
                val args = Bundle()
                args.putString(ARG_CLUB_ID, clubId)
                args.putString(ARG_INVITE_CODE, inviteCode)
                fragment.setArguments(args)
            }
            return fragment
        }
    }
}
