/*
 * Gson calls this factory for every type it adapts. For FavoritePlace and its subclasses, it wraps
 * Gson's own adapter and converts through a JsonElement tree. On write, the nested data object can
 * then be edited after the delegate has produced it. On read, the flat fields can still be
 * inspected after the delegate has built the object. For any other type it returns null, so Gson
 * moves on to another adapter.
 */
package com.is.android.favorites.repository.remote.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.is.android.favorites.domain.ISAddress;
import com.is.android.favorites.domain.ISPlace;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;

import java.io.IOException;

/**
 * Reads and writes a {@link FavoritePlace}. The place's address is not written: its name, city and
 * coordinates go out in the place's top-level label, city, lat and lon fields, and its postcode in
 * postCode. Reading builds the address back from those fields.
 */
public class FavoritePlaceTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // isAssignableFrom also accepts subclasses of FavoritePlace.
        if (!FavoritePlace.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would use
        // without it. Calling gson.getAdapter here would return this same wrapper and recurse.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                JsonObject data = dataOf(tree);
                ISPlace place = value == null ? null : ((FavoritePlace) value).getData();
                // The delegate's tree is written unchanged when the value is null, when there is
                // no data object, or when the place has no address.
                if (data != null && place != null && place.getAddress() != null) {
                    ISAddress address = place.getAddress();
                    data.remove("address");
                    data.addProperty("label", address.getName());
                    data.addProperty("city", address.getCity());
                    data.addProperty("lat", address.getLat());
                    data.addProperty("lon", address.getLon());
                    data.addProperty("postCode", address.getPostCode());
                }
                elements.write(out, tree);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // The input stream can be read only once, so it is parsed into a tree that serves
                // both the delegate and the later checks for flat fields.
                JsonElement tree = elements.read(in);
                T value = delegate.fromJsonTree(tree);
                JsonObject data = dataOf(tree);
                ISPlace place = value == null ? null : ((FavoritePlace) value).getData();
                // If an address key is present, the JSON already has the nested form, which the
                // delegate has mapped, so the place is left as is. Otherwise the postcode goes
                // into a new address, while label, city, lat and lon are set on the place itself.
                if (data != null && place != null && !data.has("address")) {
                    ISAddress address = new ISAddress();
                    address.setPostCode(text(data, "postCode"));
                    place.setAddress(address);
                    place.setName(text(data, "label"));
                    place.setCity(text(data, "city"));
                    // A missing lat or lon gives 0.0; a value that is present must be a number, or
                    // text that parses as one.
                    place.setLat(data.has("lat") ? data.get("lat").getAsDouble() : 0.0);
                    place.setLon(data.has("lon") ? data.get("lon").getAsDouble() : 0.0);
                }
                return value;
            }
        };
    }

    /**
     * Returns null unless both the tree and its data member are JSON objects; write and read both
     * treat null as nothing to change.
     */
    private static JsonObject dataOf(JsonElement tree) {
        if (tree == null || !tree.isJsonObject()) {
            return null;
        }
        JsonElement data = tree.getAsJsonObject().get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
    }

    /**
     * A missing or JSON-null member gives null; a primitive gives its text, e.g. 75001 gives
     * "75001".
     */
    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
