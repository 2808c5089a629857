package com.elmedor;

/**
 * Adds no members to BaseSubscription.
 */
public interface SubscriptionHandle extends BaseSubscription {
}
