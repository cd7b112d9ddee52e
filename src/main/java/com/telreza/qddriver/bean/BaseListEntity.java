/*
 * Generic list envelope built on BaseEntity. The element type comes from the type argument, while
 * the untyped object slot holds a single extra value that callers must cast themselves.
 */
package com.telreza.qddriver.bean;

import java.util.List;

/**
 * 新接口返回的列表：list是数据，object是附带的一个值（如账户余额，单位分）
 */
public class BaseListEntity<T> extends BaseEntity {

    private List<T> list;

    private Object object;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
