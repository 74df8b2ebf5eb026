/*
 * Declares no fields, so its instances carry no reply data.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspLoginBean {
}
