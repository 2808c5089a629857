package com.elmedor;

import com.elmedor.casinog.network.VelveTecEmulatorClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke() call builds a new VelveTecEmulatorClient. Nothing is cached here.
 */
final class VelveTecClientFactory extends Lambda implements Function0 {
    public static final VelveTecClientFactory INSTANCE = new VelveTecClientFactory();

    VelveTecClientFactory() {
        super(0);
    }

    @Override
    public final VelveTecEmulatorClient invoke() {
        return new VelveTecEmulatorClient();
    }
}
