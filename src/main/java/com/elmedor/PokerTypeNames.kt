/*
 * Converts poker lobby enum values to and from short strings, and answers small yes/no questions
 * about game item types, pot structures and prize units. Most tables are TabScreenMap instances
 * filled in their init blocks. A get method reads a table forward and turns a null result into an
 * empty string. A parse method looks a name up through getKey and substitutes that table's own
 * fallback constant when the lookup yields null. Two plain mapOf tables back a bitmask lookup and
 * are also handed out whole; @JvmStatic lets Java call most methods statically, and no method
 * changes any table after the object is initialized.
 */
package com.elmedor

import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.NGMaxTableSizeTypes
import com.elmedor.mppoker.NGTableHasAnteTypes
import com.elmedor.mppoker.NGTableHasCapTypes
import com.elmedor.mppoker.NGTableVariantTypes
import com.elmedor.mppoker.NGTournSpeedTypes
import com.elmedor.mppoker.NGTournVariantTypes
import com.elmedor.mppoker.PKRGameCategoryType
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRGameType
import com.elmedor.mppoker.PKRPotStructure
import com.elmedor.mppoker.PKRPrizeUnit
import com.elmedor.mppoker.PKRTableBuyInType
import com.elmedor.mppoker.PKRTileListType
import com.elmedor.mppoker.PKRTournGroupTypes
import com.elmedor.mppoker.PKRTournVariants

object PokerTypeNames {
    /**
     * Read only by getTournVariantNamesForMask, which treats each key's swigValue as a bit. mapOf
     * keeps insertion order, so names come back in the order listed here. Spellings differ from
     * ngTournVariantNames ("ko" and "sat" here, "knockout" and "satellite" there), so
     * parseTournVariant("ko") does not match and falls back to NGTournVariant_None.
     */
    private val tournVariantNames = mapOf(
        PKRTournVariants.PKRTV_Regular to "regular",
        PKRTournVariants.PKRTV_Rebuy to "rebuy",
        PKRTournVariants.PKRTV_Knockout to "ko",
        PKRTournVariants.PKRTV_Phase to "phase",
        PKRTournVariants.PKRTV_Time to "time",
        PKRTournVariants.PKRTV_Zoom to "zoom",
        PKRTournVariants.PKRTV_Satellite to "sat",
        PKRTournVariants.PKRTV_SitAndGo to "sng",
        PKRTournVariants.PKRTV_SpinAndGo to "sag",
        PKRTournVariants.PKRTV_SpinAndGoMax to "sagmax",
        PKRTournVariants.PKRTV_TicketOrBuyin to "ticketorbuyin",
        PKRTournVariants.PKRTV_OnDemand to "ondemand",
        PKRTournVariants.PKRTV_SpinAndGoFlash to "sagflash",
        PKRTournVariants.PKRTV_ProgressivePlus to "ppp",
        PKRTournVariants.PKRTV_WinTheButton to "winthebutton",
        PKRTournVariants.PKRTV_MysteryBounty to "mysterybounty"
    )

    /**
     * Table read in both directions for NGTournVariantTypes. NGTournVariant_None has no entry,
     * which lets parseTournVariant use it as the fallback, and getTournVariantName for it ends in
     * an empty string from orEmpty.
     */
    private val ngTournVariantNames = object : TabScreenMap<NGTournVariantTypes, String>() {
        init {
            put(NGTournVariantTypes.NGTournVariant_Regular, "regular")
            put(NGTournVariantTypes.NGTournVariant_Rebuy, "rebuy")
            put(NGTournVariantTypes.NGTournVariant_Knockout, "knockout")
            put(NGTournVariantTypes.NGTournVariant_Shootout, "shootout")
            put(NGTournVariantTypes.NGTournVariant_Phase, "phase")
            put(NGTournVariantTypes.NGTournVariant_Time, "time")
            put(NGTournVariantTypes.NGTournVariant_Zoom, "zoom")
            put(NGTournVariantTypes.NGTournVariant_Satellite, "satellite")
            put(NGTournVariantTypes.NGTournVariant_WinTheButton, "winthebutton")
            put(NGTournVariantTypes.NGTournVariant_ReEntry, "reentry")
            put(NGTournVariantTypes.NGTournVariant_NStack, "nstack")
            put(NGTournVariantTypes.NGTournVariant_SAGMax, "sagmax")
            put(NGTournVariantTypes.NGTournVariant_LiveSatellite, "livesatellite")
            put(NGTournVariantTypes.NGTournVariant_Fifty50, "fifty50")
            put(NGTournVariantTypes.NGTournVariant_SAGFlash, "sagflash")
            put(NGTournVariantTypes.NGTournVariant_HighRoller, "highroller")
        }
    }

    /**
     * PKRTBT_Unknown is stored with an empty name, so a forward read of it gives an empty string
     * from the table itself rather than from orEmpty.
     */
    private val tableBuyInNames = object : TabScreenMap<PKRTableBuyInType, String>() {
        init {
            put(PKRTableBuyInType.PKRTBT_TableType, "tabletype")
            put(PKRTableBuyInType.PKRTBT_SeatFinder, "seatfinder")
            put(PKRTableBuyInType.PKRTBT_Zoom, "zoom")
            put(PKRTableBuyInType.PKRTBT_SNG_Regen, "sngregen")
            put(PKRTableBuyInType.PKRTBT_SAG, "sag")
            put(PKRTableBuyInType.PKRTBT_CashTable, "cashtable")
            put(PKRTableBuyInType.PKRTBT_ZoomTable, "zoomtable")
            put(PKRTableBuyInType.PKRTBT_PPPEntry, "pppentry")
            put(PKRTableBuyInType.PKRTBT_HomeGameTable, "homegametable")
            put(PKRTableBuyInType.PKRTBT_HomeGameTourn, "homegametourn")
            put(PKRTableBuyInType.PKRTBT_Unknown, "")
        }
    }

