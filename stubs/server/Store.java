// Stand-in for the app's unavailable REST backend: the server's whole state, loaded from backend.json.
package server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

final class Store {

    static final String DATA_FILE = "stubs/server/backend.json";

    String defaultAvatar;
    int chatTimeoutMinutes;
    List<Service> services = new ArrayList<>();
    List<CareWorker> careWorkers = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<Slot> timeSlots = new ArrayList<>();
    List<Doctor> doctors = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Chat> chats = new ArrayList<>();

    /** Uploaded files by name, served under files/. */
    transient Map<String, Upload> uploads = new HashMap<>();

    static final class Service {
        long id;
        String serviceName;
        String serviceAreaDescrible;
        String imgUrl;
        String iconUrl;
        int price;
    }

    static final class CareWorker {
        long id;
        String name;
        String headerUrl;
        int serviceTimes;
        double score;
    }

    static final class Coupon {
        long id;
        String coupon;
        String couponContent;
        int reduceAmount;
        boolean available;
        @SerializedName("new")
        boolean isNew;
    }

    static final class Slot {
        String startTime;
        String endTime;
    }

    static final class Doctor {
        long id;
        String name;
        String job;
        String unit;
        String avatarUrl;
    }

    static final class User {
        long id;
        String tel;
        String password;
        String nickName;
        String iconUrl;
        String createdDate;
        String lastModifyDate;
        int integrals;
        String sex;
        String status;
        String appPlatform;
        String token;
    }

    static final class Address {
        long id;
        long userId;
        String province;
        String city;
        String county;
        String address;
        String enjoyServiceName;
        String tel;
        @SerializedName("default")
        boolean isDefault;

        String fullText() {
            return text(province) + text(city) + text(county) + text(address);
        }

        private static String text(String s) {
            return s == null ? "" : s;
        }
    }

    static final class Order {
        long id;
        long userId;
        long serviceId;
        long careWorkerId;
        String subject;
        String serviceDate;
        String serviceAddress;
        int count;
        String coupon;
        int amount;
        String paymentChannel;
        String userLeaveWord;
        boolean done;
        boolean comment;
    }

    static final class Comment {
        long id;
        long orderId;
        long careWorkerId;
        int serviceQu;
        int serviceAtt;
        String leaveWord;
        boolean anon;
    }

    static final class Chat {
        long id;
        long userId;
        String type;
        String questType;
        String status;
        Long doctorId;
        String coupon;
        long createdTime;
        List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        String contentFrom;
        String contentType;
        String content;
        String remark;
        long time;
    }

    static final class Upload {
        byte[] bytes;
    }

    /** Reads backend.json, from the project's root. */
    static Store load() {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Store.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Service service(long id) {
        return find(services, s -> s.id == id);
    }

    CareWorker careWorker(long id) {
        return find(careWorkers, w -> w.id == id);
    }

    Coupon coupon(String code) {
        return find(coupons, c -> c.coupon.equals(code));
    }

    Doctor doctor(Long id) {
        return find(doctors, d -> id != null && d.id == id);
    }

    User userByTel(String tel) {
        return find(users, u -> u.tel.equals(tel));
    }

    User userByToken(String token) {
        return find(users, u -> token != null && token.equals(u.token));
    }

    Address address(long id) {
        return find(addresses, a -> a.id == id);
    }

    Order order(long id) {
        return find(orders, o -> o.id == id);
    }

    Chat chat(long id, long userId) {
        return find(chats, c -> c.id == id && c.userId == userId);
    }

    /** The first of [items] that matches, or null. */
    private static <T> T find(List<T> items, Predicate<T> match) {
        for (T item : items) {
            if (match.test(item)) {
                return item;
            }
        }
        return null;
    }

    long nextUserId() {
        return nextId(users, u -> u.id, 99);
    }

    long nextAddressId() {
        return nextId(addresses, a -> a.id, 0);
    }

    long nextOrderId() {
        return nextId(orders, o -> o.id, 1000);
    }

    long nextCommentId() {
        return nextId(comments, c -> c.id, 0);
    }

    long nextChatId() {
        return nextId(chats, c -> c.id, 0);
    }

    /** One more than the largest id among [items], and more than [floor]. */
    private static <T> long nextId(List<T> items, ToLongFunction<T> id, long floor) {
        long max = floor;
        for (T item : items) {
            max = Math.max(max, id.applyAsLong(item));
        }
        return max + 1;
    }

    /** Keeps an uploaded file and returns its path relative to the base URL. */
    String saveUpload(byte[] bytes, String contentType) {
        String ext = extension(bytes, contentType);
        String name = "upload" + (uploads.size() + 1) + "." + ext;
        Upload upload = new Upload();
        upload.bytes = bytes;
        uploads.put(name, upload);
        return "files/" + name;
    }

    private static String extension(byte[] b, String contentType) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        }
        if (b.length > 1 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "gif";
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("audio/")) {
            return type.startsWith("audio/amr") ? "amr" : type.startsWith("audio/mpeg") ? "mp3" : "aac";
        }
        return type.startsWith("image/") ? "jpg" : "bin";
    }

    static String contentTypeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".aac")) {
            return "audio/aac";
        }
        if (lower.endsWith(".amr")) {
            return "audio/amr";
        }
        if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }
}
