package com.elmedor;

/**
 * Stand-in for the messaging SDK's DAO of its routing work result rows (the SDK is served by no registry): the
 * insert, insert-many and update that every DAO of its database offers.
 */
public abstract class RoutingWorkResultDao extends DelayedProcessor {
}
