package com.ralnolor.common.utils;

import com.ralnolor.common.bean.BleQueueBean;

import java.util.LinkedList;

/**
 * First-in first-out queue of BLE commands waiting for the lock link.
 */
public class QueueHelper {
    private final LinkedList<BleQueueBean> mQueue = new LinkedList<>();

    public synchronized void setBleQueueBean(BleQueueBean bean) {
        mQueue.addLast(bean);
    }

    /**
     * Removes and returns the oldest command, or null when empty.
     */
    public synchronized BleQueueBean getBleQueueBean() {
        return mQueue.pollFirst();
    }

    public synchronized boolean notEmpty() {
        return !mQueue.isEmpty();
    }

    public synchronized void clear() {
        mQueue.clear();
    }

    @Override
    public synchronized String toString() {
        return "QueueHelper" + mQueue;
    }
}
