package com.lanrelio.xlab.youleprofessional.apis.retvalues.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QueryAddressByUserIdRetValue {

    private List<Data> userAddresses;

    public List<Data> getUserAddresses() {
        return userAddresses;
    }

    public void setUserAddresses(List<Data> userAddresses) {
        this.userAddresses = userAddresses;
    }

    /**
     * One address of the user. Serializable, so a picked address can travel back in an Intent.
     */
    public static class Data implements Serializable {

        private Long id;
        private String enjoyServiceName;
        private String tel;
        private String address;
        /**
         * The JSON key "default" is a Java keyword, hence the field name defaultX.
         */
        @SerializedName("default")
        private boolean defaultX;

        public void setId(Long id) {
            this.id = id;
        }

        public void setEnjoyServiceName(String enjoyServiceName) {
            this.enjoyServiceName = enjoyServiceName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public Long getId() {
            return id;
        }

        public String getEnjoyServiceName() {
            return enjoyServiceName;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public boolean isDefaultX() {
            return defaultX;
        }
    }
}
