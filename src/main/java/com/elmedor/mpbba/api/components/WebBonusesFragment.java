package com.elmedor.mpbba.api.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.components.WebBonusesFragmentImpl;

import java.math.BigInteger;

/**
 * Bonuses web page component
 */
public class WebBonusesFragment extends WebBonusesFragmentImpl {

    /**
     * Initializes the 'Web Bonuses' screen with a specified withdrawal amount.
     *
     * @param pageTab          the bonuses page mode
     * @param withdrawalAmount the withdrawal amount, {@code null} is treated as zero
     */
    public WebBonusesFragment initWithMode(@NonNull WebComponentsEnums.WebBonusesMode pageTab, @Nullable BigInteger withdrawalAmount) {
        // Null becomes zero, so the implementation never receives a null amount. For example,
        // initWithMode(mode, null) gives initImpl(mode, BigInteger.ZERO).
        initImpl(pageTab, withdrawalAmount == null ? BigInteger.ZERO : withdrawalAmount);
        return this;
    }
}
