package com.elmedor;

/**
 * Supplies a content origin and the ItemResult of its request.
 */
public interface OriginSource {

    ContentSource getOrigin();

    ItemResult getRequestContext();
}
