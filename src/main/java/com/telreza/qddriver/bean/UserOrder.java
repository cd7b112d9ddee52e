/*
 * Carries one order as a plain serializable value object with sixty-three private fields, each
 * with a getter and setter that store and return the value unchanged. Per the existing notes, the
 * fields cover goods and express delivery, seller details, ride-share and rental pick-up and
 * drop-off data, and several money amounts, all in one type with no logic tying them together.
 * Because it implements Serializable, a whole instance can be written and read back by Java
 * serialization, so any field added later must also be of a serializable type. Setters may run in
 * any order, and no field is computed from another.
 */
package com.telreza.qddriver.bean;

import java.io.Serializable;

public class UserOrder implements Serializable {

    private String addTime;                       //下单时间
    private String address;                       //详细地址
    private int addressId;                        //地址编号
    private String addressName;                   //顺风车上车地址
    private String brief;                         //备注
    private String carDetail;                     //车辆详细
    private String code;                          //流水号
    private String commoditys;                    //商品名称数组；
    private String contactsTel;                   //联系人电话
    private String contactsUser;                  //联系人
    /**
     * Money values are spread across different types. coupon, express, paymentMon, total and
     * wallet are primitive doubles that read 0.0 when unset, while insurancePrice, otherPrice and
     * poundagePrice are Strings that read null. Convert the Strings with Double.parseDouble before
     * doing arithmetic; it throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    private double coupon;                        //优惠券优惠的钱
    private int couponId;                         //优惠券编号
    private int deliverId;                        //发货方式编号
    private double express;                       //快递价格
    private String expressageName;                //快递名称
    private String expressageid;                  //快递单号
    private int fromTable;
    private String getOffCarAddress;              //下车地点
    private String getOffCarCity;
    /**
     * Coordinates are primitive doubles, so a missing point reads as latitude 0.0 and longitude
     * 0.0, which is a real position on the equator. Check the matching address field before
     * treating 0.0 as absent.
     */
    private double getOffCarLatitude;             //下车地点纬度
    private double getOffCarLongitude;            //下车地点经度
    /**
     * The get-on fields mirror the get-off block above: a text address, a city and a latitude and
     * longitude pair, each held separately. Changing the address does not update the coordinates
     * or the city.
     */
    private String getOnCarAddress;
    private String getOnCarCity;
    private double getOnCarLatitude;
    private double getOnCarLongitude;
    private int id;
    /**
     * ids is kept as one String. For "1,2,3", ids.split(",") yields three parts, each of which
     * must be parsed with Integer.parseInt. Calling split on a null ids throws
     * NullPointerException.
     */
    private String ids;                           //订单中每一项记录的id 的数组；比如 1,2,3 等等；
    private String insuranceNum;                  //保险的数量
    private String insurancePrice;                // 保险的价格
    /**
     * integral is the only boxed Double, so unlike the primitive number fields it can be null.
     * Unboxing a null getIntegral() result into a double throws NullPointerException.
     */
    private Double integral;
    private String isSettlement;
    private int isdel;
    private String jobs;
    private String name;
    /**
     * num is a primitive int, so it reads 0 when unset. Per the notes, commoditys holds names for
     * the goods, but nothing here checks num against the number of names in commoditys.
     */
    private int num;                             //商品数量
    private String orderstate;
    private String otherPrice;
    /**
     * passengerNum, like insuranceNum, poundageNum and useDayNum, is a count stored as a String.
     * Parse it before comparing or adding; compared as text, "10" sorts before "9".
     */
    private String passengerNum;                 //顺风车有几位同行人
    private int payment;                         //支付方式
    private double paymentMon;
    private String poundageNum;                  //路桥费的数量
    private String poundagePrice;
    private String schTime;
    private int sellerId;
    private String sellerName;
    private String sellerRongYunId;              //商家融云id
    private String sellerlogo;                   //商家的logo
    private String sellermenuid;
    private String sellertel;                    //商家电话
    private String settlementTime;
    private String shopList;
    /**
     * shopList and shops are two independent Strings; setting one leaves the other as it was.
     */
    private String shops;  //商家列表字符串！
    /**
     * status, statusName, statuss and orderstate are four separate fields. Setting one never
     * changes the others, so code that moves an order to a new state must set every one it relies
     * on.
     */
    private int status;
    private String statusName;        //状态
    private String statuss;
    private String tel;
    private double total;
    private String useCarBTime;       //租车 / 顺风车开始时间
    private String useCarETime;       //租车 / 顺风车结束时间
    private String useDayNum;         //使用的天数
    private int userDetailId;
    private int userId;
    private double wallet;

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

    public void setCarDetail(String carDetail) {
        this.carDetail = carDetail;
    }

    public String getCarDetail() {
        return carDetail;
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

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public double getCoupon() {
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

    public void setExpress(double express) {
        this.express = express;
    }

    public double getExpress() {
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

    public void setFromTable(int fromTable) {
        this.fromTable = fromTable;
    }

    public int getFromTable() {
        return fromTable;
    }

    /**
     * Every accessor follows the JavaBeans get/set naming. For fields whose own names start with
     * "get", such as getOffCarAddress, this gives doubled names like getGetOffCarAddress and
     * setGetOffCarAddress.
     */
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

    public void setGetOffCarLatitude(double getOffCarLatitude) {
        this.getOffCarLatitude = getOffCarLatitude;
    }

    public double getGetOffCarLatitude() {
        return getOffCarLatitude;
    }

    public void setGetOffCarLongitude(double getOffCarLongitude) {
        this.getOffCarLongitude = getOffCarLongitude;
    }

    public double getGetOffCarLongitude() {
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

    public void setGetOnCarLatitude(double getOnCarLatitude) {
        this.getOnCarLatitude = getOnCarLatitude;
    }

    public double getGetOnCarLatitude() {
        return getOnCarLatitude;
    }

    public void setGetOnCarLongitude(double getOnCarLongitude) {
        this.getOnCarLongitude = getOnCarLongitude;
    }

    public double getGetOnCarLongitude() {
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

    public Double getIntegral() {
        return integral;
    }

    /**
     * setIntegral accepts null and stores it as given, which leaves the field reading as unset.
     */
    public void setIntegral(Double integral) {
        this.integral = integral;
    }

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

    public void setPassengerNum(String passengerNum) {
        this.passengerNum = passengerNum;
    }

    public String getPassengerNum() {
        return passengerNum;
    }

    /**
     * payment holds a bare int with no constants defined here, and paymentMon is a separate
     * double. Neither setter looks at the other, so the two can disagree.
     */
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

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal() {
        return total;
    }

    /**
     * The start and end times are plain Strings with no parsing. An end earlier than the start is
     * stored as given, and useDayNum is not worked out from them.
     */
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

    public void setUserDetailId(int userDetailId) {
        this.userDetailId = userDetailId;
    }

    public int getUserDetailId() {
        return userDetailId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * wallet is a primitive double, separate from total and paymentMon. It reads 0.0 when unset,
     * and no sum across these amount fields is kept.
     */
    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getWallet() {
        return wallet;
    }

}
