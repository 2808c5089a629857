/*
 * Turns on user push notifications once the shared UAirship is ready. On each update it identifies
 * the contact by web id and edits its tag groups through one editor. The First_Login CRM tag is
 * added only once per user, tracked by a preference key, while the locale and country tags are
 * rewritten every time. All of these tag edits are committed by the single apply() at the end.
 */
package com.elmedor

import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.library.delegate.UrbanAirshipDelegate
import com.elmedor.appupdate.MfPreferences
import com.elmedor.mpsrv.UserInfo
import com.urbanairship.UAirship
import com.urbanairship.contacts.Contact
import java.util.Locale

/** Class handles labeling/tagging users for Urban Airship notifications. */
class PushContactSetup : UrbanAirshipDelegate {

    override fun setup() {
        UAirship.shared { this.enablePushNotifications(it) }
    }

    private fun enablePushNotifications(uAirship: UAirship) {
        uAirship.pushManager.isUserNotificationsEnabled = true
    }

    override fun update(userInfo: UserInfo) {
        val instance: Contact = UAirship.shared().contact
        instance.identify(userInfo.webId)
        val tagPrefs: MfPreferences = MfPreferences.getInstance()
        // Lowercasing the user id makes the key the same whatever the id's case.
        val key = "mfprefs_apn_first_login_set_${userInfo.userId.lowercase(Locale.ROOT)}"
        val tagEditor = instance.editTagGroups()
        if (FIRST_LOGIN_TAG != tagPrefs.getString(key)) {
            tagPrefs.setString(key, FIRST_LOGIN_TAG)
            // The edit is only staged here and is committed by the apply() below.
            tagEditor.removeTag(TAG_GROUP_CRM, "First_Login")
                .addTag(TAG_GROUP_CRM, "First_Login")
        }
        // Uppercased and later hyphenated, so en_us becomes EN_US and then EN-US.
        val locale: String = StringUtils.orDefault(userInfo.emailLocaleCode, App.getSimpleLanguage()).uppercase(Locale.ROOT)
        // A country code of gb becomes AccCountry_GB.
        val userCountry = ACC_COUNTRY + userInfo.countryCode.uppercase(Locale.ROOT)
        tagEditor
            .setTags(TAG_GROUP_LOCALE, HashSet(listOf(locale.replace('_', '-'))))
            .removeTag(TAG_GROUP_CRM, userCountry)
            .addTag(TAG_GROUP_CRM, userCountry)
            .apply()
    }

    companion object {
        private const val FIRST_LOGIN_TAG = "first_login_set"
        private const val TAG_GROUP_CRM = "CRM"
        private const val TAG_GROUP_LOCALE = "Locale"
        private const val ACC_COUNTRY = "AccCountry_"
    }
}
