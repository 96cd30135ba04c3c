/*
 * Generic contract for an object that hands out one service instance of type API.
 */
package com.lanrelio.xlab.youleprofessional;

/**
 * 服务
 */
public interface ApiService<API> {
    API getService();
}
