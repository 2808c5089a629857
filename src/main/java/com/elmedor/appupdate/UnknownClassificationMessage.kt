/*
 * Function object giving the log text for an unmatched game classification.
 */
package com.elmedor.appupdate

internal object UnknownClassificationMessage : (()->String) {
  override fun invoke(): String = "Mf - Unknown classification. Fix Your Code!"
}
