// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: connect options (only the connect timeout is used).
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private final int connectTimeout;

    private BleConnectOptions(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {
        private int connectTimeout = 30000;

        /**
         * The library retries a failed connect this many times, but this stub ignores the count
         * and connects once.
         */
        public Builder setConnectRetry(int retry) {
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(connectTimeout);
        }
    }
}