    /**
     * Names are lowercase except the final entry, and only the grouped prefixes carry an
     * underscore (homegames_, recentlyplayed_, currentlyplaying_, shortcuts_). PKRL_Unknown has no
     * entry, matching the fallback used by parseTileListType.
     */
    private val tileListNames = object : TabScreenMap<PKRTileListType, String>() {
        init {
            put(PKRTileListType.PKRL_HomeGames_All, "homegames_all")
            put(PKRTileListType.PKRL_HomeGames_Cash, "homegames_cash")
            put(PKRTileListType.PKRL_HomeGames_Mtt, "homegames_mtt")
            put(PKRTileListType.PKRL_AllGamesForTickets, "allgamesfortickets")
            put(PKRTileListType.PKRL_RecentlyPlayed_All, "recentlyplayed_all")
            put(PKRTileListType.PKRL_RecentlyPlayed_Cash, "recentlyplayed_cash")
            put(PKRTileListType.PKRL_RecentlyPlayed_Sng, "recentlyplayed_sng")
            put(PKRTileListType.PKRL_RecentlyPlayed_Tourn, "recentlyplayed_tourn")
            put(PKRTileListType.PKRL_CurrentlyPlaying_All, "currentlyplaying_all")
            put(PKRTileListType.PKRL_CurrentlyPlaying_Cash, "currentlyplaying_cash")
            put(PKRTileListType.PKRL_CurrentlyPlaying_SnG, "currentlyplaying_sng")
            put(PKRTileListType.PKRL_CurrentlyPlaying_Mtt, "currentlyplaying_mtt")
            put(PKRTileListType.PKRL_PPPEntries, "pppentries")
            put(PKRTileListType.PKRL_CashNLHE, "cashnlhe")
            put(PKRTileListType.PKRL_CashPLO, "cashplo")
            put(PKRTileListType.PKRL_CashCap, "cashcap")
            put(PKRTileListType.PKRL_CashAnte, "cashante")
            put(PKRTileListType.PKRL_CashZoomAll, "cashzoomall")
            put(PKRTileListType.PKRL_CashZoomHeadsUp, "cashzoomheadsup")
            put(PKRTileListType.PKRL_CashZoomRegular, "cashzoomregular")
            put(PKRTileListType.PKRL_CashZoomNLHE, "cashzoomnlhe")
            put(PKRTileListType.PKRL_CashZoomPLO, "cashzoomplo")
            put(PKRTileListType.PKRL_CashNewPlayers, "cashnewplayers")
            put(PKRTileListType.PKRL_CashAll, "cashall")
            put(PKRTileListType.PKRL_CashOther, "cashother")
            put(PKRTileListType.PKRL_CashMostPopular, "cashmostpopular")
            put(PKRTileListType.PKRL_Cash6PlusNLHE, "cash6plusnlhe")
            put(PKRTileListType.PKRL_CashStealth, "cashstealth")
            put(PKRTileListType.PKRL_SngNLHE, "sngnlhe")
            put(PKRTileListType.PKRL_SngSingleTableNLHE, "sngsingletablenlhe")
            put(PKRTileListType.PKRL_SngMultiTableNLHE, "sngmultitablenlhe")
            put(PKRTileListType.PKRL_SngHeadsUpNLHE, "sngheadsupnlhe")
            put(PKRTileListType.PKRL_SngPLO, "sngplo")
            put(PKRTileListType.PKRL_SagNLHE, "sagnlhe")
            put(PKRTileListType.PKRL_SagOmaha, "sagomaha")
            put(PKRTileListType.PKRL_SagMax, "sagmax")
            put(PKRTileListType.PKRL_SngKO, "sngko")
            put(PKRTileListType.PKRL_SngFifty50, "sngfifty50")
            put(PKRTileListType.PKRL_SngSatellites, "sngsatellites")
            put(PKRTileListType.PKRL_SngNewPlayers, "sngnewplayers")
            put(PKRTileListType.PKRL_SngAll, "sngall")
            put(PKRTileListType.PKRL_SngOther, "sngother")
            put(PKRTileListType.PKRL_SngHeadsUp, "sngheadsup")
            put(PKRTileListType.PKRL_Sng6PlusNLHE, "sng6plusnlhe")
            put(PKRTileListType.PKRL_SagFlashNLHE, "sagflashnlhe")
            put(PKRTileListType.PKRL_MttUpcoming, "mttupcoming")
            put(PKRTileListType.PKRL_MttNLHE, "mttnlhe")
            put(PKRTileListType.PKRL_MttPLO, "mttplo")
            put(PKRTileListType.PKRL_MttKO, "mttko")
            put(PKRTileListType.PKRL_MttRebuy, "mttrebuy")
            put(PKRTileListType.PKRL_MttPhased, "mttphased")
            put(PKRTileListType.PKRL_MttTime, "mtttime")
            put(PKRTileListType.PKRL_MttZoom, "mttzoom")
            put(PKRTileListType.PKRL_MttSatellites, "mttsatellites")
            put(PKRTileListType.PKRL_MttHeadsUp, "mttheadsup")
            put(PKRTileListType.PKRL_MttShootout, "mttshootout")
            put(PKRTileListType.PKRL_MttSplash, "mttsplash")
            put(PKRTileListType.PKRL_MttBubbleRush, "mttbubblerush")
            put(PKRTileListType.PKRL_MttWinTheButton, "mttwinthebutton")
            put(PKRTileListType.PKRL_MttMultistack, "mttmultistack")
            put(PKRTileListType.PKRL_MttFeatured, "mttfeatured")
            put(PKRTileListType.PKRL_MttNewPlayers, "mttnewplayers")
            put(PKRTileListType.PKRL_MttSaturday, "mttsaturday")
            put(PKRTileListType.PKRL_MttSunday, "mttsunday")
            put(PKRTileListType.PKRL_MttHots, "mtthots")
            put(PKRTileListType.PKRL_MttBigs, "mttbigs")
            put(PKRTileListType.PKRL_MttBounty, "mttbounty")
            put(PKRTileListType.PKRL_MttOmania, "mttomania")
            put(PKRTileListType.PKRL_MttLiveSatellite, "mttlivesatellite")
            put(PKRTileListType.PKRL_MttSundayMillion, "mttsundaymillion")
            put(PKRTileListType.PKRL_MttSundayStorm, "mttsundaystorm")
            put(PKRTileListType.PKRL_MttWomens, "mttwomens")
            put(PKRTileListType.PKRL_MttHighRollerClub, "mtthighrollerclub")
            put(PKRTileListType.PKRL_Mtt6PlusNLHE, "mtt6plusnlhe")
            put(PKRTileListType.PKRL_MttSCOOP, "mttscoop")
            put(PKRTileListType.PKRL_MttBattleRoyale, "mttbattleroyale")
            put(PKRTileListType.PKRL_MttSuperTuesday, "mttsupertuesday")
            put(PKRTileListType.PKRL_MttWednesdayWTB, "mttwednesdaywtb")
            put(PKRTileListType.PKRL_MttThursdayThrill, "mttthursdaythrill")
            put(PKRTileListType.PKRL_MttFastFriday, "mttfastfriday")
            put(PKRTileListType.PKRL_MttSaturdaySpeedway, "mttsaturdayspeedway")
            put(PKRTileListType.PKRL_MttWinterSeries, "mttwinterseries")
            put(PKRTileListType.PKRL_MttSummerSeries, "mttsummerseries")
            put(PKRTileListType.PKRL_MttPACOOP, "mttpacoop")
            put(PKRTileListType.PKRL_MttPASCOOP, "mttpascoop")
            put(PKRTileListType.PKRL_MixedGamesUnder1, "mixedgamesunder1")
            put(PKRTileListType.PKRL_MixedGamesUnder5, "mixedgamesunder5")
            put(PKRTileListType.PKRL_MixedQuick, "mixedquick")
            put(PKRTileListType.PKRL_MttPowerPathSteps, "mttpowerpathsteps")
            put(PKRTileListType.PKRL_MttPowerPathRedeem, "mttpowerpathredeem")
            put(PKRTileListType.PKRL_MttPromo1, "mttpromo1")
            put(PKRTileListType.PKRL_MttPromo2, "mttpromo2")
            put(PKRTileListType.PKRL_MttPromo3, "mttpromo3")
            put(PKRTileListType.PKRL_MttPromo4, "mttpromo4")
            put(PKRTileListType.PKRL_MttPromo5, "mttpromo5")
            put(PKRTileListType.PKRL_MttPromo6, "mttpromo6")
            put(PKRTileListType.PKRL_MttPromo7, "mttpromo7")
            put(PKRTileListType.PKRL_MttPromo8, "mttpromo8")
            put(PKRTileListType.PKRL_MttPromo9, "mttpromo9")
            put(PKRTileListType.PKRL_MttPromo10, "mttpromo10")
            put(PKRTileListType.PKRL_MttWednesdayStorm, "mttwednesdaystorm")
            put(PKRTileListType.PKRL_MttFridayNightFight, "mttfridaynightfight")
            put(PKRTileListType.PKRL_MttDeepStackSaturday, "mttdeepstacksaturday")
            put(PKRTileListType.PKRL_Shortcuts_Home, "shortcuts_home")
            put(PKRTileListType.PKRL_Shortcuts_Cash, "shortcuts_cash")
            put(PKRTileListType.PKRL_Shortcuts_SNG, "shortcuts_sng")
            put(PKRTileListType.PKRL_Shortcuts_MTT, "shortcuts_mtt")
            put(PKRTileListType.PKRL_TournamentSatellites, "tournamentSatellites")
        }
    }

