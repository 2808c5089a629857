package com.elmedor.mppoker;

/**
 * Tournament Group keys
 */
public enum PKRTournGroupTypes {

    /**
     * Null Group
     */
    PKRTGT_None(mppokerJNI.PKRTGT_None_get()),

    /**
     * Daily Marathon
     */
    PKRTGT_DailyMarathon(mppokerJNI.PKRTGT_DailyMarathon_get()),

    /**
     * Daily 500
     */
    PKRTGT_Daily500(mppokerJNI.PKRTGT_Daily500_get()),

    /**
     * Knockouts
     */
    PKRTGT_Knockouts(mppokerJNI.PKRTGT_Knockouts_get()),

    /**
     * Bounty Builders
     */
    PKRTGT_BountyBuilders(mppokerJNI.PKRTGT_BountyBuilders_get()),

    /**
     * Bubble Rush
     */
    PKRTGT_BubbleRush(mppokerJNI.PKRTGT_BubbleRush_get()),

    /**
     * 50/50
     */
    PKRTGT_Fifty50(mppokerJNI.PKRTGT_Fifty50_get()),

    /**
     * MultiStack
     */
    PKRTGT_MultiStack(mppokerJNI.PKRTGT_MultiStack_get()),

	/**
	 * Phased
	 */
	PKRTGT_Phased(mppokerJNI.PKRTGT_Phased_get()),

       /**
     * JumboShrimp
     */
	PKRTGT_JumboShrimp(mppokerJNI.PKRTGT_JumboShrimp_get()),

    /**
     * ShootOuts
     */
    PKRTGT_Shootouts(mppokerJNI.PKRTGT_Shootouts_get()),

    /**
     * Splash
     */
    PKRTGT_Splash(mppokerJNI.PKRTGT_Splash_get()),

    /**
     * Time Tourneys
     */
    PKRTGT_TimeTourneys(mppokerJNI.PKRTGT_TimeTourneys_get()),

    /**
     * Win the Button
     */
    PKRTGT_WinTheButton(mppokerJNI.PKRTGT_WinTheButton_get()),

    /**
     * Triple Threat
     */
    PKRTGT_TripleThreat(mppokerJNI.PKRTGT_TripleThreat_get()),

    /**
     * Thursday Thrill
     */
    PKRTGT_ThursdayThrill(mppokerJNI.PKRTGT_ThursdayThrill_get()),

     /**
     * Fat Thursday
     */
    PKRTGT_FatThursday(mppokerJNI.PKRTGT_FatThursday_get()),

      /**
     * Super Tuesday
     */
    PKRTGT_SuperTuesday(mppokerJNI.PKRTGT_SuperTuesday_get()),

    /**
     * Fast Friday
     */
    PKRTGT_FastFriday(mppokerJNI.PKRTGT_FastFriday_get()),

	/**
	 * Double Duece
	 */
	PKRTGT_DoubleDuece(mppokerJNI.PKRTGT_DoubleDuece_get()),

	/**
	 * TurboSeries
	 */
	PKRTGT_TurboSeries(mppokerJNI.PKRTGT_TurboSeries_get()),

	/**
	 * Omania
	 */
	PKRTGT_Omania(mppokerJNI.PKRTGT_Omania_get()),

	/**
	 * The Hot Turbos
	 */
	PKRTGT_TheHotTurbos(mppokerJNI.PKRTGT_TheHotTurbos_get()),

	 /**
	 * The Daily Bigs
	 */
	PKRTGT_TheDailyBigs(mppokerJNI.PKRTGT_TheDailyBigs_get()),

    /**
     * Sunday Billion
     */
    PKRTGT_SundayBillion(mppokerJNI.PKRTGT_SundayBillion_get()),

    /**
     * Sunday Million
     */
    PKRTGT_SundayMillion(mppokerJNI.PKRTGT_SundayMillion_get()),

    /**
     * Sunday Warm Up
     */
    PKRTGT_SundayWarmUp(mppokerJNI.PKRTGT_SundayWarmUp_get()),

    /**
     * Sunday Storm
     */
    PKRTGT_SundayStorm(mppokerJNI.PKRTGT_SundayStorm_get()),

    /**
     * Sunday Kickoff
     */
    PKRTGT_SundayKickoff(mppokerJNI.PKRTGT_SundayKickoff_get()),

    /**
     * Sunday Supersonic
     */
    PKRTGT_SundaySupersonic(mppokerJNI.PKRTGT_SundaySupersonic_get()),

    /**
     * Sunday Showdown
     */
    PKRTGT_SundayShowdown(mppokerJNI.PKRTGT_SundayShowdown_get()),

    /**
     * Saturday Micro
     */
    PKRTGT_SaturdayMicro(mppokerJNI.PKRTGT_SaturdayMicro_get()),

    /**
     * Saturday Eliminator
     */
    PKRTGT_SaturdayEliminator(mppokerJNI.PKRTGT_SaturdayEliminator_get()),

