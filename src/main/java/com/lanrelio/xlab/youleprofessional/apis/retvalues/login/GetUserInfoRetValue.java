/*
 * Holds a user's profile as returned by a user info request. It covers identity and account
 * fields, contact and password strings, profile text, an integral count, pregnancy and child
 * details, a nested location, and a flag read from the JSON key "new". The JSON sample above the
 * class shows the expected shape, with dates kept as plain strings rather than parsed. The outer
 * class and its nested LocationEntity only store and return values, so any validation or
 * formatting has to happen in callers.
 */
package com.lanrelio.xlab.youleprofessional.apis.retvalues.login;

import com.google.gson.annotations.SerializedName;
import com.lanrelio.xlab.youleprofessional.apis.YLEnums;

/**
 * "id":1234,
 * "birthday":"1990-02-01",
 * "createdDate":"2016-01-30",
 * "iconUrl":"http://xxxx.example/icons/avatar/icon.png",
 * "integrals":"22",
 * "inviteUrl":"http://xxxxxxx.example/invite/qrcode/xxx.png",
 * "lastModifyDate":"2016-06-12",
 * "location":{
 * "address":"中国xx省xx市xx区xxxxxxx",
 * "longitude":113.0213423,
 * "latitude":23.2311312
 * },
 * "nickName":"昵称",
 * "password":"",
 * "remark":"",
 * "selfIntroduction":"",
 * "sex":"MALE",
 * "status":"NORMAL",
 * "tel":"13000000000"
 */
public class GetUserInfoRetValue {

    private Long id;
    /**
     * createdDate, birthday and childBirthday stay as the raw strings from the response, for
     * example "1990-02-01". Comparing or formatting them requires the caller to parse them first.
     */
    private String createdDate;
    private String lastModifyDate;
    private String remark;
    private LocationEntity location;
    private String tel;
    /**
     * The password string is kept exactly as received; the sample shows it arriving empty.
     */
    private String password;
    private String nickName;
    private String birthday;
    /**
     * sex and status are free strings here, for example "MALE" and "NORMAL" in the sample. By
     * contrast, appPlatform and motherType are YLEnums constants.
     */
    private String sex;
    private String iconUrl;
    /**
     * The sample shows integrals quoted as "22". The field holds it as an Integer, and
     * setIntegrals boxes an int into it.
     */
    private Integer integrals;
    private String inviteUrl;
    private String selfIntroduction;
    private String status;
    private YLEnums.AppPlatform appPlatform;
    private YLEnums.MotherType motherType;
    private String childBirthday;
    /**
     * pregnancyWeek and pregnancyDay are strings, not numbers, so any arithmetic on them needs a
     * conversion first.
     */
    private String pregnancyWeek;
    private String pregnancyDay;
    /**
     * Gson maps the JSON key "new" onto newX because new is a Java keyword and cannot be a field
     * name. Since newX is a primitive boolean, it is false when the key is absent.
     */
    @SerializedName("new")
    private boolean newX;

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * A date string such as "2016-06-12"; getLastModifyDate returns null if the key was absent.
     */
    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLocation(LocationEntity location) {
        this.location = location;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIntegrals(int integrals) {
        this.integrals = integrals;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAppPlatform(YLEnums.AppPlatform appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setMotherType(YLEnums.MotherType motherType) {
        this.motherType = motherType;
    }

    public void setChildBirthday(String childBirthday) {
        this.childBirthday = childBirthday;
    }

    public void setPregnancyWeek(String pregnancyWeek) {
        this.pregnancyWeek = pregnancyWeek;
    }

    public void setPregnancyDay(String pregnancyDay) {
        this.pregnancyDay = pregnancyDay;
    }

    public void setNewX(boolean newX) {
        this.newX = newX;
    }

    public Long getId() {
        return id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public String getRemark() {
        return remark;
    }

    public LocationEntity getLocation() {
        return location;
    }

    public String getTel() {
        return tel;
    }

    public String getPassword() {
        return password;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * getIntegrals returns the boxed Integer, so it can be null when nothing has set it, even
     * though setIntegrals only accepts an int.
     */
    public Integer getIntegrals() {
        return integrals;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public String getStatus() {
        return status;
    }

    public YLEnums.AppPlatform getAppPlatform() {
        return appPlatform;
    }

    public YLEnums.MotherType getMotherType() {
        return motherType;
    }

    public String getChildBirthday() {
        return childBirthday;
    }

    public String getPregnancyWeek() {
        return pregnancyWeek;
    }

    public String getPregnancyDay() {
        return pregnancyDay;
    }

    public boolean isNewX() {
        return newX;
    }

    /**
     * Nested location with a free-text address, plus longitude and latitude as boxed doubles, for
     * example 113.0213423 and 23.2311312 in the sample. Any of the three may be null.
     */
    public static class LocationEntity {

        private String address;
        private Double longitude;
        private Double latitude;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Double getLatitude() {
            return latitude;
        }
    }
}
