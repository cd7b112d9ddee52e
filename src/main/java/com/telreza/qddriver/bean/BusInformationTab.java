/*
 * Holds one record of a bus on an order: order, driver and car ids, coordinates, a status code,
 * the station just reached and the next one, and time values. Each setter stores its argument as
 * given and returns the same object, so a record can be built in one chained expression. Nothing
 * here links the two station ids or checks the coordinates, so any consistency between fields is
 * left to the caller.
 */
package com.telreza.qddriver.bean;

public class BusInformationTab extends BaseEntity {

	private Long bus_information_id;
	private Long order_id;
	private Long driver_id;
	private Long car_id;
	/**
	 * start_time is text while up_time and task_real_time are Long, so the record holds two kinds
	 * of time value that this class never converts between.
	 */
	private String start_time;
	/**
	 * There is no range check, so a longitude outside -180 to 180 or a latitude outside -90 to 90
	 * is stored unchanged.
	 */
	private Double longitude;
	private Double latitude;
	private Integer bus_status;
	private Long arrive_station_id;
	private Integer is_delete;
	private Long up_time;
	/**
	 * This is not derived from arrive_station_id; each setter changes only its own field.
	 */
	private Long next_arrive_station_id;
	private String entity_name;
	private Long task_real_time;
	/**
	 * bus_information_type is an Integer code with no named values in this class.
	 */
	private Integer bus_information_type;

	public BusInformationTab setBus_information_id(Long bus_information_id) {
		this.bus_information_id = bus_information_id;
		return this;
	}
	public Long getBus_information_id() {
		return this.bus_information_id;
	}

	public BusInformationTab setOrder_id(Long order_id) {
		this.order_id = order_id;
		return this;
	}
	public Long getOrder_id() {
		return this.order_id;
	}

	public BusInformationTab setDriver_id(Long driver_id) {
		this.driver_id = driver_id;
		return this;
	}
	public Long getDriver_id() {
		return this.driver_id;
	}

	public BusInformationTab setCar_id(Long car_id) {
		this.car_id = car_id;
		return this;
	}
	public Long getCar_id() {
		return this.car_id;
	}

	public BusInformationTab setStart_time(String start_time) {
		this.start_time = start_time;
		return this;
	}
	public String getStart_time() {
		return this.start_time;
	}

	public BusInformationTab setLongitude(Double longitude) {
		this.longitude = longitude;
		return this;
	}
	public Double getLongitude() {
		return this.longitude;
	}

	public BusInformationTab setLatitude(Double latitude) {
		this.latitude = latitude;
		return this;
	}
	public Double getLatitude() {
		return this.latitude;
	}

	public BusInformationTab setBus_status(Integer bus_status) {
		this.bus_status = bus_status;
		return this;
	}
	public Integer getBus_status() {
		return this.bus_status;
	}

	public BusInformationTab setArrive_station_id(Long arrive_station_id) {
		this.arrive_station_id = arrive_station_id;
		return this;
	}
	public Long getArrive_station_id() {
		return this.arrive_station_id;
	}

	public BusInformationTab setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
		return this;
	}
	public Integer getIs_delete() {
		return this.is_delete;
	}

	public BusInformationTab setUp_time(Long up_time) {
		this.up_time = up_time;
		return this;
	}
	public Long getUp_time() {
		return this.up_time;
	}

	public BusInformationTab setNext_arrive_station_id(Long next_arrive_station_id) {
		this.next_arrive_station_id = next_arrive_station_id;
		return this;
	}
	public Long getNext_arrive_station_id() {
		return this.next_arrive_station_id;
	}

	public BusInformationTab setEntity_name(String entity_name) {
		this.entity_name = entity_name;
		return this;
	}
	public String getEntity_name() {
		return this.entity_name;
	}

	public BusInformationTab setTask_real_time(Long task_real_time) {
		this.task_real_time = task_real_time;
		return this;
	}
	public Long getTask_real_time() {
		return this.task_real_time;
	}

	public BusInformationTab setBus_information_type(Integer bus_information_type) {
		this.bus_information_type = bus_information_type;
		return this;
	}
	public Integer getBus_information_type() {
		return this.bus_information_type;
	}

}
