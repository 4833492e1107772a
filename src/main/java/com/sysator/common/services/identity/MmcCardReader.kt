/*
 * Lists block devices under /sys/block whose names contain mmcblk and reads each one's device/cid
 * file. Every readable file becomes an SdCardRecord holding the folder name and the trimmed text.
 * A missing directory, device folder or unreadable file drops that entry.
 */
package com.sysator.common.services.identity

import java.io.File
import java.io.FilenameFilter

object MmcCardReader {

    private object MmcNameFilter : FilenameFilter {
        override fun accept(dir: File?, name: String?) = name?.contains("mmcblk") ?: false
    }

    fun listMmcCards(nativeId: Boolean): List<SdCardRecord> = File("/sys/block/")
            .takeIf { it.exists() }
            ?.listFiles(MmcNameFilter)
            ?.filter { it.exists() }
            ?.filter {
                // mmcblk0 is kept only when nativeId is true.
                nativeId || it.name != "mmcblk0"
            }
            ?.filter { File(it.path + "/device").exists() }
            ?.mapNotNull { mmcFolder ->
                readFileText(File(mmcFolder.path + "/device").path + "/cid")
                        ?.let { SdCardRecord(mmcFolder.name, null, it.trim()) }
            }
            ?: emptyList()

    private fun readFileText(path:String):String? {
        return try {
            File(path)
                    .inputStream().reader().buffered().use { it.readText() }
        } catch (e: Throwable) {
            null
        }
    }

}
