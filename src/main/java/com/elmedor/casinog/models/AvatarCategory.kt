/*
 * Parcelable tree of avatar categories, where each category holds its own avatars and nested
 * subcategories. writeToParcel writes id, title and type name, then a count followed by each
 * subcategory written inline and recursively, then a count followed by each avatar. Creator reads
 * the same sequence, rebuilding subcategories through CREATOR recursively.
 */
package com.elmedor.casinog.models

import android.os.Parcel
import android.os.Parcelable

import com.elmedor.mpsrv.PYRAvatarCategoryType

import java.util.ArrayList
import java.util.UUID

data class AvatarCategory(val id: UUID, val title: String, val type: PYRAvatarCategoryType,
    val subcategories: ArrayList<AvatarCategory> = ArrayList<AvatarCategory>(),
    val avatars: ArrayList<Avatar> = ArrayList<Avatar>()) : Parcelable {
    fun isCustom(): Boolean {
        // Only PYRAGT_ApprovedCustom counts as custom.
        return this.type == PYRAvatarCategoryType.PYRAGT_ApprovedCustom
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        var i = 0
        dest.writeSerializable(this.id)
        dest.writeString(this.title)
        // Stored by enum name and read back with valueOf, which throws if the name is unknown.
        dest.writeString(this.type.name)
        // The count precedes the children so the reader knows how many nested categories to read
        // before the avatar count.
        dest.writeInt(this.subcategories.size)
        for (subcategory in this.subcategories) {
            subcategory.writeToParcel(dest, flags)
        }
        dest.writeInt(this.avatars.size)
        while (i < this.avatars.size) {
            this.avatars.get(i).writeToParcel(dest, flags)
            i++
        }
    }

    class Creator : Parcelable.Creator<AvatarCategory> {
        override fun createFromParcel(parcel: Parcel): AvatarCategory {
            val id = parcel.readSerializable() as UUID
            val title = parcel.readString()!!
            val type = PYRAvatarCategoryType.valueOf(parcel.readString()!!)
            val subcategoriesSize = parcel.readInt()
            val subcategories = ArrayList<AvatarCategory>(subcategoriesSize)
            // A count of 0 gives the empty range 0..-1, so nothing is read; a count of 2 reads two
            // categories.
            for (i in (0..subcategoriesSize - 1)) {
                subcategories.add(CREATOR.createFromParcel(parcel))
            }
            val avatarsSize = parcel.readInt()
            val avatars = ArrayList<Avatar>(avatarsSize)
            for (i in (0..avatarsSize - 1)) {
                avatars.add(Avatar.CREATOR.createFromParcel(parcel))
            }
            return AvatarCategory(id, title, type, subcategories, avatars)
        }

        override fun newArray(size: Int): Array<AvatarCategory?> {
            return arrayOfNulls<AvatarCategory>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvatarCategory> = Creator()
    }
}
