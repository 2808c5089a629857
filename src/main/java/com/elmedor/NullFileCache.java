/*
 * File resolver that never finds anything: resolveFile always returns null and findFiles returns
 * without ever calling the filter.
 */
package com.elmedor;

import java.io.File;
import com.bumptech.glide.load.Key;

public class NullFileCache implements FileResolver{

    @Override
    public File resolveFile(Key name) {
        return null;
    }

    @Override
    public void findFiles(Key transform, FileResolver.FileFilter filter) {
        return;
    }
}
