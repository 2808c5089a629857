package com.elmedor;

import com.google.gson.JsonObject;

/**
 * Builds the action for an action JSON that MfActionFactory does not know itself; null when none
 * applies.
 */
public interface ActionFactory {
    LaunchPresentation create(JsonObject action);
}
