package com.elmedor;

import java.io.File;

/**
 * Resolver that never finds anything: null for every lookup and no filter callbacks.
 */
public class NullFileCache implements FileResolver{

    @Override
    public File resolveFile(ImageTransformBase name) {
        return null;
    }

    @Override
    public void findFiles(ImageTransformBase transform, FileResolver.FileFilter filter) {
        return;
    }
}
