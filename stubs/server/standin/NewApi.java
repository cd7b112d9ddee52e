/*
 * Stand-in for the backend at Cons.BASEURL: the new API (`app/<entity>-tab-app!<method>.action`).
 * Replies are flat JSON: a String `code` ("1" = success, "2" = unknown token), `message`, the
 * entity's fields beside them; lists carry `list` and `object`. The legacy callers of some of
 * these paths are answered by LegacyApi.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

final class NewApi {
    static final String TOKEN_GONE = "登录已失效或者已过期,请重新登录!";

    private final State state;
    private final LegacyApi legacy;

    NewApi(State state, LegacyApi legacy) {
        this.state = state;
        this.legacy = legacy;
    }

    Http.Reply handle(Http.Req r) {
        try {
            JsonObject body = dispatch(r);
            return body == null ? null : Http.Reply.json(body);
        } catch (State.Refused e) {
            return Http.Reply.json(reply(e.code, e.getMessage()));
        }
    }

    private JsonObject dispatch(Http.Req r) {
        switch (r.path) {
            case "app/driver-tab-app!getSmsCode.action":
                state.issueCode(r.str("captcha.phone"), r.integer("captcha.captcha_type") == null ? 0 : r.integer("captcha.captcha_type"));
                return ok("验证码已发送", null);
            case "app/driver-tab-app!register.action": {
                State.Driver d = state.register(r.str("driverTab.phone"), r.str("driverTab.password"), r.str("driverTab.captcha"),
                        r.integer("driverTab.client_type"), r.str("driverTab.imei"));
                return driverReply("注册成功", d);
            }
            case "app/driver-tab-app!driverLogin.action":
                return driverReply("登录成功", state.login(r.str("driverTab.phone"), r.str("driverTab.password")));
            case "app/driver-tab-app!forgetPassword.action":
                state.resetPassword(r.str("driverTab.phone"), 4, r.str("driverTab.captcha"), r.str("driverTab.password"));
                return ok("密码已重置，请重新登录", null);
            case "app/driver-tab-app!modifyPassword.action":
                return modifyPassword(r);
            case "app/driver-tab-app!pushCid.action": {
                State.Driver d = auth(r);
                synchronized (state) {
                    String cid = r.str("driverTab.driver_cid");
                    if (cid != null && !cid.isEmpty() && !"null".equals(cid)) {
                        d.driver_cid = cid;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("driver_id", d.driver_id);
                    o.addProperty("driver_cid", d.driver_cid);
                    o.addProperty("driver_status", d.driver_status);
                    return ok("成功", o);
                }
            }
            case "app/driver-tab-app!updata.action":
                if (r.hasPrefix("userDetail.")) {
                    return legacy.personalData(r);
                }
                return updateDriver(r);
            case "app/car-tab-app!save.action": {
                State.Driver d = auth(r);
                State.Car c = state.addCar(d, r.str("carTab.car_code"), r.str("carTab.brand_name"), r.str("carTab.car_type_name"),
                        r.str("carTab.car_owner"), r.str("carTab.address"), r.integer("carTab.driver_type"), r.str("carTab.car_color"), true);
                c.carRegisterTime = r.str("carTab.car_register_time");
                return ok("车辆信息已提交，等待审核", tree(c));
            }
            case "app/bus-information-tab-app!save.action": {
                State.Driver d = auth(r);
                State.Shift s = state.goOnline(d, r.dbl("busInformationTab.latitude"), r.dbl("busInformationTab.longitude"),
                        r.lng("busInformationTab.car_id"), r.integer("busInformationTab.bus_information_type"));
                return ok("出车成功", tree(s));
            }
            case "app/bus-information-tab-app!delete.action":
                if (r.hasPrefix("carOnlineTem.")) {
                    return legacy.endShift(r);
                }
                return ok("收车成功", tree(state.goOffline(auth(r), r.lng("busInformationTab.bus_information_id"))));
            case "app/bus-information-tab-app!updata.action":
                return ok("成功", tree(state.step(auth(r), r.lng("busInformationTab.bus_information_id"), r.integer("busInformationTab.bus_status"))));
            case "app/bus-information-tab-app!upPrice.action": {
                if (r.hasPrefix("carOnlineTem.")) {
                    return legacy.finishOrder(r);
                }
                State.Order o = state.finish(auth(r), r.lng("busInformationTab.bus_information_id"), r.lng("busInformationTab.order_id"),
                        r.dbl("busInformationTab.total_price"), r.dbl("busInformationTab.actual_mileage"));
                return ok("成功", tree(o));
            }
            case "app/bus-information-tab-app!startAppointmentOrder.action":
                return ok("成功", tree(state.startAppointment(auth(r), r.lng("busInformationTab.bus_information_id"),
                        r.lng("busInformationTab.order_id"), r.integer("busInformationTab.bus_status"))));
            case "app/order-tab-app!orderDetail.action":
                return ok("成功", tree(state.ownOrder(auth(r), r.lng("orderTab.order_id"))));
            case "app/order-tab-app!getAppointmentOrder.action":
                return list(r, state.appointments(auth(r)), null);
            case "app/driver-account-tab-app!list.action": {
                State.Driver d = auth(r);
                return list(r, state.rowsOf(d.driver_id), new JsonPrimitive(state.balanceFen(d.driver_id)));
            }
            case "app/driver-account-tab-app!applyForCash.action": {
                if (r.has("wallets.userId")) {
                    return legacy.limit(r);
                }
                State.Driver d = auth(r);
                State.AccountRow row = state.withdraw(d, r.str("driverAccountTab.captcha"), null, r.dbl("driverAccountTab.account_value"),
                        r.str("driverAccountTab.account_number"), r.integer("driverAccountTab.account_type"));
                return ok("提现申请已提交", tree(row));
            }
            case "app/message-tab-app!list.action":
                return list(r, state.messagesOf(auth(r).driver_id), null);
            case "app/comment-tab-app!driverOrDispatcherGetList.action":
                return list(r, state.commentsOf(auth(r).driver_id), null);
            case "app/version-tab-app!list.action": {
                if (r.has("token")) {
                    auth(r);
                }
                State.Version v = state.newestVersion(r.integer("versionTab.version_client"), r.integer("versionTab.version_type"));
                JsonObject o = reply("1", "成功");
                JsonArray arr = new JsonArray();
                if (v != null) {
                    arr.add(tree(v));
                }
                o.add("list", arr);
                return o;
            }
            default:
                return null;
        }
    }

    /** Both live callers: type 2 (driverTab.driver_id, old and new password, token); type 1 (user.phone, user.captcha, user.password); the legacy screen's user.oldPassWord goes to LegacyApi. */
    private JsonObject modifyPassword(Http.Req r) {
        if (r.has("user.oldPassWord")) {
            return legacy.changePassword(r);
        }
        if (r.has("user.phone")) {
            state.resetPassword(r.str("user.phone"), null, r.str("user.captcha"), r.str("user.password"));
            return ok("密码已修改，请重新登录", null);
        }
        State.Driver d = auth(r);
        state.changePassword(d, r.str("driverTab.password"), r.str("driverTab.newPassword"));
        return ok("密码已修改，请重新登录", null);
    }

    /** Identity data with the two licence photos (→ under review), or the address and avatar of the profile. */
    private JsonObject updateDriver(Http.Req r) {
        State.Driver d = auth(r);
        if (r.has("driverTab.name") || r.files.containsKey("driverTab.licenseProsImg") || r.files.containsKey("driverTab.licenseconsImg")) {
            d.driverslicense = r.str("driverTab.driverslicense");
            state.submitIdentity(d, r.str("driverTab.name"), r.str("driverTab.driver_card"), r.str("driverTab.driverslicense_date"),
                    store(r, "driverTab.licenseProsImg"), store(r, "driverTab.licenseconsImg"), null, null);
            return driverReply("资料已提交，等待审核", d);
        }
        synchronized (state) {
            String address = r.str("driverTab.address");
            if (address != null) {
                d.address = address;
            }
            String avatar = store(r, "driverTab.avatar");
            if (avatar != null) {
                d.head_url = avatar;
            }
            return driverReply("更新成功", d);
        }
    }

    private String store(Http.Req r, String name) {
        Http.Upload u = r.files.get(name);
        return u == null ? null : state.storeFile(u.fileName, u.contentType, u.bytes);
    }

    private State.Driver auth(Http.Req r) {
        State.Driver d = state.driverByToken(r.str("token"));
        if (d == null) {
            throw new State.Refused("2", TOKEN_GONE);
        }
        return d;
    }

    private JsonObject driverReply(String message, State.Driver d) {
        synchronized (state) {
            JsonObject o = tree(d);
            o.addProperty("driver_token", d.token);
            o.addProperty("account_balance", state.balanceFen(d.driver_id) / 100);
            State.Car car = state.defaultCar(d.driver_id);
            if (car != null) {
                o.add("car", tree(car));
            }
            return ok(message, o);
        }
    }

    private JsonObject list(Http.Req r, List<?> rows, JsonElement object) {
        int page = r.integer("page") == null || r.integer("page") < 1 ? 1 : r.integer("page");
        int size = r.integer("pagesize") == null || r.integer("pagesize") < 1 ? 10 : r.integer("pagesize");
        JsonArray arr = new JsonArray();
        synchronized (state) {
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                arr.add(tree(rows.get(i)));
            }
        }
        JsonObject o = reply("1", "成功");
        o.add("list", arr);
        if (object != null) {
            o.add("object", object);
        }
        return o;
    }

    static JsonObject tree(Object bean) {
        return Http.GSON.toJsonTree(bean).getAsJsonObject();
    }

    static JsonObject ok(String message, JsonObject fields) {
        JsonObject o = reply("1", message);
        if (fields != null) {
            for (java.util.Map.Entry<String, JsonElement> e : fields.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
