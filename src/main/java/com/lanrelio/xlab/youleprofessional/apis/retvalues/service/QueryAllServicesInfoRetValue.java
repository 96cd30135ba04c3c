/*
 * Wraps the base information for all services as a list, with one Data entry per service holding
 * its id, name, area description, and image and icon URLs. Every member is a plain getter and
 * setter, with no filtering, ordering or validation.
 */
package com.lanrelio.xlab.youleprofessional.apis.retvalues.service;

import java.util.List;

public class QueryAllServicesInfoRetValue{

    /**
     * The setter stores the list object as given and the getter returns that same object, so
     * changes made through the getter show up here. The field is null until a list is set.
     */
    private List<Data> serviceBaseInfos;

    public List<Data> getServiceBaseInfos() {
        return serviceBaseInfos;
    }

    public void setServiceBaseInfos(List<Data> serviceBaseInfos) {
        this.serviceBaseInfos = serviceBaseInfos;
    }

    public static class Data {
        /**
         * "id":1234,
         * "serviceName":"site_01",
         * "serviceAreaDescrible":"推荐服务描述，不超过60个字符",
         * "imgUrl":"http://xxxx.example/img/channel/home_icon.png",
         * "iconUrl":"http://xxxx.example/icons/channel/home_icon.png"
         */
        private Long id;
        private String serviceName;
        private String serviceAreaDescrible;
        /**
         * imgUrl and iconUrl are two separate address strings, one for an image and one for an
         * icon. Both are passed through unchanged.
         */
        private String imgUrl;
        private String iconUrl;

        public void setId(Long id) {
            this.id = id;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServiceAreaDescrible(String serviceAreaDescrible) {
            this.serviceAreaDescrible = serviceAreaDescrible;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public Long getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceAreaDescrible() {
            return serviceAreaDescrible;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
