/*
 * Exposes classpath resources as a read-only okio file system that merges every directory and jar
 * root the class loader reports. Roots are found once, either on first use or at construction.
 * Each root is a pair of a backing file system and a prefix path. list, openReadOnly and metadata
 * map a request path onto each root in turn, while source asks the class loader directly. Paths
 * ending in .class are hidden throughout: they are filtered from listings, refused on open or
 * read, given null metadata, and excluded when jar contents are indexed. Every write, append,
 * symlink and delete operation throws IOException.
 */
package com.elmedor

import okio.Path
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URI
import java.net.URL
import java.util.Collections

/**
 * File system that accesses the current class loader classpath.
 */
internal class ClasspathFileSystem(
    private val classLoader: ClassLoader,
    preloadResources: Boolean,
    private val delegateFileSystem: FileSystem = FileSystem.SYSTEM,
) : FileSystem() {
    /**
     * Lazy so the class loader is scanned only when first needed; the init block can force the
     * scan early.
     */
    private val roots = lazy {
        findRoots(classLoader)
    }

    init {
        // Resolve the resource roots eagerly when requested.
        if (preloadResources) {
            // Reading size only forces the lazy value; the result is discarded.
            roots.value.size
        }
    }

    override fun list(dir: Path): List<Path> {
        val relativePath = canonicalRelativePath(dir)
        var classFound = false
        // Collects the listing of the same relative directory from every root into one set, so an
        // entry found in several roots appears once. A root lacking the directory throws
        // IOException, which is swallowed; only when no root could list it does the call fail with
        // FileNotFoundException.
        return roots.value.fold(mutableSetOf<Path>()) { acc, (fileSystem, prefix) ->
            try {
                // Listed entries come back under the root's prefix, and toRelativeEntryPath strips
                // that prefix so results are rooted at "/".
                acc.addAll(fileSystem.list(prefix.child(relativePath))
                    .filter { ClasspathFileSystem.isNotClassFile(it) }
                    .map { toRelativeEntryPath(it, prefix) })
                classFound = true
            } catch (e: IOException) {
            }
            acc
        }.also {
            if (!classFound) {
                throw FileNotFoundException("file not found: $dir")
            }
        }.toList()
    }

    override fun openReadOnly(file: Path): FileHandle {
        if (!ClasspathFileSystem.isNotClassFile(file))
            throw FileNotFoundException("file not found: $file")

        val relativePath = canonicalRelativePath(file)
        // Returns the handle from the first root that has the file, in findRoots order with
        // directories before jars; once one root succeeds the later roots are not tried.
        return roots.value.fold<_, FileHandle?>(null) { acc, (fileSystem, prefix) ->
            acc ?: try {
                fileSystem.openReadOnly(prefix.child(relativePath))
            } catch (e: FileNotFoundException) {
                null
            }
        } ?: throw FileNotFoundException("file not found: $file")
    }

    override fun source(file: Path): Source {
        if (!ClasspathFileSystem.isNotClassFile(file))
            throw FileNotFoundException("file not found: $file")

        // Resolving against "/" and then relativizing removes any leading slash, so "/a/b.txt"
        // becomes "a/b.txt", the form getResourceAsStream expects.
        val p = ClasspathFileSystem.ROOT.resolve(file)
            .relativeTo(ClasspathFileSystem.ROOT)
        return classLoader.getResourceAsStream(p.toString())?.toSource() ?:
                throw FileNotFoundException("file not found: $file")
    }

    override fun metadata(path: Path): FileMetadata? {
        return if (!ClasspathFileSystem.isNotClassFile(path)) null else {
            val relativePath: String = canonicalRelativePath(path)
            // The first non-null metadata wins, following the same root order as openReadOnly.
            return roots.value.fold<_, FileMetadata?>(null) { acc, resource ->
                acc ?: resource.first.metadata(resource.second.child(relativePath))
            }
        }
    }

    override fun sinkWithMode(path: Path, flag: Boolean): Sink = throw IOException("$this is read-only")
    override fun appendingSinkWithMode(file: Path, flag: Boolean): Sink = throw IOException("$this is read-only")
    override fun createSymlink(source: Path, target: Path): Unit = throw IOException("$this is read-only")
    override fun deleteStrict(path: Path, flag: Boolean): Unit = throw IOException("$this is read-only")
    @Throws(IOException::class)
    override fun deleteRecursivelyStrict(path: Path, flag: Boolean): Unit = throw IOException("$this is read-only")

    private fun canonicalRelativePath(dir: Path): String =
        ROOT.resolveChild(dir, true).relativeTo(ROOT).toString()

    private fun findRoots(classLoader: ClassLoader): List<Pair<FileSystem, Path>> {
        // getResources("") yields the directory classpath elements, and directoryRoot keeps only
        // those with the file protocol.
        val directoryResources = Collections.list(classLoader.getResources(""))
            .mapNotNull(::directoryRoot)

        // Jars are located through their manifest entry, so a jar without META-INF/MANIFEST.MF is
        // not found here.
        val jarResources = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
            .mapNotNull(::jarRoot)

        return directoryResources + jarResources
    }

    private fun directoryRoot(url: URL): Pair<FileSystem, Path>? {
        if (url.protocol != "file") return null
        return delegateFileSystem to File(url.toURI()).toOkioPath()
    }

    private fun jarRoot(url: URL): Pair<FileSystem, Path>? {
        val urlString = url.toString()
        if (!urlString.startsWith("jar:file:")) return null
        // The manifest URL has the form jar:file:<path>!/META-INF/MANIFEST.MF; the text between
        // "jar:" and "!" is the file URI of the jar itself.
        val bangAt =  urlString.indexOf("!")
        if (bangAt == -1) return null
        val jarPath = File(URI.create(urlString.substring("jar:".length, bangAt)))
        // Jar roots use ROOT as their prefix because entries inside the zip file system already
        // start at "/".
        return openZipFileSystem(
            jarPath.toOkioPath(),
            delegateFileSystem
        ) { entry -> ClasspathFileSystem.isNotClassFile(entry.path()) } to ClasspathFileSystem.ROOT
    }

    private fun toRelativeEntryPath(absoluteEntryPath: Path, classpathElement: Path) =
        ClasspathFileSystem.ROOT.child(absoluteEntryPath.toString().removePrefix(classpathElement.toString()).replace('\\', '/'))

    private companion object {
        val ROOT = "/".toPath()

        private fun isNotClassFile(path: Path) = !path.name().endsWith(".class", ignoreCase = true)
    }
}
