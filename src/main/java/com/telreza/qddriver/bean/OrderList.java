/*
 * Itinerary-shaped data holder with exactly the same twenty-one fields and accessors as
 * ItineraryTem. It does not implement Serializable, so writing it with an ObjectOutputStream
 * throws NotSerializableException. Values pass in and out untouched: no getter computes anything
 * and no setter checks anything. Because the two classes share no supertype, code that fills one
 * from the other must copy each field by hand.
 */
package com.telreza.qddriver.bean;

/**
 * 行程
 */
public class OrderList {

    /**
     * Time values are text; comparing two of them by characters matches time order only if every
     * value uses one zero-padded format.
     */
    private String addTime;
    private String cancellationUserId;
    private String destination;
    /**
     * Destination and start coordinates are strings too; parse them before arithmetic, and expect
     * null when a setter was never called.
     */
    private String destinationLatitude;
    private String destinationLongitude;
    private String endTime;
    private String handlerTime;
    /**
     * An int id reads 0 when unset, unlike the nullable Long ids of the BaseEntity subclasses.
     */
    private int id;
    /**
     * itineraryType and state are raw int codes with no range enforced here.
     */
    private int itineraryType;
    private String latitude;
    private String longitude;
    /**
     * orderCode is a string distinct from the int id; nothing in this class ties the two together.
     */
    private String orderCode;
    private String startAddress;

    private String startTime;
    private String startingLatitude;
    private String startingLongitude;
    private int state;
    /**
     * turnoutTemId and userId are plain int references to other records, 0 when unset.
     */
    private int turnoutTemId;
    private int userId;
    private String userName;
    /**
     * Phone text is stored exactly as passed.
     */
    private String userPhone;

    /**
     * Setters assign without checks, and a null argument simply clears the field.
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
