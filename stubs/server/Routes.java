// Stand-in for the app's unavailable REST backend: the endpoints the app calls, each answering its ret_values.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Routes {

    /** A refusal the app shows to the user: a non-zero ret_code with this message. */
    static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    static final String TEXT = "0";
    static final String IMAGE = "1";
    static final String AUDIO = "2";
    static final String FROM_USER = "0";
    static final String WAITING = "0";
    static final String OVERRANGE = "1";

    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    private Routes() {
    }

    /** The ret_values of a call, or null when no endpoint has its path. */
    static Object route(Request r) {
        Store s = BackendServer.store;
        if (r.is("POST", "__reset")) {
            BackendServer.store = Store.load();
            return map("reset", true);
        }
        if (r.is("POST", "user/register")) {
            return register(s, r.json());
        }
        if (r.is("POST", "user/app/login")) {
            return login(s, r.form());
        }
        if (r.is("POST", "user/password/change")) {
            return changePassword(s, r.json());
        }
        if (r.is("GET", "user/find")) {
            return findUser(s, r.header("hctoken"));
        }
        if (r.is("GET", "services/queryAll")) {
            List<Object> list = new ArrayList<>();
            for (Store.Service service : s.services) {
                list.add(baseInfo(service));
            }
            return map("serviceBaseInfos", list);
        }
        if (r.is("GET", "services/queryServiceDetailById/*")) {
            return map("baseInfo", baseInfo(service(s, r.longArg(0))));
        }
        if (r.is("GET", "order/toServicePredetermined/*/*")) {
            return predetermined(s, r.longArg(0), r.longArg(1));
        }
        if (r.is("GET", "order/getServiceDate")) {
            return serviceDates(s);
        }
        if (r.is("GET", "order/getServiceTimeByDate")) {
            return serviceTimes(s, r.query.get("date"));
        }
        if (r.is("GET", "order/vavilableCoupon")) {
            Store.Coupon coupon = s.coupon(r.query.get("coupon"));
            if (coupon == null) {
                throw new Refusal("优惠券不存在");
            }
            if (!coupon.available) {
                throw new Refusal("优惠券已失效");
            }
            return coupon;
        }
        if (r.is("POST", "order/chargeOrder/*/*//*")) {
            return chargeOrder(s, r.longArg(0), r.longArg(1), r.longArg(2), r.json());
        }
        if (r.is("GET", "order/queryOrderByFilter/*")) {
            return orders(s, r.longArg(0), r.query.get("isDone"));
        }
        if (r.is("GET", "order/toPublish/*")) {
            return careWorker(s, s.careWorker(order(s, r.longArg(0)).careWorkerId));
        }
        if (r.is("POST", "order/publishComment/*/*")) {
            return publishComment(s, r.longArg(0), r.longArg(1), r.json());
        }
        if (r.is("GET", "userAddress/queryByUserId/*")) {
            return map("userAddresses", addresses(s, r.longArg(0)));
        }
        if (r.is("POST", "userAddress/saveUserAddress/*")) {
            return saveAddress(s, r.longArg(0), r.json());
        }
        if (r.is("DELETE", "userAddress/delete/*")) {
            Store.Address address = s.address(r.longArg(0));
            if (address == null) {
                throw new Refusal("地址不存在");
            }
            s.addresses.remove(address);
            return address;
        }
        if (r.is("GET", "chat/retrieveChatList/*")) {
            return chatList(s, r.longArg(0));
        }
        if (r.is("POST", "chat/generateQuiz/*")) {
            return generateQuiz(s, r.longArg(0), r.parts());
        }
        if (r.is("POST", "chat/retrieveDetail/*")) {
            return chatDetail(s, r);
        }
        if (r.is("POST", "chat/generateChat/u/*")) {
            return generateChat(s, r.longArg(0), r.parts());
        }
        return null;
    }

    // ---- users ----

    private static Object register(Store s, JsonObject body) {
        String tel = Request.string(body, "tel");
        String password = Request.string(body, "password");
        String code = Request.string(body, "code");
        if (isEmpty(tel) || isEmpty(password) || isEmpty(code)) {
            throw new Refusal("请填写手机号、密码和验证码");
        }
        if (s.userByTel(tel) != null) {
            throw new Refusal("该手机号已注册");
        }
        Store.User user = new Store.User();
        user.id = s.nextUserId();
        user.tel = tel;
        user.password = password;
        user.nickName = "用户" + tel.substring(Math.max(0, tel.length() - 4));
        user.iconUrl = s.defaultAvatar;
        user.createdDate = LocalDate.now().toString();
        user.integrals = 0;
        user.sex = "UNKNOWN";
        user.status = "NORMAL";
        user.appPlatform = Request.string(body, "appPlatform");
        user.token = Store.newToken();
        s.users.add(user);
        return map("token", user.token);
    }

    private static Object login(Store s, Map<String, String> form) {
        Store.User user = s.userByTel(form.get("tel"));
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        if (!user.password.equals(form.get("password"))) {
            throw new Refusal("密码错误");
        }
        if (user.token == null) {
            user.token = Store.newToken();
        }
        return map("token", user.token);
    }

    private static Object changePassword(Store s, JsonObject body) {
        Store.User user = s.userByTel(Request.string(body, "tel"));
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        String password = Request.string(body, "password");
        if (isEmpty(password)) {
            throw new Refusal("请填写新密码");
        }
        user.password = password;
        user.token = Store.newToken();
        return map("token", user.token);
    }

    private static Object findUser(Store s, String token) {
        Store.User user = s.userByToken(token);
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return map("id", user.id, "tel", user.tel, "nickName", user.nickName,
                "iconUrl", BackendServer.url(user.iconUrl), "createdDate", user.createdDate,
                "lastModifyDate", user.lastModifyDate,
                "integrals", user.integrals, "sex", user.sex, "status", user.status,
                "appPlatform", user.appPlatform);
    }

    // ---- services and orders ----

    private static Store.Service service(Store s, long id) {
        Store.Service service = s.service(id);
        if (service == null) {
            throw new Refusal("服务不存在");
        }
        return service;
    }

    private static Store.Order order(Store s, long id) {
        Store.Order order = s.order(id);
        if (order == null) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    private static Object baseInfo(Store.Service service) {
        return map("id", service.id, "serviceName", service.serviceName,
                "serviceAreaDescrible", service.serviceAreaDescrible,
                "imgUrl", BackendServer.url(service.imgUrl), "iconUrl", BackendServer.url(service.iconUrl));
    }

    private static Object predetermined(Store s, long userId, long serviceId) {
        Store.Service service = service(s, serviceId);
        String addressText = "";
        long addressId = 0;
        for (Store.Address a : s.addresses) {
            if (a.userId == userId && a.isDefault) {
                addressText = a.fullText();
                addressId = a.id;
            }
        }
        return map("serviceName", service.serviceName, "servicePrice", service.price,
                "userDefaultAddress", addressText, "userDefaultAddressId", addressId);
    }

    private static Object serviceDates(Store s) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            boolean full = true;
            for (Store.Slot slot : s.timeSlots) {
                if (booked(s, day.toString(), slot) == 0) {
                    full = false;
                }
            }
            list.add(map("week", WEEK_DAYS[day.getDayOfWeek().getValue() - 1], "date", day.toString(), "isFull", full));
        }
        return map("dateList", list);
    }

    private static Object serviceTimes(Store s, String date) {
        if (isEmpty(date)) {
            throw new Refusal("请选择服务日期");
        }
        List<Object> list = new ArrayList<>();
        for (Store.Slot slot : s.timeSlots) {
            list.add(map("startTime", slot.startTime, "endTime", slot.endTime, "count", booked(s, date, slot)));
        }
        return map("timeList", list);
    }

    /** Orders booked in the slot on that day; an order whose serviceDate names no day counts every day. */
    private static int booked(Store s, String date, Store.Slot slot) {
        String time = slot.startTime + " - " + slot.endTime;
        int count = 0;
        for (Store.Order o : s.orders) {
            String when = o.serviceDate == null ? "" : o.serviceDate;
            if (when.contains(time) && (when.contains(date) || !DATE.matcher(when).find())) {
                count++;
            }
        }
        return count;
    }

    private static Object chargeOrder(Store s, long userId, long serviceId, long addressId, JsonObject body) {
        Store.Service service = service(s, serviceId);
        Store.Address address = s.address(addressId);
        if (address == null || address.userId != userId) {
            throw new Refusal("地址不存在");
        }
        Integer count = Request.integer(body, "count");
        Store.Coupon coupon = s.coupon(Request.string(body, "coupon"));
        int reduce = coupon != null && coupon.available ? coupon.reduceAmount : 0;

        Store.Order order = new Store.Order();
        order.id = s.nextOrderId();
        order.userId = userId;
        order.serviceId = serviceId;
        order.careWorkerId = s.careWorkers.get(s.orders.size() % s.careWorkers.size()).id;
        order.subject = service.serviceName;
        order.serviceDate = Request.string(body, "serviceDate");
        order.serviceAddress = address.fullText();
        order.count = count == null ? 1 : count;
        order.coupon = reduce > 0 ? coupon.coupon : null;
        order.amount = Math.max(0, service.price - reduce) * 100 * order.count;
        order.paymentChannel = Request.string(body, "paymentChannel");
        order.userLeaveWord = Request.string(body, "userLeaveWord");
        s.orders.add(order);

        return map("id", "ch_" + order.id + "_" + System.currentTimeMillis(), "orderNo", order.id,
                "amount", order.amount, "channel", order.paymentChannel, "currency", "cny",
                "subject", order.subject, "body", service.serviceAreaDescrible);
    }

    private static Object orders(Store s, long userId, String isDone) {
        List<Object> list = new ArrayList<>();
        for (Store.Order o : s.orders) {
            if (o.userId == userId && (isDone == null || o.done == Boolean.parseBoolean(isDone))) {
                list.add(map("id", o.id, "subject", o.subject, "serviceDate", o.serviceDate,
                        "serviceAddress", o.serviceAddress, "done", o.done, "comment", o.comment));
            }
        }
        return map("userServiceOrders", list);
    }

    private static Object careWorker(Store s, Store.CareWorker worker) {
        if (worker == null) {
            throw new Refusal("护理人员不存在");
        }
        return map("id", worker.id, "headerUrl", BackendServer.url(worker.headerUrl), "name", worker.name,
                "serviceTimes", worker.serviceTimes, "score", worker.score);
    }

    private static Object publishComment(Store s, long orderId, long careWorkerId, JsonObject body) {
        Store.Order order = order(s, orderId);
        Store.Comment comment = new Store.Comment();
        comment.id = s.nextCommentId();
        comment.orderId = orderId;
        comment.careWorkerId = careWorkerId;
        Integer quality = Request.integer(body, "serviceQu");
        Integer attitude = Request.integer(body, "serviceAtt");
        comment.serviceQu = quality == null ? 0 : quality;
        comment.serviceAtt = attitude == null ? 0 : attitude;
        comment.leaveWord = Request.string(body, "leaveWord");
        comment.anon = Request.bool(body, "anon");
        s.comments.add(comment);
        order.comment = true;
        return comment;
    }

    // ---- addresses ----

    private static Object addresses(Store s, long userId) {
        List<Store.Address> list = new ArrayList<>();
        for (Store.Address a : s.addresses) {
            if (a.userId == userId) {
                list.add(a);
            }
        }
        return list;
    }

    private static Object saveAddress(Store s, long userId, JsonObject body) {
        Store.Address address = new Store.Address();
        address.id = s.nextAddressId();
        address.userId = userId;
        address.province = Request.string(body, "province");
        address.city = Request.string(body, "city");
        address.county = Request.string(body, "county");
        address.address = Request.string(body, "address");
        address.enjoyServiceName = Request.string(body, "enjoyServiceName");
        address.tel = Request.string(body, "tel");
        address.isDefault = Request.bool(body, "_default");
        if (address.isDefault) {
            for (Store.Address a : s.addresses) {
                if (a.userId == userId) {
                    a.isDefault = false;
                }
            }
        }
        s.addresses.add(address);
        return address;
    }

    // ---- consultations ----

    private static Object chatList(Store s, long userId) {
        List<Store.Chat> mine = new ArrayList<>();
        for (Store.Chat c : s.chats) {
            if (c.userId == userId) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong(Routes::lastDate).reversed());
        List<Object> list = new ArrayList<>();
        for (Store.Chat c : mine) {
            list.add(chatEntry(s, c));
        }
        return map("list", list);
    }

    private static long lastDate(Store.Chat chat) {
        return chat.messages.isEmpty() ? chat.createdTime : chat.messages.get(chat.messages.size() - 1).time;
    }

    private static Object chatEntry(Store s, Store.Chat chat) {
        String status = chat.status;
        long remain = 0;
        if (WAITING.equals(status)) {
            long left = chat.createdTime + chatTimeout(s) - System.currentTimeMillis();
            if (left > 0) {
                remain = left / 1000;
            } else {
                status = OVERRANGE;
            }
        }
        String lastContent = "";
        if (!chat.messages.isEmpty()) {
            Store.Message last = chat.messages.get(chat.messages.size() - 1);
            lastContent = IMAGE.equals(last.contentType) ? "[图片]" : AUDIO.equals(last.contentType) ? "[语音]" : last.content;
        }
        Store.Doctor doctor = s.doctor(chat.doctorId);
        return map("id", chat.id, "type", chat.type, "questType", chat.questType, "lastContent", lastContent,
                "avatarUrl", BackendServer.url(doctor == null ? s.defaultAvatar : doctor.avatarUrl),
                "doctorName", doctor == null ? null : doctor.name,
                "doctorJob", doctor == null ? null : doctor.job,
                "doctorUnit", doctor == null ? null : doctor.unit,
                "count", chat.messages.size(), "status", status, "remainSeconds", remain, "lastDate", lastDate(chat));
    }

    private static long chatTimeout(Store s) {
        return s.chatTimeoutMinutes * 60_000L;
    }

    private static Object generateQuiz(Store s, long userId, Map<String, Multipart.Part> parts) {
        Store.Chat chat = new Store.Chat();
        chat.id = s.nextChatId();
        chat.userId = userId;
        chat.type = "0";
        chat.questType = partText(parts, "questType").trim();
        chat.status = WAITING;
        chat.coupon = partText(parts, "coupon");
        chat.createdTime = System.currentTimeMillis();
        chat.messages.add(message(TEXT, partText(parts, "content"), ""));
        for (int i = 0; i < 9; i++) {
            Multipart.Part file = Multipart.file(parts.get("file" + i));
            if (file != null) {
                chat.messages.add(message(IMAGE, s.saveUpload(file.body, file.contentType), ""));
            }
        }
        s.chats.add(chat);
        return chatEntry(s, chat);
    }

    private static Object chatDetail(Store s, Request r) {
        long userId = r.longArg(0);
        String id = r.form().get("id");
        Store.Chat chat = s.chat(Long.parseLong(id == null ? "0" : id.trim()), userId);
        if (chat == null) {
            throw new Refusal("咨询不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Store.Message m : chat.messages) {
            list.add(messageOut(m));
        }
        return map("list", list);
    }

    private static Object generateChat(Store s, long userId, Map<String, Multipart.Part> parts) {
        Store.Chat chat = s.chat(Long.parseLong(partText(parts, "id").trim()), userId);
        if (chat == null) {
            throw new Refusal("咨询不存在");
        }
        Multipart.Part file = Multipart.file(parts.get("file"));
        Store.Message message;
        if (file == null) {
            message = message(TEXT, partText(parts, "content"), "");
        } else if (file.contentType != null && file.contentType.toLowerCase().startsWith("audio")) {
            message = message(AUDIO, s.saveUpload(file.body, file.contentType), partText(parts, "duration").trim());
        } else {
            message = message(IMAGE, s.saveUpload(file.body, file.contentType), "");
        }
        chat.messages.add(message);
        return messageOut(message);
    }

    private static Store.Message message(String type, String content, String remark) {
        Store.Message m = new Store.Message();
        m.contentFrom = FROM_USER;
        m.contentType = type;
        m.content = content;
        m.remark = remark;
        m.time = System.currentTimeMillis();
        return m;
    }

    private static Object messageOut(Store.Message m) {
        String content = TEXT.equals(m.contentType) ? m.content : BackendServer.url(m.content);
        return map("contentFrom", m.contentFrom, "contentType", m.contentType, "content", content,
                "remark", m.remark == null ? "" : m.remark);
    }

    // ---- helpers ----

    private static String partText(Map<String, Multipart.Part> parts, String name) {
        Multipart.Part part = parts.get(name);
        return part == null ? "" : part.text();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
