package com.quaremex.smartlock.bean.eventBean;

/** Result of a lock command: command byte, state (1 ok; 0 or 2 fail) and an optional message. */
public class BleCommandBean {
    private int command;
    private int state;
    private String msg;

    public BleCommandBean(int command, int state) {
        this.command = command;
        this.state = state;
    }

    public BleCommandBean(int command, int state, String msg) {
        this(command, state);
        this.msg = msg;
    }

    public int getCommand() {
        return command;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