    /**
     * Each key is a single-bit Long, listed out of numeric order. getFlagNames hands this map out
     * as it is, so iteration follows this listing (64, then 2, then 2048, and so on), not
     * ascending bit order.
     */
    private val flagNames = mapOf(
        64L to "sat",
        2L to "rebuy",
        2048L to "on-demand",
        4L to "ko",
        32L to "zoom",
        16L to "time",
        8L to "phase"
    )

    /**
     * Keys are the plain Ints 0 through 7 with no gaps. Unlike flagNames they are not powers of
     * two, and nothing in this object combines them into a mask.
     */
    private val featureNames = mapOf(
        0 to "ante",
        1 to "cap",
        2 to "deep",
        3 to "deepante",
        4 to "hl",
        5 to "reentry",
        6 to "early_bird",
        7 to "tetris"
    )

    /**
     * Every name here is distinct, so each name leads back to one PKRGameType in parseGameType.
     * PKRG_None is stored as an empty string, so an empty input and an unrecognized one both end
     * at PKRG_None.
     */
    private val gameTypeNames = object : TabScreenMap<PKRGameType, String>() {
        init {
            put(PKRGameType.PKRG_NLHoldem, "nlholdem")
            put(PKRGameType.PKRG_PLOmaha, "plomaha")
            put(PKRGameType.PKRG_EightGame, "eightgame")
            put(PKRGameType.PKRG_HORSE, "horse")
            put(PKRGameType.PKRG_HOSE, "hose")
            put(PKRGameType.PKRG_NLHoldem_PLOmaha, "nlholdemplomaha")
            put(PKRGameType.PKRG_PLHoldem_PLOmaha, "plholdemplomaha")
            put(PKRGameType.PKRG_MixedHoldem, "mixedholdem")
            put(PKRGameType.PKRG_MixedOmahaHL, "mixedomahahl")
            put(PKRGameType.PKRG_MixedOmaha, "mixedomaha")
            put(PKRGameType.PKRG_TripleStud, "tripplestud")
            put(PKRGameType.PKRG_LimitHoldem, "limitholdem")
            put(PKRGameType.PKRG_PLHoldem, "plholdem")
            put(PKRGameType.PKRG_NLOmaha, "nlomaha")
            put(PKRGameType.PKRG_LimitOmaha, "limitomaha")
            put(PKRGameType.PKRG_NLOmahaHL, "nlomahahl")
            put(PKRGameType.PKRG_PLOmahaHL, "plomahahl")
            put(PKRGameType.PKRG_LimitOmahaHL, "limitomahahl")
            put(PKRGameType.PKRG_PL5Omaha, "pl5omaha")
            put(PKRGameType.PKRG_NL5Omaha, "nl5omaha")
            put(PKRGameType.PKRG_NL5OmahaHL, "nl5omahahl")
            put(PKRGameType.PKRG_PL5OmahaHL, "pl5omahahl")
            put(PKRGameType.PKRG_Limit5OmahaHL, "limit5omahahl")
            put(PKRGameType.PKRG_NLCourchevel, "nlcourchevel")
            put(PKRGameType.PKRG_PLCourchevel, "plcourchevel")
            put(PKRGameType.PKRG_NLCourchevelHL, "nlcourchevelhl")
            put(PKRGameType.PKRG_PLCourchevelHL, "plcourchevelhl")
            put(PKRGameType.PKRG_LimitCourchevelHL, "limitcourchevelhl")
            put(PKRGameType.PKRG_7Stud, "limit7stud")
            put(PKRGameType.PKRG_7StudHL, "limit7studhl")
            put(PKRGameType.PKRG_Razz, "razz")
            put(PKRGameType.PKRG_6PlusHoldemNL, "6plusholdemnl")
            put(PKRGameType.PKRG_TempestHoldemNL, "tempestnlhe")
            put(PKRGameType.PKRG_DeepWaterHoldemNL, "deepwaternlhe")
            put(PKRGameType.PKRG_NLSplitHoldem, "nlsplitholdem")
            put(PKRGameType.PKRG_PLSplitOmaha, "plsplitomaha")
            put(PKRGameType.PKRG_NLShowtimeHoldem, "nlshowtimeholdem")
            put(PKRGameType.PKRG_PLShowtimeOmaha, "plshowtimeomaha")
            put(PKRGameType.PKRG_PLFusion, "plfusion")
            put(PKRGameType.PKRG_NLSwapHoldem, "swapnlhe")
            put(PKRGameType.PKRG_PL6Omaha, "pl6omaha")
            put(PKRGameType.PKRG_NLFusion, "nlfusion")
            put(PKRGameType.PKRG_PLDeepWaterOmaha, "pldeepwateromaha")
            put(PKRGameType.PKRG_PL5CardDraw, "pl5carddraw")
            put(PKRGameType.PKRG_NL5CardDraw, "nl5carddraw")
            put(PKRGameType.PKRG_Limit5CardDraw, "limit5carddraw")
            put(PKRGameType.PKRG_Limit27TripleDraw, "limit27tripledraw")
            put(PKRGameType.PKRG_PL27TripleDraw, "pl27tripledraw")
            put(PKRGameType.PKRG_NL27TripleDraw, "nl27tripledraw")
            put(PKRGameType.PKRG_LimitBadugi, "limitbadugi")
            put(PKRGameType.PKRG_PLBadugi, "plbadugi")
            put(PKRGameType.PKRG_PL27SingleDraw, "pl27singledraw")
            put(PKRGameType.PKRG_NL27SingleDraw, "nl27singledraw")
            put(PKRGameType.PKRG_Limit27SingleDraw, "limit27singledraw")
            put(PKRGameType.PKRG_None, "")
        }
    }

