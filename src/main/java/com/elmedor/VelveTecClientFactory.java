package com.elmedor;

import com.elmedor.casinog.network.VelveTecEmulatorClient;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke() call builds a new VelveTecEmulatorClient. Nothing is cached here.
 */
final class VelveTecClientFactory extends ct4 implements Function0 {
    public static final VelveTecClientFactory INSTANCE = new VelveTecClientFactory();

    VelveTecClientFactory() {
        super(0);
    }

    @Override
    public final VelveTecEmulatorClient invoke() {
        return new VelveTecEmulatorClient();
    }
}
