/*
 * Holds the data for one game launch: the game JSON, a name, a numeric launch state, cookies, the
 * payload returned when the game opens, a completion callback and a ready flag. Instances can pass
 * through an Android Parcel, where writeToParcel and the private Parcel constructor must keep the
 * same order: game, name, state, cookies, payload, id. The callback and ready flag are not
 * written, so a copy read from a Parcel has them as null and false. Ids come from a counter kept
 * in the companion object and shared by all instances.
 */
package com.elmedor.appupdate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elmedor.RequestCallback
import com.elmedor.casinog.utils.StringUtils

class MfGameLaunchArguments : Parcelable {
    var completionFn: RequestCallback? = null
        private set

    var cookies: JsonObject? = null

    var game: JsonObject? = null

    var gameOpenPayload: JsonObject? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Taken from the shared counter while the object is built, so instances made in one process
     * get 1, 2, 3 in creation order; the Parcel constructor still draws a number here and then
     * replaces it with the stored id.
     */
    var launchId: Long = nextLaunchId()
        private set

    var launchState: Int = 0

    var name: String = ""

    var ready: Boolean = false

    // Only launch state 1 maps to status 3; every other state reports 0.
    val statusCode: Int
        get() = when (this.launchState) {
            0 -> 0
            1 -> 3
            else -> 0
        }

    val ttRName: String?
        get() {
            val result: String? = MfJson.getStringByPath(this.game, "ttRName")
            return result
        }

    // First object of the payload's "data" array, or the whole payload when there is none.
    val payloadEntry: JsonObject?
        get() {
            var entry: JsonObject? = null
            try {
                // A null payload, or a "data" member that is missing or not an array, gives an
                // empty array, so the whole payload is returned; if the first item is not an
                // object, asJsonObject throws and the catch leads to the same fallback.
                val jsonArray: JsonArray = MfJson.asArray(this.gameOpenPayload?.let { payload -> payload.get("data") }
                        ?: JsonObject())
                if (jsonArray.size() > 0) {
                    entry = jsonArray[0].asJsonObject
                }
            } catch (e: Throwable) {
            }
            return entry ?: this.gameOpenPayload
        }

    constructor(game: JsonObject?, name: String, launchState: Int, completionFn: RequestCallback?) {
        this.game = game
        this.name = name
        this.launchState = launchState
        this.completionFn = completionFn
    }

    private constructor(flatParcel: Parcel) {
        // Each JSON field is read back through parseObject, so an empty or unparsable string
        // becomes an empty JsonObject, and game, cookies and payload are non-null after a round
        // trip.
        this.game = MfJson.parseObject(flatParcel.readString() ?: "")
        this.name = flatParcel.readString() ?: ""
        this.launchState = flatParcel.readInt()
        this.cookies = MfJson.parseObject(flatParcel.readString() ?: "")
        this.gameOpenPayload = MfJson.parseObject(flatParcel.readString() ?: "")
        this.launchId = flatParcel.readLong()
    }

    /**
     * Bumps the companion counter and also stores the result on this instance, so calling it again
     * on an existing object gives that object a new id.
     */
    fun nextLaunchId(): Long {
        val nextId: Long = idCounter + 1L
        idCounter = nextId
        this.launchId = nextId
        return nextId
    }

    override fun writeToParcel(flatParcel: Parcel, flags: Int) {
        // Null JSON fields are written as "{}" through asObject; the order of writes here must
        // match the order of reads in the Parcel constructor exactly.
        flatParcel.writeString(MfJson.asObject(this.game).toString())
        flatParcel.writeString(StringUtils.nullToEmpty(this.name))
        flatParcel.writeInt(this.launchState)
        flatParcel.writeString(MfJson.asObject(this.cookies).toString())
        flatParcel.writeString(MfJson.asObject(this.gameOpenPayload).toString())
        flatParcel.writeLong(this.launchId)
    }

    companion object CREATOR : Parcelable.Creator<MfGameLaunchArguments?> {
        private var idCounter: Long = 0L

        override fun createFromParcel(flatParcel: Parcel): MfGameLaunchArguments = MfGameLaunchArguments(flatParcel)

        override fun newArray(size: Int): Array<MfGameLaunchArguments?> = arrayOfNulls(size)
    }
}