    /**
     * Several types share one abbreviation ("MIX", "COUR", "2-7", "NLHE", "PLO" and others). The
     * table is therefore only read forward, through getGameTypeShortName, and never with getKey.
     */
    private val gameTypeAbbreviations = object : TabScreenMap<PKRGameType, String>() {
        init {
            put(PKRGameType.PKRG_NLHoldem, "NLHE")
            put(PKRGameType.PKRG_PLOmaha, "PLO")
            put(PKRGameType.PKRG_EightGame, "8-GAME")
            put(PKRGameType.PKRG_HORSE, "HORSE")
            put(PKRGameType.PKRG_HOSE, "HOSE")
            put(PKRGameType.PKRG_NLHoldem_PLOmaha, "NLH/PLO")
            put(PKRGameType.PKRG_PLHoldem_PLOmaha, "PLH/PLO")
            put(PKRGameType.PKRG_MixedHoldem, "MIX")
            put(PKRGameType.PKRG_MixedOmahaHL, "MIX")
            put(PKRGameType.PKRG_MixedOmaha, "MIX")
            put(PKRGameType.PKRG_TripleStud, "STUD")
            put(PKRGameType.PKRG_LimitHoldem, "FLHE")
            put(PKRGameType.PKRG_PLHoldem, "PLHE")
            put(PKRGameType.PKRG_NLOmaha, "NLO")
            put(PKRGameType.PKRG_LimitOmaha, "FLO")
            put(PKRGameType.PKRG_NLOmahaHL, "NLO8")
            put(PKRGameType.PKRG_PLOmahaHL, "PLO8")
            put(PKRGameType.PKRG_LimitOmahaHL, "FLO8")
            put(PKRGameType.PKRG_PL5Omaha, "PLO")
            put(PKRGameType.PKRG_NL5Omaha, "NLO")
            put(PKRGameType.PKRG_NL5OmahaHL, "NLO8")
            put(PKRGameType.PKRG_PL5OmahaHL, "PLO8")
            put(PKRGameType.PKRG_Limit5OmahaHL, "FLO8")
            put(PKRGameType.PKRG_NLCourchevel, "COUR")
            put(PKRGameType.PKRG_PLCourchevel, "COUR")
            put(PKRGameType.PKRG_NLCourchevelHL, "COUR")
            put(PKRGameType.PKRG_PLCourchevelHL, "COUR")
            put(PKRGameType.PKRG_LimitCourchevelHL, "COUR")
            put(PKRGameType.PKRG_7Stud, "STUD")
            put(PKRGameType.PKRG_7StudHL, "STUD8")
            put(PKRGameType.PKRG_Razz, "RAZZ")
            put(PKRGameType.PKRG_6PlusHoldemNL, "6+")
            put(PKRGameType.PKRG_TempestHoldemNL, "NLHE")
            put(PKRGameType.PKRG_DeepWaterHoldemNL, "NLHE")
            put(PKRGameType.PKRG_NLSplitHoldem, "NLHE")
            put(PKRGameType.PKRG_PLSplitOmaha, "PLO")
            put(PKRGameType.PKRG_NLShowtimeHoldem, "NLHE")
            put(PKRGameType.PKRG_PLShowtimeOmaha, "PLO")
            put(PKRGameType.PKRG_PLFusion, "FUSION")
            put(PKRGameType.PKRG_NLSwapHoldem, "NLHE")
            put(PKRGameType.PKRG_PL6Omaha, "PLO")
            put(PKRGameType.PKRG_NLFusion, "FUSION")
            put(PKRGameType.PKRG_PLDeepWaterOmaha, "PLO")
            put(PKRGameType.PKRG_PL5CardDraw, "DRAW")
            put(PKRGameType.PKRG_NL5CardDraw, "DRAW")
            put(PKRGameType.PKRG_Limit5CardDraw, "DRAW")
            put(PKRGameType.PKRG_Limit27TripleDraw, "2-7")
            put(PKRGameType.PKRG_PL27TripleDraw, "2-7")
            put(PKRGameType.PKRG_NL27TripleDraw, "2-7")
            put(PKRGameType.PKRG_LimitBadugi, "BADUGI")
            put(PKRGameType.PKRG_PLBadugi, "BADUGI")
            put(PKRGameType.PKRG_PL27SingleDraw, "2-7")
            put(PKRGameType.PKRG_NL27SingleDraw, "2-7")
            put(PKRGameType.PKRG_Limit27SingleDraw, "2-7")
            put(PKRGameType.PKRG_None, "")
        }
    }

