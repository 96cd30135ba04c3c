/*
 * Plain data holder for a service's basic details: id, name, area description, image URL and icon
 * URL. Each field has one setter and one getter, with no validation or defaults.
 */
package com.lanrelio.xlab.youleprofessional.apis.datas.service;

/**
 * 服务详情页面服务基本信息Entity
 */

public class QueryServiceDetailByIdBaseInfo {
    private Long id;

    private String serviceName;

    private String serviceAreaDescrible;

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
