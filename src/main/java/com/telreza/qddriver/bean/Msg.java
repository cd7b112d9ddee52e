/*
 * Feedback message built entirely through its constructor, holding content, creation-time text,
 * and the int status and mark flags. There are no setters, so changing a message means creating a
 * new instance.
 */
package com.telreza.qddriver.bean;

/**
 * 意见反馈的一条消息：mark 为 1 是自己发的，status 为 1 是已送达
 */
public class Msg {
    private String content;
    private String createTime;
    private int status;
    private int mark;

    public Msg(String content, String createTime, int status, int mark) {
        this.content = content;
        this.createTime = createTime;
        this.status = status;
        this.mark = mark;
    }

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
