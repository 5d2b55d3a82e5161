/*
 * Holds two integer alarm settings, one named for hypertension and one for hypotension, with plain
 * accessors; nothing checks their range or how they relate.
 */
package com.peldelia.moonochina.module.family.bean;

public class AlarmBean {

    /**
     * Both read 0 until set.
     */
    public int hypertensionHighAlarm;
    public int hypotensionHighAlarm;

    public int getHypertensionHighAlarm() {
        return hypertensionHighAlarm;
    }

    public int getHypotensionHighAlarm() {
        return hypotensionHighAlarm;
    }

    public void setHypertensionHighAlarm(int hypertensionHighAlarm) {
        this.hypertensionHighAlarm = hypertensionHighAlarm;
    }

    public void setHypotensionHighAlarm(int hypotensionHighAlarm) {
        this.hypotensionHighAlarm = hypotensionHighAlarm;
    }
}
