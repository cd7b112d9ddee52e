/*
 * Mutable entity holding one set of fare parameters, extending BaseEntity: start mileage and start
 * price, normal, night and distance unit prices, free_time, an overtime rate, a long_range value,
 * effect, delete and type flags, and two timestamps. It only stores these values; no method here
 * computes a fare, so the meaning of each number is fixed by the code that reads it. Every setter
 * returns this, so a scheme can be built in one expression, e.g. new
 * PriceTab().setStart_mileage(3.0).setStart_at_price(10.0).setUnit_price(2.0).
 */
package com.telreza.qddriver.bean;

/**
 * @description 计价表（分成方案）
 */
public class PriceTab extends BaseEntity {


    /**
     * 计价编号
     */
    private Long price_id;

    /**
     * 起步里程
     */
    private Double start_mileage;


    /**
     * 起步价格
     */
    private Double start_at_price;

    /**
     * 里程单价
     */
    private Double unit_price;

    /**
     * 夜间里程单价
     */
    private Double night_mileage_unit_price;

    /**
     * 免费等时时间
     */
    private Integer free_time;

    /**
     * 超时加价率
     */
    private Double overtime_rate;

    /**
     * 远途里程
     */
    private Double long_range;

    /**
     * 远途里程单价
     */
    private Double distance_mileage_unit_price;

    /**
     * 是否生效
     */
    private Integer take_effect;

    /**
     * 是否删除
     */
    private Integer is_delete;

    /**
     * 添加时间
     */
    private String add_time;

    /**
     * 更新时间
     */
    private String update_time;

    /**
     * 分成类型
     */
    private Integer price_type;


    public PriceTab setPrice_id(Long price_id) {
        this.price_id = price_id;
        return this;
    }

    public Long getPrice_id() {
        return this.price_id;
    }

    /**
     * Mileage and price values are nullable Doubles with no unit, sign or range check, so a
     * negative or null value is accepted as-is.
     */
    public PriceTab setStart_mileage(Double start_mileage) {
        this.start_mileage = start_mileage;
        return this;
    }

    public Double getStart_mileage() {
        return this.start_mileage;
    }

    public PriceTab setStart_at_price(Double start_at_price) {
        this.start_at_price = start_at_price;
        return this;
    }

    public Double getStart_at_price() {
        return this.start_at_price;
    }

    public PriceTab setUnit_price(Double unit_price) {
        this.unit_price = unit_price;
        return this;
    }

    public Double getUnit_price() {
        return this.unit_price;
    }

    public PriceTab setNight_mileage_unit_price(Double night_mileage_unit_price) {
        this.night_mileage_unit_price = night_mileage_unit_price;
        return this;
    }

    public Double getNight_mileage_unit_price() {
        return this.night_mileage_unit_price;
    }

    /**
     * free_time is an Integer while overtime_rate is a Double; reading either into a primitive
     * while unset throws NullPointerException.
     */
    public PriceTab setFree_time(Integer free_time) {
        this.free_time = free_time;
        return this;
    }

    public Integer getFree_time() {
        return this.free_time;
    }

    public PriceTab setOvertime_rate(Double overtime_rate) {
        this.overtime_rate = overtime_rate;
        return this;
    }

    public Double getOvertime_rate() {
        return this.overtime_rate;
    }

    /**
     * long_range and distance_mileage_unit_price are stored independently; nothing here requires
     * one to be set when the other is.
     */
    public PriceTab setLong_range(Double long_range) {
        this.long_range = long_range;
        return this;
    }

    public Double getLong_range() {
        return this.long_range;
    }

    public PriceTab setDistance_mileage_unit_price(Double distance_mileage_unit_price) {
        this.distance_mileage_unit_price = distance_mileage_unit_price;
        return this;
    }

    public Double getDistance_mileage_unit_price() {
        return this.distance_mileage_unit_price;
    }

    /**
     * take_effect is a nullable Integer flag; nothing here stops several PriceTab objects from
     * being marked in effect at once.
     */
    public PriceTab setTake_effect(Integer take_effect) {
        this.take_effect = take_effect;
        return this;
    }

    public Integer getTake_effect() {
        return this.take_effect;
    }

    public PriceTab setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
        return this;
    }

    public Integer getIs_delete() {
        return this.is_delete;
    }

    public PriceTab setAdd_time(String add_time) {
        this.add_time = add_time;
        return this;
    }

    public String getAdd_time() {
        return this.add_time;
    }

    public PriceTab setUpdate_time(String update_time) {
        this.update_time = update_time;
        return this;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

	/**
	 * Unlike the other pairs, the getter comes before the setter here; behaviour is the same, and
	 * the setter still returns this.
	 */
	public Integer getPrice_type() {
		return price_type;
	}

	public PriceTab setPrice_type(Integer price_type) {
		this.price_type = price_type;
		return this;
	}

}
