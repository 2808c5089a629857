// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

import org.json.JSONArray

/** An engagement request: page id, entry points and engagement attributes. */
class EngagementParams(val pageId: String, val entryPoints: JSONArray, val engagementAttributes: JSONArray)