    /**
     * Each value is the constant's own name, so parseGameCategoryType("PKRGC_Cash") yields
     * PKRGC_Cash, and getGameCategoryName gives that same string back.
     */
    private val gameCategoryNames = object : TabScreenMap<PKRGameCategoryType, String>() {
        init {
            put(PKRGameCategoryType.PKRGC_Cash, "PKRGC_Cash")
            put(PKRGameCategoryType.PKRGC_MTT, "PKRGC_MTT")
            put(PKRGameCategoryType.PKRGC_SNG, "PKRGC_SNG")
            put(PKRGameCategoryType.PKRGC_SAG, "PKRGC_SAG")
            put(PKRGameCategoryType.PKRGC_Zoom, "PKRGC_Zoom")
            put(PKRGameCategoryType.PKRGC_SFN, "PKRGC_SFN")
            put(PKRGameCategoryType.PKRGC_Table, "PKRGC_Table")
            put(PKRGameCategoryType.PKRGC_PPP, "PKRGC_PPP")
        }
    }

    /**
     * Values repeat the constant names. parseTableHasCap falls back to NGTableHasCap_None, which
     * is also the first entry.
     */
    private val tableCapNames = object : TabScreenMap<NGTableHasCapTypes, String>() {
        init {
            put(NGTableHasCapTypes.NGTableHasCap_None, "NGTableHasCap_None")
            put(NGTableHasCapTypes.NGTableHasCap_Yes, "NGTableHasCap_Yes")
            put(NGTableHasCapTypes.NGTableHasCap_No, "NGTableHasCap_No")
        }
    }

    /**
     * Same shape as tableCapNames. parseTableHasAnte falls back to NGTableHasAnte_None for a name
     * it does not find.
     */
    private val tableAnteNames = object : TabScreenMap<NGTableHasAnteTypes, String>() {
        init {
            put(NGTableHasAnteTypes.NGTableHasAnte_None, "NGTableHasAnte_None")
            put(NGTableHasAnteTypes.NGTableHasAnte_Yes, "NGTableHasAnte_Yes")
            put(NGTableHasAnteTypes.NGTableHasAnte_No, "NGTableHasAnte_No")
        }
    }

    /**
     * Values repeat the constant names. parseTableVariant falls back to NGTableVariant_None.
     */
    private val tableVariantNames = object : TabScreenMap<NGTableVariantTypes, String>() {
        init {
            put(NGTableVariantTypes.NGTableVariant_None, "NGTableVariant_None")
            put(NGTableVariantTypes.NGTableVariant_Regular, "NGTableVariant_Regular")
            put(NGTableVariantTypes.NGTableVariant_Stealth, "NGTableVariant_Stealth")
        }
    }

    /**
     * Covers two to ten seats. parseMaxTableSize falls back to NGMaxTableSize_TenMax rather than
     * to a none value, so an unrecognized string such as "11max" reads as ten-max.
     */
    private val maxTableSizeNames = object : TabScreenMap<NGMaxTableSizeTypes, String>() {
        init {
            put(NGMaxTableSizeTypes.NGMaxTableSize_TwoMax, "2max")
            put(NGMaxTableSizeTypes.NGMaxTableSize_ThreeMax, "3max")
            put(NGMaxTableSizeTypes.NGMaxTableSize_FourMax, "4max")
            put(NGMaxTableSizeTypes.NGMaxTableSize_FiveMax, "5max")
            put(NGMaxTableSizeTypes.NGMaxTableSize_SixMax, "6max")
            put(NGMaxTableSizeTypes.NGMaxTableSize_SevenMax, "7max")
            put(NGMaxTableSizeTypes.NGMaxTableSize_EightMax, "8max")
            put(NGMaxTableSizeTypes.NGMaxTableSize_NineMax, "9max")
            put(NGMaxTableSizeTypes.NGMaxTableSize_TenMax, "10max")
        }
    }

