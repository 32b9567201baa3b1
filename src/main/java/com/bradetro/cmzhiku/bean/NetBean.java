/*
 * Server reply wrapper with a result code, a message and a payload of type T, filled by Gson as in
 * OrderActivity.
 */
package com.bradetro.cmzhiku.bean;

public class NetBean<T> {

    private int result;

    private T info;

    private String message;

    public int getResult() {
        return result;
    }

    public T getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }
}
