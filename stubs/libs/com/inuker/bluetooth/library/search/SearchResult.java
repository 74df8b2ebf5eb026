// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: one advertiser found by a scan.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    private final String name;
    private final String address;

    public SearchResult(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "SearchResult{" + name + ", " + address + "}";
    }
}