    /**
     * NGTournSpeed_Last has no entry. parseTournSpeed falls back to Regular, so an unrecognized
     * string and "regular" give the same result.
     */
    private val tournSpeedNames = object : TabScreenMap<NGTournSpeedTypes, String>() {
        init {
            put(NGTournSpeedTypes.NGTournSpeed_Regular, "regular")
            put(NGTournSpeedTypes.NGTournSpeed_Turbo, "turbo")
            put(NGTournSpeedTypes.NGTournSpeed_Hyper, "hyper")
            put(NGTournSpeedTypes.NGTournSpeed_Slow, "slow")
        }
    }

    /**
     * Holds all 55 keys of gameTypeAbbreviations except the nine hold'em types whose abbreviation
     * is NLHE, FLHE, PLHE or "6+", which leaves 46 entries. It decides whether
     * getGameTypeShortName returns anything. Because it includes PKRG_None, that type gives an
     * empty short name rather than null.
     */
    private val omahaAndMixedGameTypes = hashSetOf(
        PKRGameType.PKRG_PLOmaha,
        PKRGameType.PKRG_EightGame,
        PKRGameType.PKRG_HORSE,
        PKRGameType.PKRG_HOSE,
        PKRGameType.PKRG_NLHoldem_PLOmaha,
        PKRGameType.PKRG_PLHoldem_PLOmaha,
        PKRGameType.PKRG_MixedHoldem,
        PKRGameType.PKRG_MixedOmahaHL,
        PKRGameType.PKRG_MixedOmaha,
        PKRGameType.PKRG_TripleStud,
        PKRGameType.PKRG_NLOmaha,
        PKRGameType.PKRG_LimitOmaha,
        PKRGameType.PKRG_NLOmahaHL,
        PKRGameType.PKRG_PLOmahaHL,
        PKRGameType.PKRG_LimitOmahaHL,
        PKRGameType.PKRG_PL5Omaha,
        PKRGameType.PKRG_NL5Omaha,
        PKRGameType.PKRG_NL5OmahaHL,
        PKRGameType.PKRG_PL5OmahaHL,
        PKRGameType.PKRG_Limit5OmahaHL,
        PKRGameType.PKRG_NLCourchevel,
        PKRGameType.PKRG_PLCourchevel,
        PKRGameType.PKRG_NLCourchevelHL,
        PKRGameType.PKRG_PLCourchevelHL,
        PKRGameType.PKRG_LimitCourchevelHL,
        PKRGameType.PKRG_7Stud,
        PKRGameType.PKRG_7StudHL,
        PKRGameType.PKRG_Razz,
        PKRGameType.PKRG_PLSplitOmaha,
        PKRGameType.PKRG_PLShowtimeOmaha,
        PKRGameType.PKRG_PLFusion,
        PKRGameType.PKRG_PL6Omaha,
        PKRGameType.PKRG_NLFusion,
        PKRGameType.PKRG_PLDeepWaterOmaha,
        PKRGameType.PKRG_PL5CardDraw,
        PKRGameType.PKRG_NL5CardDraw,
        PKRGameType.PKRG_Limit5CardDraw,
        PKRGameType.PKRG_Limit27TripleDraw,
        PKRGameType.PKRG_PL27TripleDraw,
        PKRGameType.PKRG_NL27TripleDraw,
        PKRGameType.PKRG_LimitBadugi,
        PKRGameType.PKRG_PLBadugi,
        PKRGameType.PKRG_PL27SingleDraw,
        PKRGameType.PKRG_NL27SingleDraw,
        PKRGameType.PKRG_Limit27SingleDraw,
        PKRGameType.PKRG_None
    )

    /**
     * An unrecognized name gives PKRL_Unknown, which has no table entry. Passing that result to
     * getTileListName therefore yields an empty string, not the original input.
     */
    @JvmStatic
    fun parseTileListType(name: String): PKRTileListType = tileListNames.getKey(name) ?: PKRTileListType.PKRL_Unknown

    /**
     * RingGame and Table both count as cash. getGameItemCategory treats the same pair as one case,
     * labelling it "cash" or "zoom".
     */
    @JvmStatic
    fun isCashType(type: PKRGameItemType): Boolean = PKRGameItemType.PKRIT_RingGame == type || PKRGameItemType.PKRIT_Table == type

    // Limit games never qualify; otherwise the second amount must exceed 100 times the first.
    @JvmStatic
    fun isOverPercentLimit(structure: PKRPotStructure, stakes: Long, maxPercent: Long): Boolean {
        // Forcing 0 for limit games makes the first check below fail. That check runs before the
        // division, so the division never sees zero.
        val smallStakes = if (structure == PKRPotStructure.PKRPS_Limit) 0L else stakes
        // Integer division floors the ratio. With stakes 2, a maxPercent of 201 gives 100 and
        // returns false, while 202 gives 101 and returns true. Zero or negative stakes always
        // return false.
        return 0L < smallStakes && 100L < maxPercent / smallStakes
    }

    /**
     * Only PKRIT_Tournament; sit-and-go and spin types are separate values and return false.
     */
    @JvmStatic
    fun isTournament(type: PKRGameItemType): Boolean = PKRGameItemType.PKRIT_Tournament == type

    /**
     * True only for PKRPU_PM, PKRPU_RM and PKRPU_Fpp; every other PKRPrizeUnit value returns
     * false.
     */
    @JvmStatic
    fun isCurrencyPrize(unit: PKRPrizeUnit): Boolean = unit == PKRPrizeUnit.PKRPU_PM || unit == PKRPrizeUnit.PKRPU_RM || unit == PKRPrizeUnit.PKRPU_Fpp

