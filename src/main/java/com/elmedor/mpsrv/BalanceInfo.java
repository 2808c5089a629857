/*
 * Wraps a native account balance record: string currency codes, numeric balances for several kinds
 * of money, and a vector of per-wallet balances. Values are never cached in Java; each accessor
 * passes the native handle to mpsrvJNI and reads or writes the live field. A wrapper built by the
 * public constructor owns its record and frees it in delete or finalize, while one built with
 * cMemoryOwn false only borrows it. BalanceInfoEx builds on this class and shares its ownership
 * flag.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class BalanceInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected BalanceInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public BalanceInfo() {
        this(mpsrvJNI.new_BalanceInfo(), true);
    }

    /**
     * Lets other wrappers pass this record to native calls; a null argument yields handle 0.
     */
    protected static long getCPtr(BalanceInfo obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected static long swigRelease(BalanceInfo obj) {
        long ptr = 0L;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }

        return ptr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                mpsrvJNI.delete_BalanceInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    protected void finalize() {
        this.delete();
    }

    @NonNull
    public String getDefaultCurrency() {
        return mpsrvJNI.BalanceInfo_defaultCurrency_get(this.swigCPtr, this);
    }

    public long getFppBalance() {
        return mpsrvJNI.BalanceInfo_fppBalance_get(this.swigCPtr, this);
    }

    public long getPlayMoneyBalance() {
        return mpsrvJNI.BalanceInfo_playMoneyBalance_get(this.swigCPtr, this);
    }

    public long getRealMoneyBalance() {
        return mpsrvJNI.BalanceInfo_realMoneyBalance_get(this.swigCPtr, this);
    }

    public long getTournMoneyBalance() {
        return mpsrvJNI.BalanceInfo_tournMoneyBalance_get(this.swigCPtr, this);
    }

    @NonNull
    public String getTournMoneyCurrency() {
        return mpsrvJNI.BalanceInfo_tournMoneyCurrency_get(this.swigCPtr, this);
    }

    /**
     * Returns a borrowing wrapper, or null when the native side gives handle 0; deleting that
     * wrapper never frees the balances list.
     */
    public VectorWalletBalance getWalletBalances() {
        long tmp = mpsrvJNI.BalanceInfo_walletBalances_get(this.swigCPtr, this);
        return tmp == 0L ? null : new VectorWalletBalance(tmp, false);
    }

    public void setDefaultCurrency(@NonNull String value) {
        mpsrvJNI.BalanceInfo_defaultCurrency_set(this.swigCPtr, this, value);
    }

    public void setFppBalance(long value) {
        mpsrvJNI.BalanceInfo_fppBalance_set(this.swigCPtr, this, value);
    }

    public void setPlayMoneyBalance(long value) {
        mpsrvJNI.BalanceInfo_playMoneyBalance_set(this.swigCPtr, this, value);
    }

    public void setRealMoneyBalance(long value) {
        mpsrvJNI.BalanceInfo_realMoneyBalance_set(this.swigCPtr, this, value);
    }

    public void setTournMoneyBalance(long value) {
        mpsrvJNI.BalanceInfo_tournMoneyBalance_set(this.swigCPtr, this, value);
    }

    public void setTournMoneyCurrency(@NonNull String value) {
        mpsrvJNI.BalanceInfo_tournMoneyCurrency_set(this.swigCPtr, this, value);
    }

    /**
     * Both the handle and the wrapper are passed, which keeps the wrapper reachable during the
     * native call; a null value passes handle 0.
     */
    public void setWalletBalances(VectorWalletBalance value) {
        mpsrvJNI.BalanceInfo_walletBalances_set(this.swigCPtr, this, VectorWalletBalance.getCPtr(value), value);
    }
}
