package com.elmedor;

/**
 * What a matched deep link does; DeepLinkActionFactory picks one per link action type.
 */
public interface DeepLinkAction {
    /**
     * Returns true when the link was handled.
     */
    boolean execute();
}
