package com.pro;

/** Posted when the live video is up, so the host re-enables its video buttons. */
public class EvenBusBtn {
}
