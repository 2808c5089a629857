package com.elmedor

/**
 * A growable unsigned byte buffer. Call [toByteArray] to get a copy of
 * the bytes appended so far.
 */
class ByteBuilder(initialData: UByteArray) : ByteBuilderBase<UByteArray>() {
    private var data: UByteArray = initialData

    /**
     * The number of bytes appended so far.
     */
    override var size: Int = initialData.size
        private set

    init {
        // Guarantees at least 10 slots so doubling never starts from zero. size still equals
        // initialData.size.
        ensureCapacity(10)
    }

    override fun ensureCapacity(desiredCapacity: Int) {
        if (data.size < desiredCapacity) {
            // Grows to the larger of the request and double the size. For example, 10 slots asked
            // for 11 become 20.
            data = data.copyOf(desiredCapacity.coerceAtLeast(data.size * 2))
        }
    }

    /**
     * Appends a byte to the array.
     *
     * @param b The byte to append.
     */
    fun append(b: UByte) {
        ensureCapacity()
        data[size++] = b
    }

    /**
     * Returns a copy of the bytes added to this object.
     */
    override fun toByteArray(): UByteArray {
        return data.copyOf(size)
    }
}
