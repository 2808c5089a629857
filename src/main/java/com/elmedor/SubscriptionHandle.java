package com.elmedor;
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker;

/**
 * Marker interface adding no members to Kotlin's RigidTypeMarker.
 */
public interface SubscriptionHandle extends RigidTypeMarker {
}
