package com.lanrelio.xlab.youleprofessional.apis.retvalues.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QueryAddressByUserIdRetValue {

    private List<Data> userAddresses;

    public List<Data> getUserAddresses() {
        return userAddresses;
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
