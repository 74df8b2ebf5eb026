package com.quaremex.smartlock.utils;

import android.text.TextUtils;

import com.ralnolor.common.utils.ToastUtil;

/** Checks of the account forms; each failed check toasts its reason. */
public class AccountCheckUtil {
    private static final String PHONE_REGEX = "1[3-9]\\d{9}";

    /** An 11-digit mainland mobile number. */
    public static boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号码");
            return false;
        }
        if (!phone.matches(PHONE_REGEX)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /** Phone, password of 6 to 16 characters typed twice alike, and a verification code. */
    public static boolean registerCherPass(String phone, String pwd, String sure, String code) {
        if (!checkPhone(phone)) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入手机验证码");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入密码");
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtil.showToast("密码长度为6-16位");
            return false;
        }
        if (!pwd.equals(sure)) {
            ToastUtil.showToast("两次输入的密码不一致");
            return false;
        }
        return true;
    }
}
