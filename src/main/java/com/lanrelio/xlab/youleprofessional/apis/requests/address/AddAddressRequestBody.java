/*
 * Collects the fields of one new address through its setters before it is sent to add an address.
 * Nothing is validated here, and each field is a String or a boxed Boolean, so it stays null until
 * set.
 */
package com.lanrelio.xlab.youleprofessional.apis.requests.address;

public class AddAddressRequestBody {

    private String province;
    private String city;
    private String county;
    private String address; // 详细地址
    private String enjoyServiceName; // 联系人
    private String tel;
    /**
     * Boxed, so an unset flag is null rather than false.
     */
    private Boolean _default; // 是否设为默认地址

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEnjoyServiceName(String enjoyServiceName) {
        this.enjoyServiceName = enjoyServiceName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * The underscore keeps the property name clear of the Java keyword default.
     */
    public void set_default(Boolean _default) {
        this._default = _default;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getEnjoyServiceName() {
        return enjoyServiceName;
    }

    public String getTel() {
        return tel;
    }

    public Boolean get_default() {
        return _default;
    }
}
