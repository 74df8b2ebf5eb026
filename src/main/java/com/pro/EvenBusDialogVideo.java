package com.pro;

/** Asks the host to close the video and show the reload dialog. */
public class EvenBusDialogVideo {
}
