package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** A screen the backend describes: its title, its sections and its buttons by name. */
public class Screen implements Serializable {
    private String title;
    private List<Section> sections;
    private Map<String, ButtonData> buttons;

    public String getTitle() {
        return title;
    }

    public List<Section> getSections() {
        return sections;
    }

    public ButtonData getButton(String name) {
        return buttons == null ? null : buttons.get(name);
    }
}