    /**
     * Saturday Splash
     */
    PKRTGT_SaturdaySplash(mppokerJNI.PKRTGT_SaturdaySplash_get()),

    /**
     * Saturday KO
     */
    PKRTGT_SaturdayKO(mppokerJNI.PKRTGT_SaturdayKO_get()),

    /**
     * Saturday DUEL
     */
    PKRTGT_SaturdayDuel(mppokerJNI.PKRTGT_SaturdayDuel_get()),

    /**
     * Saturday Speedway
     */
    PKRTGT_SaturdaySpeedway(mppokerJNI.PKRTGT_SaturdaySpeedway_get()),

    /**
     * Women's Sunday
     */
    PKRTGT_WomensSunday(mppokerJNI.PKRTGT_WomensSunday_get()),

    /**
     * WCOOP
     */
    PKRTGT_WCOOP(mppokerJNI.PKRTGT_WCOOP_get()),

    /**
     * SCOOP
     */
    PKRTGT_SCOOP(mppokerJNI.PKRTGT_SCOOP_get()),

    /**
     * Pacific Rim Special
     */
    PKRTGT_PacificRimSpecial(mppokerJNI.PKRTGT_PacificRimSpecial_get()),

    /**
     * Micro Madness
     */
     PKRTGT_MicroMadness(mppokerJNI.PKRTGT_MicroMadness_get()),

    /**
     * Saturday Slam
     */
    PKRTGT_SaturdaySlam(mppokerJNI.PKRTGT_SaturdaySlam_get()),

    /**
     * Saturday Rebuy
     */
    PKRTGT_SaturdayRebuy(mppokerJNI.PKRTGT_SaturdayRebuy_get()),

    /**
     * Saturday Spider
     */
    PKRTGT_SaturdaySpider(mppokerJNI.PKRTGT_SaturdaySpider_get()),

    /**
     * Saturday Scuffle
     */
    PKRTGT_SaturdayScuffle(mppokerJNI.PKRTGT_SaturdayScuffle_get()),

    /**
     * Sunday Starter
     */
    PKRTGT_SundayStarter(mppokerJNI.PKRTGT_SundayStarter_get()),

    /**
     * Sunday Slam
     */
    PKRTGT_SundaySlam(mppokerJNI.PKRTGT_SundaySlam_get()),

    /**
     * Sunday Marathon
     */
    PKRTGT_SundayMarathon(mppokerJNI.PKRTGT_SundayMarathon_get()),

    /**
     * Sunday Rebuy
     */
    PKRTGT_SundayRebuy(mppokerJNI.PKRTGT_SundayRebuy_get()),

    /**
     * Sunday High Roller
     */
    PKRTGT_SundayHighRoller(mppokerJNI.PKRTGT_SundayHighRoller_get()),

    /**
     * Sunday 500
     */
    PKRTGT_Sunday500(mppokerJNI.PKRTGT_Sunday500_get()),

    /**
     * Sunday Stack
     */
    PKRTGT_SundayStack(mppokerJNI.PKRTGT_SundayStack_get()),

    /**
     * Sunday Cooldown
     */
    PKRTGT_SundayCooldown(mppokerJNI.PKRTGT_SundayCooldown_get()),

    /**
     * Sunday Wrap-Up
     */
    PKRTGT_SundayWrapUp(mppokerJNI.PKRTGT_SundayWrapUp_get()),

    /**
     * Sunday Special
     */
    PKRTGT_SundaySpecial(mppokerJNI.PKRTGT_SundaySpecial_get()),

    /**
     * Sunday HORSE
     */
    PKRTGT_SundayHORSE(mppokerJNI.PKRTGT_SundayHORSE_get()),

    /**
     * High Roller Club
     */
    PKRTGT_High_Roller_Club(mppokerJNI.PKRTGT_High_Roller_Club_get()),

    /**
     * Sunday Million Anniversary
     */
    PKRTGT_Sunday_Million_Anniversary(mppokerJNI.PKRTGT_Sunday_Million_Anniversary_get()),

    /**
     * Sunday Storm Anniversary
     */
    PKRTGT_Sunday_Storm_Anniversary(mppokerJNI.PKRTGT_Sunday_Storm_Anniversary_get()),

    /**
     * MicroMillions
     */
    PKRTGT_MicroMillions(mppokerJNI.PKRTGT_MicroMillions_get()),

    /**
     * Battle Royale
     */
    PKRTGT_Battle_Royale(mppokerJNI.PKRTGT_Battle_Royale_get()),

    /**
     * Monday 6-Max
     */
    PKRTGT_Monday_6Max(mppokerJNI.PKRTGT_Monday_6Max_get()),

    /**
     * Fat Tuesday
     */
    PKRTGT_Fat_Tuesday(mppokerJNI.PKRTGT_Fat_Tuesday_get()),

    /**
     * All In Shootout
     */
    PKRTGT_All_In_Shootout(mppokerJNI.PKRTGT_All_In_Shootout_get()),

