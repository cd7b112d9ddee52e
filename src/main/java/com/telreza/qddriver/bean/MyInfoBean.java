/*
 * Row model for the profile page: logo is held as an int and itemName as the label text, both
 * fixed at construction with no setters.
 */
package com.telreza.qddriver.bean;

/**
 * “我的”页面的一行：图标和名称
 */
public class MyInfoBean {

    private int logo;

    private String itemName;

    public MyInfoBean(int logo, String itemName) {
        this.logo = logo;
        this.itemName = itemName;
    }

    public int getLogo() {
        return logo;
    }

    public String getItemName() {
        return itemName;
    }
}
