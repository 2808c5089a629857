/*
 * Abstract parser base with inert defaults: parse returns null for any JsonObject, and both list
 * getters return an empty list.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import com.google.gson.JsonObject;

import java.util.List;

public abstract class JsonNodeParser
{
  public LaunchPresentation parse(JsonObject feedbackEntity)
  {
    return null;
  }

  public List getChildren()
  {
    return CollectionsKt.emptyList();
  }

  public List getEntries()
  {
    return CollectionsKt.emptyList();
  }
}
