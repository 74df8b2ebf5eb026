package com.pro;

/** Posted when the video times out or the user asks for a reload. */
public class EvenBusRefreshVideo {
}
