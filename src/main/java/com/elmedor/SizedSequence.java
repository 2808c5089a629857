/*
 * Interface of four queries: emptiness, offset, a sized flag and length.
 */
package com.elmedor;

public interface SizedSequence {
    boolean isEmpty();
    
    int getOffset();
    
    boolean isSized();
    
    int length();
}
