/*
 * Turns lobby tag strings into name-value pairs. parseTag finds the first known tag name that
 * prefixes the text and takes the trimmed rest as the value, using the default license profile
 * code when nothing follows. parseElement adds the JSON step and returns null for an element that
 * gives no string or a blank one.
 */
package com.elmedor.appupdate

import com.google.gson.JsonElement
import com.elmedor.LicenseProfile

class GameTag private constructor(private val tagName: String, private val tagValue: String) {
  companion object GameTagParser {
    /**
     * The first name that prefixes the text wins. multiplier10000 is listed before multiplier100
     * and multiplier5000 before multiplier500, so "multiplier10000" is matched whole and does not
     * become multiplier100 with value "00".
     */
    private val tagNames = arrayOf(
      "New",
      "Exclusive",
      "Hot",
      "High Roller",
      "LoggedIn",
      "multiplier20000",
      "multiplier10000",
      "multiplier5000",
      "multiplier500",
      "multiplier300",
      "multiplier100",
      "o_Exclusive",
      "multiplier2500",
      "multiplier7500",
      "multiplier15000"
    )

    fun parseElement(element: JsonElement): GameTag? {
      val str = MfJson.asStringOrNull(element)
      return if (str != null && !str.isBlank()) parseTag(str) else null
    }

    @JvmStatic
    fun parseTag(text: String): GameTag? {
      // Matching is case-sensitive, and text that starts with no known name gives null.
      for (tagName in tagNames) {
        if (text.startsWith(tagName, false)) {
          var value = text.substring(tagName.length)
          // Trims characters at or below space from both ends: start moves past leading ones
          // first, then end moves back. For example, the remainder "  5x " gives start 2, end 3
          // and value "5x".
          var start = 0
          var end = value.length - 1
          var foundNonSpace = false
          while (start <= end) {
            val current = if (foundNonSpace) end else start
            val isSpace = value[current].compareTo(' ') <= 0
            if (!foundNonSpace) {
              if (!isSpace) {
                foundNonSpace = true
              } else {
                start += 1
              }
            } else if (!isSpace) {
              break
            } else {
              end -= 1
            }
          }
          value = value.subSequence(start, end + 1).toString()
          // For example, "New" alone gives tag New with the default profile code as its value.
          if (value.isEmpty()) {
            value = LicenseProfile.defaultProfile.getCode()
          }
          return GameTag(tagName, value)
        }
      }
      return null
    }
  }

  fun getTagValue(): String = tagValue

  fun getTagName(): String = tagName
}
