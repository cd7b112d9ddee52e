/*
 * Wraps the colour dictionary as a list of Type under the field name lists.
 */
package com.telreza.qddriver.bean;

import java.util.List;

/**
 * 行业字典列表（车辆颜色）
 */
public class TypeRoot {
    private List<Type> lists;

    public List<Type> getLists() {
        return lists;
    }
}
