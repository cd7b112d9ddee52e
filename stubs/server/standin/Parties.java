/*
 * Stand-in for the backend at Cons.BASEURL and the push server: the parties outside the app that
 * act on the backend (SMS gateway, reviewer, passenger, dispatcher, messages and ratings), and
 * reading its state back. Used by tests and the start through StandInServer's accessors. Reads
 * return JSON snapshots (field names as the backend's replies use them).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public final class Parties {
    private Parties() {
    }

    /** The SMS gateway: the codes the backend has sent (each is also printed to the log). */
    public static final class Sms {
        private final State state;

        Sms(State state) {
            this.state = state;
        }

        /** The last code sent to the phone, whatever its captcha_type; null when none is pending. */
        public String lastCode(String phone) {
            synchronized (state) {
                return state.lastCode.get(phone);
            }
        }

        /** The pending code sent to the phone for a captcha_type (1 register, 4 forgotten password, 5 withdrawal); null when none. */
        public String code(String phone, int captchaType) {
            synchronized (state) {
                return state.codes.containsKey(phone) ? state.codes.get(phone).get(captchaType) : null;
            }
        }
    }

    /** The reviewer of identities and cars; each decision sets driver_status (1 verified, 3 under review, 4 identity refused, 5 identity passed but car refused). */
    public static final class Reviewer {
        private final State state;

        Reviewer(State state) {
            this.state = state;
        }

        /** Passes the driver's identity; the status becomes 1 if the current car has passed, 5 if it was refused or is missing, else 3. */
        public void approveDriver(String phone) {
            state.reviewIdentity(phone, true);
        }

        /** Refuses the driver's identity: status 4. */
        public void refuseDriver(String phone) {
            state.reviewIdentity(phone, false);
        }

        /** Passes the driver's current car (car_status 1). */
        public void approveCar(String phone) {
            state.reviewCar(phone, true);
        }

        /** Refuses the driver's current car (car_status 2): status 5 once the identity has passed. */
        public void refuseCar(String phone) {
            state.reviewCar(phone, false);
        }
    }

    /** A passenger placing and cancelling orders. order_type: 1 taxi, 2 express, 3 carpool, 4 chauffeur. */
    public static final class Passenger {
        private final State state;

        Passenger(State state) {
            this.state = state;
        }

        /** Places an instant order (effective_type 1); returns its order_id. */
        public long instantOrder(int orderType, String name, String tel, String startAddr, double startLon, double startLat,
                                 String endAddr, double endLon, double endLat) {
            return state.placeOrder(1, orderType, name, tel, startAddr, startLon, startLat, endAddr, endLon, endLat, null).order_id;
        }

        /** Places an appointment order (effective_type 2) for rideDate ("yyyy-MM-dd HH:mm"); returns its order_id. */
        public long appointmentOrder(int orderType, String name, String tel, String startAddr, double startLon, double startLat,
                                     String endAddr, double endLon, double endLat, String rideDate) {
            return state.placeOrder(2, orderType, name, tel, startAddr, startLon, startLat, endAddr, endLon, endLat, rideDate).order_id;
        }

        /** Cancels the order; a shift carrying it goes back to bus_status 1, which the next push reply tells the app. */
        public void cancel(long orderId) {
            state.cancelByPassenger(orderId);
        }
    }

    /** The dispatcher. */
    public static final class Dispatcher {
        private final State state;

        Dispatcher(State state) {
            this.state = state;
        }

        /**
         * Assigns a placed order to an online driver (order_status 2). Instant: the driver's shift gets
         * bus_status 7 and the order. Appointment: listed by getAppointmentOrder. When the backend holds
         * the driver's push cid, the order's OrderTab JSON goes to the Getui stand-in as a transmit payload.
         * Returns whether the payload was handed over. Throws IllegalStateException when the driver is offline or busy.
         */
        public boolean assign(long orderId, String driverPhone) {
            String cid;
            String payload;
            synchronized (state) {
                State.Order o = state.assign(orderId, driverPhone);
                cid = state.driverByPhone(driverPhone).driver_cid;
                payload = Http.GSON.toJson(o);
            }
            return cid != null && transmit(cid, payload.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Changes the price (yuan) of a finished order (the driver's ledger takes the difference) and,
         * when the backend holds the driver's push cid, hands the order's OrderTab JSON with
         * order_status 4 (price changed) to the Getui stand-in. Returns whether it was handed over.
         */
        public boolean changePrice(long orderId, double totalPrice) {
            String cid;
            String payload;
            synchronized (state) {
                State.Order o = state.changePrice(orderId, totalPrice);
                cid = state.drivers.get(o.driver_id).driver_cid;
                JsonObject j = NewApi.tree(o);
                j.addProperty("order_status", 4);
                payload = j.toString();
            }
            return cid != null && transmit(cid, payload.getBytes(StandardCharsets.UTF_8));
        }

        private static boolean transmit(String cid, byte[] payload) {
            try {
                Class<?> pm = Class.forName("com.igexin.sdk.PushManager", true, Parties.class.getClassLoader());
                Method m = pm.getMethod("transmit", String.class, byte[].class);
                Object ok = m.invoke(null, cid, payload);
                return Boolean.TRUE.equals(ok);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                System.out.println("[stand-in push] no Getui stand-in to hand the order to: " + e);
                return false;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Messages and ratings arriving for a driver. */
    public static final class Inbox {
        private final State state;

        Inbox(State state) {
            this.state = state;
        }

        /** A system message to the driver; returns its msg_id. */
        public long message(String driverPhone, String title, String content) {
            return state.addMessage(driverPhone, title, content).msg_id;
        }

        /** The passenger's rating (level 1-5) of the order's driver; returns its comment_id. */
        public long rate(long orderId, double level, String content) {
            return state.rate(orderId, level, content).comment_id;
        }
    }

    /** Reading the backend's state back. */
    public static final class Records {
        private final State state;

        Records(State state) {
            this.state = state;
        }

        /** The driver (driver_id, phone, name, driver_status, driver_cid, driver_type, ...) with its current car as "car"; null when unknown. */
        public JsonObject driver(String phone) {
            synchronized (state) {
                State.Driver d = state.driverByPhone(phone);
                if (d == null) {
                    return null;
                }
                JsonObject o = NewApi.tree(d);
                o.addProperty("driver_token", d.token);
                State.Car car = state.defaultCar(d.driver_id);
                if (car != null) {
                    o.add("car", NewApi.tree(car));
                }
                return o;
            }
        }

        /** The driver's current shift (bus_information_id, bus_status, order_id, ...); null when offline. */
        public JsonObject shift(String phone) {
            synchronized (state) {
                State.Driver d = state.driverByPhone(phone);
                State.Shift s = d == null ? null : state.currentShift(d.driver_id);
                return s == null ? null : NewApi.tree(s);
            }
        }

        /** The order (OrderTab fields, plus actual_mileage once finished and the fee sheet as "expenses", in fen); null when unknown. */
        public JsonObject order(long orderId) {
            synchronized (state) {
                State.Order o = state.orders.get(orderId);
                if (o == null) {
                    return null;
                }
                JsonObject j = NewApi.tree(o);
                j.addProperty("actual_mileage", o.actual_mileage);
                j.add("expenses", Http.GSON.toJsonTree(o.expensesFen));
                return j;
            }
        }

        /** The driver's ledger rows, newest first (account_trend 1 income, 2 withdrawal; account_value in fen). */
        public JsonArray ledger(String phone) {
            synchronized (state) {
                JsonArray arr = new JsonArray();
                for (State.AccountRow r : state.rowsOf(state.driverByPhone(phone).driver_id)) {
                    arr.add(NewApi.tree(r));
                }
                return arr;
            }
        }

        /** The driver's balance in fen: the sum of the ledger rows. */
        public double balanceFen(String phone) {
            synchronized (state) {
                return state.balanceFen(state.driverByPhone(phone).driver_id);
            }
        }

        /** The last position the driver reported (push server, heartbeat or turnout step: longitude, latitude, direction, task_now_mileage, entity_name, time); null when none. */
        public JsonObject position(String phone) {
            synchronized (state) {
                State.Driver d = state.driverByPhone(phone);
                State.Position p = d == null ? null : state.positions.get(d.driver_id);
                return p == null ? null : Http.GSON.toJsonTree(p).getAsJsonObject();
            }
        }
    }
}
