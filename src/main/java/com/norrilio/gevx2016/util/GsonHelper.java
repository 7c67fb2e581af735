package com.norrilio.gevx2016.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * The app's one Gson. Dates are read and written as the backend's ISO-8601 UTC text (DateParser);
 * text that does not parse becomes null.
 */
public class GsonHelper {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date date) throws IOException {
                    out.value(DateParser.format(date));
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    return DateParser.parse(in.nextString());
                }
            }.nullSafe())
            .create();

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson get() {
        return GSON;
    }
}
