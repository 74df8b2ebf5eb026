package com.quaremex.smartlock.mvp.frags.view.device.finger;

/** Steps of the add-finger flow, reported to the host activity. */
public interface FingerTrigger {
    /** The finger is chosen and its command is being prepared. */
    void triggerAdding();

    /** The server's ctext for the lock's add-finger command (0x05). */
    void triggerCtext(String ctext);
}
