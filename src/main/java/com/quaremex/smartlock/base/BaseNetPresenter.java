package com.quaremex.smartlock.base;

/** Marker of presenters that talk to the server. */
public interface BaseNetPresenter {
}