    /**
     * Micro Series
     */
    PKRTGT_Micro_Series(mppokerJNI.PKRTGT_Micro_Series_get()),

    /**
     * SECOOP
     */
    PKRTGT_SECOOP(mppokerJNI.PKRTGT_SECOOP_get()),

    /**
     * NJSCOOP
     */
    PKRTGT_NJSCOOP(mppokerJNI.PKRTGT_NJSCOOP_get()),

    /**
     * NJCOOP
     */
    PKRTGT_NJCOOP(mppokerJNI.PKRTGT_NJCOOP_get()),

    /**
     * ICOOP
     */
    PKRTGT_ICOOP(mppokerJNI.PKRTGT_ICOOP_get()),

    /**
     * KO Fever
     */
    PKRTGT_KO_Fever(mppokerJNI.PKRTGT_KO_Fever_get()),

    /**
     * Nightly Stars
     */
    PKRTGT_Nightly_Stars(mppokerJNI.PKRTGT_Nightly_Stars_get()),

    /**
     * Change Up
     */
    PKRTGT_Change_Up(mppokerJNI.PKRTGT_Change_Up_get()),

    /**
     * Moonlight Express
     */
    PKRTGT_Moonlight_Express(mppokerJNI.PKRTGT_Moonlight_Express_get()),

    /**
     * Galactic Series
     */
    PKRTGT_Galactic_Series(mppokerJNI.PKRTGT_Galactic_Series_get()),

    /**
     * Sunday Storm Rebuy
     */
    PKRTGT_Sunday_Storm_Rebuy(mppokerJNI.PKRTGT_Sunday_Storm_Rebuy_get()),

    /**
     * The Storm Rebuy
     */
    PKRTGT_The_Storm_Rebuy(mppokerJNI.PKRTGT_The_Storm_Rebuy_get()),


    /**
     * Super Thursday Storm
     */
    PKRTGT_Super_Thursday_Storm(mppokerJNI.PKRTGT_Super_Thursday_Storm_get()),

    /**
     * SuperStack
     */
    PKRTGT_SuperStack(mppokerJNI.PKRTGT_SuperStack_get()),

    /**
     * Jab
     */
    PKRTGT_Jab(mppokerJNI.PKRTGT_Jab_get()),

    /**
     * Hook
     */
    PKRTGT_Hook(mppokerJNI.PKRTGT_Hook_get()),

    /**
     * Uppercut
     */
    PKRTGT_Uppercut(mppokerJNI.PKRTGT_Uppercut_get()),

    /**
     * Ultra KO
     */
    PKRTGT_Ultra_KO(mppokerJNI.PKRTGT_Ultra_KO_get()),

    /**
     * Afternoon On Stars
     */
    PKRTGT_Afternoon_on_Stars(mppokerJNI.PKRTGT_Afternoon_on_Stars_get()),

    /**
     * El Clasico
     */
    PKRTGT_El_Clasico(mppokerJNI.PKRTGT_El_Clasico_get()),

    /**
     * O Clasico
     */
    PKRTGT_O_Clasico(mppokerJNI.PKRTGT_O_Clasico_get()),

    /**
     * Super Thursday
     */
    PKRTGT_Super_Thursday(mppokerJNI.PKRTGT_Super_Thursday_get()),

    /**
     * Super Thursday Uppercut
     */
    PKRTGT_Super_Thursday_Uppercut(mppokerJNI.PKRTGT_Super_Thursday_Uppercut_get()),

    /**
     * Super Thursday Bigger
     */
    PKRTGT_Super_Thursday_Bigger(mppokerJNI.PKRTGT_Super_Thursday_Bigger_get()),

    /**
     * Super Thursday Night on Stars
     */
    PKRTGT_Super_Thursday_Night_on_Stars(mppokerJNI.PKRTGT_Super_Thursday_Night_on_Stars_get()),

    /**
     * Super Thursday Sixth Sense
     */
    PKRTGT_Super_Thursday_6th_Sense(mppokerJNI.PKRTGT_Super_Thursday_6th_Sense_get()),

    /**
     * Super Thursday Hot BigStack Turbo
     */
    PKRTGT_Super_Thursday_Hot_BigStack_Turbo(mppokerJNI.PKRTGT_Super_Thursday_Hot_BigStack_Turbo_get()),

    /**
     * Super Thursday Omaha
     */
    PKRTGT_Super_Thursday_Omaha(mppokerJNI.PKRTGT_Super_Thursday_Omaha_get()),

    /**
     * Super Thursday Midnight Express
     */
    PKRTGT_Super_Thursday_Midnight_Express(mppokerJNI.PKRTGT_Super_Thursday_Midnight_Express_get()),

    /**
     * Super Monday
     */
    PKRTGT_Super_Monday(mppokerJNI.PKRTGT_Super_Monday_get()),

    /**
     * Super Monday Uppercut
     */
    PKRTGT_Super_Monday_Uppercut(mppokerJNI.PKRTGT_Super_Monday_Uppercut_get()),

