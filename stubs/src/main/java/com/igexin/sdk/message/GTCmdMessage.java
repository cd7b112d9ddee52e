// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage (Getui is not on Maven Central).
package com.igexin.sdk.message;

/**
 * A command receipt; the action code tells which subclass it is (10009 set tag, 10006 feedback).
 */
public class GTCmdMessage {

    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
