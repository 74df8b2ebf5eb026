package cn.sylato.interfaceManager;

/**
 * Times of the live view: saveTimeMsSeccallback gets the ms recorded since the previous call while a
 * recording runs; TimeUTCStatecallback gets the camera clock (UTC, ms) of each frame.
 */
public interface LiveViewTimeCallBackInterface {
    void saveTimeMsSeccallback(long ms);

    void TimeUTCStatecallback(long utcMs);
}
