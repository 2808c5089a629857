/*
 * Wraps a native tile item through a pointer and an ownership flag. Its getters and setters
 * forward to mppokerJNI for the title, type, update interval, background and image, for four
 * corner element lists and for a list of element rows. Memory handling follows the same scheme as
 * TileElement: owning instances free the native object once, in delete or finalize.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

public class TileItem {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TileItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TileItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(TileItem obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Non-owning wrappers skip the native free but still zero their pointer, so a second delete
      // is a no-op.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_TileItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TileItem() {
    // Allocates a fresh native item that this wrapper owns.
    this(mppokerJNI.new_TileItem(), true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  //region Set, Get

  public void setTitle(@NonNull String param) {
    mppokerJNI.TileItem_title_set(swigCPtr, this, param);
  }

  @NonNull
  public String getTitle() {
    return mppokerJNI.TileItem_title_get(swigCPtr, this);
  }

  public void setType(@NonNull PKRTileType param) {
    // Enums cross to native code as their swig integer value and come back through swigToEnum.
    mppokerJNI.TileItem_type_set(swigCPtr, this, param.swigValue());
  }

  @NonNull
  public PKRTileType getType() {
    return PKRTileType.swigToEnum(mppokerJNI.TileItem_type_get(swigCPtr, this));
  }

  public void setUpdateInterval(long param) {
    mppokerJNI.TileItem_updateInterval_set(swigCPtr, this, param);
  }

  public long getUpdateInterval() {
    return mppokerJNI.TileItem_updateInterval_get(swigCPtr, this);
  }

  public void setTopRightItems(VectorTileElement param) {
    // getCPtr turns a null list into a 0 pointer before the native call.
    mppokerJNI.TileItem_topRightItems_set(swigCPtr, this, VectorTileElement.getCPtr(param), param);
  }

  public VectorTileElement getTopRightItems() {
    long cPtr = mppokerJNI.TileItem_topRightItems_get(swigCPtr, this);
    // Returns a non-owning wrapper, so deleting or finalizing it never frees the list; a 0 pointer
    // from native code becomes null.
    return (cPtr == 0) ? null : new VectorTileElement(cPtr, false);
  }

  public void setTopLeftItems(VectorTileElement param) {
    mppokerJNI.TileItem_topLeftItems_set(swigCPtr, this, VectorTileElement.getCPtr(param), param);
  }

  public VectorTileElement getTopLeftItems() {
    long cPtr = mppokerJNI.TileItem_topLeftItems_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorTileElement(cPtr, false);
  }

  public void setBottomRightItems(VectorTileElement param) {
    mppokerJNI.TileItem_bottomRightItems_set(swigCPtr, this, VectorTileElement.getCPtr(param), param);
  }

  public VectorTileElement getBottomRightItems() {
    long cPtr = mppokerJNI.TileItem_bottomRightItems_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorTileElement(cPtr, false);
  }

  public void setBottomLeftItems(VectorTileElement param) {
    mppokerJNI.TileItem_bottomLeftItems_set(swigCPtr, this, VectorTileElement.getCPtr(param), param);
  }

  public VectorTileElement getBottomLeftItems() {
    long cPtr = mppokerJNI.TileItem_bottomLeftItems_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorTileElement(cPtr, false);
  }

  public void setBackground(@NonNull String param) {
    mppokerJNI.TileItem_background_set(swigCPtr, this, param);
  }

  @NonNull
  public String getBackground() {
    return mppokerJNI.TileItem_background_get(swigCPtr, this);
  }

  public void setItems(VectorVectorTileElement param) {
    mppokerJNI.TileItem_items_set(swigCPtr, this, VectorVectorTileElement.getCPtr(param), param);
  }

  public VectorVectorTileElement getItems() {
    long cPtr = mppokerJNI.TileItem_items_get(swigCPtr, this);
    // Same non-owning wrap as the corner lists, applied to the nested element rows.
    return (cPtr == 0) ? null : new VectorVectorTileElement(cPtr, false);
  }

  public void setImage(@NonNull String p) {
    mppokerJNI.TileItem_image_set(swigCPtr, this, p);
  }

  @NonNull
  public String getImage() {
    return mppokerJNI.TileItem_image_get(swigCPtr, this);
  }

  //endregion
}
