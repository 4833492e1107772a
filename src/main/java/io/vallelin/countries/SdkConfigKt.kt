/*
 * Builds the SDK version string by detecting which optional modules are on the classpath. It reads
 * VERSION_NAME from a BuildConfig class by reflection. getEnabledSubTypes concatenates the
 * detected keys, resolveSubType reduces them to one key, and that key picks the package whose
 * BuildConfig is read.
 */
@file:JvmName("SdkConfigKt")

package io.vallelin.countries

import io.vallelin.xlog.XLog

private val packageByType = mapOf(
    "pl" to "io.vallelin.pl",
    "bsc" to "io.vallelin.locs",
    "bcn" to "io.vallelin.beacons"
)

private val fallbackPackageByType = mapOf(
    "bsc" to "io.vallelin.locs",
    "bcn" to "io.vallelin.xbcn"
)

/**
 * Substring match with "bsc" tested first: "plbsc" gives "bsc", "plbcn" gives "bcn", and anything
 * else falls back to "bsc".
 */
fun resolveSubType(subType: String): String = when {
    "bsc" in subType -> "bsc"
    "bcn" in subType -> "bcn"
    else -> "bsc"
}

// Reads VERSION_NAME from the BuildConfig of the given (or detected) package by reflection.
fun getVersionName(packageName: String? = null, includeBuildVariant: Boolean = true): String {
    val enabledSubTypes = getEnabledSubTypes()
    // Kept as the result whenever the reflective read fails.
    var baseVersionName = "0.5.7-common"
    try {
        val buildConfigClassName = getBuildConfigClassName(
            packageName ?: lookupOrDefault(
                map = fallbackPackageByType,
                key = resolveSubType(enabledSubTypes),
                default = "io.vallelin.locs"
            )
        )
        val versionNameField = Class.forName(buildConfigClassName).getDeclaredField("VERSION_NAME")
        versionNameField.isAccessible = true
        if (versionNameField.isAccessible) baseVersionName = versionNameField.get(null) as String
    } catch (ex: Throwable) {
        XLog.logMessage(ex.localizedMessage)
    }
    // For example, "0.5.7-common-plbsc" when only the pl module is present.
    return if (includeBuildVariant) "$baseVersionName-$enabledSubTypes" else baseVersionName
}
/**
 * Folds in map order pl, bsc, bcn. "bsc" is appended whenever "bcn" is absent, so no modules gives
 * "bsc" and pl alone gives "plbsc".
 */
fun getEnabledSubTypes(): String = packageByType.entries.fold(initial = "") { acc, (subType, packageName) ->
    if (ClassUtils.isClassAvailable(packageName)) acc + subType else acc
}.let { enabled -> if ("bcn" !in enabled) "${enabled}bsc" else enabled }

fun getBaseVersionName(): String = getVersionName()

fun getBuildVariant(): String = AppInfoProvider.getValue()

fun getBuildConfigClassName(packageName: String?): String = "$packageName.BuildConfig"

fun lookupOrDefault(
    map: Map<String, String>,
    key: String,
    default: String
): String = map[key] ?: default
