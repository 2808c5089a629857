package com.elmedor

/**
 * Traits a licence profile takes on by implementing them; code asks "is the current profile one".
 */

/** The account history is an audit: the playing-history screen is titled accordingly. */
interface AuditLicenseProfile

/** The licence uses the second navigation bar layouts ("navigation-barV2"). */
interface LicenseWithV2Navigation

/** Responsible-gaming links open the licence's responsible-gaming menu. */
interface ResponsibleGamingMenuLicense

/** Cash prizes are paid as bonus money: casino races label them "Bonus". */
interface BonusCashRegion
