package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;

/** One section of a backend-described screen. */
public class Section implements Serializable {
    private FieldSet fieldset;

    public FieldSet getFieldset() {
        return fieldset;
    }
}
