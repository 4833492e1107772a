package io.vallelin.countries

import com.google.gson.Gson
import io.vallelin.common.utils.ContextProvider
import io.vallelin.xlog.XLog

/**
 * The country list (asset countries.json: a JSON array of {"alpha-2","country-code","name"}),
 * read once. Without the asset or a context the list is empty.
 */
object CountryRepository {
    const val ASSET_NAME = "countries.json"

    val countryData: WorldData by lazy { load() }

    private fun load(): WorldData {
        val context = ContextProvider.INSTANCE.context ?: return WorldData()
        return try {
            val json = context.assets.open(ASSET_NAME).bufferedReader().use { it.readText() }
            WorldData(Gson().fromJson<List<WorldData.CountryData>>(json, ModelListToken().type) ?: emptyList())
        } catch (ex: Exception) {
            XLog.logMessage(ex.localizedMessage)
            WorldData()
        }
    }
}