    @JvmStatic
    fun isSitAndGo(type: PKRGameItemType): Boolean = PKRGameItemType.PKRIT_SitAndGo == type

    /**
     * Covers SitAndGo and Tournament only. SpinAndGo and ProgressivePlus return false even though
     * getGameItemCategory gives them their own categories.
     */
    @JvmStatic
    fun isTournamentOrSitAndGo(type: PKRGameItemType): Boolean = isSitAndGo(type) || isTournament(type)

    /**
     * Forward read of tileListNames. Any type without an entry, PKRL_Unknown included, comes back
     * as an empty string.
     */
    @JvmStatic
    fun getTileListName(type: PKRTileListType): String = tileListNames[type].orEmpty()

    @JvmStatic
    fun getGameItemCategory(gameItem: GameItem): String {
        // The item's isZoom flag is consulted only for RingGame and Table; other types ignore it.
        // Any type without its own branch, including PKRIT_Unknown, gives "unknown" through the
        // else.
        return when (gameItem.type) {
            PKRGameItemType.PKRIT_RingGame, PKRGameItemType.PKRIT_Table -> if (gameItem.isZoom) "zoom" else "cash"
            PKRGameItemType.PKRIT_SitAndGo -> "sng"
            PKRGameItemType.PKRIT_Tournament -> "mtt"
            PKRGameItemType.PKRIT_SpinAndGo -> "sag"
            PKRGameItemType.PKRIT_ProgressivePlus -> "ppp"
            else -> "unknown"
        }
    }

    @JvmStatic
    fun getGameTypeShortName(type: PKRGameType?): String? {
        // Membership in omahaAndMixedGameTypes gates the lookup. PKRG_PLOmaha gives "PLO",
        // PKRG_None gives an empty string, and PKRG_NLHoldem gives null even though "NLHE" is
        // stored for it. A null type also gives null.
        return if (type != null && omahaAndMixedGameTypes.contains(type)) {
            gameTypeAbbreviations[type]
        } else {
            null
        }
    }

    /**
     * There is no fallback constant here. An unrecognized name returns null, so callers must
     * handle that case.
     */
    @JvmStatic
    fun parseGameCategoryType(name: String): PKRGameCategoryType? = gameCategoryNames.getKey(name)

    /**
     * Produces the constant's own name, such as "PKRGC_MTT" for PKRGC_MTT.
     */
    @JvmStatic
    fun getGameCategoryName(type: PKRGameCategoryType): String = gameCategoryNames[type].orEmpty()

    /**
     * Returns the same map instance on every call, keyed by single-bit Long values.
     */
    fun getFlagNames(): Map<Long, String> = flagNames

    /**
     * Returns the same map instance on every call, keyed by the Ints 0 to 7.
     */
    fun getFeatureNames(): Map<Int, String> = featureNames

    /**
     * This and getPotStructureName use a when over every enum constant plus null, with no else.
     * Adding a constant to the enum stops compilation until a branch is added here.
     */
    @JvmStatic
    fun getGameItemTypeName(type: PKRGameItemType?): String {
        return when (type) {
            // Null and PKRIT_Unknown both give an empty string, so an empty result does not tell a
            // caller which of the two it received.
            null, PKRGameItemType.PKRIT_Unknown -> ""
            PKRGameItemType.PKRIT_RingGame -> "ringgame"
            PKRGameItemType.PKRIT_SitAndGo -> "sitandgo"
            PKRGameItemType.PKRIT_Tournament -> "tournament"
            PKRGameItemType.PKRIT_SpinAndGo -> "spinandgo"
            PKRGameItemType.PKRIT_Table -> "table"
            PKRGameItemType.PKRIT_ProgressivePlus -> "progressiveplus"
        }
    }

    @JvmStatic
    fun getTournamentSpeedLabel(
        type: PKRGameItemType?,
        speed: NGTournSpeedTypes?,
        nameFromServer: String?,
        fullName: Boolean = false
    ): String {
        // A non-blank server name wins and is returned unchanged: it is neither translated nor
        // uppercased. isNullOrBlank lets the compiler treat it as non-null here.
        return if (!nameFromServer.isNullOrBlank()) {
            nameFromServer
        } else if (fullName) {
            // The full-name path uses a separate key for Hyper ("TXTCLI_Hyper_Turbo"). Every
            // branch, including the empty one, goes through LobbyTranslations.translate.
            when (speed) {
                // This branch builds translation keys rather than labels. NGTournSpeed_Last and
                // null give an empty key, which is still passed to translate.
                NGTournSpeedTypes.NGTournSpeed_Regular -> "TXTCLI_Regular"
                NGTournSpeedTypes.NGTournSpeed_Turbo -> "TXTCLI_Turbo"
                NGTournSpeedTypes.NGTournSpeed_Hyper -> "TXTCLI_Hyper_Turbo"
                NGTournSpeedTypes.NGTournSpeed_Slow -> "TXTCLI_Slow"
                NGTournSpeedTypes.NGTournSpeed_Last, null -> ""
            }.let(LobbyTranslations::translate)
        } else {
            // Each branch result is uppercased, whether translated or literal, so short labels
            // come out in capitals. An empty string stays empty.
            when (speed) {
                // Regular speed has no short label, except for ProgressivePlus, where it is shown
                // as "Hyper" and becomes "HYPER" after uppercasing.
                NGTournSpeedTypes.NGTournSpeed_Regular -> if (type == PKRGameItemType.PKRIT_ProgressivePlus) "Hyper" else ""
                NGTournSpeedTypes.NGTournSpeed_Turbo -> LobbyTranslations.translate("TXTCLI_Turbo")
                // "Hyper" is a literal and is not passed through LobbyTranslations, unlike Turbo and Slow.
                // The uppercase below turns it into "HYPER".
                NGTournSpeedTypes.NGTournSpeed_Hyper -> "Hyper"
                NGTournSpeedTypes.NGTournSpeed_Slow -> LobbyTranslations.translate("TXTCLI_Slow")
                // NGTournSpeed_Last and null give no label.
                NGTournSpeedTypes.NGTournSpeed_Last, null -> ""
            }.uppercase()
        }
    }

