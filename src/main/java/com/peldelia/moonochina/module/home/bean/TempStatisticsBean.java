/*
 * Holds a bare set of hyper and hypo averages and highest values, in int and float Kpa form,
 * together with normal and exception counts. Unlike the month and quarter holders it carries no
 * user id, timestamps, heart rate or period key. Whoever holds an instance must keep track of
 * which user and time span it describes.
 */
package com.peldelia.moonochina.module.home.bean;

/**
 * No constructor is declared, so the implicit one leaves every field at 0.
 */
public class TempStatisticsBean {
    public int avgHyper;
    /**
     * avgHyperKpa is set independently of avgHyper, and changing one never updates the other.
     */
    public float avgHyperKpa;
    public int avgHypo;
    public float avgHypoKpa;
    /**
     * Counters default to 0 and the setters assign without checks, so negative counts are stored
     * as given.
     */
    public int exceptionTimes;
    public int highestHyper;
    public float highestHyperKpa;
    public int highestHypo;
    public float highestHypoKpa;
    public int normalTimes;

    public int getAvgHyper() {
        return this.avgHyper;
    }

    public float getAvgHyperKpa() {
        return this.avgHyperKpa;
    }

    public int getAvgHypo() {
        return this.avgHypo;
    }

    public float getAvgHypoKpa() {
        return this.avgHypoKpa;
    }

    public int getExceptionTimes() {
        return this.exceptionTimes;
    }

    public int getHighestHyper() {
        return this.highestHyper;
    }

    public float getHighestHyperKpa() {
        return this.highestHyperKpa;
    }

    public int getHighestHypo() {
        return this.highestHypo;
    }

    public float getHighestHypoKpa() {
        return this.highestHypoKpa;
    }

    public int getNormalTimes() {
        return this.normalTimes;
    }

    public void setAvgHyper(int avgHyper) {
        this.avgHyper = avgHyper;
    }

    public void setAvgHyperKpa(float avgHyperKpa) {
        this.avgHyperKpa = avgHyperKpa;
    }

    public void setAvgHypo(int avgHypo) {
        this.avgHypo = avgHypo;
    }

    public void setAvgHypoKpa(float avgHypoKpa) {
        this.avgHypoKpa = avgHypoKpa;
    }

    public void setExceptionTimes(int exceptionTimes) {
        this.exceptionTimes = exceptionTimes;
    }

    public void setHighestHyper(int highestHyper) {
        this.highestHyper = highestHyper;
    }

    public void setHighestHyperKpa(float highestHyperKpa) {
        this.highestHyperKpa = highestHyperKpa;
    }

    public void setHighestHypo(int highestHypo) {
        this.highestHypo = highestHypo;
    }

    public void setHighestHypoKpa(float highestHypoKpa) {
        this.highestHypoKpa = highestHypoKpa;
    }

    public void setNormalTimes(int normalTimes) {
        this.normalTimes = normalTimes;
    }
}