    /**
     * Super Monday Bigger
     */
    PKRTGT_Super_Monday_Bigger(mppokerJNI.PKRTGT_Super_Monday_Bigger_get()),

    /**
     * Super Monday Night on Stars
     */
    PKRTGT_Super_Monday_Night_on_Stars(mppokerJNI.PKRTGT_Super_Monday_Night_on_Stars_get()),

    /**
     * Super Monday Sixth Sense
     */
    PKRTGT_Super_Monday_6th_Sense(mppokerJNI.PKRTGT_Super_Monday_6th_Sense_get()),

    /**
     * Super Monday Hot BigStack Turbo
     */
    PKRTGT_Super_Monday_Hot_BigStack_Turbo(mppokerJNI.PKRTGT_Super_Monday_Hot_BigStack_Turbo_get()),

    /**
     * Super Monday Omaha
     */
    PKRTGT_Super_Monday_Omaha(mppokerJNI.PKRTGT_Super_Monday_Omaha_get()),

    /**
     * Super Monday Midnight Express
     */
    PKRTGT_Super_Monday_Midnight_Express(mppokerJNI.PKRTGT_Super_Monday_Midnight_Express_get()),


    /**
     * Sunday 6-Max
     */
    PKRTGT_Sunday_6Max(mppokerJNI.PKRTGT_Sunday_6Max_get()),

    /**
     * Sunday Omaha HiLo
     */
    PKRTGT_Sunday_Omaha_HiLo(mppokerJNI.PKRTGT_Sunday_Omaha_HiLo_get()),

    /**
     * Sunday Omaha
     */
    PKRTGT_Sunday_Omaha(mppokerJNI.PKRTGT_Sunday_Omaha_get()),

    /**
     * Sunday Evening
     */
    PKRTGT_Sunday_Evening(mppokerJNI.PKRTGT_Sunday_Evening_get()),

    /**
     * Sunday Full KO
     */
    PKRTGT_Sunday_Full_KO(mppokerJNI.PKRTGT_Sunday_Full_KO_get()),

    /**
     * Sunday Special Knockout
     */
    PKRTGT_Sunday_Special_Knockout(mppokerJNI.PKRTGT_Sunday_Special_Knockout_get()),

	/**
     * Sunday Challenge
     */
    PKRTGT_Sunday_Challenge(mppokerJNI.PKRTGT_Sunday_Challenge_get()),

    /**
     * Sunday Micro
     */
    PKRTGT_Sunday_Micro(mppokerJNI.PKRTGT_Sunday_Micro_get()),

    /**
     * Sunday Zoom
     */
    PKRTGT_Sunday_Zoom(mppokerJNI.PKRTGT_Sunday_Zoom_get()),

    /**
     * Sunday Mini
     */
    PKRTGT_Sunday_Mini(mppokerJNI.PKRTGT_Sunday_Mini_get()),

    /**
     * 6Max Club
     */
    PKRTGT_6Max_Club(mppokerJNI.PKRTGT_6Max_Club_get()),

    /**
     * Full KO
     */
    PKRTGT_Full_KO(mppokerJNI.PKRTGT_Full_KO_get()),

    /**
     * EPT
     */
    PKRTGT_EPT(mppokerJNI.PKRTGT_EPT_get()),

    /**
     * EPT Prague
     */
    PKRTGT_EPT_Prague(mppokerJNI.PKRTGT_EPT_Prague_get()),

    /**
     * EPT Sochi
     */
    PKRTGT_EPT_Sochi(mppokerJNI.PKRTGT_EPT_Sochi_get()),

    /**
     * EPT Monte Carlo
     */
    PKRTGT_EPT_Monte_Carlo(mppokerJNI.PKRTGT_EPT_Monte_Carlo_get()),

    /**
     * EPT Barcelona
     */
    PKRTGT_EPT_Barcelona(mppokerJNI.PKRTGT_EPT_Barcelona_get()),

    /**
     * PCA
     */
    PKRTGT_PCA(mppokerJNI.PKRTGT_PCA_get()),

    /**
     * Macau Poker Cup
     */
    PKRTGT_Macau_Poker_Cup(mppokerJNI.PKRTGT_Macau_Poker_Cup_get()),

    /**
     * APPT
     */
    PKRTGT_APPT(mppokerJNI.PKRTGT_APPT_get()),

    /**
     * APPT Manila
     */
    PKRTGT_APPT_Manila(mppokerJNI.PKRTGT_APPT_Manila_get()),

    /**
     * APPT Macau
     */
    PKRTGT_APPT_Macau(mppokerJNI.PKRTGT_APPT_Macau_get()),

    /**
     * APPT Korea
     */
    PKRTGT_APPT_Korea(mppokerJNI.PKRTGT_APPT_Korea_get()),

    /**
     * ElmeDor MEGASTACK
     */
    PKRTGT_ElmeDor_MEGASTACK(mppokerJNI.PKRTGT_ElmeDor_MEGASTACK_get()),

