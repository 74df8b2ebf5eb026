package cn.sylato.interfaceManager;

/**
 * Connection state of a camera. msgType: 0 session, 1 channel; msgParam: the SDK state
 * (1 connecting, 2 connected, 3 disconnected, 5 wrong password, 6 timeout, 9 online).
 */
public interface DeviceStateCallbackInterface {
    void DeviceStateCallbackInterface(String did, int msgType, int msgParam);

    void DeviceStateCallbackLiveInterface(String did, int msgType, int msgParam);
}
