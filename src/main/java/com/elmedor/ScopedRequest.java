package com.elmedor;

/**
 * A request that also acts as a StoreOwner. The store is the Context2 passed in at construction.
 */
public final class ScopedRequest extends AbstractRequest implements StoreOwner {
  private final ClassDescriptor classDescriptor;
  private final Context2 context;

  public ScopedRequest(ClassDescriptor classDescriptor, ItemResult itemResult, Context2 context2, RequestOptions requestOptions) {
    super(itemResult, requestOptions);
    this.classDescriptor = classDescriptor;
    this.context = context2;
  }

  @Override
  public Context2 getStore() {
    return this.context;
  }

  /**
   * Prints the type together with the class descriptor, for example "T: Ctx { D }".
   */
  @Override
  public String toString() {
    return getType()+": Ctx { "+this.classDescriptor+" }";
  }
}
