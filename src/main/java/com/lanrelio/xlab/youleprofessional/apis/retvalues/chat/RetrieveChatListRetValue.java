/*
 * Holds a chat list response. The outer class only wraps a list of Data entries. Each entry
 * bundles one chat's id, chat type, question type and last message text, the doctor's avatar,
 * name, job and unit, a count, a status and two timing values. Every member is a plain getter and
 * setter pair with no checks, defaults or derived values.
 */
package com.lanrelio.xlab.youleprofessional.apis.retvalues.chat;

import com.lanrelio.xlab.youleprofessional.apis.YLEnums;

import java.util.List;

public class RetrieveChatListRetValue {

    /**
     * The getter returns the same list object that was set, so callers that modify the returned
     * list change this value. The field stays null until a list is set.
     */
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    public static class Data {

        private Long id;
        /**
         * Type, questType and status are held as YLEnums constants rather than strings, so only
         * values from those enums can be stored here.
         */
        private YLEnums.ChatType type;
        private YLEnums.QuestType questType;
        private String lastContent;
        private String avatarUrl;
        private String doctorName;
        private String doctorJob;
        private String doctorUnit;
        private Integer count;
        private YLEnums.ChatStatus status;
        /**
         * remainSeconds and lastDate are boxed Longs that may be null. Both are stored and
         * returned unchanged, with no unit conversion or countdown logic in this class.
         */
        private Long remainSeconds;
        private Long lastDate;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public YLEnums.ChatType getType() {
            return type;
        }

        public void setType(YLEnums.ChatType type) {
            this.type = type;
        }

        public YLEnums.QuestType getQuestType() {
            return questType;
        }

        public void setQuestType(YLEnums.QuestType questType) {
            this.questType = questType;
        }

        public String getLastContent() {
            return lastContent;
        }

        public void setLastContent(String lastContent) {
            this.lastContent = lastContent;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorJob() {
            return doctorJob;
        }

        public void setDoctorJob(String doctorJob) {
            this.doctorJob = doctorJob;
        }

        public String getDoctorUnit() {
            return doctorUnit;
        }

        public void setDoctorUnit(String doctorUnit) {
            this.doctorUnit = doctorUnit;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public YLEnums.ChatStatus getStatus() {
            return status;
        }

        public void setStatus(YLEnums.ChatStatus status) {
            this.status = status;
        }

        public Long getRemainSeconds() {
            return remainSeconds;
        }

        public void setRemainSeconds(Long remainSeconds) {
            this.remainSeconds = remainSeconds;
        }

        public Long getLastDate() {
            return lastDate;
        }

        public void setLastDate(Long lastDate) {
            this.lastDate = lastDate;
        }
    }
}
