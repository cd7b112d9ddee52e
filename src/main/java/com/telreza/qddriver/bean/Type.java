/*
 * One dictionary entry with an int id, a display name and a logo address string, read through
 * getters.
 */
package com.telreza.qddriver.bean;

/**
 * 行业字典的一项（车辆颜色）：id、名称、图标地址
 */
public class Type {
    private int id;
    private String name;
    private String logo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
