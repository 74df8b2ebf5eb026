package com.pro;

/** Camera firmware version read from the device (dotted, e.g. "1.2.0.3"). */
public class EvenBusVersion {
    private final String version;

    public EvenBusVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
