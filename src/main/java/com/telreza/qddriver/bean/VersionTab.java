/*
 * Holds one version record in ten fields, each with a getter and a fluent setter that returns the
 * same instance for chaining. There is no comparison, parsing or status logic here, so ordering or
 * selecting versions is left to the callers.
 */
package com.telreza.qddriver.bean;

/**
 * 版本
 */
public class VersionTab extends BaseEntity {

    private Long version_id;

    private String version_name;

    private String version_num;

    /**
     * version_code is an Integer, so it compares numerically with compareTo. version_num is a
     * String, so it compares as text, where "10" sorts before "9".
     */
    private Integer version_code;

    /**
     * version_client, version_type and version_status are Integers with no constants defined here.
     * They are null when unset, and unboxing a null throws NullPointerException.
     */
    private Integer version_client;

    private Integer version_type;

    private String add_time;

    private Integer version_status;

    private String version_url;

    private String version_descripte;


    /**
     * The no-argument constructor leaves every field null until its setter runs.
     */
    public VersionTab() {
    }

    public VersionTab setVersion_id(Long version_id) {
        this.version_id = version_id;
        return this;
    }

    public Long getVersion_id() {
        return version_id;
    }

    public VersionTab setVersion_name(String version_name) {
        this.version_name = version_name;
        return this;
    }

    public String getVersion_name() {
        return version_name;
    }

    public VersionTab setVersion_num(String version_num) {
        this.version_num = version_num;
        return this;
    }

    public String getVersion_num() {
        return version_num;
    }

    public VersionTab setVersion_code(Integer version_code) {
        this.version_code = version_code;
        return this;
    }

    public Integer getVersion_code() {
        return version_code;
    }

    public VersionTab setVersion_client(Integer version_client) {
        this.version_client = version_client;
        return this;
    }

    public Integer getVersion_client() {
        return version_client;
    }

    public VersionTab setVersion_type(Integer version_type) {
        this.version_type = version_type;
        return this;
    }

    public Integer getVersion_type() {
        return version_type;
    }

    public VersionTab setAdd_time(String add_time) {
        this.add_time = add_time;
        return this;
    }

    public String getAdd_time() {
        return add_time;
    }

    public VersionTab setVersion_status(Integer version_status) {
        this.version_status = version_status;
        return this;
    }

    public Integer getVersion_status() {
        return version_status;
    }

    public VersionTab setVersion_url(String version_url) {
        this.version_url = version_url;
        return this;
    }

    public String getVersion_url() {
        return version_url;
    }

    public VersionTab setVersion_descripte(String version_descripte) {
        this.version_descripte = version_descripte;
        return this;
    }

    public String getVersion_descripte() {
        return version_descripte;
    }
}
