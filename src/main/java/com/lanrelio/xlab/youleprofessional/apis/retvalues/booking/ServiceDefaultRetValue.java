/*
 * Carries a service's name and price together with the user's default address text and id, as one
 * response payload shaped like the JSON sample above the class. The class only stores and returns
 * these values, with no checks or derived fields.
 */
package com.lanrelio.xlab.youleprofessional.apis.retvalues.booking;

/**
 * "userDefaultAddress": "中国xx省xx市xx区xxxxxxx",
 * "userDefaultAddressId": 1234,
 * "servicePrice": 300,
 * "serviceName": "服务名称"
 */
public class ServiceDefaultRetValue {

    private String serviceName;
    /**
     * The fields are boxed types, but the setters and getters for price and address id take and
     * return int, so these values pass through autoboxing.
     */
    private Integer servicePrice;
    private String userDefaultAddress;
    private Integer userDefaultAddressId;

    public void setUserDefaultAddress(String userDefaultAddress) {
        this.userDefaultAddress = userDefaultAddress;
    }

    public void setUserDefaultAddressId(int userDefaultAddressId) {
        this.userDefaultAddressId = userDefaultAddressId;
    }

    public void setServicePrice(int servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getUserDefaultAddress() {
        return userDefaultAddress;
    }

    public int getUserDefaultAddressId() {
        return userDefaultAddressId;
    }

    public int getServicePrice() {
        return servicePrice;
    }

    public String getServiceName() {
        return serviceName;
    }
}
