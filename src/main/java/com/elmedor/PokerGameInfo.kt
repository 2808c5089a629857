/*
 * Gathers the attributes of one poker game listing (cash game, sit-and-go, spin-and-go or
 * tournament) into a single value with read-only fields. Three secondary constructors adapt
 * different sources: a tournament Info record, a GameItem, and an ItemSource whose object fields
 * may be null. Each derives or defaults some fields rather than copying them, so the same game
 * built from two sources need not compare equal. equals and hashCode cover every one of the forty
 * constructor fields, private ones included, and toString prints them all.
 */
package com.elmedor

import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.NGTournSpeedTypes
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRGameType
import com.elmedor.mppoker.PKRHandType
import com.elmedor.mppoker.PKRPotStructure
import com.elmedor.mppoker.PKRPrizeUnit
import com.elmedor.mppoker.PKRTournGroupTypes
import com.elmedor.mppoker.PKRTournStatus
import com.elmedor.mppoker.PKRTournVariants
import com.elmedor.mppoker.TournamentProvider
import com.elmedor.mppoker.VectorString

/**
 * Every secondary constructor passes its values by position. Reordering or inserting a parameter
 * here shifts them unless the same change is made in all three.
 */
class PokerGameInfo (
    val gameItemType: PKRGameItemType,
    val gameType: PKRGameType,
    val handType: PKRHandType,
    val gameTypeName: String,
    private val speed: NGTournSpeedTypes,
    private val customSpeedName: String,
    val maxPerTable: Short,
    private val name: String,
    private val mobileName: String,
    val minBuyIn: Long,
    private val maxBuyIn: Long,
    val loBet: Long,
    val hiBet: Long,
    val isPlayMoney: Boolean,
    val currency: String,
    val fppBuyIn: Long,
    private val startTime: Long,
    private val lateRegEnds: Long,
    private val entrants: Long,
    private val minPlayers: Long,
    private val maxPlayers: Long,
    val potStructure: PKRPotStructure,
    val rake: Long,
    private val satelliteTargetName: String,
    private val prizePool: Long,
    private val prizeUnit: PKRPrizeUnit,
    private val tournStatus: PKRTournStatus,
    val tournVariantFlags: Long,
    val tournGroup: PKRTournGroupTypes,
    private val isRestricted: Boolean,
    val isPwdProtected: Boolean,
    private val isUserRegistered: Boolean,
    val isHiLo: Boolean,
    val cap: Long,
    val ante: Long,
    val reentries: Int,
    private val lastEntryTime: Long,
    private val ticketNames: VectorString,
    val isZoom: Boolean,
    val isEarlyBird: Boolean
) {
    /**
     * Builds from tournament info. The item type comes from the variant flag bits, tested in
     * order. A SpinAndGo or SpinAndGoMax bit wins even if the SitAndGo bit is also set; then the
     * SitAndGo bit gives SitAndGo; any other flags, zero included, give Tournament. Unlike the
     * other constructors, buyIn fills both min and max buy-in with no rake added. cap and
     * lastEntryTime are 0, isEarlyBird is false, and isZoom is read from the Zoom bit.
     */
    constructor(info: TournamentProvider.Info) : this(
        when {
            (info.tournVariantFlags and (PKRTournVariants.PKRTV_SpinAndGo.swigValue() or PKRTournVariants.PKRTV_SpinAndGoMax.swigValue()).toLong()) != 0L -> PKRGameItemType.PKRIT_SpinAndGo
            (info.tournVariantFlags and PKRTournVariants.PKRTV_SitAndGo.swigValue()
                .toLong()) != 0L -> PKRGameItemType.PKRIT_SitAndGo
            else -> PKRGameItemType.PKRIT_Tournament
        },
        info.gameType,
        info.handType,
        info.gameTypeName,
        info.speed,
        info.customSpeedName,
        info.maxPerTable,
        info.name,
        info.mobileName,
        info.buyIn,
        info.buyIn,
        info.loBet,
        info.hiBet,
        info.isPlayMoney,
        info.currency,
        info.fppBuyIn,
        info.startTime,
        info.lateRegEnds,
        info.entrants,
        info.minPlayers,
        info.maxPlayers,
        info.potStructure,
        info.rake,
        info.satelliteTargetName,
        info.prizePool,
        info.prizeUnit,
        info.tournStatus,
        info.tournVariantFlags,
        try {
            // A RuntimeException thrown while reading the group falls back to PKRTGT_None instead
            // of failing construction.
            info.tournGroup
        } catch (e: RuntimeException) {
            PKRTournGroupTypes.PKRTGT_None
        },
        info.isRestricted,
        info.isPwdProtected,
        info.isUserRegistered,
        info.isHiLo,
        0,
        info.ante,
        info.reEntryAllowed,
        0,
        info.ticketNames,
        (info.tournVariantFlags and PKRTournVariants.PKRTV_Zoom.swigValue().toLong()) != 0L,
        false
    )

    /**
     * Builds from a GameItem, keeping its own item type. Both buy-in limits include the rake:
     * minBuyIn 100 with rake 5 stores 105, and maxBuyIn 400 with the same rake stores 405.
     */
    constructor(item: GameItem, isTournamentSatellite: Boolean) : this(
        item.type,
        item.gameType,
        item.handType,
        item.gameTypeName,
        item.speed,
        item.customSpeedName,
        item.maxPerTable,
        item.name,
        item.mobileName,
        item.minBuyIn + item.rake,
        item.maxBuyIn + item.rake,
        if (item.loBet > 0L) {
            item.loBet
        } else {
            // A loBet of zero or less falls back to the raw minBuyIn, without the rake. With loBet
            // 0, minBuyIn 100 and rake 5, loBet becomes 100 while minBuyIn becomes 105.
            item.minBuyIn
        },
        if (item.hiBet > 0L) {
            item.hiBet
        } else {
            // The same fallback applies to hiBet, using maxBuyIn without the rake.
            item.maxBuyIn
        },
        item.isPlayMoney,
        item.currency,
        item.fppBuyIn,
        item.startTime,
        item.lateRegEnds,
        item.entrants,
        item.minPlayers,
        item.maxPlayers,
        item.potStructure,
        item.rake,
        item.satelliteTargetName,
        item.prizePool,
        item.prizeUnit,
        item.tournStatus,
        item.tournVariantFlags,
        if (isTournamentSatellite) {
            // The group is read only when isTournamentSatellite is true. Any exception becomes
            // PKRTGT_None, a broader catch than the RuntimeException one in the Info constructor.
            try {
                item.tournGroup
            } catch (e: Exception) {
                PKRTournGroupTypes.PKRTGT_None
            }
        } else {
            // Non-satellite items never read tournGroup and always get PKRTGT_None.
            PKRTournGroupTypes.PKRTGT_None
        },
        item.isRestricted,
        item.isPwdProtected,
        item.isUserRegistered,
        item.isHiLo,
        item.cap,
        item.ante,
        item.numReentries,
        item.lastEntryTime,
        item.ticketNames,
        item.isZoom,
        item.isEarlyBird
    )

    /**
     * Builds from an ItemSource whose object fields may be null, and each null gets a fixed
     * default. Enums become their Unknown value, or PKRG_None for gameType; speed becomes
     * NGTournSpeed_Slow; names become empty strings; gameTypeName becomes the text of
     * PKRIT_Unknown. Numeric fields are used as they are, with the same rake and blind rules as
     * the GameItem constructor.
     */
    constructor(source: ItemSource, isTournamentSatellite: Boolean) : this(
        source.gameItemType ?: PKRGameItemType.PKRIT_Unknown,
        source.gameType ?: PKRGameType.PKRG_None,
        source.handType ?: PKRHandType.PKRH_Unknown,
        source.gameTypeName
            ?: PKRGameItemType.PKRIT_Unknown.toString(),
        source.speed ?: NGTournSpeedTypes.NGTournSpeed_Slow,
        source.customSpeedName ?: "",
        source.maxPerTable,
        source.name ?: "",
        source.mobileName ?: "",
        source.minBuyIn + source.rake,
        source.maxBuyIn + source.rake,
        if (source.loBet > 0L) {
            source.loBet
        } else {
            // As with GameItem, a zero or negative loBet falls back to minBuyIn without the rake.
            source.minBuyIn
        },
        if (source.hiBet > 0L) {
            source.hiBet
        } else {
            // A zero or negative hiBet falls back to maxBuyIn, again without the rake.
            source.maxBuyIn
        },
        source.isPlayMoney,
        source.currency,
        source.fppBuyIn,
        source.startTime,
        source.lateRegEnds,
        source.entrants,
        source.minPlayers,
        source.maxPlayers,
        source.potStructure ?: PKRPotStructure.PKRPS_Unknown,
        source.rake,
        source.satelliteTargetName ?: "",
        source.prizePool,
        source.prizeUnit ?: PKRPrizeUnit.PKRPU_Unknown,
        source.tournStatus ?: PKRTournStatus.PKRTS_Unknown,
        source.tournVariantFlags,
        if (isTournamentSatellite) {
            try {
                // A null group maps to PKRTGT_None, and so does an exception thrown while reading
                // it.
                source.tournGroup ?: PKRTournGroupTypes.PKRTGT_None
            } catch (e: Exception) {
                PKRTournGroupTypes.PKRTGT_None
            }
        } else {
            // Without the satellite flag, the source's group is ignored.
            PKRTournGroupTypes.PKRTGT_None
        },
        source.isRestricted,
        source.isPwdProtected,
        source.isUserRegistered,
        source.isHiLo,
        source.cap,
        source.ante,
        source.reentries,
        source.lastEntryTime,
        source.ticketNames,
        source.isZoom,
        source.isEarlyBird
    )

    /** Six Plus Hold'em plays with a button blind, shown alone as the hi bet. */
    fun isButtonBlind(): Boolean = handType == PKRHandType.PKRH_SixPlusHoldem

    /** The small and big blind, as the stakes label reads them. */
    fun getBlinds(): List<String> = listOf(loBet.toString(), hiBet.toString())

    /** A play-money game opens beside the running session instead of closing it. */
    fun isKeepOldSession(): Boolean = isPlayMoney

    /**
     * Compares every constructor field in declaration order and returns false at the first
     * difference; ticketNames uses VectorString's own equals. Two values for the same game can
     * differ when built from different sources. For example, the Info constructor sets cap to 0
     * and leaves the rake out of the buy-ins.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PokerGameInfo) {
            return false
        }

        if (gameItemType != other.gameItemType) {
            return false
        }
        if (gameType != other.gameType) {
            return false
        }
        if (handType != other.handType) {
            return false
        }
        if (gameTypeName != other.gameTypeName) {
            return false
        }
        if (speed != other.speed) {
            return false
        }
        if (customSpeedName != other.customSpeedName) {
            return false
        }
        if (maxPerTable != other.maxPerTable) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (mobileName != other.mobileName) {
            return false
        }
        if (minBuyIn != other.minBuyIn) {
            return false
        }
        if (maxBuyIn != other.maxBuyIn) {
            return false
        }
        if (loBet != other.loBet) {
            return false
        }
        if (hiBet != other.hiBet) {
            return false
        }
        if (isPlayMoney != other.isPlayMoney) {
            return false
        }
        if (currency != other.currency) {
            return false
        }
        if (fppBuyIn != other.fppBuyIn) {
            return false
        }
        if (startTime != other.startTime) {
            return false
        }
        if (lateRegEnds != other.lateRegEnds) {
            return false
        }
        if (entrants != other.entrants) {
            return false
        }
        if (minPlayers != other.minPlayers) {
            return false
        }
        if (maxPlayers != other.maxPlayers) {
            return false
        }
        if (potStructure != other.potStructure) {
            return false
        }
        if (rake != other.rake) {
            return false
        }
        if (satelliteTargetName != other.satelliteTargetName) {
            return false
        }
        if (prizePool != other.prizePool) {
            return false
        }
        if (prizeUnit != other.prizeUnit) {
            return false
        }
        if (tournStatus != other.tournStatus) {
            return false
        }
        if (tournVariantFlags != other.tournVariantFlags) {
            return false
        }
        // tournGroup takes part, so one satellite built once with isTournamentSatellite true and
        // once with false compares unequal whenever its group is not PKRTGT_None.
        if (tournGroup != other.tournGroup) {
            return false
        }
        if (isRestricted != other.isRestricted) {
            return false
        }
        if (isPwdProtected != other.isPwdProtected) {
            return false
        }
        if (isUserRegistered != other.isUserRegistered) {
            return false
        }
        if (isHiLo != other.isHiLo) {
            return false
        }
        if (cap != other.cap) {
            return false
        }
        if (ante != other.ante) {
            return false
        }
        if (reentries != other.reentries) {
            return false
        }
        if (lastEntryTime != other.lastEntryTime) {
            return false
        }
        if (ticketNames != other.ticketNames) {
            return false
        }
        if (isZoom != other.isZoom) {
            return false
        }
        if (isEarlyBird != other.isEarlyBird) {
            return false
        }

        // Reached only when all forty fields match.
        return true
    }

    /**
     * Folds the same fields as equals with the multiplier 31, booleans counting as 1 or 0, so
     * equal values give equal hashes. Int arithmetic wraps on overflow without error. Example:
     * field hashes 3 and 5 give 31 * 3 + 5 = 98 before the third field is folded in.
     */
    override fun hashCode(): Int {
        var result = gameItemType.hashCode()
        result = 31 * result + gameType.hashCode()
        result = 31 * result + handType.hashCode()
        result = 31 * result + gameTypeName.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + customSpeedName.hashCode()
        result = 31 * result + maxPerTable.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mobileName.hashCode()
        result = 31 * result + minBuyIn.hashCode()
        result = 31 * result + maxBuyIn.hashCode()
        result = 31 * result + loBet.hashCode()
        result = 31 * result + hiBet.hashCode()
        result = 31 * result + (if (isPlayMoney) 1 else 0)
        result = 31 * result + currency.hashCode()
        result = 31 * result + fppBuyIn.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + lateRegEnds.hashCode()
        result = 31 * result + entrants.hashCode()
        result = 31 * result + minPlayers.hashCode()
        result = 31 * result + maxPlayers.hashCode()
        result = 31 * result + potStructure.hashCode()
        result = 31 * result + rake.hashCode()
        result = 31 * result + satelliteTargetName.hashCode()
        result = 31 * result + prizePool.hashCode()
        result = 31 * result + prizeUnit.hashCode()
        result = 31 * result + tournStatus.hashCode()
        result = 31 * result + tournVariantFlags.hashCode()
        result = 31 * result + tournGroup.hashCode()
        result = 31 * result + (if (isRestricted) 1 else 0)
        result = 31 * result + (if (isPwdProtected) 1 else 0)
        result = 31 * result + (if (isUserRegistered) 1 else 0)
        result = 31 * result + (if (isHiLo) 1 else 0)
        result = 31 * result + cap.hashCode()
        result = 31 * result + ante.hashCode()
        // reentries comes from reEntryAllowed, numReentries or reentries depending on the
        // constructor, so its meaning follows the source.
        result = 31 * result + reentries.hashCode()
        result = 31 * result + lastEntryTime.hashCode()
        // The result depends on VectorString's own hashCode.
        result = 31 * result + ticketNames.hashCode()
        result = 31 * result + (if (isZoom) 1 else 0)
        result = 31 * result + (if (isEarlyBird) 1 else 0)
        return result
    }

    /**
     * Lists every field under the label MfPokerItemAttributes rather than the class name, so the
     * output starts with that label; maxPerTable prints as an Int.
     */
    override fun toString(): String {
        return "MfPokerItemAttributes(" +
                "type=$gameItemType, " +
                "gameType=$gameType, " +
                "handType=$handType, " +
                "gameTypeName=$gameTypeName, " +
                "speed=$speed, " +
                "customSpeedName=$customSpeedName, " +
                "maxPerTable=${maxPerTable.toInt()}, " +
                "name=$name, " +
                "mobileName=$mobileName, " +
                "minBuyIn=$minBuyIn, " +
                "maxBuyIn=$maxBuyIn, " +
                "loBet=$loBet, " +
                "hiBet=$hiBet, " +
                "isPlayMoney=$isPlayMoney, " +
                "currency=$currency, " +
                "fppBuyIn=$fppBuyIn, " +
                "startTime=$startTime, " +
                "lateRegEnds=$lateRegEnds, " +
                "entrants=$entrants, " +
                "minPlayers=$minPlayers, " +
                "maxPlayers=$maxPlayers, " +
                "potStructure=$potStructure, " +
                "rake=$rake, " +
                "satelliteTargetName=$satelliteTargetName, " +
                "prizePool=$prizePool, " +
                "prizeUnit=$prizeUnit, " +
                "tournStatus=$tournStatus, " +
                "tournVariantFlags=$tournVariantFlags, " +
                "tournGroup=$tournGroup, " +
                "isRestricted=$isRestricted, " +
                "isPwdProtected=$isPwdProtected, " +
                "isUserRegistered=$isUserRegistered, " +
                "isHiLo=$isHiLo, " +
                "cap=$cap, " +
                "ante=$ante, " +
                "reentries=$reentries, " +
                "lastEntryTime=$lastEntryTime, " +
                "ticketNames=$ticketNames, " +
                "isZoom=$isZoom, " +
                "isEarlyBird=$isEarlyBird" +
                ")"
    }
}
