package com.elmedor

import java.io.IOException
import okio.Path

/**
 * Access to files and directories addressed by [Path]s.
 *
 * [SYSTEM] uses an NIO based implementation when `java.nio.file.Files` is available.
 */
abstract class FileSystem {


    /**
     * Returns a [Sink] for [file].
     */
    fun write(file: Path): Sink {
        // Passes mustCreate = false, so the file is not required to be new.
        return writeMode(file, mustCreate = false)
    }

    /**
     * Returns a [Sink] for [file].
     */
    abstract fun writeMode(file: Path, mustCreate: Boolean): Sink

    abstract fun onPathSymlinkTarget(source: Path, target: Path)

    fun createDirectory(dir: Path) {
        createDirectoryChecked(dir, mustCreate = false)
    }

    fun createDirectoryChecked(dir: Path, mustCreate: Boolean) {
        // Delegates with the caller's mustCreate. createDirectory always passes false.
        createDirectories(this, dir, mustCreate)
    }

    @Throws(IOException::class)
    fun delete(path: Path) {
        // Passes mustExist = false, so this does not require the path to exist.
        deleteStrict(path, mustExist = false)
    }

    @Throws(IOException::class)
    abstract fun deleteStrict(path: Path, mustExist: Boolean)

    fun deleteRecursively(path: Path) {
        deleteRecursivelyStrict(path, mustExist = false)
    }

    abstract fun deleteRecursivelyStrict(path: Path, mustExist: Boolean)

    /**
     * Returns true if [path] exists.
     */
    fun exists(path: Path): Boolean {
        return checkExists(this, path)
    }

    /**
     * Get the entries in [dir].
     */
    abstract fun onPathParameterNames(dir: Path): List<Path>

    /**
     * Return metadata about [path].
     */
    fun metadata(path: Path): FileMetadata {
        // The non-null counterpart of metadataOrNull.
        return requireMetadata(this, path)
    }

    abstract fun metadataOrNull(path: Path): FileMetadata?

    abstract fun onPathResult(path: Path): FileHandle

    fun appendingSink(file: Path): Sink {
        return appendingSinkWithMode(file, mustExist = false)
    }

    abstract fun appendingSinkWithMode(file: Path, mustExist: Boolean): Sink

    /**
     * Returns a [Source] reading the contents of [file].
     */
    abstract fun source(file: Path): Source

    companion object {
        @JvmField
        val SYSTEM: FileSystem = try {
            Class.forName("java.nio.file.Files")
            NioSystemFileSystem()
        } catch (e: ClassNotFoundException) {
            JvmSystemFileSystem()
        }

        @JvmField
        val SYSTEM_TEMPORARY_DIRECTORY: Path = Path.get(System.getProperty("java.io.tmpdir"))

        @JvmField
        val RESOURCES: FileSystem = ClasspathFileSystem(ClasspathFileSystem::class.java.classLoader, false)
    }
}
