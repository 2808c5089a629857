/*
 * Subclasses FileProvider with no added code; @Keep stops code shrinking from removing it.
 */
package com.elmedor.mpsrv.api;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public class SrvFileProvider extends FileProvider {
}
