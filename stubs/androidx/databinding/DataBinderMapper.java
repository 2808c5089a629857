// Stand-in for the data-binding runtime's mapper base (androidx.databinding:databinding-runtime is
// served by no registry here): only what the app's generated mapper overrides.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers of the libraries whose bindings this module uses. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
