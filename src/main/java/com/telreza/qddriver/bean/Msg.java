package com.telreza.qddriver.bean;

/**
 * 意见反馈的一条消息：mark 为 1 是自己发的，status 为 1 是已送达
 */
public class Msg {
    private String content;
    private String createTime;
    private int status;
    private int mark;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public int getMark() {
        return mark;
    }
}
