package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.os.Bundle;

/** Steps of the add-card flow, reported to the host activity. */
public interface CardTrigger {
    /** The lock read a card: Bundle {LOCK_ID, LOCK_USER_ID, STATE_RESULT} for CardMessageFragment. */
    void triggerMessage(Bundle args);

    void triggerSucceed();

    void triggerError(Bundle args);
}
