package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;
import java.util.regex.Pattern;

/** A field's validation rules: patterns for the finished and the partly typed input, and their messages. */
public class Validation implements Serializable {

    public enum Type {
        LUHN
    }

    private Type type;
    private String regex;
    private String regexDuringTyping;
    private String errorMessage;
    private String errorDuringTyping;
    private boolean optional;

    public Type getType() {
        return type;
    }

    public String getRegexDuringTyping() {
        return regexDuringTyping;
    }

    public Pattern getRegexPattern() {
        return regex == null ? null : Pattern.compile(regex);
    }

    public Pattern getRegexWhileTypingPattern() {
        return regexDuringTyping == null ? null : Pattern.compile(regexDuringTyping);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDuringTyping() {
        return errorDuringTyping;
    }

    public boolean isOptional() {
        return optional;
    }
}