    /**
     * MEGASTACK UK&amp;Ireland
     */
    PKRTGT_MEGASTACK_UK_Ireland(mppokerJNI.PKRTGT_MEGASTACK_UK_Ireland_get()),

    /**
     * MEGASTACK London
     */
    PKRTGT_MEGASTACK_London(mppokerJNI.PKRTGT_MEGASTACK_London_get()),

    /**
     * MEGASTACK Dublin
     */
    PKRTGT_MEGASTACK_Dublin(mppokerJNI.PKRTGT_MEGASTACK_Dublin_get()),

    /**
     * MEGASTACK France
     */
    PKRTGT_MEGASTACK_France(mppokerJNI.PKRTGT_MEGASTACK_France_get()),

    /**
     * MEGASTACK GujanMestras
     */
    PKRTGT_MEGASTACK_GujanMestras(mppokerJNI.PKRTGT_MEGASTACK_GujanMestras_get()),

    /**
     * MEGASTACK La Grande Motte
     */
    PKRTGT_MEGASTACK_Le_Grande_Motte(mppokerJNI.PKRTGT_MEGASTACK_Le_Grande_Motte_get()),

    /**
     * MEGASTACK Italy
     */
    PKRTGT_MEGASTACK_Italy(mppokerJNI.PKRTGT_MEGASTACK_Italy_get()),

    /**
     * MEGASTACK Sanremo
     */
    PKRTGT_MEGASTACK_Sanremo(mppokerJNI.PKRTGT_MEGASTACK_Sanremo_get()),

    /**
     * MEGASTACK Belgium
     */
    PKRTGT_MEGASTACK_Belgium(mppokerJNI.PKRTGT_MEGASTACK_Belgium_get()),

    /**
     * MEGASTACK Namur
     */
    PKRTGT_MEGASTACK_Namur(mppokerJNI.PKRTGT_MEGASTACK_Namur_get()),

    /**
     * Live Satellites
     */
    PKRTGT_Live_Satellites(mppokerJNI.PKRTGT_Live_Satellites_get()),

    /**
     * Promotionals
     */
    PKRTGT_Promo1(mppokerJNI.PKRTGT_Promo1_get()),
    /**
     * Promo2 through Promo10 fall under the "Promotionals" comment above Promo1. Each still reads
     * its own value through its own mppokerJNI call, so their order here changes only their
     * ordinals, not their native numbers.
     */
    PKRTGT_Promo2(mppokerJNI.PKRTGT_Promo2_get()),
    PKRTGT_Promo3(mppokerJNI.PKRTGT_Promo3_get()),
    PKRTGT_Promo4(mppokerJNI.PKRTGT_Promo4_get()),
    PKRTGT_Promo5(mppokerJNI.PKRTGT_Promo5_get()),
    PKRTGT_Promo6(mppokerJNI.PKRTGT_Promo6_get()),
    PKRTGT_Promo7(mppokerJNI.PKRTGT_Promo7_get()),
    PKRTGT_Promo8(mppokerJNI.PKRTGT_Promo8_get()),
    PKRTGT_Promo9(mppokerJNI.PKRTGT_Promo9_get()),
    PKRTGT_Promo10(mppokerJNI.PKRTGT_Promo10_get()),

    /**
     * Wednesday WTB
     */
    PKRTGT_Wednesday_WTB(mppokerJNI.PKRTGT_Wednesday_WTB_get()),

    /**
     * WINTER SERIES
     */
    PKRTGT_Winter_Series(mppokerJNI.PKRTGT_Winter_Series_get()),

    /**
     * SUMMER SERIES
     */
    PKRTGT_Summer_Series(mppokerJNI.PKRTGT_Summer_Series_get()),

    /**
     * PACOOP
     */
    PKRTGT_PACOOP(mppokerJNI.PKRTGT_PACOOP_get()),

    /**
     * PASCOOP
     */
    PKRTGT_PASCOOP(mppokerJNI.PKRTGT_PASCOOP_get()),

    /**
     * Promotionals
     */
    PKRTGT_sagpromo1(mppokerJNI.PKRTGT_sagpromo1_get()),
    /**
     * sagpromo2 through sagpromo10 fall under the "Promotionals" comment above sagpromo1. Like the
     * others, each value is read separately, and the shared comment does not imply shared or
     * consecutive numbers.
     */
    PKRTGT_sagpromo2(mppokerJNI.PKRTGT_sagpromo2_get()),
    PKRTGT_sagpromo3(mppokerJNI.PKRTGT_sagpromo3_get()),
    PKRTGT_sagpromo4(mppokerJNI.PKRTGT_sagpromo4_get()),
    PKRTGT_sagpromo5(mppokerJNI.PKRTGT_sagpromo5_get()),
    PKRTGT_sagpromo6(mppokerJNI.PKRTGT_sagpromo6_get()),
    PKRTGT_sagpromo7(mppokerJNI.PKRTGT_sagpromo7_get()),
    PKRTGT_sagpromo8(mppokerJNI.PKRTGT_sagpromo8_get()),
    PKRTGT_sagpromo9(mppokerJNI.PKRTGT_sagpromo9_get()),
    PKRTGT_sagpromo10(mppokerJNI.PKRTGT_sagpromo10_get()),

