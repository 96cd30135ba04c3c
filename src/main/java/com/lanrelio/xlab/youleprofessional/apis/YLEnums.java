/*
 * Groups the enums that travel in API JSON. Each constant carries @SerializedName with a digit
 * string, so Gson writes it as that string rather than the constant name and maps that string back
 * to the constant when reading. Within each enum the codes start at "0" and rise by one in
 * declaration order, for example QuestType.XINLI is "3" and ChatStatus.over is "3". A value that
 * matches no declared code reads back as null through Gson's enum handling, so callers should
 * expect null fields.
 */
package com.lanrelio.xlab.youleprofessional.apis;

import com.google.gson.annotations.SerializedName;

/**
 * Only a holder for the nested enums; it declares no fields or methods of its own.
 */
public class YLEnums {

    /**
     * 聊天类别（提问类别）
     */
    public enum ChatType {
        /**
         * 提问
         */
        @SerializedName("0")
        quiz,

        /**
         * 聊天
         */
        @SerializedName("1")
        chat
    }

    /**
     * 提问消息类别
     */
    public enum ChatContentType {

        /**
         * 文字消息
         */
        @SerializedName("0")
        TEXT,

        /**
         * 图像消息
         */
        @SerializedName("1")
        IMAGE,

        /**
         * 语音消息
         */
        @SerializedName("2")
        AUDIO
    }

    /**
     * 提问消息来源
     */
    public enum ChatContentSource {
        /**
         * 用户
         */
        @SerializedName("0")
        USER,

        /**
         * 医生
         */
        @SerializedName("1")
        DOCTOR,

        /**
         * 系统
         */
        @SerializedName("2")
        STSTEM
    }

    /**
     * 提问类别
     */
    public enum QuestType {

        /**
         * 儿科
         */
        @SerializedName("0")
        ERKE,

        /**
         * 产科
         */
        @SerializedName("1")
        CHANKE,

        /**
         * 中医
         */
        @SerializedName("2")
        ZHONGYI,

        /**
         * 心理卫生
         */
        @SerializedName("3")
        XINLI,

        /**
         * 营养科
         */
        @SerializedName("4")
        YINGYANG,

        /**
         * 不孕不育
         */
        @SerializedName("5")
        BUYUNBUYU
    }

    /**
     * 聊天状态
     */
    public enum ChatStatus {
        /**
         * 等待中
         */
        @SerializedName("0")
        waiting,

        /**
         * 已超时
         */
        @SerializedName("1")
        overrange,

        /**
         * 聊天中
         */
        @SerializedName("2")
        chating,

        /**
         * 已结束
         */
        @SerializedName("3")
        over
    }

    /**
     * app 平台
     */
    public enum AppPlatform {
        /**
         * android
         */
        @SerializedName("0")
        android,

        /**
         * ios
         */
        @SerializedName("1")
        ios
    }

    /**
     * 妈妈类别
     */
    public enum MotherType {
        /**
         * 是否已经已经是宝妈咪
         */
        @SerializedName("0")
        mother,

        /**
         * 是否还在孕期
         */
        @SerializedName("1")
        pregnancy
    }
}
