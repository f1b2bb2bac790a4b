package app.filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

/** Access to read and write files on a hierarchical data store.  */
interface FileSystem {
    /** Returns a source that reads from `file`.  */
    @Throws(FileNotFoundException::class)
    fun source(file: File): Source

    /** Returns a sink that writes to `file`.  */
    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    /** Returns a sink that writes to `file`.  */
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    /** Deletes `file`  */
    @Throws(IOException::class)
    fun delete(file: File)

    /** Returns true if `file` exists.  */
    fun exists(file: File): Boolean

    /** Returns the size of `file`  */
    fun size(file: File): Long

    /** Renames `from` to `to`.  */
    @Throws(IOException::class)
    fun rename(from: File, to: File)

    /**
     * Recursively delete the contents of `directory`.
     */
    @Throws(IOException::class)
    fun deleteContents(directory: File)

    /**
     * SYSTEM is created once and shared by every caller that uses the local disk.
     */
    companion object {
        /** The local file system for the current environment.  */
        @JvmField
        val SYSTEM: okhttp3.internal.io.FileSystem = okhttp3.internal.io.FileSystem.SYSTEM
    }
}
