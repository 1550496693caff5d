package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;

/** The error part of a backend answer. */
public class Error implements Serializable {
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
