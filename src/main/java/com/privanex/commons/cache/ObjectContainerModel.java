/*
 * Contract to refresh a container's changed objects or all of them, each reporting a boolean.
 */
package com.privanex.commons.cache;

public interface ObjectContainerModel
{
  boolean refreshChangedObjects();
  boolean refreshAllObjects();
}
