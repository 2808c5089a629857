/*
 * Extends the balance record with bonus, free-bet, free-spin and allocated-money fields held in a
 * native derived record. Two handles exist side by side: the base class keeps the handle converted
 * by BalanceInfoEx_SWIGUpcast, which the inherited getters use, and this class keeps the derived
 * handle, which its own accessors use. Ownership is shared through the inherited swigCMemOwn, so
 * the derived delete frees the record and the base delete afterwards only clears its handle.
 */
package com.elmedor.mpsrv;

public class BalanceInfoEx extends BalanceInfo {
    /**
     * Hides the base class's private handle of the same name; BalanceInfo.getCPtr on this object
     * returns the upcast handle, while getCPtr here returns the derived one.
     */
    private transient long swigCPtr;

    // The base class keeps the upcast pointer; this class keeps the derived one.
    protected BalanceInfoEx(long cPtr, boolean cMemoryOwn) {
        super(mpsrvJNI.BalanceInfoEx_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    public BalanceInfoEx() {
        this(mpsrvJNI.new_BalanceInfoEx(), true);
    }

    /**
     * Static, so it hides the base method rather than overriding it; which handle a caller gets
     * depends on the class named in the call.
     */
    protected static long getCPtr(BalanceInfoEx obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Clearing the shared flag first makes the following delete zero both handles without freeing
     * anything, so the returned derived handle can pass to a new owner. Throws if this wrapper
     * does not own the record.
     */
    protected static long swigRelease(BalanceInfoEx obj) {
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

    /**
     * Order matters: the derived record is freed first and swigCMemOwn is cleared, so super.delete
     * finds the flag false and only zeroes the base handle instead of freeing the same record
     * again.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                mpsrvJNI.delete_BalanceInfoEx(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    protected void finalize() {
        this.delete();
    }

    public int getBonusCashCounter() {
        return mpsrvJNI.BalanceInfoEx_bonusCashCounter_get(this.swigCPtr, this);
    }

    public int getFreeBetsTotal() {
        return mpsrvJNI.BalanceInfoEx_freeBetsTotal_get(this.swigCPtr, this);
    }

    public int getFreeCardCounter() {
        return mpsrvJNI.BalanceInfoEx_freeCardCounter_get(this.swigCPtr, this);
    }

    public int getFreeSpinsTotal() {
        return mpsrvJNI.BalanceInfoEx_freeSpinsTotal_get(this.swigCPtr, this);
    }

    public boolean getHasDepositedViaExternal() {
        return mpsrvJNI.BalanceInfoEx_hasDepositedViaExternal_get(this.swigCPtr, this);
    }

    public int getInstantBonusCounter() {
        return mpsrvJNI.BalanceInfoEx_instantBonusCounter_get(this.swigCPtr, this);
    }

    public int getInstantBonusTotal() {
        return mpsrvJNI.BalanceInfoEx_instantBonusTotal_get(this.swigCPtr, this);
    }

    public int getIspFreeBetsCounter() {
        return mpsrvJNI.BalanceInfoEx_ispFreeBetsCounter_get(this.swigCPtr, this);
    }

    /**
     * Allocated amounts are long like the base balances, while the counters and totals in this
     * class are int, so values outside int range cannot be set for those fields.
     */
    public long getPlayMoneyAllocated() {
        return mpsrvJNI.BalanceInfoEx_playMoneyAllocated_get(this.swigCPtr, this);
    }

    public int getPrizeGamesTotal() {
        return mpsrvJNI.BalanceInfoEx_prizeGamesTotal_get(this.swigCPtr, this);
    }

    public long getRealMoneyAllocated() {
        return mpsrvJNI.BalanceInfoEx_realMoneyAllocated_get(this.swigCPtr, this);
    }

    public int getReleaseBonusCounter() {
        return mpsrvJNI.BalanceInfoEx_releaseBonusCounter_get(this.swigCPtr, this);
    }

    public void setBonusCashCounter(int value) {
        mpsrvJNI.BalanceInfoEx_bonusCashCounter_set(this.swigCPtr, this, value);
    }

    public void setFreeBetsTotal(int value) {
        mpsrvJNI.BalanceInfoEx_freeBetsTotal_set(this.swigCPtr, this, value);
    }

    public void setFreeCardCounter(int value) {
        mpsrvJNI.BalanceInfoEx_freeCardCounter_set(this.swigCPtr, this, value);
    }

    public void setFreeSpinsTotal(int value) {
        mpsrvJNI.BalanceInfoEx_freeSpinsTotal_set(this.swigCPtr, this, value);
    }

    public void setHasDepositedViaExternal(boolean value) {
        mpsrvJNI.BalanceInfoEx_hasDepositedViaExternal_set(this.swigCPtr, this, value);
    }

    public void setInstantBonusCounter(int value) {
        mpsrvJNI.BalanceInfoEx_instantBonusCounter_set(this.swigCPtr, this, value);
    }

    public void setInstantBonusTotal(int value) {
        mpsrvJNI.BalanceInfoEx_instantBonusTotal_set(this.swigCPtr, this, value);
    }

    public void setIspFreeBetsCounter(int value) {
        mpsrvJNI.BalanceInfoEx_ispFreeBetsCounter_set(this.swigCPtr, this, value);
    }

    public void setPlayMoneyAllocated(long value) {
        mpsrvJNI.BalanceInfoEx_playMoneyAllocated_set(this.swigCPtr, this, value);
    }

    public void setPrizeGamesTotal(int value) {
        mpsrvJNI.BalanceInfoEx_prizeGamesTotal_set(this.swigCPtr, this, value);
    }

    public void setRealMoneyAllocated(long value) {
        mpsrvJNI.BalanceInfoEx_realMoneyAllocated_set(this.swigCPtr, this, value);
    }

    public void setReleaseBonusCounter(int value) {
        mpsrvJNI.BalanceInfoEx_releaseBonusCounter_set(this.swigCPtr, this, value);
    }
}
