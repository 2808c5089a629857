/*
 * Picks which cashier web page the fragment opens by handing a fixed WebCashierMode, and
 * optionally a refresh tag or URL, to the inherited initImpl overloads; every initializer returns
 * this so it can be chained.
 */
package com.elmedor.mpbba.api.components;

import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.components.WebCashier2FragmentImpl;

/**
 * Cashier web pages component
 */
public class WebCashier2Fragment extends WebCashier2FragmentImpl {

    /**
     * The refresh tag may be null; the no-argument initHome passes null.
     */
    public WebCashier2Fragment initHome(String refreshTag) {
        initImpl(WebComponentsEnums.WebCashierMode.HOME, refreshTag);
        return this;
    }

    /**
     * Same as initHome(String) with a null refresh tag.
     */
    public WebCashier2Fragment initHome() {
        return initHome(null);
    }

    /**
     * This and the following mode initializers use the single-argument initImpl and pass no
     * refresh tag.
     */
    public WebCashier2Fragment initBalances() {
        initImpl(WebComponentsEnums.WebCashierMode.BALANCES);
        return this;
    }

    public WebCashier2Fragment initBankIdValidation() {
        initImpl(WebComponentsEnums.WebCashierMode.BANK_ID_VALIDATION);
        return this;
    }

    public WebCashier2Fragment initCashout() {
        initImpl(WebComponentsEnums.WebCashierMode.CASHOUT);
        return this;
    }

    public WebCashier2Fragment initDeposit() {
        initImpl(WebComponentsEnums.WebCashierMode.DEPOSIT);
        return this;
    }

    public WebCashier2Fragment initHistory() {
        initImpl(WebComponentsEnums.WebCashierMode.HISTORY);
        return this;
    }

    public WebCashier2Fragment initManageCurrencies() {
        initImpl(WebComponentsEnums.WebCashierMode.MANAGE_CURRENCIES);
        return this;
    }

    public WebCashier2Fragment initPlayMoney() {
        initImpl(WebComponentsEnums.WebCashierMode.PLAYMONEY);
        return this;
    }

    /**
     * Opens the cashier in home mode with the given url
     */
    public WebCashier2Fragment initUrl(@Nullable String url) {
        // Uses HOME mode with a null refresh tag and passes the possibly null url as the third
        // argument.
        initImpl(WebComponentsEnums.WebCashierMode.HOME, null, url);
        return this;
    }

}