    /**
     * Lobby groups
     */
    PKRTGT_lobbygroup1(mppokerJNI.PKRTGT_lobbygroup1_get()),
    /**
     * lobbygroup2 through lobbygroup10 fall under the "Lobby groups" comment above lobbygroup1.
     * Each gets its value from its own native call, so reordering them would not change the number
     * each one maps to.
     */
    PKRTGT_lobbygroup2(mppokerJNI.PKRTGT_lobbygroup2_get()),
    PKRTGT_lobbygroup3(mppokerJNI.PKRTGT_lobbygroup3_get()),
    PKRTGT_lobbygroup4(mppokerJNI.PKRTGT_lobbygroup4_get()),
    PKRTGT_lobbygroup5(mppokerJNI.PKRTGT_lobbygroup5_get()),
    PKRTGT_lobbygroup6(mppokerJNI.PKRTGT_lobbygroup6_get()),
    PKRTGT_lobbygroup7(mppokerJNI.PKRTGT_lobbygroup7_get()),
    PKRTGT_lobbygroup8(mppokerJNI.PKRTGT_lobbygroup8_get()),
    PKRTGT_lobbygroup9(mppokerJNI.PKRTGT_lobbygroup9_get()),
    PKRTGT_lobbygroup10(mppokerJNI.PKRTGT_lobbygroup10_get()),

    /**
     * HIGH ROLLERS
     */
    PKRTGT_HighRollers(mppokerJNI.PKRTGT_HighRollers_get()),

    /**
     * Bounty Builder Series
     */
    PKRTGT_BountyBuilderSeries(mppokerJNI.PKRTGT_BountyBuilderSeries_get()),

    /**
     * Carnival Series
     */
    PKRTGT_CarnivalSeries(mppokerJNI.PKRTGT_CarnivalSeries_get()),

    /**
     * BSOP
     */
    PKRTGT_BSOP(mppokerJNI.PKRTGT_BSOP_get()),

    /**
     * APPT Jeju
     */
    PKRTGT_APPTJeju(mppokerJNI.PKRTGT_APPTJeju_get()),

    /**
     * Freeroll Series
     */
    PKRTGT_FreerollSeries(mppokerJNI.PKRTGT_FreerollSeries_get()),

    /**
     * Freerolls
     */
    PKRTGT_Freeroll(mppokerJNI.PKRTGT_Freeroll_get()),

    /**
     * IMIN Freerolls
     */
    PKRTGT_IMIN_Freeroll(mppokerJNI.PKRTGT_IMIN_Freeroll_get()),

    /**
     * Night On Stars
     */
    PKRTGT_Night_On_Stars(mppokerJNI.PKRTGT_Night_On_Stars_get()),

    /**
     * INCOOP
     */
    PKRTGT_INCOOP(mppokerJNI.PKRTGT_INCOOP_get()),

    /**
     * INSCOOP
     */
    PKRTGT_INSCOOP(mppokerJNI.PKRTGT_INSCOOP_get()),

    /**
     * Stadium Series
     */
    PKRTGT_Stadium_Series(mppokerJNI.PKRTGT_Stadium_Series_get()),

    /**
     * Carnaval Series
     */
    PKRTGT_Carnaval_Series(mppokerJNI.PKRTGT_Carnaval_Series_get()),

    /**
     * 30-30
     */
    PKRTGT_30_30(mppokerJNI.PKRTGT_30_30_get()),

    /**
     * 20-20
     */
    PKRTGT_20_20(mppokerJNI.PKRTGT_20_20_get()),

    /**
     * 50-50
     */
    PKRTGT_50_50(mppokerJNI.PKRTGT_50_50_get()),

    /**
     * EPT Online
     */
    PKRTGT_EPT_Online(mppokerJNI.PKRTGT_EPT_Online_get()),

    /**
     * Sunday Majors
     */
    PKRTGT_Sunday_Majors(mppokerJNI.PKRTGT_Sunday_Majors_get()),

    /**
     * Saturday Line Up
     */
    PKRTGT_Saturday_Line_Up(mppokerJNI.PKRTGT_Saturday_Line_Up_get()),

    /**
     * Women Event
     */
    PKRTGT_Women_Event(mppokerJNI.PKRTGT_Women_Event_get()),

    /**
     * Blowout Series
     */
    PKRTGT_Blowout_Series(mppokerJNI.PKRTGT_Blowout_Series_get()),

    /**
     * MICOOP
     */
    PKRTGT_MICOOP(mppokerJNI.PKRTGT_MICOOP_get()),

    /**
     * MISCOOP
     */
    PKRTGT_MISCOOP(mppokerJNI.PKRTGT_MISCOOP_get()),

