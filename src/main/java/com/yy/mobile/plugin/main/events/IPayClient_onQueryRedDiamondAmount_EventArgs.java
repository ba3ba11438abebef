/*
 * Immutable result flag and amount, set once in the constructor; the amount is stored even when
 * the flag is false.
 */
package com.yy.mobile.plugin.main.events;


public final class IPayClient_onQueryRedDiamondAmount_EventArgs {

    private final boolean mResult;
    private final long mAmount;

    public IPayClient_onQueryRedDiamondAmount_EventArgs(boolean result, long amount) {
        mResult = result;
        mAmount = amount;
    }

    public boolean getResult() {
        return mResult;
    }

    public long getAmount() {
        return mAmount;
    }
}
