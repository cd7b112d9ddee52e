/*
 * Stand-in for the backend at Cons.BASEURL and the push server: the state both keep in memory,
 * and the rules that change it (SMS codes, drivers and tokens, review, cars, shifts and their
 * bus_status steps, orders, the account ledger, messages, ratings, versions, stored files).
 * Every reply of the stand-in is computed from this state. All methods run under its lock.
 */
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class State {

    /** driver_status values. */
    static final int VERIFIED = 1, UNVERIFIED = 2, REVIEWING = 3, IDENTITY_REFUSED = 4, CAR_REFUSED = 5;
    /** car_status values (as the legacy car screen reads them): 0 under review, 1 passed, 2 refused. */
    static final int CAR_REVIEWING = 0, CAR_PASSED = 1, CAR_REFUSED_STATUS = 2;
    /** order_status values of this stand-in: 1 placed, 2 assigned to a driver, 3 finished, 5 cancelled. */
    static final int ORDER_PLACED = 1, ORDER_ASSIGNED = 2, ORDER_FINISHED = 3, ORDER_CANCELLED = 5;
    /** account_trend values: 1 income, 2 withdrawal. */
    static final int TREND_IN = 1, TREND_OUT = 2;
    /** Express pricing: start fee covering the first START_KM, then PER_KM per further km (yuan). */
    static final double START_FEE = 10.0, START_KM = 3.0, PER_KM = 2.0;

    enum Identity { NONE, PENDING, PASSED, REFUSED }

    static final class Driver {
        Long driver_id;
        String phone;
        String name;
        String head_url;
        String address;
        String driver_card;
        String driverslicense;
        String driverslicense_date;
        String driverslicense_pros;
        String driverslicense_cons;
        Integer driver_status;
        String driver_cid;
        Integer driver_type;
        Integer client_type;
        String imei;
        String add_time;
        transient String password;
        transient String token;
        transient Identity identity = Identity.NONE;
        transient String alipay;
        transient String identityCardFront;
        transient String identityCardReverse;
    }

    static final class Car {
        Integer car_id;
        Integer driver_id;
        String brand_name;
        String car_type_name;
        String car_code;
        String car_color;
        String car_owner;
        String address;
        Integer driver_type;
        Integer car_status;
        String add_time;
        transient boolean isDefault;
        transient String serviceNumber;
        transient String carRegisterTime;
        transient String carColorId;
        transient Map<String, String> photos = new LinkedHashMap<>();
    }

    static final class Shift {
        Long bus_information_id;
        Long driver_id;
        Long car_id;
        Long order_id;
        Double longitude;
        Double latitude;
        Integer bus_status;
        Integer bus_information_type;
        String start_time;
        String entity_name;
        Long task_real_time;
        Integer is_delete;
    }

    static final class Order {
        Long order_id;
        String order_code;
        Long driver_id;
        Long car_id;
        Double total_price;
        Integer order_type;
        String ride_date;
        String start_addr;
        String end_addr;
        String passenger_name;
        String passenger_tel;
        Integer order_status;
        Double start_longitude;
        Double start_latitude;
        Double end_longitude;
        Double end_latitude;
        Integer effective_type;
        String add_time;
        transient Double actual_mileage;
        transient boolean started;
        transient Map<String, Double> expensesFen = new LinkedHashMap<>();
    }

    static final class AccountRow {
        Long driver_account_id;
        Long driver_id;
        Integer account_trend;
        Double account_value;
        String account_trend_explain;
        String add_time;
        transient String account_number;
        transient Integer account_type;
        transient String holder;
    }

    static final class Message {
        Long msg_id;
        Long receive_id;
        Integer receive_person_type;
        Integer msg_type;
        Integer msg_status;
        String msg_title;
        String msg_content;
        String add_time;
    }

    static final class Comment {
        Long comment_id;
        String comment_content;
        String add_time;
        Long comment_to_obj_id;
        Double comment_level;
        String order_code;
        String start_addr;
        String end_addr;
        transient Long order_id;
        transient Long car_id;
    }

    static final class Version {
        Long version_id;
        String version_name;
        String version_num;
        Integer version_code;
        Integer version_client;
        Integer version_type;
        String add_time;
        String version_url;
        String version_descripte;
    }

    static final class Colour {
        int id;
        String name;
        String logo;
        int level;
        int type;
    }

    static final class Position {
        Double longitude;
        Double latitude;
        Double direction;
        Double task_now_mileage;
        String entity_name;
        String time;
    }

    static final class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by a rule that refuses; NewApi and LegacyApi turn it into the reply code and message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    String baseUrl;

    final Map<String, Map<Integer, String>> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    final Map<Long, Driver> drivers = new LinkedHashMap<>();
    final Map<Integer, Car> cars = new LinkedHashMap<>();
    final Map<Long, Shift> shifts = new LinkedHashMap<>();
    final Map<Long, Long> currentShift = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final List<AccountRow> ledger = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Version> versions = new ArrayList<>();
    final List<Colour> colours = new ArrayList<>();
    final Map<Long, Position> positions = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    Long lastLoggedIn;
    private long nextId;

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    /** Clears everything, then stores what a fresh backend holds: the current app version and the colour dictionary. */
    synchronized void reset() {
        codes.clear();
        lastCode.clear();
        drivers.clear();
        cars.clear();
        shifts.clear();
        currentShift.clear();
        orders.clear();
        ledger.clear();
        messages.clear();
        comments.clear();
        versions.clear();
        colours.clear();
        positions.clear();
        files.clear();
        lastLoggedIn = null;
        nextId = 1;
        publishVersion(1, "1.0", "首个版本");
        String[] names = {"白色", "黑色", "银色", "红色", "蓝色"};
        Color[] rgb = {Color.WHITE, Color.BLACK, Color.LIGHT_GRAY, Color.RED, Color.BLUE};
        for (int i = 0; i < names.length; i++) {
            Colour c = new Colour();
            c.id = i + 1;
            c.name = names[i];
            c.level = 1;
            c.type = 20;
            c.logo = storeFile("colour" + c.id + ".png", "image/png", swatch(rgb[i]));
            colours.add(c);
        }
    }

    private static byte[] swatch(Color c) {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private long id() {
        return nextId++;
    }

    // ---- files ----

    /** Stores bytes and returns the URL this server serves them at. */
    synchronized String storeFile(String name, String contentType, byte[] bytes) {
        String key = UUID.randomUUID().toString().replace("-", "") + "/" + (name == null || name.isEmpty() ? "file" : name);
        files.put(key, new StoredFile(name, contentType, bytes));
        return baseUrl + "files/" + key;
    }

    synchronized StoredFile file(String key) {
        return files.get(key);
    }

    synchronized StoredFile fileByUrl(String url) {
        String prefix = baseUrl + "files/";
        return url != null && url.startsWith(prefix) ? files.get(url.substring(prefix.length())) : null;
    }

    // ---- SMS codes ----

    /** Issues a random 4-6 digit code for the phone and captcha_type, logs it, keeps it as the phone's last code. */
    synchronized String issueCode(String phone, int type) {
        if (phone == null || phone.isEmpty()) {
            throw new Refused("3", "请先填写手机号");
        }
        if ((type == 4 || type == 5) && driverByPhone(phone) == null) {
            throw new Refused("3", "该手机号未注册");
        }
        int digits = 4 + random.nextInt(3);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        String code = sb.toString();
        Map<Integer, String> byType = codes.get(phone);
        if (byType == null) {
            byType = new HashMap<>();
            codes.put(phone, byType);
        }
        byType.put(type, code);
        lastCode.put(phone, code);
        // The code is only printed to standard output and kept in codes and lastCode for
        // Parties.Sms to read; unlike an SMS gateway, nothing is sent to the phone.
        System.out.println("[stand-in SMS] phone " + phone + " captcha_type " + type + " code " + code);
        return code;
    }

    /** Checks a code against the one issued for the phone and type (type null: the phone's last code), and uses it up. */
    private void useCode(String phone, Integer type, String given) {
        String issued = type == null ? lastCode.get(phone) : (codes.containsKey(phone) ? codes.get(phone).get(type) : null);
        if (issued == null || given == null || !issued.equals(given)) {
            throw new Refused("8", "验证码错误");
        }
        if (codes.containsKey(phone)) {
            codes.get(phone).values().remove(issued);
        }
        lastCode.remove(phone);
    }

    // ---- drivers ----

    synchronized Driver driverByPhone(String phone) {
        for (Driver d : drivers.values()) {
            if (d.phone.equals(phone)) {
                return d;
            }
        }
        return null;
    }

    synchronized Driver driverByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Driver d : drivers.values()) {
            if (token.equals(d.token)) {
                return d;
            }
        }
        return null;
    }

    synchronized Driver driver(Long id) {
        return id == null ? null : drivers.get(id);
    }

    private Driver need(String phone) {
        Driver d = driverByPhone(phone);
        if (d == null) {
            throw new IllegalArgumentException("no driver with phone " + phone);
        }
        return d;
    }

    private String newToken(Driver d) {
        d.token = UUID.randomUUID().toString().replace("-", "");
        return d.token;
    }

    synchronized Driver register(String phone, String password, String captcha, Integer clientType, String imei) {
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            throw new Refused("8", "手机号和密码不能为空");
        }
        if (driverByPhone(phone) != null) {
            throw new Refused("8", "该手机号已注册");
        }
        useCode(phone, 1, captcha);
        Driver d = new Driver();
        d.driver_id = id();
        d.phone = phone;
        d.password = password;
        d.client_type = clientType;
        d.imei = imei;
        d.add_time = now();
        d.driver_status = UNVERIFIED;
        newToken(d);
        drivers.put(d.driver_id, d);
        lastLoggedIn = d.driver_id;
        return d;
    }

    synchronized Driver login(String phone, String password) {
        Driver d = phone == null ? null : driverByPhone(phone);
        if (d == null) {
            throw new Refused("4", "该手机号未注册");
        }
        if (password == null || !password.equals(d.password)) {
            throw new Refused("3", "手机号或密码错误");
        }
        newToken(d);
        lastLoggedIn = d.driver_id;
        return d;
    }

    /** Sets a new password with a code (captchaType null: the phone's last code, whatever its type). */
    synchronized Driver resetPassword(String phone, Integer captchaType, String captcha, String password) {
        Driver d = phone == null ? null : driverByPhone(phone);
        if (d == null) {
            throw new Refused("3", "该手机号未注册");
        }
        if (password == null || password.isEmpty()) {
            throw new Refused("3", "请填写新密码");
        }
        useCode(phone, captchaType, captcha);
        d.password = password;
        d.token = null;
        return d;
    }

    /** Changes a password given the old one; the driver's token ends, so the app logs in again. */
    synchronized Driver changePassword(Driver d, String oldPassword, String newPassword) {
        if (oldPassword == null || !oldPassword.equals(d.password)) {
            throw new Refused("3", "原密码错误");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            throw new Refused("3", "新密码不能为空");
        }
        d.password = newPassword;
        d.token = null;
        return d;
    }

    synchronized void submitIdentity(Driver d, String name, String card, String licenceDate,
                                     String licencePros, String licenceCons, String idFront, String idReverse) {
        if (name != null && !name.isEmpty()) {
            d.name = name;
        }
        if (card != null && !card.isEmpty()) {
            d.driver_card = card;
        }
        if (licenceDate != null && !licenceDate.isEmpty()) {
            d.driverslicense_date = licenceDate;
        }
        if (licencePros != null) {
            d.driverslicense_pros = licencePros;
        }
        if (licenceCons != null) {
            d.driverslicense_cons = licenceCons;
        }
        if (idFront != null) {
            d.identityCardFront = idFront;
        }
        if (idReverse != null) {
            d.identityCardReverse = idReverse;
        }
        if (d.name == null || d.driver_card == null || d.driverslicense_pros == null || d.driverslicense_cons == null) {
            throw new Refused("3", "资料不完整，请补全后提交");
        }
        d.identity = Identity.PENDING;
        recompute(d);
    }

    /** driver_status from the identity review and the review of the driver's current car. */
    void recompute(Driver d) {
        switch (d.identity) {
            case NONE:
                d.driver_status = UNVERIFIED;
                return;
            case PENDING:
                d.driver_status = REVIEWING;
                return;
            case REFUSED:
                d.driver_status = IDENTITY_REFUSED;
                return;
            default:
                Car car = defaultCar(d.driver_id);
                if (car == null || car.car_status == CAR_REFUSED_STATUS) {
                    d.driver_status = CAR_REFUSED;
                } else if (car.car_status == CAR_PASSED) {
                    d.driver_status = VERIFIED;
                } else {
                    d.driver_status = REVIEWING;
                }
        }
    }

    synchronized void reviewIdentity(String phone, boolean pass) {
        Driver d = need(phone);
        d.identity = pass ? Identity.PASSED : Identity.REFUSED;
        recompute(d);
    }

    synchronized void reviewCar(String phone, boolean pass) {
        Driver d = need(phone);
        Car car = defaultCar(d.driver_id);
        if (car == null) {
            throw new IllegalStateException("driver " + phone + " has no car");
        }
        car.car_status = pass ? CAR_PASSED : CAR_REFUSED_STATUS;
        recompute(d);
    }

    // ---- cars ----

    synchronized Car defaultCar(Long driverId) {
        Car last = null;
        for (Car c : cars.values()) {
            if (c.driver_id.longValue() == driverId) {
                if (c.isDefault) {
                    return c;
                }
                last = c;
            }
        }
        return last;
    }

    synchronized List<Car> carsOf(Long driverId) {
        List<Car> list = new ArrayList<>();
        for (Car c : cars.values()) {
            if (c.driver_id.longValue() == driverId) {
                list.add(c);
            }
        }
        return list;
    }

    /** Adds a car under review; it becomes the driver's current (default) car when makeDefault or when it is the first. */
    synchronized Car addCar(Driver d, String code, String brand, String typeName, String owner, String city,
                            Integer driverType, String colour, boolean makeDefault) {
        if (code == null || code.isEmpty()) {
            throw new Refused("3", "请填写您的车牌号");
        }
        Car c = new Car();
        c.car_id = (int) id();
        c.driver_id = d.driver_id.intValue();
        c.car_code = code;
        c.brand_name = brand;
        c.car_type_name = typeName;
        c.car_owner = owner;
        c.address = city;
        c.driver_type = driverType;
        c.car_color = colour;
        c.car_status = CAR_REVIEWING;
        c.add_time = now();
        if (makeDefault || defaultCar(d.driver_id) == null) {
            setDefault(c);
        }
        cars.put(c.car_id, c);
        if (driverType != null && c.isDefault) {
            d.driver_type = driverType;
        }
        recompute(d);
        return c;
    }

    synchronized void setDefault(Car car) {
        for (Car c : cars.values()) {
            if (c.driver_id.equals(car.driver_id)) {
                c.isDefault = false;
            }
        }
        car.isDefault = true;
    }

    synchronized void deleteCar(Driver d, Car car) {
        for (Shift s : shifts.values()) {
            if (s.car_id != null && s.car_id.longValue() == car.car_id && currentShift.containsValue(s.bus_information_id)) {
                throw new Refused("0", "该车辆正在出车中，不能删除");
            }
        }
        cars.remove(car.car_id);
        if (car.isDefault) {
            List<Car> left = carsOf(d.driver_id);
            if (!left.isEmpty()) {
                left.get(left.size() - 1).isDefault = true;
            }
        }
        recompute(d);
    }

    // ---- shifts ----

    synchronized Shift currentShift(Long driverId) {
        Long id = currentShift.get(driverId);
        return id == null ? null : shifts.get(id);
    }

    /** The shift the push server reports: the current one, else the driver's last (ended) one. */
    synchronized Shift reportedShift(Long driverId) {
        Shift s = currentShift(driverId);
        if (s != null) {
            return s;
        }
        Shift last = null;
        for (Shift x : shifts.values()) {
            if (x.driver_id.equals(driverId)) {
                last = x;
            }
        }
        return last;
    }

    synchronized Shift goOnline(Driver d, Double lat, Double lon, Long carId, Integer type) {
        if (d.driver_status == null || d.driver_status != VERIFIED) {
            throw new Refused("3", "司机信息未通过审核，不能出车");
        }
        Shift s = currentShift(d.driver_id);
        if (s == null) {
            Car car = carId == null ? null : cars.get(carId.intValue());
            if (car == null || car.driver_id.longValue() != d.driver_id) {
                car = defaultCar(d.driver_id);
            }
            s = new Shift();
            s.bus_information_id = id();
            s.driver_id = d.driver_id;
            s.car_id = car == null ? null : Long.valueOf(car.car_id);
            s.bus_status = 1;
            s.bus_information_type = type != null ? type : d.driver_type;
            s.start_time = now();
            s.is_delete = 0;
            shifts.put(s.bus_information_id, s);
            currentShift.put(d.driver_id, s.bus_information_id);
        }
        if (lat != null) {
            s.latitude = lat;
        }
        if (lon != null) {
            s.longitude = lon;
        }
        return s;
    }

    private Shift ownShift(Driver d, Long busInformationId) {
        Shift s = busInformationId == null ? currentShift(d.driver_id) : shifts.get(busInformationId);
        if (s == null || !s.driver_id.equals(d.driver_id) || !s.bus_information_id.equals(currentShift.get(d.driver_id))) {
            throw new Refused("3", "没有出车记录");
        }
        return s;
    }

    synchronized Shift goOffline(Driver d, Long busInformationId) {
        Shift s = ownShift(d, busInformationId);
        if (s.order_id != null) {
            throw new Refused("3", "当前有进行中的订单，不能收车");
        }
        s.bus_status = 5;
        s.is_delete = 1;
        currentShift.remove(d.driver_id);
        return s;
    }

    /** The steps a trip takes: 7 accepted → 2 going to pick up → 6 at the pickup → 3 on board → 8 heading on → 4 arrived. */
    private static final Map<Integer, Integer> NEXT = new HashMap<>();

    static {
        NEXT.put(7, 2);
        NEXT.put(2, 6);
        NEXT.put(6, 3);
        NEXT.put(3, 8);
        NEXT.put(8, 4);
    }

    synchronized Shift step(Driver d, Long busInformationId, Integer status) {
        Shift s = ownShift(d, busInformationId);
        if (s.order_id == null) {
            throw new Refused("3", "当前没有订单");
        }
        if (status != null && status == 2 && s.bus_status == 2) {
            // a started appointment is already going to pick up; the trip screen's first step sends 2 again
            return s;
        }
        Integer next = NEXT.get(s.bus_status);
        if (status == null || next == null || !next.equals(status)) {
            throw new Refused("3", "订单状态不正确");
        }
        s.bus_status = status;
        if (status == 3) {
            s.task_real_time = System.currentTimeMillis();
        }
        return s;
    }

    synchronized Shift startAppointment(Driver d, Long busInformationId, Long orderId, Integer status) {
        Shift s = ownShift(d, busInformationId);
        if (s.order_id != null) {
            throw new Refused("3", "当前有进行中的订单");
        }
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null || !d.driver_id.equals(o.driver_id) || o.effective_type != 2
                || o.order_status != ORDER_ASSIGNED || o.started) {
            throw new Refused("3", "预约单不存在或已开始");
        }
        if (status == null || status != 2) {
            throw new Refused("3", "订单状态不正确");
        }
        o.started = true;
        o.car_id = s.car_id;
        s.order_id = o.order_id;
        s.bus_status = 2;
        return s;
    }

    /** Prices and finishes the shift's order at bus_status 4; the fare goes into the driver's ledger. */
    synchronized Order finish(Driver d, Long busInformationId, Long orderId, Double totalPrice, Double mileage) {
        Shift s = ownShift(d, busInformationId);
        if (s.order_id == null || (orderId != null && !orderId.equals(s.order_id))) {
            throw new Refused("3", "订单不存在");
        }
        if (s.bus_status != 4) {
            throw new Refused("3", "尚未到达目的地");
        }
        Order o = orders.get(s.order_id);
        double yuan;
        if (totalPrice != null && totalPrice > 0) {
            yuan = totalPrice;
        } else if (!o.expensesFen.isEmpty()) {
            double fen = 0;
            for (Double v : o.expensesFen.values()) {
                fen += v;
            }
            yuan = fen / 100;
        } else {
            yuan = priceByMileage(mileage == null ? 0 : mileage);
        }
        o.total_price = Math.round(yuan * 100) / 100.0;
        o.actual_mileage = mileage;
        o.order_status = ORDER_FINISHED;
        addRow(d.driver_id, TREND_IN, Math.round(o.total_price * 100) * 1.0, "订单收入 " + o.order_code, null, null);
        s.order_id = null;
        s.task_real_time = null;
        s.bus_status = 1;
        return o;
    }

    static double priceByMileage(double km) {
        double extra = Math.max(0, km - START_KM);
        return Math.round((START_FEE + extra * PER_KM) * 100) / 100.0;
    }

    /** The driver takes a placed order (legacy online!receiveOrder): assigned to the shift, going to pick up. */
    synchronized Shift takeOrder(Driver d, Long orderId) {
        Shift s = ownShift(d, null);
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null || o.order_status != ORDER_PLACED && !(o.order_status == ORDER_ASSIGNED && d.driver_id.equals(o.driver_id))) {
            throw new Refused("0", "订单不存在或已被接走");
        }
        if (s.order_id != null && !s.order_id.equals(o.order_id)) {
            throw new Refused("0", "当前有进行中的订单");
        }
        o.driver_id = d.driver_id;
        o.car_id = s.car_id;
        o.order_status = ORDER_ASSIGNED;
        o.started = true;
        s.order_id = o.order_id;
        s.bus_status = 2;
        return s;
    }

    /** The driver gives an order back (legacy online!cancelOrder) before the passenger is on board. */
    synchronized void giveBack(Driver d, Long orderId) {
        Shift s = ownShift(d, null);
        if (s.order_id == null || !s.order_id.equals(orderId)) {
            throw new Refused("0", "订单不存在");
        }
        if (s.bus_status == 3 || s.bus_status == 8 || s.bus_status == 4) {
            throw new Refused("0", "乘客已上车，不能取消");
        }
        Order o = orders.get(orderId);
        o.driver_id = null;
        o.car_id = null;
        o.started = false;
        o.order_status = ORDER_PLACED;
        s.order_id = null;
        s.bus_status = 1;
    }

    /** A step by the legacy turnout/itineraryTem calls: moves the shift to `to` when it may. */
    synchronized Shift legacyStep(Driver d, int to) {
        Shift s = currentShift(d.driver_id);
        if (s == null) {
            throw new Refused("-1", "没有出车记录");
        }
        if (s.order_id == null) {
            throw new Refused("-2", "当前没有订单");
        }
        Integer from = s.bus_status;
        boolean ok = (to == 6 && (from == 7 || from == 2)) || (to == 3 && from == 6) || (to == 4 && (from == 3 || from == 8));
        if (!ok) {
            throw new Refused("-3", "订单状态不正确");
        }
        s.bus_status = to;
        if (to == 3) {
            s.task_real_time = System.currentTimeMillis();
        }
        return s;
    }

    synchronized void report(Driver d, Position p) {
        p.time = now();
        positions.put(d.driver_id, p);
        Shift s = currentShift(d.driver_id);
        if (s != null) {
            if (p.longitude != null) {
                s.longitude = p.longitude;
            }
            if (p.latitude != null) {
                s.latitude = p.latitude;
            }
            if (p.entity_name != null) {
                s.entity_name = p.entity_name;
            }
        }
    }

    // ---- orders ----

    synchronized Order placeOrder(int effectiveType, int orderType, String name, String tel, String startAddr,
                                  double startLon, double startLat, String endAddr, double endLon, double endLat, String rideDate) {
        Order o = new Order();
        o.order_id = id();
        o.order_code = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.order_id;
        o.effective_type = effectiveType;
        o.order_type = orderType;
        o.passenger_name = name;
        o.passenger_tel = tel;
        o.start_addr = startAddr;
        o.start_longitude = startLon;
        o.start_latitude = startLat;
        o.end_addr = endAddr;
        o.end_longitude = endLon;
        o.end_latitude = endLat;
        o.ride_date = rideDate;
        o.order_status = ORDER_PLACED;
        o.add_time = now();
        orders.put(o.order_id, o);
        return o;
    }

    /** Assigns a placed order to an online driver: instant orders go onto the shift as bus_status 7. */
    synchronized Order assign(long orderId, String phone) {
        Driver d = need(phone);
        Order o = orders.get(orderId);
        if (o == null || o.order_status != ORDER_PLACED) {
            throw new IllegalStateException("order " + orderId + " is not waiting for a driver");
        }
        Shift s = currentShift(d.driver_id);
        if (s == null) {
            throw new IllegalStateException("driver " + phone + " is not online");
        }
        if (o.effective_type == 1) {
            if (s.order_id != null || s.bus_status != 1) {
                throw new IllegalStateException("driver " + phone + " is on a trip");
            }
            s.order_id = o.order_id;
            s.bus_status = 7;
            o.car_id = s.car_id;
            o.started = true;
        }
        o.driver_id = d.driver_id;
        o.order_status = ORDER_ASSIGNED;
        return o;
    }

    /** The passenger cancels: the order ends, and a shift carrying it goes back to bus_status 1. */
    synchronized void cancelByPassenger(long orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.order_status == ORDER_FINISHED || o.order_status == ORDER_CANCELLED) {
            throw new IllegalStateException("order " + orderId + " cannot be cancelled");
        }
        o.order_status = ORDER_CANCELLED;
        for (Long sid : currentShift.values()) {
            Shift s = shifts.get(sid);
            if (o.order_id.equals(s.order_id)) {
                s.order_id = null;
                s.task_real_time = null;
                s.bus_status = 1;
            }
        }
    }

    /** A new price (yuan) for a finished order; the driver's income changes by the difference. */
    synchronized Order changePrice(long orderId, double yuan) {
        Order o = orders.get(orderId);
        if (o == null || o.order_status != ORDER_FINISHED) {
            throw new IllegalStateException("order " + orderId + " is not finished");
        }
        double diffFen = Math.round(yuan * 100) - Math.round(o.total_price * 100);
        if (diffFen != 0) {
            addRow(o.driver_id, diffFen > 0 ? TREND_IN : TREND_OUT, Math.abs(diffFen), "订单改价 " + o.order_code, null, null);
        }
        o.total_price = Math.round(yuan * 100) / 100.0;
        return o;
    }

    synchronized Order ownOrder(Driver d, Long orderId) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null || !d.driver_id.equals(o.driver_id)) {
            throw new Refused("3", "订单不存在");
        }
        return o;
    }

    synchronized List<Order> appointments(Driver d) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (d.driver_id.equals(o.driver_id) && o.effective_type == 2 && o.order_status == ORDER_ASSIGNED && !o.started) {
                list.add(o);
            }
        }
        return list;
    }

    synchronized List<Order> ordersOf(Long driverId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (driverId.equals(o.driver_id)) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        return list;
    }

    // ---- ledger ----

    synchronized AccountRow addRow(Long driverId, int trend, double fen, String explain, String number, Integer type) {
        AccountRow r = new AccountRow();
        r.driver_account_id = id();
        r.driver_id = driverId;
        r.account_trend = trend;
        r.account_value = fen;
        r.account_trend_explain = explain;
        r.account_number = number;
        r.account_type = type;
        r.add_time = now();
        ledger.add(r);
        return r;
    }

    /** Balance in fen: income rows minus withdrawal rows. */
    synchronized double balanceFen(Long driverId) {
        double sum = 0;
        for (AccountRow r : ledger) {
            if (r.driver_id.equals(driverId)) {
                sum += r.account_trend == TREND_IN ? r.account_value : -r.account_value;
            }
        }
        return sum;
    }

    synchronized List<AccountRow> rowsOf(Long driverId) {
        List<AccountRow> list = new ArrayList<>();
        for (AccountRow r : ledger) {
            if (r.driver_id.equals(driverId)) {
                list.add(r);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** A withdrawal: the SMS code of captcha_type 5 (or, on the legacy path, the password), amount within the balance. */
    synchronized AccountRow withdraw(Driver d, String captcha, String password, Double fen, String number, Integer type) {
        if (password != null) {
            if (!password.equals(d.password)) {
                throw new Refused("0", "密码错误");
            }
        } else {
            useCode(d.phone, 5, captcha);
        }
        if (fen == null || fen <= 0) {
            throw new Refused("3", "提现金额不正确");
        }
        if (fen > balanceFen(d.driver_id)) {
            throw new Refused("3", "提现不能超过账户余额");
        }
        String channel = type != null && type == 2 ? "微信" : (type != null && type == 3 ? "银行卡" : "支付宝");
        return addRow(d.driver_id, TREND_OUT, fen, "提现到" + channel + (number == null ? "" : " " + number), number, type);
    }

    // ---- messages, ratings, versions ----

    synchronized Message addMessage(String phone, String title, String content) {
        Driver d = need(phone);
        Message m = new Message();
        m.msg_id = id();
        m.receive_id = d.driver_id;
        m.receive_person_type = 2;
        m.msg_type = 1;
        m.msg_status = 0;
        m.msg_title = title;
        m.msg_content = content;
        m.add_time = now();
        messages.add(m);
        return m;
    }

    synchronized List<Message> messagesOf(Long driverId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.receive_id.equals(driverId)) {
                list.add(m);
            }
        }
        Collections.reverse(list);
        return list;
    }

    synchronized Comment rate(long orderId, double level, String content) {
        Order o = orders.get(orderId);
        if (o == null || o.driver_id == null) {
            throw new IllegalStateException("order " + orderId + " has no driver to rate");
        }
        Comment c = new Comment();
        c.comment_id = id();
        c.comment_to_obj_id = o.driver_id;
        c.comment_level = level;
        c.comment_content = content;
        c.order_code = o.order_code;
        c.start_addr = o.start_addr;
        c.end_addr = o.end_addr;
        c.order_id = o.order_id;
        c.car_id = o.car_id;
        c.add_time = now();
        comments.add(c);
        return c;
    }

    synchronized List<Comment> commentsOf(Long driverId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.comment_to_obj_id.equals(driverId)) {
                list.add(c);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Publishes a version of the driver app (client 1, type 2), with a small download file served here. */
    synchronized Version publishVersion(int code, String num, String descripte) {
        Version v = new Version();
        v.version_id = id();
        v.version_code = code;
        v.version_num = num;
        v.version_name = "QDDriver " + num;
        v.version_client = 1;
        v.version_type = 2;
        v.version_descripte = descripte;
        v.add_time = now();
        // The file served at version_url is a short UTF-8 text labelled with the Android package
        // content type, not an APK archive, so a downloaded update cannot be installed.
        v.version_url = storeFile("qddriver-" + num + ".apk", "application/vnd.android.package-archive",
                ("stand-in package of version " + num + " (" + code + ")").getBytes(StandardCharsets.UTF_8));
        versions.add(v);
        return v;
    }

    synchronized Version newestVersion(Integer client, Integer type) {
        Version best = null;
        for (Version v : versions) {
            if ((client == null || client.equals(v.version_client)) && (type == null || type.equals(v.version_type))
                    && (best == null || v.version_code > best.version_code)) {
                best = v;
            }
        }
        return best;
    }

    // ---- the all-orders page ----

    /** The page personal/driver_trip.html: the orders of the driver named by driver_id or token, else of the last driver who logged in. */
    synchronized String tripPage(Long driverId, String token) {
        Driver d = driverId != null ? drivers.get(driverId) : null;
        if (d == null && token != null) {
            d = driverByToken(token);
        }
        if (d == null && lastLoggedIn != null) {
            d = drivers.get(lastLoggedIn);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>全部订单</title></head><body>");
        if (d == null) {
            sb.append("<p>请先登录</p>");
        } else {
            List<Order> list = ordersOf(d.driver_id);
            sb.append("<h3>").append(esc(d.name == null ? d.phone : d.name)).append(" 的全部订单</h3>");
            if (list.isEmpty()) {
                sb.append("<p>暂无订单</p>");
            } else {
                sb.append("<ul>");
                for (Order o : list) {
                    sb.append("<li>").append(esc(o.order_code)).append(" ")
                            .append(esc(o.ride_date != null ? o.ride_date : o.add_time)).append(" ")
                            .append(esc(o.start_addr)).append(" → ").append(esc(o.end_addr)).append(" ")
                            .append(orderStatusText(o))
                            .append(o.total_price == null ? "" : String.format(" %.2f元", o.total_price))
                            .append("</li>");
                }
                sb.append("</ul>");
            }
        }
        return sb.append("</body></html>").toString();
    }

    static String orderStatusText(Order o) {
        switch (o.order_status) {
            case ORDER_PLACED:
                return "待派单";
            case ORDER_ASSIGNED:
                return o.effective_type == 2 && !o.started ? "已预约" : "进行中";
            case ORDER_FINISHED:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
