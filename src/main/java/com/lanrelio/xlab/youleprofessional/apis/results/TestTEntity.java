/*
 * Extends BaseResultEntity with four boxed fields (an Integer, a Boolean, a Float and a String),
 * each with a getter and a setter.
 */
package com.lanrelio.xlab.youleprofessional.apis.results;

public class TestTEntity extends BaseResultEntity {

    /**
     * All four are wrapper types, so each stays null until its setter runs, and the getters can
     * return null.
     */
    private Integer inta;
    private Boolean boolb;
    private Float floatc;
    private String stringd;

    public Integer getInta() {
        return inta;
    }

    public void setInta(Integer inta) {
        this.inta = inta;
    }

    public Boolean getBoolb() {
        return boolb;
    }

    public void setBoolb(Boolean boolb) {
        this.boolb = boolb;
    }

    public Float getFloatc() {
        return floatc;
    }

    public void setFloatc(Float floatc) {
        this.floatc = floatc;
    }

    public String getStringd() {
        return stringd;
    }

    public void setStringd(String stringd) {
        this.stringd = stringd;
    }
}
