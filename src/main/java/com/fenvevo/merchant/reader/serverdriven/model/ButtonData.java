package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;

/** A button of a backend-described screen: its label, whether it waits for valid input, and what it does. */
public class ButtonData implements Serializable {
    private String name;
    private boolean applyValidation;
    private Directive directive;

    public String getName() {
        return name;
    }

    public boolean isApplyValidation() {
        return applyValidation;
    }

    public Directive getDirective() {
        return directive;
    }
}
