/*
 * Gson type token capturing List of CountryData for deserializing JSON arrays.
 */
package io.vallelin.countries;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ModelListToken extends TypeToken<List<? extends WorldData.CountryData>> {

    ModelListToken() {
    }

}
