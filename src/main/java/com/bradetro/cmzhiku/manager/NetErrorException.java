package com.bradetro.cmzhiku.manager;

/**
 * 服务器返回 result 不为 200 时的错误，message 为服务器给出的提示
 */
public class NetErrorException extends Exception {

    public NetErrorException(String message) {
        super(message);
    }
}
