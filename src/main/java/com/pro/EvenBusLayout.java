package com.pro;

/** Layout change of the host screen: 1 video only, 2 normal, 3 tap on the video. */
public class EvenBusLayout {
    private final int layout;

    public EvenBusLayout(int layout) {
        this.layout = layout;
    }

    public int getLayout() {
        return layout;
    }
}
