/*
 * Dotted object names under the "starsweb" root that modules return from objectName, such as
 * "starsweb.googlePay"; clientUtils escapes the dollar sign to keep a literal "$client".
 */
package com.elmedor.mpbba.api.components.starsweb

object ModelNames {

    const val root = "starsweb"
    const val clientUtils = "$root.\$client"
    const val app = "$root.app"
    const val auth = "$root.auth"
    const val balance = "$root.balance"
    const val googlePay = "$root.googlePay"
    const val miniGames = "$root.minigames"
    const val resetPassword = "$root.resetpassword"
    const val mitId = "$root.mitid"
    const val sound = "$root.sound"
    const val plaid = "$root.plaid"
}
