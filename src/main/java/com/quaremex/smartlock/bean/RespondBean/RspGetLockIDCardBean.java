/*
 * One card record: a cardId long that reads 0 while unset, and a cardName string.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetLockIDCardBean {
    private long cardId;
    private String cardName;

    public long getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }
}
