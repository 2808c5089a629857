/*
 * Contract for handling a deep link and a bet slip, with an empty attach2 helper.
 */
package com.elmedor;

public interface DeepLinkHandler {
    void processBetSlip();

    void processDeepLink();

    public abstract class DeepLinkHelpers {
        public static void attach2(DeepLinkHandler deepLinkHandler) {
        }
    }
}
