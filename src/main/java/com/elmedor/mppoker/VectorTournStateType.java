/*
 * Wraps a native vector of tournament state enum values as a java.util.List whose address is held
 * in swigCPtr. Constants go in as integer codes from swigValue() and come back through
 * swigToEnum(), and each list operation forwards to a static call on mppokerJNI. delete() frees
 * the vector only when swigCMemOwn is set, and finalize() calls it as a fallback. Size-changing
 * calls bump modCount so AbstractList iterators can detect them.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of enum values, stored as their integer codes.
 */
public class VectorTournStateType
        extends AbstractList<NGTournStateTypes>
        implements RandomAccess
{
    /**
     * Native vector address; set to 0 by delete(), which swigRelease() also runs.
     */
    private transient long swigCPtr;
    /**
     * True when delete() must free the native vector; false for a wrapper that only borrows it.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Wraps an existing native vector as it is; cMemoryOwn decides whether delete() will free it.
     */
    protected VectorTournStateType(long cPtr, boolean cMemoryOwn)
    {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorTournStateType obj)
    {
        // A null wrapper maps to address 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Hands ownership to the caller. It throws if this wrapper isn't the owner. Otherwise it
     * clears the flag first, so the delete() that follows only zeroes the handle instead of
     * freeing, and it returns the old address.
     */
    protected static long swigRelease(VectorTournStateType obj)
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
     * Synchronized and idempotent: once swigCPtr is zeroed, a second call, including the one from
     * finalize(), does nothing.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                mppokerJNI.delete_VectorTournStateType(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    private void doAdd(NGTournStateTypes x)
    {
        // A null element throws NullPointerException at x.swigValue() before native code is
        // reached.
        mppokerJNI.VectorTournStateType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
    }

    private void doAdd(int index, NGTournStateTypes x)
    {
        mppokerJNI.VectorTournStateType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
    }

    private NGTournStateTypes doGet(int index)
    {
        // Native code returns the stored integer code, and swigToEnum maps it back to a constant.
        return NGTournStateTypes.swigToEnum(mppokerJNI.VectorTournStateType_doGet(swigCPtr, this, index));
    }

    private NGTournStateTypes doRemove(int index)
    {
        return NGTournStateTypes.swigToEnum(mppokerJNI.VectorTournStateType_doRemove(swigCPtr, this, index));
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        mppokerJNI.VectorTournStateType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private NGTournStateTypes doSet(int index, NGTournStateTypes e)
    {
        return NGTournStateTypes.swigToEnum(mppokerJNI.VectorTournStateType_doSet(swigCPtr, this, index, e.swigValue()));
    }

    private int doSize()
    {
        return mppokerJNI.VectorTournStateType_doSize(swigCPtr, this);
    }

    public VectorTournStateType()
    {
        this(mppokerJNI.new_VectorTournStateType__SWIG_0(), true);
    }

    public VectorTournStateType(VectorTournStateType other)
    {
        // The new vector is owned by this wrapper whether or not other owns its own vector.
        this(mppokerJNI.new_VectorTournStateType__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity()
    {
        return mppokerJNI.VectorTournStateType_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        mppokerJNI.VectorTournStateType_reserve(swigCPtr, this, n);
    }

    public VectorTournStateType(int n, NGTournStateTypes value)
    {
        this(mppokerJNI.new_VectorTournStateType__SWIG_2(n, value.swigValue()), true);
    }

    @Override
    public void add(int index, NGTournStateTypes element)
    {
        // modCount goes up before the native insert, so an open iterator fails fast on its next
        // step.
        modCount++;
        doAdd(index, element);
    }

    @Override
    public boolean add(NGTournStateTypes element)
    {
        modCount++;
        doAdd(element);
        return true;
    }

    @Override
    public NGTournStateTypes get(int index)
    {
        return doGet(index);
    }

    @Override
    public NGTournStateTypes remove(int index)
    {
        modCount++;
        return doRemove(index);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex)
    {
        // AbstractList sends subList(from, to).clear() here, so the whole range goes in one native
        // call instead of one remove per element.
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    @Override
    public NGTournStateTypes set(int index, NGTournStateTypes element)
    {
        // modCount is left alone because replacing an element keeps the size; the previous
        // constant is returned.
        return doSet(index, element);
    }

    @Override
    public int size()
    {
        return doSize();
    }

    public VectorTournStateType(Iterable<NGTournStateTypes> iterable)
    {
        // Starts from an empty owned vector and appends in iteration order; there is no reserve,
        // since an Iterable gives no size.
        this();
        for (NGTournStateTypes e : iterable)
            add(e);
    }

    public VectorTournStateType(NGTournStateTypes[] initialElements)
    {
        this();
        // Reserves the array length up front so the adds below don't regrow the native buffer.
        reserve(initialElements.length);

        for (NGTournStateTypes e : initialElements)
            add(e);
    }

    @Override
    public void clear()
    {
        // Empties the native vector directly instead of going through removeRange.
        mppokerJNI.VectorTournStateType_clear(swigCPtr, this);
    }

    @Override
    public boolean isEmpty()
    {
        // Asked of the native vector instead of being derived from size().
        return mppokerJNI.VectorTournStateType_isEmpty(swigCPtr, this);
    }
}
