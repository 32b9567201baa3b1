/*
 * Plain, non-serializable holder for one score-history entry: a date string, a sign state, a
 * score, a flag and a description, each with a setter and getter and no checks.
 */
package com.bradetro.cmzhiku.bean;

public class ScoreHistory {

    private String date;

    private int signState;

    private int score;

    /**
     * flag and signState are separate integer codes, and this class gives neither a meaning.
     */
    private int flag;

    private String desc;

    public void setDate(String date) {
        this.date = date;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public String getDate() {
        return date;
    }

    public int getSignState() {
        return signState;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getScore() {
        return score;
    }

    public int getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }
}
