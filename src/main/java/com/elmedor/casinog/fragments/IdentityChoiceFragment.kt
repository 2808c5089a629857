/*
 * Lets the user pick one of the identities matching this client and applies that choice. The view
 * binding exists only between `onCreateView` and `onDestroyView`. The list is filled from
 * `MfUniClientService.getMatchingIdentities()`, and a tap stores the chosen row in
 * `selectedIdentity` and in `MfRAMService`. The fragment then compares the license code stored in
 * preferences with the code of the selected identity's `LicenseProfile`. When the codes differ, it
 * starts a platform switch and closes only after progress is reported. When they match, it
 * announces the new selection and closes at once.
 */
package com.elmedor.casinog.fragments

import com.elmedor.DisplayUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.DeviceInfo
import com.elmedor.NavigatorFacade
import com.elmedor.IdentityChoiceBinding
import com.elmedor.IdentityListAdapter
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.UniClientIdentity
import com.elmedor.EventListener
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator

class IdentityChoiceFragment : BaseFragment(), NavigationBarDelegate {

  private var adapter: IdentityListAdapter? = null
  private var binding: IdentityChoiceBinding? = null
  private var selectedIdentity: UniClientIdentity? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View {
    binding = IdentityChoiceBinding.inflate(inflater, container, false)
    // `binding` was assigned on the line above, so the non-null assertion cannot fail here.
    return binding!!.root
  }

  override fun onDestroyView() {
    // Clearing the binding keeps no view references once the view is gone; later calls such as
    // `selectIdentity` then see null.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.let { binding ->
      binding.messageText.visibility = View.VISIBLE
      binding.messageText.text =
        LobbyTranslations.translate("TXTMOB_Select_the_account_you_want_to_ELL")
      adapter = IdentityListAdapter(MfUniClientService.getMatchingIdentities()).also {
        binding.identityList.adapter = it
      }
      binding.identityList.setOnItemClickListener { _, _, i, _ ->
        selectIdentity(position = i)
      }
      StyleBinder.applyStyleObject(
        view,
        MfJson.asObject(StyleManager2.getInstance()
          .getStyle("@sign-up-province-screen-style")))
    }
  }

  override fun getStyleName(): String? {
    // Tablets keep the inherited style, and other devices get the full-screen platform style.
    return if (DisplayUtils.isTablet) super.getStyleName()
    else "@platform-screen-full-screen"
  }

  override fun createRamServiceModelDelegate(): EventListener? {
    return null
  }

  /**
   * The fragment acts as its own navigation bar delegate, so the bar takes its title from
   * `getTitleText`.
   */
  override fun getNavigationBarDelegate(): IdentityChoiceFragment {
    return this
  }

  override fun shouldClose(): Boolean {
    return true
  }

  override fun gaiScreenName(): String {
    return "sn.login.switch.user"
  }

  override fun getTitleText(): String {
    // The title is looked up by the screen name "sn.login.switch.user".
    return MfScreenNames.getScreenTitle(gaiScreenName())
  }

  private fun selectIdentity(position: Int) {
    val listView = binding?.identityList
    // A row that is not a UniClientIdentity yields null, and that null is still stored as the
    // selection.
    selectedIdentity = listView?.getItemAtPosition(position) as? UniClientIdentity
    MfRAMService.getInstance().setSelectedIdentity(selectedIdentity)
    // The adapter is refreshed before closing so the list redraws with the new selection.
    adapter?.notifyDataSetChanged()
    // `dismiss` reads `selectedIdentity`, so it must run after the assignment above.
    dismiss()
  }

  private fun dismiss() {
    val currentIdentityPlatformId = MfPreferences.instance
      .appLicense
      .getCode()
    val selectedPlatform =
      LicenseProfile.findByLicense(selectedIdentity?.license)
    val selectedIdentityPlatformId = selectedPlatform?.getCode()
    // When no profile code is found for the selected license, nothing is switched and the screen
    // stays open.
    if (selectedIdentityPlatformId == null) return
    // A different platform needs a switch first. The overlay is closed once, on the first
    // progress callback without an error.
    if (currentIdentityPlatformId != selectedIdentityPlatformId) {
      MfUniClientService.beginSwitch(
        identityId = selectedIdentityPlatformId,
        listener = object : MfUniClientService.ProgressListener() {
          // Each listener has its own `closed` flag, so repeated progress calls present the
          // overlay only once.
          private var closed = false
          override fun onProgress(phase: Int, error: Boolean) {
            if (error || closed) return
            closed = true
            NavigatorFacade.presentOverlay2(
              this@IdentityChoiceFragment,
              Navigator.AnimationType.SYMMETRIC
            )
          }
        },
      )
    } else {
      // On the same platform no switch is needed, so the service is told about the new identity
      // and the screen closes immediately.
      MfUniClientService.notifyNewIdentitySelected()
      NavigatorFacade.presentOverlay2(this, Navigator.AnimationType.SYMMETRIC)
    }
  }

  companion object {

    @JvmStatic
    fun newInstance(): IdentityChoiceFragment {
      return IdentityChoiceFragment()
    }

  }

}
