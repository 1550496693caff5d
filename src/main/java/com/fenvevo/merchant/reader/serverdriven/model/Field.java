package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;
import java.util.List;

/** One input field: its title, hint, masking and validation rules. */
public class Field implements Serializable {
    private String title;
    private String placeholderText;
    private boolean masked;
    private Validation validation;
    private List<Accessory> accessories;

    public String getTitle() {
        return title;
    }

    public String getPlaceholderText() {
        return placeholderText;
    }

    public boolean isMasked() {
        return masked;
    }

    public Validation getValidation() {
        return validation;
    }

    public List<Accessory> getAccessories() {
        return accessories;
    }
}
