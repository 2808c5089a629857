/*
 * Joins the capability and device-id providers and adds a non-null string tag.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;

public interface TaggedHandle extends CapabilitiesProvider, DeviceIdProvider {
   @NotNull
   String getTag();
}