    // Collects the names of all variants whose bit is set in the mask.
    fun getTournVariantNamesForMask(mask: Int): Set<String> {
        // A LinkedHashSet keeps first-added order, which follows the tournVariantNames listing.
        // Its names are distinct, so no name is dropped as a duplicate.
        LinkedHashSet<String>().let { names ->
            tournVariantNames.forEach { (key, name) ->
                if (key.swigValue() and mask != 0) {
                    names.add(name)
                }
            }
            // Returns from the function itself, because let is inline and the lambda allows a
            // non-local return.
            return names
        }
    }

    /**
     * Through getKey on gameTypeNames. Both an unrecognized name and the empty string end at
     * PKRG_None.
     */
    @JvmStatic
    fun parseGameType(name: String): PKRGameType = gameTypeNames.getKey(name) ?: PKRGameType.PKRG_None

    /**
     * Forward read of gameTypeNames. For PKRG_7Stud this gives "limit7stud", and parseGameType of
     * that string leads back to PKRG_7Stud.
     */
    @JvmStatic
    fun getGameTypeName(type: PKRGameType): String = gameTypeNames[type].orEmpty()

    /**
     * Only the spellings in ngTournVariantNames are matched. Anything else gives
     * NGTournVariant_None.
     */
    @JvmStatic
    fun parseTournVariant(name: String): NGTournVariantTypes = ngTournVariantNames.getKey(name) ?: NGTournVariantTypes.NGTournVariant_None

    /**
     * NGTournVariant_None has no entry, so it returns an empty string.
     */
    @JvmStatic
    fun getTournVariantName(type: NGTournVariantTypes): String = ngTournVariantNames[type].orEmpty()

    @JvmStatic
    fun getPotStructureName(type: PKRPotStructure?): String {
        return when (type) {
            // Null and PKRPS_Unknown both give an empty string. Every other constant gets a short
            // code, with no reverse parser in this object.
            null, PKRPotStructure.PKRPS_Unknown -> ""
            PKRPotStructure.PKRPS_Limit -> "lmt"
            PKRPotStructure.PKRPS_PotLimit -> "pl"
            PKRPotStructure.PKRPS_NoLimit -> "nl"
            PKRPotStructure.PKRPS_PotNoLimit -> "pnl"
            PKRPotStructure.PKRPS_MultiGameMixed -> "mix"
        }
    }

    /**
     * An unrecognized name gives NGTableHasAnte_None, the same value that "NGTableHasAnte_None"
     * itself parses to.
     */
    @JvmStatic
    fun parseTableHasAnte(name: String): NGTableHasAnteTypes = tableAnteNames.getKey(name) ?: NGTableHasAnteTypes.NGTableHasAnte_None

    /**
     * Returns the constant's own name.
     */
    @JvmStatic
    fun getTableHasAnteName(type: NGTableHasAnteTypes): String = tableAnteNames[type].orEmpty()

    /**
     * An unrecognized name gives NGTableHasCap_None.
     */
    @JvmStatic
    fun parseTableHasCap(name: String): NGTableHasCapTypes = tableCapNames.getKey(name) ?: NGTableHasCapTypes.NGTableHasCap_None

    /**
     * Returns the constant's own name.
     */
    @JvmStatic
    fun getTableHasCapName(type: NGTableHasCapTypes): String = tableCapNames[type].orEmpty()

    /**
     * The fallback is NGMaxTableSize_TenMax, so an unrecognized name cannot be told apart from a
     * genuine "10max".
     */
    @JvmStatic
    fun parseMaxTableSize(name: String): NGMaxTableSizeTypes = maxTableSizeNames.getKey(name) ?: NGMaxTableSizeTypes.NGMaxTableSize_TenMax

    /**
     * Each mapped size gives "<n>max". Any constant without an entry gives an empty string.
     */
    @JvmStatic
    fun getMaxTableSizeName(type: NGMaxTableSizeTypes): String = maxTableSizeNames[type].orEmpty()

    /**
     * An unrecognized name gives NGTableVariant_None.
     */
    @JvmStatic
    fun parseTableVariant(name: String): NGTableVariantTypes = tableVariantNames.getKey(name) ?: NGTableVariantTypes.NGTableVariant_None

    /**
     * Returns the constant's own name.
     */
    @JvmStatic
    fun getTableVariantName(type: NGTableVariantTypes): String = tableVariantNames[type].orEmpty()

    @JvmStatic
    fun getTournGroupName(type: PKRTournGroupTypes?): String {
        // Works from the constant's name rather than from a table, so renaming a
        // PKRTournGroupTypes constant changes the string it produces.
        val name = type?.name
        // PKRTGT_None is matched by comparing names and gives an empty string, the same as a null
        // type.
        return if (name == null || PKRTournGroupTypes.PKRTGT_None.name == name) {
            ""
        } else {
            // removePrefix leaves a name that lacks the PKRTGT_ prefix unchanged before
            // lowercasing. Nothing here parses these strings back into constants.
            name.removePrefix("PKRTGT_").lowercase()
        }
    }

    /**
     * An unrecognized name gives NGTournSpeed_Regular, indistinguishable from an explicit
     * "regular".
     */
    @JvmStatic
    fun parseTournSpeed(name: String): NGTournSpeedTypes = tournSpeedNames.getKey(name) ?: NGTournSpeedTypes.NGTournSpeed_Regular

    /**
     * NGTournSpeed_Last has no entry, so it yields an empty string.
     */
    @JvmStatic
    fun getTournSpeedName(type: NGTournSpeedTypes): String = tournSpeedNames[type].orEmpty()
}
