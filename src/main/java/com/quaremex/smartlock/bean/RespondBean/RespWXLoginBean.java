/*
 * Carries one int, serviceAgreement, which reads 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RespWXLoginBean {
    private int serviceAgreement;

    public int getServiceAgreement() {
        return serviceAgreement;
    }
}
