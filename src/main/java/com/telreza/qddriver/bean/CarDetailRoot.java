/*
 * Holds the driver's vehicles as a CarDetail list under the field name lists.
 */
package com.telreza.qddriver.bean;

import java.util.List;

/**
 * 司机的车辆列表
 */
public class CarDetailRoot {
    private List<CarDetail> lists;

    public List<CarDetail> getLists() {
        return lists;
    }
}
