package com.elmedor.mpbba.impl.components;

/**
 * Legacy freemium chip purchase page for play-money accounts of a Google Play install: the same
 * page and URL handling as the legacy self-hosted one.
 */
public class LegacyPlayStoreFreemiumWebViewContainer extends LegacySelfHostedFreemiumWebViewContainer {
}
