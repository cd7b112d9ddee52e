/*
 * Holds one comment record: who wrote it, what it targets, its text, a star level and a delete
 * flag, plus an order code and start and end addresses. The comment setters return this for
 * chaining. The setters for order_code, start_addr and end_addr return void, so those three cannot
 * be placed in the middle of a chain.
 */
package com.telreza.qddriver.bean;

public class CommentTab extends BaseEntity {
    /**
     * 评论id
     */
    private Long comment_id;
    /**
     * 评论内容
     */
    private String comment_content;
    /**
     * 添加时间
     */
    private String add_time;
    /**
     * 添加评论的用户
     */
    private Long comment_user_id;
    /**
     * 被评论的对象
     */
    private Long comment_to_obj_id;
    /**
     * 评论星级
     */
    private Double comment_level;
    /**
     * 删除状态
     */
    private Integer is_delete;
    /**
     * 订单编号
     */
    private String order_code;

    /**
     * The addresses and the order code are plain strings stored as given; nothing in this class
     * looks them up from an order.
     */
    private String start_addr;
    private String end_addr;

    /**
     * Explicit no-arg constructor that sets nothing, leaving every field null.
     */
    public CommentTab() {

    }

    public String getStart_addr() {
        return start_addr;
    }

    /**
     * Returns void, unlike setComment_id and the other chainable setters, so it must be called as
     * a separate statement.
     */
    public void setStart_addr(String start_addr) {
        this.start_addr = start_addr;
    }

    public String getEnd_addr() {
        return end_addr;
    }

    public void setEnd_addr(String end_addr) {
        this.end_addr = end_addr;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    /**
     * 根据comment_id设置评论id
     *
     * @param comment_id
     */
    public CommentTab setComment_id(Long comment_id) {
        this.comment_id = comment_id;
        return this;
    }

    /**
     * 获取评论id
     */
    public Long getComment_id() {
        return comment_id;
    }

    /**
     * 根据comment_content设置评论内容
     *
     * @param comment_content
     */
    public CommentTab setComment_content(String comment_content) {
        this.comment_content = comment_content;
        return this;
    }

    /**
     * 获取评论内容
     */
    public String getComment_content() {
        return comment_content;
    }

    /**
     * 根据add_time设置添加时间
     *
     * @param add_time
     */
    public CommentTab setAdd_time(String add_time) {
        this.add_time = add_time;
        return this;
    }

    /**
     * 获取添加时间
     */
    public String getAdd_time() {
        return add_time;
    }

    /**
     * 根据comment_user_id设置添加评论的用户
     *
     * @param comment_user_id
     */
    public CommentTab setComment_user_id(Long comment_user_id) {
        // comment_user_id and comment_to_obj_id are both Longs; nothing here checks that they
        // refer to existing records or that they differ from each other.
        this.comment_user_id = comment_user_id;
        return this;
    }

    /**
     * 获取添加评论的用户
     */
    public Long getComment_user_id() {
        return comment_user_id;
    }

    /**
     * 根据comment_to_obj_id设置被评论的对象
     *
     * @param comment_to_obj_id
     */
    public CommentTab setComment_to_obj_id(Long comment_to_obj_id) {
        this.comment_to_obj_id = comment_to_obj_id;
        return this;
    }

    /**
     * 获取被评论的对象
     */
    public Long getComment_to_obj_id() {
        return comment_to_obj_id;
    }

    /**
     * 根据comment_level设置评论星级
     *
     * @param comment_level
     */
    public CommentTab setComment_level(Double comment_level) {
        // comment_level is a Double with no range check, so a value such as 4.5 or 7.0 is stored
        // as given.
        this.comment_level = comment_level;
        return this;
    }

    /**
     * 获取评论星级
     */
    public Double getComment_level() {
        return comment_level;
    }

    /**
     * 根据is_delete设置删除状态
     *
     * @param is_delete
     */
    public CommentTab setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
        return this;
    }

    /**
     * 获取删除状态
     */
    public Integer getIs_delete() {
        return is_delete;
    }
}
