package com.quaremex.smartlock.mvp.frags.view.account;

/** The account screen's fragments hand control back to it. */
public interface AccountTrigger {

    /** Leave the register or lost-password page for the login page. */
    void triggerLost();

    /** Registration is done: back to the login page. */
    void triggerRegister();
}
