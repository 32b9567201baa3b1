/*
 * Serializable summary of sign-in scoring: a current score, totals kept in use, get and allScore,
 * and a list of ScoreHistory entries. The list is stored and returned by reference.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;
import java.util.List;

public class SignBean implements Serializable {

    private int score;

    private List<ScoreHistory> record;

    private int use;

    private int get;

    public int getAllScore() {
        return allScore;
    }

    public void setAllScore(int allScore) {
        this.allScore = allScore;
    }

    /**
     * Declared after its accessors, which changes nothing. It reads 0 until setAllScore runs.
     */
    private int allScore;

    public void setScore(int score) {
        this.score = score;
    }

    public void setRecord(List<ScoreHistory> record) {
        this.record = record;
    }

    public int getScore() {
        return score;
    }

    public List<ScoreHistory> getRecord() {
        return record;
    }

    public void setUse(int use) {
        this.use = use;
    }

    public void setGet(int get) {
        this.get = get;
    }

    public int getUse() {
        return use;
    }

    public int getGet() {
        return get;
    }
}
