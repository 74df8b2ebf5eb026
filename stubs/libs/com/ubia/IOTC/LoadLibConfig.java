// Stand-in for the camera SDK's native-library loader: the stand-in is pure Java, so there is nothing to load.
package com.ubia.IOTC;

public class LoadLibConfig {
    private static final LoadLibConfig INSTANCE = new LoadLibConfig();

    public static LoadLibConfig getInstance() {
        return INSTANCE;
    }
}
