/*
 * Provides a shared base for sign-up screens: a navigation bar with a responsible-gaming icon, the
 * dialog that icon opens, and account creation. Time spent on sign-up screens is summed in
 * companion fields between onResume and onPause. createNewAccount adds the running interval,
 * reports the total in seconds and resets it before calling the account creator.
 */
package com.elmedor.casinog.fragments

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.elmedor.SessionTracker
import com.elmedor.R
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.SignUpAccountCreator
import com.elmedor.casinog.App
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator
import java.util.Date
import kotlin.math.ceil

/**
 * Subclasses supply the screen name and call createNewAccount with the collected form values.
 */
abstract class CreateAccountFragment : BaseFragment(), NavigationBarDelegate {

    override fun getTitleText(): String = LobbyTranslations.translate("TXTCLI_Create_Account")

    /**
     * Returns an empty list when the license profile does not show registration, so the bar then
     * has no right-hand icons.
     */
    override fun getRightButtons(): MutableList<View> {
        val buttons = ArrayList<View>()
        if (LicenseProfile.current.isRegistrationShown()) {
            createIconView(R.drawable.responsibleGamingInfo).also{
                it.setOnClickListener { showResponsibleGamingWarning() }
                buttons.add(it)
            }
        }
        return buttons
    }

    override fun getNavigationBarDelegate(): NavigationBarDelegate = this

    private fun createIconView(imageResourceId: Int): ImageView {
        val imageView = ImageView(activity)
        val minDimen = resources.getDimensionPixelSize(R.dimen.navBarIconSize)
        val paddingDimen = resources.getDimensionPixelSize(R.dimen.navBarIconPadding)
        imageView.minimumWidth = minDimen
        imageView.minimumHeight = minDimen
        imageView.setPadding(paddingDimen, paddingDimen, paddingDimen, paddingDimen)
        imageView.setImageResource(imageResourceId)
        return imageView
    }

    /**
     * Joins the two translated texts with a space and shows them as a fading top dialog; the
     * optional listener is passed straight through.
     */
    protected fun showResponsibleGamingWarning(
        onCompletedListener: Navigator.OnCompletedListener? = null
    ) {
        val message = String.format(
            "%s %s",
            LobbyTranslations.translate("TXTCLI_For_the_purposes_of_responsibl_ELL"),
            LobbyTranslations.translate("TXTCLI_If_you_are_interested_in_imple_ELL")
        )
        NavigatorFacade.presentTopDialog(
            MfMessageBoxFragment().init(App.instance.appName, message, "sn.responsiblegaming"),
            this,
            Navigator.AnimationType.FADE_IN_OUT,
            onCompletedListener
        )
    }

    // Reports the accumulated sign-up time in whole seconds, then resets it
    private fun reportSignUpDuration() {
        if (totalSignUpTime > 0) {
            // Partial seconds round up, so 2001 ms is reported as 3 seconds.
            val durationSeconds = ceil(totalSignUpTime / 1000.0).toInt()
            SessionTracker.reportEventWithValue(
                "PYR_72922_Sign_Up_Duration",
                SessionTracker.loadTimeBucket(durationSeconds),
                "",
                durationSeconds.toLong()
            )
            totalSignUpTime = 0
        }
    }

    protected fun createNewAccount(
        starsId: String,
        password: String,
        email: String,
        subscribeToOffers: Boolean,
        promoCode: String? = "",
        dateOfBirth: Date? = null,
        nationalDocumentType: Long? = null,
        nationalDocumentNumber: String? = null
    ) {
        // Moving signUpResumed to now means a later onPause adds only the time after this point,
        // so no interval is counted twice.
        val now = SystemClock.elapsedRealtime()
        totalSignUpTime += (now - signUpResumed)
        signUpResumed = now
        reportSignUpDuration()
        SignUpAccountCreator.INSTANCE.createAccount(
            starsId,
            password,
            email,
            subscribeToOffers,
            promoCode,
            false,
            dateOfBirth,
            nationalDocumentType,
            nationalDocumentNumber
        )
    }

    abstract override fun gaiScreenName(): String

    override fun onResume() {
        signUpResumed = SystemClock.elapsedRealtime()
        super.onResume()
    }

    override fun onPause() {
        // Adds the visible interval since the last onResume; the running total survives navigation
        // between sign-up screens.
        totalSignUpTime += (SystemClock.elapsedRealtime() - signUpResumed)
        super.onPause()
    }

    companion object {
        /**
         * Both values live in the companion object, so they are shared by every instance and
         * subclass for the life of the process.
         */
        var signUpResumed: Long = 0L
        var totalSignUpTime: Long = 0L
    }
}
