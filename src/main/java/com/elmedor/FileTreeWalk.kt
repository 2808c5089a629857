/*
 * Walks a file tree lazily as a Sequence. Each iterator gets its own stack of per-file and
 * per-directory states. gotoNext pulls entries from the top state, pushes a new state for each
 * subdirectory and pops exhausted ones, so traversal is depth-first. TOP_DOWN states yield a
 * directory before its children and BOTTOM_UP states after them. The optional onEnter, onLeave and
 * onFail hooks are called from the directory states when a directory is entered, finished or
 * cannot be listed.
 */
package com.elmedor

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.FileSystemException
import kotlin.io.FileWalkDirection

public class FileTreeWalk private constructor(
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: ((File) -> Boolean)?,
    private val onLeave: ((File) -> Unit)?,
    private val onFail: ((File, IOException) -> Unit)?,
    private val maxDepth: Int = Int.MAX_VALUE
): Sequence<File> {

    /**
     * The public constructor leaves all hooks null and maxDepth at Int.MAX_VALUE.
     */
    constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null)

    override fun iterator(): Iterator<File> {
        return FileTreeIterator()
    }

    private abstract class WalkState(
        val file: File
    ) {
        /**
         * Returns the next file this state contributes, including the state's own file, or null
         * once exhausted so that the iterator pops the state.
         */
        abstract fun nextEntry(): File?
    }

    private abstract class DirectoryState(rootDir: File): WalkState(rootDir)

    private inner class FileTreeIterator: AbstractIterator<File>() {
        private val stack = ArrayDeque<WalkState>()

        /**
         * A start path that is neither a directory nor a file, for example one that does not
         * exist, yields an empty sequence.
         */
        init {
            if (start.isDirectory) {
                stack.push(directoryState(start))
            } else if (start.isFile) {
                stack.push(FileState(start))
            } else {
                done()
            }
        }

        private fun directoryState(rootDir: File): DirectoryState = when (direction) {
            FileWalkDirection.TOP_DOWN -> TopDownState(rootDir)
            FileWalkDirection.BOTTOM_UP -> BottomUpState(rootDir)
        }

        private fun gotoNext(): File? {
            while (true) {
                val topState = stack.peek() ?: return null
                val nextFile = topState.nextEntry()

                if (nextFile == null) {
                    stack.pop()
                    continue
                } else if (nextFile == topState.file || !nextFile.isDirectory || stack.size >= maxDepth) {
                    return nextFile
                } else {
                    // The loop continues so the new state supplies the next entry. In top-down
                    // order that is the directory itself; in bottom-up order it is its first
                    // child, or the directory itself when it is empty.
                    stack.push(directoryState(nextFile))
                }
            }
        }

        override fun computeNext() {
            val next =gotoNext()
            if (next != null) {
                setNext(next)
            } else {
                done()
            }
        }

        private inner class FileState(rootFile: File): WalkState(rootFile) {
            private var visited = false

            override fun nextEntry(): File? {
                return if (!visited) {
                    visited = true
                    return file
                } else null
            }
        }

        private inner class TopDownState(rootDir: File): DirectoryState(rootDir) {
            private var rootVisited = false
            private var subFiles: Array<out File>? = null
            private var currentIndex = 0

            override fun nextEntry(): File? {
                // Rejection by onEnter ends this state at once, so neither the directory nor its
                // contents are produced and onLeave is not called. For a directory with children a
                // and b, the calls produce the directory, then a, then b, then call onLeave and
                // return null.
                if (!rootVisited) {
                    if (onEnter?.invoke(file) == false) {
                        return null
                    }
                    rootVisited = true
                    return file
                } else if (subFiles != null && currentIndex >= subFiles!!.size) {
                    onLeave?.invoke(file)
                    return null
                } else {
                    if (subFiles == null) {
                        subFiles = file.listFiles()
                        if (subFiles == null) {
                            onFail?.invoke(file, FileSystemException(file, reason = "Cannot list files in a directory"))
                        }
                        if (subFiles == null || subFiles!!.isEmpty()) {
                            onLeave?.invoke(file)
                            return null
                        }
                    }
                    return subFiles!![currentIndex++]
                }
            }
        }

        private inner class BottomUpState(rootDir: File): DirectoryState(rootDir) {
            private var rootVisited = false
            private var subFiles: Array<out File>? = null
            private var currentIndex = 0
            private var failed = false

            override fun nextEntry(): File? {
                // The failed flag stops a failed listing from being retried. After onFail the
                // directory is still produced, just without children, and onLeave follows.
                if (!failed && subFiles == null) {
                    if (onEnter?.invoke(file) == false) {
                        return null
                    }
                    subFiles = file.listFiles()
                    if (subFiles == null) {
                        onFail?.invoke(file, FileSystemException(file, reason = "Cannot list files in a directory"))
                        failed = true
                    }
                }
                if (subFiles != null && currentIndex < subFiles!!.size) {
                    return subFiles!![currentIndex++]
                }
                if (!rootVisited) {
                    rootVisited = true
                    return file
                }
                onLeave?.invoke(file)
                return null
            }
        }
    }
}
