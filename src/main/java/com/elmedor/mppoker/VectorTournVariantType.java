/*
 * Presents a native vector of tournament variant enum values as a java.util.List. Each element
 * crosses JNI as the integer code from swigValue() and is turned back into a constant by
 * swigToEnum(). The native vector's address lives in swigCPtr, and its lifetime follows
 * swigCMemOwn: delete() frees only an owned vector, and finalize() calls delete() for wrappers the
 * caller never released. Insertions and removals raise modCount for AbstractList's fail-fast
 * iterators.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of enum values, stored as their integer codes.
 */
public class VectorTournVariantType
        extends AbstractList<NGTournVariantTypes>
        implements RandomAccess
{
    /**
     * Address of the native vector, or 0 after delete().
     */
    private transient long swigCPtr;
    /**
     * Owner flag: only when it is true does delete() free the native vector.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts cPtr without copying; pass false for a vector someone else frees.
     */
    protected VectorTournVariantType(long cPtr, boolean cMemoryOwn)
    {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorTournVariantType obj)
    {
        // Maps null to 0 so callers can pass a missing list as a null address.
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Throws unless this wrapper owns the vector. Clearing the flag before delete() makes delete()
     * drop the handle without freeing it, and the address is returned for the new owner.
     */
    protected static long swigRelease(VectorTournVariantType obj)
    {
        long ptr = 0L;
        if (obj != null)
        {
            if (!obj.swigCMemOwn)
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }
        return ptr;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void finalize()
    {
        delete();
    }

    /**
     * Safe to call repeatedly: the zeroed handle turns later calls, including the one from
     * finalize(), into no-ops.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                mppokerJNI.delete_VectorTournVariantType(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    private void doAdd(NGTournVariantTypes x)
    {
        // Calling x.swigValue() on a null element throws NullPointerException before anything is
        // appended.
        mppokerJNI.VectorTournVariantType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
    }

    private void doAdd(int index, NGTournVariantTypes x)
    {
        mppokerJNI.VectorTournVariantType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
    }

    private NGTournVariantTypes doGet(int index)
    {
        // Decodes the integer code that native code returns back into its enum constant.
        return NGTournVariantTypes.swigToEnum(mppokerJNI.VectorTournVariantType_doGet(swigCPtr, this, index));
    }

    private NGTournVariantTypes doRemove(int index)
    {
        return NGTournVariantTypes.swigToEnum(mppokerJNI.VectorTournVariantType_doRemove(swigCPtr, this, index));
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        mppokerJNI.VectorTournVariantType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private NGTournVariantTypes doSet(int index, NGTournVariantTypes e)
    {
        return NGTournVariantTypes.swigToEnum(mppokerJNI.VectorTournVariantType_doSet(swigCPtr, this, index, e.swigValue()));
    }

    private int doSize()
    {
        return mppokerJNI.VectorTournVariantType_doSize(swigCPtr, this);
    }

    public VectorTournVariantType()
    {
        this(mppokerJNI.new_VectorTournVariantType__SWIG_0(), true);
    }

    public VectorTournVariantType(VectorTournVariantType other)
    {
        // The new vector is owned here, whatever other's ownership is.
        this(mppokerJNI.new_VectorTournVariantType__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity()
    {
        return mppokerJNI.VectorTournVariantType_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        mppokerJNI.VectorTournVariantType_reserve(swigCPtr, this, n);
    }

    public VectorTournVariantType(int n, NGTournVariantTypes value)
    {
        this(mppokerJNI.new_VectorTournVariantType__SWIG_2(n, value.swigValue()), true);
    }

    @Override
    public void add(int index, NGTournVariantTypes element)
    {
        // Counting the change first lets an active iterator throw ConcurrentModificationException
        // on its next call.
        modCount++;
        doAdd(index, element);
    }

    @Override
    public boolean add(NGTournVariantTypes element)
    {
        modCount++;
        doAdd(element);
        return true;
    }

    @Override
    public NGTournVariantTypes get(int index)
    {
        return doGet(index);
    }

    @Override
    public NGTournVariantTypes remove(int index)
    {
        modCount++;
        return doRemove(index);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex)
    {
        // subList(from, to).clear() reaches here through AbstractList, and a single native call
        // drops the whole range.
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    @Override
    public NGTournVariantTypes set(int index, NGTournVariantTypes element)
    {
        // Size is unchanged, so modCount is not bumped; the replaced constant is returned.
        return doSet(index, element);
    }

    @Override
    public int size()
    {
        return doSize();
    }

    public VectorTournVariantType(Iterable<NGTournVariantTypes> iterable)
    {
        this();
        // Elements are appended one by one in iteration order, with no reserve because the count
        // isn't known.
        for (NGTournVariantTypes e : iterable)
            add(e);
    }

    public VectorTournVariantType(NGTournVariantTypes[] initialElements)
    {
        this();
        // Reserving the array length first avoids reallocating the native buffer while adding.
        reserve(initialElements.length);

        for (NGTournVariantTypes e : initialElements)
            add(e);
    }

    @Override
    public void clear()
    {
        // Clears natively in one call rather than through removeRange.
        mppokerJNI.VectorTournVariantType_clear(swigCPtr, this);
    }

    @Override
    public boolean isEmpty()
    {
        // Answered by the native vector, not derived from size().
        return mppokerJNI.VectorTournVariantType_isEmpty(swigCPtr, this);
    }
}
