package com.fenvevo.merchant.reader.network.parser;

import com.google.gson.Gson;

import org.json.JSONObject;

/** Maps backend JSON onto the reader module's model classes. */
public final class JsonHelperFactory {
    private static final Parser sParser = new Parser();

    private JsonHelperFactory() {
    }

    public static Parser getParser() {
        return sParser;
    }

    public static final class Parser {
        private final Gson mGson = new Gson();

        public <T> T parse(JSONObject json, Class<T> type) {
            return mGson.fromJson(json.toString(), type);
        }
    }
}
