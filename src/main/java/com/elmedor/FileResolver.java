/*
 * Declares a contract around a DigestUpdatable: findFiles takes a FileFilter that decides per
 * File, resolveFile yields one File, and a nested builder produces instances.
 */
package com.elmedor;

import java.io.File;

public interface FileResolver {

    public interface FileFilter {
        boolean accept(File file);
    }

    public interface FileResolverBuilder {
        FileResolver build();
    }

    void findFiles(DigestUpdatable digestUpdatable, FileFilter fileFilter);

    File resolveFile(DigestUpdatable digestUpdatable);
}
