/*
 * Stand-in for the backend at Cons.BASEURL: the legacy API (`<action>!<method>` paths without
 * .action, posted by xUtils 3), and the legacy callers of some new-API paths. Replies carry an int
 * `code` (1 success, 0 refused, negative for the itinerary steps), `msg` and nested objects under
 * the keys the *Root beans read. The legacy userid is the driver_id of the new API, the legacy
 * token the same token; both APIs share State. A call that carries `token` with an unknown one
 * gets code 0 and the message.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class LegacyApi {
    private final State state;

    LegacyApi(State state) {
        this.state = state;
    }

    Http.Reply handle(Http.Req r) {
        JsonObject body;
        try {
            body = dispatch(r);
        } catch (State.Refused e) {
            body = root(code(e), e.getMessage());
        }
        return body == null ? null : Http.Reply.json(body);
    }

    private JsonObject dispatch(Http.Req r) {
        switch (r.path) {
            case "driver!getCarInfoOfTheDriver": {
                State.Driver d = byUserid(r, "userDetail.userid");
                JsonArray lists = new JsonArray();
                synchronized (state) {
                    for (State.Car c : state.carsOf(d.driver_id)) {
                        lists.add(carDetail(c));
                    }
                }
                JsonObject o = root(1, "成功");
                o.add("lists", lists);
                return o;
            }
            case "driver!getDefaultCarInfoOfTheDriver": {
                State.Driver d = byUserid(r, "userDetail.userid");
                State.Car c = state.defaultCar(d.driver_id);
                if (c == null) {
                    return root(0, "您还没有车辆");
                }
                JsonObject o = root(1, "成功");
                o.add("carDetail", carDetail(c));
                return o;
            }
            case "driver!getMySimpleInfo": {
                State.Driver d = byUserid(r, "userDetail.userid");
                synchronized (state) {
                    int finished = 0;
                    int taken = 0;
                    for (State.Order o : state.ordersOf(d.driver_id)) {
                        taken++;
                        if (o.order_status == State.ORDER_FINISHED) {
                            finished++;
                        }
                    }
                    double sum = 0;
                    List<State.Comment> comments = state.commentsOf(d.driver_id);
                    for (State.Comment c : comments) {
                        sum += c.comment_level;
                    }
                    JsonObject o = root(1, "成功");
                    o.addProperty("levelAvg", comments.isEmpty() ? 0 : Math.round(sum / comments.size() * 10) / 10.0);
                    o.addProperty("finishCount", finished);
                    o.addProperty("turnoverRate", taken == 0 ? "0%" : Math.round(finished * 100.0 / taken) + "%");
                    o.add("userDetail", userDetail(d));
                    return o;
                }
            }
            case "driver!getDriverInfo": {
                State.Driver d = byUserid(r, "userDetail.userid");
                synchronized (state) {
                    if (d.name == null && d.driver_card == null) {
                        return null; // nothing on file: 404, and the form starts empty
                    }
                }
                JsonObject o = root(1, "成功");
                o.add("userDetail", userDetail(d));
                return o;
            }
            case "driver!modifyPersonalData":
                return personalData(r);
            case "driver!submitCarData": {
                State.Driver d = byToken(r);
                State.Car c;
                synchronized (state) {
                    String colour = colourName(r.integer("carDetail.carColorId"));
                    c = state.addCar(d, r.str("carDetail.carCard"), null, r.str("carDetail.carType"), r.str("carDetail.carOwner"),
                            r.str("carDetail.city"), null, colour, "1".equals(r.str("carDetail.isdefault")));
                    c.serviceNumber = r.str("carDetail.serviceNumber");
                    c.carRegisterTime = r.str("carDetail.carRegisterTime");
                    c.carColorId = r.str("carDetail.carColorId");
                    for (String f : new String[]{"avatar", "carPictureFront", "carPictureReverse", "carDrivingLicense"}) {
                        Http.Upload u = r.files.get(f);
                        if (u != null) {
                            c.photos.put(f, state.storeFile(u.fileName, u.contentType, u.bytes));
                        }
                    }
                }
                JsonObject o = root(1, "车辆信息已提交，等待审核");
                o.add("carDetail", carDetail(c));
                return o;
            }
            case "driver!modifyCarData": {
                State.Driver d = byToken(r);
                synchronized (state) {
                    State.Car car = null;
                    for (State.Car c : state.carsOf(d.driver_id)) {
                        if (c.car_code.equals(r.str("carDetail.carCard"))) {
                            car = c;
                        }
                    }
                    if (car == null) {
                        return root(0, "车辆不存在");
                    }
                    if (!"1".equals(r.str("carDetail.isdefault"))) {
                        return root(0, "必须保证有一辆车默认");
                    }
                    state.setDefault(car);
                    state.recompute(d);
                    JsonObject o = root(1, "已设为默认车辆");
                    o.add("carDetail", carDetail(car));
                    return o;
                }
            }
            case "driver!delCar": {
                State.Driver d = byToken(r);
                synchronized (state) {
                    Integer id = r.integer("carDetail.id");
                    State.Car car = id == null ? null : state.cars.get(id);
                    if (car == null || car.driver_id.longValue() != d.driver_id) {
                        return root(0, "车辆不存在");
                    }
                    state.deleteCar(d, car);
                    return root(1, "删除成功");
                }
            }
            case "driver!getMyTrips": {
                State.Driver d = byUserid(r, "userDetail.userid");
                JsonArray lists = new JsonArray();
                synchronized (state) {
                    for (State.Order o : state.ordersOf(d.driver_id)) {
                        if (o.order_status == State.ORDER_FINISHED || o.order_status == State.ORDER_CANCELLED) {
                            lists.add(track(o));
                        }
                    }
                }
                JsonObject o = root(1, "成功");
                o.add("lists", lists);
                return o;
            }
            case "driver!getMyWalletInfo": {
                State.Driver d = byUserid(r, "userDetail.userid");
                synchronized (state) {
                    int finished = 0;
                    for (State.Order o : state.ordersOf(d.driver_id)) {
                        if (o.order_status == State.ORDER_FINISHED) {
                            finished++;
                        }
                    }
                    JsonObject o = root(1, "成功");
                    o.addProperty("userDetailId", d.driver_id);
                    o.addProperty("orderNum", finished);
                    o.addProperty("userid", d.driver_id);
                    o.addProperty("orderTotal", state.balanceFen(d.driver_id) / 100);
                    return o;
                }
            }
            case "driver!addWithdrawDeposit": {
                State.Driver d = byToken(r);
                Double yuan = r.dbl("withdrawDeposit.txMoney");
                State.AccountRow row = state.withdraw(d, null, r.str("password") == null ? "" : r.str("password"),
                        yuan == null ? null : yuan * 100, r.str("withdrawDeposit.bankCard"), 3);
                synchronized (state) {
                    row.holder = r.str("withdrawDeposit.txName");
                }
                return root(1, "提现申请已提交");
            }
            case "driver!selWithdrawDepositlist": {
                State.Driver d = byUserid(r, r.has("withdrawDeposit.userId") ? "withdrawDeposit.userId" : "userDetail.userid");
                JsonArray lists = new JsonArray();
                synchronized (state) {
                    for (State.AccountRow row : state.rowsOf(d.driver_id)) {
                        if (row.account_trend == State.TREND_OUT) {
                            JsonObject o = new JsonObject();
                            o.addProperty("id", row.driver_account_id);
                            o.addProperty("userId", d.driver_id);
                            o.addProperty("detailId", d.driver_id);
                            o.addProperty("bankCard", row.account_number);
                            o.addProperty("txName", row.holder);
                            o.addProperty("txMoney", row.account_value / 100);
                            o.addProperty("status", "已提交");
                            o.addProperty("addtime", row.add_time);
                            lists.add(o);
                        }
                    }
                }
                JsonObject o = root(1, "成功");
                o.add("lists", lists);
                return o;
            }
            case "moneyFlowingAction!getWithdrawals": {
                State.Driver d = byUserid(r, "userDetail.userid");
                JsonArray lists = new JsonArray();
                synchronized (state) {
                    for (State.AccountRow row : state.rowsOf(d.driver_id)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("message", row.account_trend_explain);
                        o.addProperty("addTime", row.add_time);
                        o.addProperty("amount", row.account_trend == State.TREND_OUT ? -row.account_value : row.account_value);
                        lists.add(o);
                    }
                }
                JsonObject o = root(1, "成功");
                o.add("lists", lists);
                return o;
            }
            case "driver!getAlipayData": {
                State.Driver d = byUserid(r, "userDetail.userid");
                synchronized (state) {
                    JsonObject o = root(1, d.alipay == null ? "请设置支付宝账户" : "成功");
                    o.addProperty("alipayAccount", d.alipay);
                    return o;
                }
            }
            case "driver!setAlipayData": {
                State.Driver d = byUserid(r, "userDetail.userid");
                synchronized (state) {
                    String alipay = r.str("userDetail.alipay");
                    if (alipay == null || alipay.isEmpty()) {
                        return root(0, "请填写支付宝账户");
                    }
                    d.alipay = alipay;
                    JsonObject o = root(1, "设置成功");
                    o.add("userDetail", userDetail(d));
                    return o;
                }
            }
            case "comment!getCommentList": {
                synchronized (state) {
                    Integer carId = r.integer("comment.pid");
                    if (carId == null || !state.cars.containsKey(carId)) {
                        return root(0, "车辆不存在");
                    }
                    JsonArray lists = new JsonArray();
                    double sum = 0;
                    for (State.Comment c : state.comments) {
                        if (c.car_id != null && c.car_id.longValue() == carId) {
                            JsonObject o = new JsonObject();
                            o.addProperty("id", c.comment_id);
                            o.addProperty("addTime", c.add_time);
                            o.addProperty("content", c.comment_content);
                            o.addProperty("level", c.comment_level);
                            o.addProperty("menuId", c.order_code);
                            lists.add(o);
                            sum += c.comment_level;
                        }
                    }
                    JsonObject o = root(1, "成功");
                    o.addProperty("total", lists.size());
                    o.addProperty("levelAvg", lists.size() == 0 ? 0 : Math.round(sum / lists.size() * 10) / 10.0);
                    o.add("lists", lists);
                    return o;
                }
            }
            case "general!type": {
                JsonArray lists = new JsonArray();
                synchronized (state) {
                    for (State.Colour c : state.colours) {
                        if ((r.integer("type.level") == null || r.integer("type.level") == c.level)
                                && (r.integer("type.type") == null || r.integer("type.type") == c.type)) {
                            JsonObject o = new JsonObject();
                            o.addProperty("id", c.id);
                            o.addProperty("name", c.name);
                            o.addProperty("logo", c.logo);
                            lists.add(o);
                        }
                    }
                }
                JsonObject o = root(1, "成功");
                o.add("lists", lists);
                return o;
            }
            case "itineraryOrder!setExpenses": {
                State.Driver d = byUserid(r, "itineraryOrder.driverId");
                synchronized (state) {
                    State.Order order = null;
                    String code = r.str("itineraryOrder.orderCode");
                    if (code == null || code.isEmpty()) {
                        State.Shift s = state.currentShift(d.driver_id);
                        order = s == null || s.order_id == null ? null : state.orders.get(s.order_id);
                    } else {
                        for (State.Order o : state.ordersOf(d.driver_id)) {
                            if (code.equals(o.order_code)) {
                                order = o;
                            }
                        }
                    }
                    if (order == null || order.order_status != State.ORDER_ASSIGNED) {
                        return root(0, "订单不存在");
                    }
                    for (String k : new String[]{"mileagePrice", "tollFee", "parkingFee", "otherFee", "tollCharge"}) {
                        Double v = r.dbl("itineraryOrder." + k);
                        if (v != null) {
                            order.expensesFen.put(k, v);
                        }
                    }
                    return root(1, "费用已提交");
                }
            }
            case "online!receiveOrder":
                state.takeOrder(byToken(r), r.lng("carOnlineTem.userOrderId"));
                return root(1, "接单成功");
            case "online!cancelOrder":
                state.giveBack(byToken(r), r.lng("carOnlineTem.userOrderId"));
                return root(1, "订单已取消");
            case "turnout!driverHeartbeat":
                return heartbeat(r);
            case "turnout!reachPrescribedDestination":
                state.legacyStep(turnout(r), 6);
                return root(1, "已到达上车地点");
            case "turnout!userGotIn":
                state.legacyStep(turnout(r), 3);
                return root(1, "乘客已上车，开始计费");
            case "itineraryTem!getList": {
                State.Driver d = byUserid(r, "turnoutTem.driverId");
                JsonArray lists = new JsonArray();
                synchronized (state) {
                    for (State.Order o : state.ordersOf(d.driver_id)) {
                        lists.add(itinerary(o));
                    }
                }
                JsonObject o = root(1, "成功");
                o.add("lists", lists);
                return o;
            }
            case "itineraryTem!reachingDestination": {
                State.Shift s = state.legacyStep(turnout(r), 4);
                synchronized (state) {
                    JsonObject o = root(1, "已到达目的地");
                    o.addProperty("state", 1);
                    o.addProperty("orderCode", state.orders.get(s.order_id).order_code);
                    return o;
                }
            }
            default:
                return null;
        }
    }

    /** The driver of a turnout!/itineraryTem! step (turnoutTem.driverId); the position it carries (turnoutTem.longitude, latitude) is stored as a report. */
    private State.Driver turnout(Http.Req r) {
        State.Driver d = byUserid(r, "turnoutTem.driverId");
        State.Position p = new State.Position();
        p.latitude = r.dbl("turnoutTem.latitude");
        p.longitude = r.dbl("turnoutTem.longitude");
        state.report(d, p);
        return d;
    }

    /** turnout!driverHeartbeat: stores the position; code 1 carstauts 1 idle, code 2 carstauts 2 with User and UserOrder for an order dispatched to the driver (bus_status 7), code 1 carstauts 3 once it is taken up (to the pickup, at it, on board), code 1 carstauts 4 when no shift is open. */
    private JsonObject heartbeat(Http.Req r) {
        State.Driver d = byToken(r);
        synchronized (state) {
            State.Shift s = state.currentShift(d.driver_id);
            if (s == null) {
                JsonObject o = root(1, "未出车");
                o.addProperty("carstauts", 4);
                return o;
            }
            State.Position p = new State.Position();
            p.latitude = r.dbl("carOnlineTem.lat");
            p.longitude = r.dbl("carOnlineTem.lng");
            state.report(d, p);
            if (s.order_id == null) {
                JsonObject o = root(1, "接单中");
                o.addProperty("carstauts", 1);
                return o;
            }
            State.Order order = state.orders.get(s.order_id);
            boolean dispatched = s.bus_status == 7;
            JsonObject o = root(dispatched ? 2 : 1, dispatched ? "您有新的订单" : "行程中");
            o.addProperty("carstauts", dispatched ? 2 : 3);
            JsonObject user = new JsonObject();
            user.addProperty("nickname", order.passenger_name);
            user.addProperty("phone", order.passenger_tel);
            o.add("User", user);
            JsonObject uo = new JsonObject();
            uo.addProperty("id", order.order_id);
            uo.addProperty("code", order.order_code);
            uo.addProperty("addTime", order.add_time);
            uo.addProperty("schTime", order.ride_date);
            uo.addProperty("getOnCarAddress", order.start_addr);
            uo.addProperty("getOnCarLongitude", order.start_longitude);
            uo.addProperty("getOnCarLatitude", order.start_latitude);
            uo.addProperty("getOffCarAddress", order.end_addr);
            uo.addProperty("getOffCarLongitude", order.end_longitude);
            uo.addProperty("getOffCarLatitude", order.end_latitude);
            uo.addProperty("contactsUser", order.passenger_name);
            uo.addProperty("contactsTel", order.passenger_tel);
            uo.addProperty("status", order.order_status);
            o.add("UserOrder", uo);
            return o;
        }
    }

    /** driver!modifyPersonalData and the legacy multipart app/driver-tab-app!updata.action: the UserRoot shape, whose code is a String; its userDetail carries the session token. */
    JsonObject personalData(Http.Req r) {
        try {
            State.Driver d = byToken(r);
            state.submitIdentity(d, r.str("userDetail.name"), r.str("userDetail.identityCard"), r.str("userDetail.cardFirstTime"),
                    store(r, "drivingLicenceFront"), store(r, "drivingLicenceReverse"), store(r, "identityCardFront"), store(r, "identityCardReverse"));
            JsonObject o = new JsonObject();
            o.addProperty("code", "1");
            o.addProperty("msg", "资料已提交，等待审核");
            o.add("userDetail", userDetail(d));
            o.getAsJsonObject("userDetail").addProperty("token", r.str("token"));
            return o;
        } catch (State.Refused e) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "0");
            o.addProperty("msg", e.getMessage());
            return o;
        }
    }

    /** app/bus-information-tab-app!delete.action as ActivityOrders posts it (carOnlineTem.carDetailId, token). */
    JsonObject endShift(Http.Req r) {
        try {
            state.goOffline(byToken(r), null);
            return root(1, "收车成功");
        } catch (State.Refused e) {
            return root(code(e), e.getMessage());
        }
    }

    /** app/bus-information-tab-app!upPrice.action as ActivityOrders posts it: priced from the fees of itineraryOrder!setExpenses, else the start fee. */
    JsonObject finishOrder(Http.Req r) {
        try {
            state.finish(byToken(r), null, r.lng("carOnlineTem.userOrderId"), null, null);
            return root(1, "订单已完成");
        } catch (State.Refused e) {
            return root(code(e), e.getMessage());
        }
    }

    /** app/driver-account-tab-app!applyForCash.action as ATMsActivity posts it (wallets.userId): the amount that can be withdrawn, in fen. */
    JsonObject limit(Http.Req r) {
        try {
            State.Driver d = byUserid(r, "wallets.userId");
            JsonObject o = root(1, "成功");
            o.addProperty("limitMoney", state.balanceFen(d.driver_id));
            return o;
        } catch (State.Refused e) {
            return root(code(e), e.getMessage());
        }
    }

    /** app/driver-tab-app!modifyPassword.action as ActivityForgetPassWord posts it (user.oldPassWord, user.passWord, user.phone, token). */
    JsonObject changePassword(Http.Req r) {
        try {
            State.Driver d = byToken(r);
            String phone = r.str("user.phone");
            if (phone != null && !phone.isEmpty() && !phone.equals(d.phone)) {
                return root(0, "手机号不匹配");
            }
            state.changePassword(d, r.str("user.oldPassWord"), r.str("user.passWord"));
            return root(1, "密码已修改");
        } catch (State.Refused e) {
            return root(0, e.getMessage());
        }
    }

    private String store(Http.Req r, String name) {
        Http.Upload u = r.files.get(name);
        return u == null ? null : state.storeFile(u.fileName, u.contentType, u.bytes);
    }

    private State.Driver byToken(Http.Req r) {
        State.Driver d = state.driverByToken(r.str("token"));
        if (d == null) {
            throw new State.Refused("0", NewApi.TOKEN_GONE);
        }
        return d;
    }

    private State.Driver byUserid(Http.Req r, String key) {
        State.Driver d = state.driver(r.lng(key));
        if (d == null) {
            throw new State.Refused("0", "用户不存在");
        }
        return d;
    }

    private String colourName(Integer id) {
        for (State.Colour c : state.colours) {
            if (id != null && c.id == id) {
                return c.name;
            }
        }
        return null;
    }

    private static int code(State.Refused e) {
        try {
            int c = Integer.parseInt(e.code);
            return c > 0 && c != 1 ? 0 : c;
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    private JsonObject userDetail(State.Driver d) {
        synchronized (state) {
            JsonObject o = new JsonObject();
            o.addProperty("id", d.driver_id);
            o.addProperty("userid", d.driver_id);
            o.addProperty("name", d.name);
            o.addProperty("avatar", d.head_url);
            o.addProperty("identityCard", d.driver_card);
            o.addProperty("cardFirstTime", d.driverslicense_date);
            o.addProperty("identityCardFront", d.identityCardFront);
            o.addProperty("identityCardReverse", d.identityCardReverse);
            o.addProperty("drivingLicenceFront", d.driverslicense_pros);
            o.addProperty("drivingLicenceReverse", d.driverslicense_cons);
            o.addProperty("status", d.driver_status);
            o.addProperty("alipay", d.alipay);
            o.addProperty("addtime", d.add_time);
            return o;
        }
    }

    private JsonObject carDetail(State.Car c) {
        synchronized (state) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.car_id);
            o.addProperty("derailId", String.valueOf(c.driver_id));
            o.addProperty("carCard", c.car_code);
            o.addProperty("carOwner", c.car_owner);
            o.addProperty("carType", c.car_type_name);
            o.addProperty("city", c.address);
            o.addProperty("carColorId", c.carColorId);
            o.addProperty("carColorName", c.car_color);
            o.addProperty("carRegisterTime", c.carRegisterTime);
            o.addProperty("isdefault", c.isDefault ? 1 : 2);
            o.addProperty("status", c.car_status);
            o.addProperty("addtime", c.add_time);
            o.addProperty("carAvatar", c.photos.get("avatar"));
            o.addProperty("carPictureFront", c.photos.get("carPictureFront"));
            o.addProperty("carPictureReverse", c.photos.get("carPictureReverse"));
            o.addProperty("carDrivingLicense", c.photos.get("carDrivingLicense"));
            return o;
        }
    }

    /** One order of the driver for itineraryTem!getList, with the OrderList fields; state is the order_status. */
    private static JsonObject itinerary(State.Order o) {
        JsonObject t = new JsonObject();
        t.addProperty("id", o.order_id);
        t.addProperty("orderCode", o.order_code);
        t.addProperty("addTime", o.add_time);
        t.addProperty("startTime", o.ride_date != null ? o.ride_date : o.add_time);
        t.addProperty("startAddress", o.start_addr);
        t.addProperty("startingLongitude", String.valueOf(o.start_longitude));
        t.addProperty("startingLatitude", String.valueOf(o.start_latitude));
        t.addProperty("destination", o.end_addr);
        t.addProperty("destinationLongitude", String.valueOf(o.end_longitude));
        t.addProperty("destinationLatitude", String.valueOf(o.end_latitude));
        t.addProperty("itineraryType", o.effective_type);
        t.addProperty("state", o.order_status);
        t.addProperty("userName", o.passenger_name);
        t.addProperty("userPhone", o.passenger_tel);
        return t;
    }

    /** One trip for driver!getMyTrips: status 1 finished (the adapter's 未付款; nothing here takes payment), 8 cancelled. */
    private static JsonObject track(State.Order o) {
        JsonObject t = new JsonObject();
        t.addProperty("id", o.order_id);
        t.addProperty("code", o.order_code);
        t.addProperty("addTime", o.add_time);
        t.addProperty("total", o.total_price == null ? 0 : o.total_price);
        t.addProperty("status", o.order_status == State.ORDER_FINISHED ? 1 : 8);
        t.addProperty("getOnCarAddress", o.start_addr);
        t.addProperty("getOffCarAddress", o.end_addr);
        t.addProperty("name", o.passenger_name);
        t.addProperty("tel", o.passenger_tel);
        return t;
    }

    static JsonObject root(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}
