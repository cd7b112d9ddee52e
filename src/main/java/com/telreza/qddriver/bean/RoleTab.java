/*
 * Holds one role row, with an id, a name and a delete flag, on top of BaseEntity; its setters
 * return this so calls can be chained.
 */
package com.telreza.qddriver.bean;

public class RoleTab extends BaseEntity {
    //角色id
    private Long role_id;
    //角色名字
    private String role_name;
    //是否删除
    private Integer is_delete;

    public RoleTab setRole_id(Long role_id) {
        this.role_id = role_id;
        return this;
    }

    public Long getRole_id() {
        return role_id;
    }

    public RoleTab setRole_name(String role_name) {
        this.role_name = role_name;
        return this;
    }

    public String getRole_name() {
        return role_name;
    }

    /**
     * The flag is a boxed Integer, so an unset flag is null, not 0.
     */
    public RoleTab setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
        return this;
    }

    public Integer getIs_delete() {
        return is_delete;
    }
}
