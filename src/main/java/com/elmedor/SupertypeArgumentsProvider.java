package com.elmedor;

import java.util.List;

/**
 * Looks up the type arguments recorded for the class named by ClassIdentifier.
 */
public interface SupertypeArgumentsProvider {
    List findTypeArguments(ClassIdentifier classId);
}
