package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;
import java.util.Map;

/** The input fields of a section, keyed by what each one shows. */
public class FieldSet implements Serializable {

    /** The keys of the card-entry fields. */
    public enum DisplayType {
        NUMBER, EXPIRATION_MONTH, EXPIRATION_YEAR, CVV
    }

    private Map<String, Field> fields;

    public Map<String, Field> getFields() {
        return fields;
    }

    public Field getField(DisplayType type) {
        return fields == null ? null : fields.get(type.toString());
    }
}