    /**
     * TRIO Series
     */
    PKRTGT_TRIO_Series(mppokerJNI.PKRTGT_TRIO_Series_get()),

    /**
     * Football Phase
     */
    PKRTGT_Football_Phase(mppokerJNI.PKRTGT_Football_Phase_get()),

    /**
     * KO Sunday
     */
    PKRTGT_KO_Sunday(mppokerJNI.PKRTGT_KO_Sunday_get()),

    /**
     * Sunday Stackosaurus
     */
    PKRTGT_Sunday_Stackosaurus(mppokerJNI.PKRTGT_Sunday_Stackosaurus_get()),

    /**
     * Sunday Brawl
     */
    PKRTGT_Sunday_Brawl(mppokerJNI.PKRTGT_Sunday_Brawl_get()),

    /**
     * Sunday Titan
     */
    PKRTGT_Sunday_Titan(mppokerJNI.PKRTGT_Sunday_Titan_get()),

    /**
     * Sunday Rumble
     */
    PKRTGT_Sunday_Rumble(mppokerJNI.PKRTGT_Sunday_Rumble_get()),

    /**
     * Saturday Showdown
     */
    PKRTGT_Saturday_Showdown(mppokerJNI.PKRTGT_Saturday_Showdown_get()),

    /**
     * CardsChat Freeroll
     */
    PKRTGT_CardsChat_Freeroll(mppokerJNI.PKRTGT_CardsChat_Freeroll_get()),

    /**
     * Women Saturday Heads-Up
     */
    PKRTGT_Women_Saturday_Heads_Up(mppokerJNI.PKRTGT_Women_Saturday_Heads_Up_get()),

    /**
     * PSPC
     */
    PKRTGT_PSPC(mppokerJNI.PKRTGT_PSPC_get()),

    /**
     * 50/50 Series
     */
    PKRTGT_50_50_Series(mppokerJNI.PKRTGT_50_50_Series_get()),

    /**
     * Half-Price Sunday
     */
    PKRTGT_Half_Price_Sunday(mppokerJNI.PKRTGT_Half_Price_Sunday_get()),

    /**
     * MicroMillions Marathon
     */
    PKRTGT_MicroMillions_Marathon(mppokerJNI.PKRTGT_MicroMillions_Marathon_get()),

    /**
     * Midstake Madness
     */
    PKRTGT_Midstake_Madness(mppokerJNI.PKRTGT_Midstake_Madness_get()),

    /**
     * 30-30 KO
     */
    PKRTGT_30_30_KO(mppokerJNI.PKRTGT_30_30_KO_get()),

    /**
     * Lex Live
     */
    PKRTGT_Lex_Live(mppokerJNI.PKRTGT_Lex_Live_get()),

    /**
     * UKIPT
     */
    PKRTGT_UKIPT(mppokerJNI.PKRTGT_UKIPT_get()),

    /**
     * MIWCOOP
     */
    PKRTGT_MIWCOOP(mppokerJNI.PKRTGT_MIWCOOP_get()),

    /**
     * PAWCOOP
     */
    PKRTGT_PAWCOOP(mppokerJNI.PKRTGT_PAWCOOP_get()),

    /**
     * NJWCOOP
     */
    PKRTGT_NJWCOOP(mppokerJNI.PKRTGT_NJWCOOP_get()),

    /**
     * PRESEASON
     */
    PKRTGT_PRESEASON(mppokerJNI.PKRTGT_PRESEASON_get()),

    /**
     * Fall Fest
     */
    PKRTGT_Fall_Fest(mppokerJNI.PKRTGT_Fall_Fest_get()),

    /**
     * ONCOOP
     */
    PKRTGT_ONCOOP(mppokerJNI.PKRTGT_ONCOOP_get()),

    /**
     * Wednesday Storm
     */
    PKRTGT_Wednesday_Storm(mppokerJNI.PKRTGT_Wednesday_Storm_get()),

    /**
     * Friday Night Fight
     */
    PKRTGT_Friday_Night_Fight(mppokerJNI.PKRTGT_Friday_Night_Fight_get()),

    /**
     * Deepstack Saturday
     */
     PKRTGT_Deepstack_Saturday(mppokerJNI.PKRTGT_Deepstack_Saturday_get()),

     /**
     * Sunday Million DE Satellite
     */
     PKRTGT_Sunday_Million_DE_Satellite(mppokerJNI.PKRTGT_Sunday_Million_DE_Satellite_get()),

	/**
	 * Power Path Redeem
	 */
	PKRTGT_Power_Path_Redeem(mppokerJNI.PKRTGT_Power_Path_Redeem_get()),

	/**
	 * Path SNG 2
	 */
	PKRTGT_PATHSNG2(mppokerJNI.PKRTGT_PATHSNG2_get()),

	/**
	 * Path MTT 2
	 */
	PKRTGT_PATHMTT2(mppokerJNI.PKRTGT_PATHMTT2_get()),

