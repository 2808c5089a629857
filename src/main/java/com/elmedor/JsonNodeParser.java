package com.elmedor;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * By default parse returns null and both lists are empty. Subclasses override what they support.
 */
public abstract class JsonNodeParser
{
  public LaunchPresentation parse(JsonObject feedbackEntity)
  {
    return null;
  }

  public List getChildren()
  {
    return CollectionUtils3.emptyList();
  }

  public List getEntries()
  {
    return CollectionUtils3.emptyList();
  }
}
