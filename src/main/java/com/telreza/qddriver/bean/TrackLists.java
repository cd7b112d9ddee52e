/*
 * Mirrors one order record, with its addresses, contacts, seller, prices, coordinates, settlement
 * state and status, filled and read through plain void setters and matching getters. Values that
 * look numeric are split across types: ids, counts and some values are int, total and paymentMon
 * are double, and prices, coordinates, times and codes such as isSettlement are String. Each field
 * is independent, and nothing here derives one value from another, so callers must keep related
 * fields such as status and statusName consistent themselves. Because it implements Serializable,
 * every field goes with a serialized copy.
 */
package com.telreza.qddriver.bean;

import java.io.Serializable;

//订单结构体
public class TrackLists implements Serializable {
    /**
     * The order time is kept as text, so comparing or sorting orders by it needs parsing; String
     * order matches time order only for fixed-width formats.
     */
    private String addTime;//下单时间
    private String address;
    /**
     * This is a primitive int, so an order with no address id reads as 0 rather than null.
     */
    private int addressId;
    private String addressName;
    private String brief;
    private String code;
    private String commoditys;
    private String contactsTel;
    private String contactsUser;
    /**
     * coupon, integral and wallet are int, so they carry no fraction; in arithmetic with the
     * double total they widen to double automatically.
     */
    private int coupon;
    private int couponId;
    private int deliverId;
    /**
     * express is an int, while expressageName and expressageid are Strings, and the three are set
     * separately.
     */
    private int express;
    private String expressageName;
    private String expressageid;
    /**
     * In the drop-off fields, the address and city are text, and the latitude and longitude that
     * follow are also Strings, so parse both before any distance or map calculation.
     */
    private String getOffCarAddress;//结束地点
    private String getOffCarCity;//结束城市
    private String getOffCarLatitude;
    private String getOffCarLongitude;
    /**
     * The pickup fields are laid out like the drop-off fields, and all four stay null until set.
     */
    private String getOnCarAddress;//开始地点
    private String getOnCarCity;//开始城市
    private String getOnCarLatitude;
    private String getOnCarLongitude;
    private int id;
    private String ids;
    /**
     * Insurance, poundage and otherPrice values are text, so summing the charges needs each one
     * parsed; Double.parseDouble throws on null or blank input, so check for that first.
     */
    private String insuranceNum;
    private String insurancePrice;
    private int integral;
    /**
     * The code is held as a String, so match it with equals on the text code, for example
     * "1".equals(isSettlement), and not with == or an int comparison.
     */
    private String isSettlement;//0未结算，1已结算，3不属于自己。2，已退单。-1已拒绝
    /**
     * This is a primitive int flag, and 0 is also what an unset field holds.
     */
    private int isdel;
    private String jobs;
    private String name;
    /**
     * num and passengerNum are separate counts, both primitive int, defaulting to 0.
     */
    private int num;
    private String orderstate;
    private String otherPrice;
    private int passengerNum;
    /**
     * payment is an int and paymentMon is a double; they are stored separately, and no setter
     * keeps them in step.
     */
    private int payment;
    private double paymentMon;
    private String poundageNum;
    private String poundagePrice;
    private String schTime;//出发时间
    /**
     * The seller fields (id, name, sellerRongYunId, logo and menu id) are plain copies, and
     * nothing here links them to a seller object.
     */
    private int sellerId;
    private String sellerName;
    private String sellerRongYunId;
    private String sellerlogo;
    private String sellermenuid;
    /**
     * There are three phone fields, sellertel, contactsTel and tel, and each is set and read on
     * its own.
     */
    private String sellertel;//此字段为租车公司电话
    /**
     * This time is text and is set independently of isSettlement; a settled code does not fill it
     * in.
     */
    private String settlementTime;
    private String shopList;
    private String shops;
    /**
     * The status is stored as an int; the String fields statusName and statuss are not derived
     * from it, so the caller must set them to match.
     */
    private int status;//0，待使用。1，已完成订单，2，已取消。3，已下单，4，待接受，5待服务
    private String statusName;
    private String statuss;
    private String tel;
    /**
     * This is a double, so sums of money can show binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Round or format the value before display.
     */
    private double total;
    /**
     * The start and end of use are text, and useDayNum is a String that is not computed from them.
     */
    private String useCarBTime;
    private String useCarETime;
    private String useDayNum;
    /**
     * This is a primitive int, so an unset value reads as 0.
     */
    private int userId;
    private int wallet;

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBrief() {
        return brief;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCommoditys(String commoditys) {
        this.commoditys = commoditys;
    }

    public String getCommoditys() {
        return commoditys;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsUser(String contactsUser) {
        this.contactsUser = contactsUser;
    }

    public String getContactsUser() {
        return contactsUser;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setDeliverId(int deliverId) {
        this.deliverId = deliverId;
    }

    public int getDeliverId() {
        return deliverId;
    }

    public void setExpress(int express) {
        this.express = express;
    }

    public int getExpress() {
        return express;
    }

    public void setExpressageName(String expressageName) {
        this.expressageName = expressageName;
    }

    public String getExpressageName() {
        return expressageName;
    }

    public void setExpressageid(String expressageid) {
        this.expressageid = expressageid;
    }

    public String getExpressageid() {
        return expressageid;
    }

    public void setGetOffCarAddress(String getOffCarAddress) {
        this.getOffCarAddress = getOffCarAddress;
    }

    public String getGetOffCarAddress() {
        return getOffCarAddress;
    }

    public void setGetOffCarCity(String getOffCarCity) {
        this.getOffCarCity = getOffCarCity;
    }

    public String getGetOffCarCity() {
        return getOffCarCity;
    }

    public void setGetOffCarLatitude(String getOffCarLatitude) {
        this.getOffCarLatitude = getOffCarLatitude;
    }

    public String getGetOffCarLatitude() {
        return getOffCarLatitude;
    }

    public void setGetOffCarLongitude(String getOffCarLongitude) {
        this.getOffCarLongitude = getOffCarLongitude;
    }

    public String getGetOffCarLongitude() {
        return getOffCarLongitude;
    }

    public void setGetOnCarAddress(String getOnCarAddress) {
        this.getOnCarAddress = getOnCarAddress;
    }

    public String getGetOnCarAddress() {
        return getOnCarAddress;
    }

    public void setGetOnCarCity(String getOnCarCity) {
        this.getOnCarCity = getOnCarCity;
    }

    public String getGetOnCarCity() {
        return getOnCarCity;
    }

    public void setGetOnCarLatitude(String getOnCarLatitude) {
        this.getOnCarLatitude = getOnCarLatitude;
    }

    public String getGetOnCarLatitude() {
        return getOnCarLatitude;
    }

    public void setGetOnCarLongitude(String getOnCarLongitude) {
        this.getOnCarLongitude = getOnCarLongitude;
    }

    public String getGetOnCarLongitude() {
        return getOnCarLongitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getIds() {
        return ids;
    }

    public void setInsuranceNum(String insuranceNum) {
        this.insuranceNum = insuranceNum;
    }

    public String getInsuranceNum() {
        return insuranceNum;
    }

    public void setInsurancePrice(String insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegral() {
        return integral;
    }

    /**
     * Stores the code as given. Nothing checks it against the listed values, so any text,
     * including null, is accepted.
     */
    public void setIsSettlement(String isSettlement) {
        this.isSettlement = isSettlement;
    }

    public String getIsSettlement() {
        return isSettlement;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }

    public String getJobs() {
        return jobs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setPassengerNum(int passengerNum) {
        this.passengerNum = passengerNum;
    }

    public int getPassengerNum() {
        return passengerNum;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getPayment() {
        return payment;
    }

    public void setPaymentMon(double paymentMon) {
        this.paymentMon = paymentMon;
    }

    public double getPaymentMon() {
        return paymentMon;
    }

    public void setPoundageNum(String poundageNum) {
        this.poundageNum = poundageNum;
    }

    public String getPoundageNum() {
        return poundageNum;
    }

    public void setPoundagePrice(String poundagePrice) {
        this.poundagePrice = poundagePrice;
    }

    public String getPoundagePrice() {
        return poundagePrice;
    }

    public void setSchTime(String schTime) {
        this.schTime = schTime;
    }

    public String getSchTime() {
        return schTime;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerRongYunId(String sellerRongYunId) {
        this.sellerRongYunId = sellerRongYunId;
    }

    public String getSellerRongYunId() {
        return sellerRongYunId;
    }

    public void setSellerlogo(String sellerlogo) {
        this.sellerlogo = sellerlogo;
    }

    public String getSellerlogo() {
        return sellerlogo;
    }

    public void setSellermenuid(String sellermenuid) {
        this.sellermenuid = sellermenuid;
    }

    public String getSellermenuid() {
        return sellermenuid;
    }

    public void setSellertel(String sellertel) {
        this.sellertel = sellertel;
    }

    public String getSellertel() {
        return sellertel;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setShopList(String shopList) {
        this.shopList = shopList;
    }

    public String getShopList() {
        return shopList;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }

    public String getShops() {
        return shops;
    }

    /**
     * Accepts any int, so codes outside the listed set pass through unchanged.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatuss(String statuss) {
        this.statuss = statuss;
    }

    public String getStatuss() {
        return statuss;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Stores the value as given; it is not recomputed from the price or payment fields.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal() {
        return total;
    }

    public void setUseCarBTime(String useCarBTime) {
        this.useCarBTime = useCarBTime;
    }

    public String getUseCarBTime() {
        return useCarBTime;
    }

    public void setUseCarETime(String useCarETime) {
        this.useCarETime = useCarETime;
    }

    public String getUseCarETime() {
        return useCarETime;
    }

    public void setUseDayNum(String useDayNum) {
        this.useDayNum = useDayNum;
    }

    public String getUseDayNum() {
        return useDayNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Takes a whole number only, so the caller must convert any fractional value.
     */
    public void setWallet(int wallet) {
        this.wallet = wallet;
    }

    public int getWallet() {
        return wallet;
    }

}