	/**
	 * Path MTT 3
	 */
	PKRTGT_PATHMTT3(mppokerJNI.PKRTGT_PATHMTT3_get()),

	/**
	 * Path MTT 4
	 */
	PKRTGT_PATHMTT4(mppokerJNI.PKRTGT_PATHMTT4_get()),

	 /**
     * Mystery Bounty
     */
	PKRTGT_Mystery_Bounty(mppokerJNI.PKRTGT_Mystery_Bounty_get()),

	 /**
     * NAPT Vegas
     */
	PKRTGT_NAPT_Vegas(mppokerJNI.PKRTGT_NAPT_Vegas_get()),

	 /**
     * EPT Cyprus
     */
	PKRTGT_EPT_Cyprus(mppokerJNI.PKRTGT_EPT_Cyprus_get()),

	/** Mid-Stakes Madness */
	PKRTGT_Mid_Stakes_Madness(mppokerJNI.PKRTGT_Mid_Stakes_Madness_get()),

	/** Summer Week */
	PKRTGT_Summer_Week(mppokerJNI.PKRTGT_Summer_Week_get()),

	/** Red Spade Pass */
	PKRTGT_Red_Spade_Pass(mppokerJNI.PKRTGT_Red_Spade_Pass_get()),

	/** Summer Festival */
	PKRTGT_Summer_Festival(mppokerJNI.PKRTGT_Summer_Festival_get()),

	/** Carnival */
	PKRTGT_Carnival(mppokerJNI.PKRTGT_Carnival_get()),

	/** Irish Open */
	PKRTGT_Irish_Open(mppokerJNI.PKRTGT_Irish_Open_get()),

	/** EPT Paris */
	PKRTGT_EPT_Paris(mppokerJNI.PKRTGT_EPT_Paris_get()),

	/** New Year */
	PKRTGT_New_Year(mppokerJNI.PKRTGT_New_Year_get()),

	/** Eureka */
	PKRTGT_Eureka(mppokerJNI.PKRTGT_Eureka_get()),

	/** FPS */
	PKRTGT_FPS(mppokerJNI.PKRTGT_FPS_get()),

	/** EPT London */
	PKRTGT_EPT_London(mppokerJNI.PKRTGT_EPT_London_get());

    /**
     * Returns the native number rather than ordinal(). Ordinals follow declaration order and shift
     * whenever a constant is inserted or reordered, while this value does not. This is the number
     * to store or pass back to native code, and swigToEnum turns it back into a constant.
     */
    public final int swigValue() {
        return swigValue;
    }

    /** Returns the constant with the given native value, or the first constant if none matches. */
    public static PKRTournGroupTypes swigToEnum(int swigValue) {
        // getEnumConstants hands back a fresh copy of the constants array on each call. Every
        // lookup therefore allocates a new array and walks all the constants.
        PKRTournGroupTypes[] swigValues = PKRTournGroupTypes.class.getEnumConstants();
        // A linear scan in declaration order. If two constants ever carried the same native value,
        // the one declared first would always be returned.
        for (PKRTournGroupTypes swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        // Index 0 is PKRTGT_None because it is declared first, so an unmatched native value comes
        // back as None rather than raising an exception. A group known natively but not listed
        // here would come back as None in the same way. Moving another constant to the top of the
        // list would change this fallback.
        return swigValues[0];
    }

    /**
     * Takes the current counter value, then advances it by one. A run of constants without values
     * would count up from wherever the last explicit value left the counter.
     */
    private PKRTournGroupTypes() {
        this.swigValue = SwigNext.next++;
    }

    /**
     * Every constant in this enum is built through this constructor. Each value comes from a call
     * into mppokerJNI made once per constant while the enum class initializes. The first use of
     * any constant therefore makes all of these native calls. The numbers need not follow
     * declaration order and may have gaps.
     */
    private PKRTournGroupTypes(int swigValue) {
        this.swigValue = swigValue;
        // Keeps the counter one past the last explicit value. For example, after an explicit 40, a
        // following constant declared without a value would take 41.
        SwigNext.next = swigValue+1;
    }

    /**
     * Copies another constant's native value, which makes the two constants aliases. The counter
     * then continues one past the shared value.
     */
    private PKRTournGroupTypes(PKRTournGroupTypes swigEnum) {
        this.swigValue = swigEnum.swigValue;
        // With an alias in place, swigToEnum returns whichever of the two constants is declared
        // first.
        SwigNext.next = this.swigValue+1;
    }

    /**
     * Fixed at construction and never reassigned, so the native number stays the same for each
     * constant for the life of the class.
     */
    private final int swigValue;

    /**
     * The counter sits in a nested holder class because an enum constructor may not read or write
     * the enum's own non-constant static fields. The holder is initialized the first time a
     * constructor touches it, which happens while the constants are being built.
     */
    private static class SwigNext {
        /**
         * Starts at 0. It only decides the value of a constant built without an explicit value.
         * Every explicit value moves it to that value plus one.
         */
        private static int next = 0;
    }
}
