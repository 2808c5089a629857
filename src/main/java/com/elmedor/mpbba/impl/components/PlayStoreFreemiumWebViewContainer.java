package com.elmedor.mpbba.impl.components;

/**
 * Freemium chip purchase page for play-money accounts of a Google Play install: the same page and
 * URL handling as the self-hosted one.
 */
public class PlayStoreFreemiumWebViewContainer extends SelfHostedFreemiumWebViewContainer {
}
