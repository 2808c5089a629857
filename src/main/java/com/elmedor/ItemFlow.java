/*
 * Flow that also exposes its items directly as a list besides being collectable.
 */
package com.elmedor;

import kotlinx.coroutines.flow.FlowCollector;
import java.util.List;

public interface ItemFlow extends Flow {
    @Override
    Object collect(FlowCollector collector, Continuation continuation);

    List getItems();
}
