/*
 * Each function forwards its arguments to one platform constructor or call and returns the result
 * unchanged, keeping no state and needing no call order.
 */
package okio

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.locks.StampedLock
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

/** Static wrappers around platform constructors and calls. */
object NioSystemFileSystemApiModelOutline0 {
    @JvmStatic
    fun createBlendModeColorFilter(color: Int, mode: BlendMode?): BlendModeColorFilter {
        return BlendModeColorFilter(color, mode)
    }

    @JvmStatic
    fun getCachedValue(cache: `ClassValueCtorCache$cache$1`, type: Class<*>): Any? {
        return cache.get(type)
    }

    @JvmStatic
    fun createFileSystemException(file: String?, other: String?, reason: String?): FileSystemException {
        // Each string may be null when unknown; the exception message combines those given.
        return FileSystemException(file, other, reason)
    }

    @JvmStatic
    fun createNoSuchFileException(file: String?, other: String?, reason: String?): NoSuchFileException {
        return NoSuchFileException(file, other, reason)
    }

    @JvmStatic
    fun createCompletableFuture(): CompletableFuture<Any> {
        // The future starts incomplete, and whoever holds it must complete it.
        return CompletableFuture<Any>()
    }

    @JvmStatic
    fun createStampedLock(): StampedLock {
        // A StampedLock is not reentrant, so a thread must not take it twice.
        return StampedLock()
    }

    /**
     * Both no-op functions take no arguments and return Unit.
     */
    @JvmStatic
    fun doNothing() = Unit

    @JvmStatic
    fun doNothingElse() = Unit
}
