package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.os.Bundle;

/** Steps of the add-lock flow, reported to the host activity. */
public interface AddLockTrigger {
    /** Start pressed: show AddingLockFragment. */
    void adding();

    /** Bundle {ERROR_TEXT}: show AddErrorFragment. */
    void addError(Bundle bundle);

    /** Bundle {KEY_PWD}: show InputPwdFragment. */
    void inputPwd(Bundle bundle);

    /** Bundle of AddSucceedFragment's keys: show AddSucceedFragment. */
    void addSucceed(Bundle bundle);
}
