package com.telreza.qddriver.bean;

import java.io.Serializable;

/**
 * 行程
 */
public class ItineraryTem implements Serializable {

    /**
     * Mutable data holder for one itinerary record: twenty-one private fields, each reached only
     * through a plain get/set pair with no validation, conversion or side effects. It implements
     * Serializable without declaring a serialVersionUID, so Java derives the stream version from
     * the class shape. Adding, removing or retyping a field therefore makes previously serialized
     * instances fail to deserialize. OrderList declares the same field set but is not
     * Serializable.
     */
    private String addTime;
    /**
     * Time values here and in endTime, handlerTime and startTime are raw strings that are never
     * parsed, so comparing two of them with compareTo compares characters, not instants.
     */
    private String cancellationUserId;
    private String destination;
    /**
     * Coordinates are strings as well, so callers must parse them before any distance arithmetic;
     * a null or non-numeric value passes through unchanged.
     */
    private String destinationLatitude;
    private String destinationLongitude;
    private String endTime;
    private String handlerTime;
    /**
     * Primitive int, so an id that was never set reads as 0 rather than null, and cannot be told
     * apart from a real id of zero.
     */
    private int id;
    private int itineraryType;
    private String latitude;
    private String longitude;
    private String orderCode;
    private String startAddress;

    private String startTime;
    private String startingLatitude;
    private String startingLongitude;
    /**
     * state and itineraryType are bare int codes; nothing here restricts their range or maps them
     * to names.
     */
    private int state;
    /**
     * Like userId below, an int reference to another record that reads 0 when unset.
     */
    private int turnoutTemId;
    private int userId;
    private String userName;
    /**
     * Contact value stored exactly as given, with no masking or format check.
     */
    private String userPhone;

    /**
     * Setters overwrite unconditionally; passing null clears the field.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setCancellationUserId(String cancellationUserId) {
        this.cancellationUserId = cancellationUserId;
    }

    public String getCancellationUserId() {
        return cancellationUserId;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestinationLatitude(String destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public String getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLongitude(String destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public String getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setHandlerTime(String handlerTime) {
        this.handlerTime = handlerTime;
    }

    public String getHandlerTime() {
        return handlerTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setItineraryType(int itineraryType) {
        this.itineraryType = itineraryType;
    }

    public int getItineraryType() {
        return itineraryType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartingLatitude(String startingLatitude) {
        this.startingLatitude = startingLatitude;
    }

    public String getStartingLatitude() {
        return startingLatitude;
    }

    public void setStartingLongitude(String startingLongitude) {
        this.startingLongitude = startingLongitude;
    }

    public String getStartingLongitude() {
        return startingLongitude;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setTurnoutTemId(int turnoutTemId) {
        this.turnoutTemId = turnoutTemId;
    }

    public int getTurnoutTemId() {
        return turnoutTemId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
