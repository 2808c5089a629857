/*
 * Presents a native vector of NGTableHasCapTypes values as a java.util List by forwarding each
 * call to mppokerJNI with the address in swigCPtr. Values are converted to ints with swigValue()
 * on the way in and back to constants with swigToEnum on the way out, so no element carries native
 * ownership. The vector's ownership sits in swigCMemOwn: delete frees the vector only when it is
 * set, and swigRelease clears it before delete so the address can be passed on.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorTableHasCapType
        extends AbstractList<NGTableHasCapTypes>
        implements RandomAccess
{
    /**
     * Native address of the vector; zero after delete or swigRelease.
     */
    private transient long swigCPtr;
    /**
     * Every public constructor sets this to true; only the protected constructor can set false.
     */
    protected transient boolean swigCMemOwn;

    protected VectorTableHasCapType(long cPtr, boolean cMemoryOwn)
    {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorTableHasCapType obj)
    {
        // Null maps to address 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected static long swigRelease(VectorTableHasCapType obj)
    {
        // The flag is cleared before delete, so the vector is not freed and its address is
        // returned; a non-owning obj throws and a null obj gives 0.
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
     * Synchronized against a concurrent finalizer; after the address is zeroed, repeated calls
     * return at once.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                mppokerJNI.delete_VectorTableHasCapType(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    private void doAdd(NGTableHasCapTypes x)
    {
        // A null element throws NullPointerException at swigValue() before reaching native code.
        mppokerJNI.VectorTableHasCapType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
    }

    private void doAdd(int index, NGTableHasCapTypes x)
    {
        mppokerJNI.VectorTableHasCapType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
    }

    private NGTableHasCapTypes doGet(int index)
    {
        // The int read from the vector is turned back into its constant by swigToEnum.
        return NGTableHasCapTypes.swigToEnum(mppokerJNI.VectorTableHasCapType_doGet(swigCPtr, this, index));
    }

    private NGTableHasCapTypes doRemove(int index)
    {
        return NGTableHasCapTypes.swigToEnum(mppokerJNI.VectorTableHasCapType_doRemove(swigCPtr, this, index));
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        mppokerJNI.VectorTableHasCapType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private NGTableHasCapTypes doSet(int index, NGTableHasCapTypes e)
    {
        return NGTableHasCapTypes.swigToEnum(mppokerJNI.VectorTableHasCapType_doSet(swigCPtr, this, index, e.swigValue()));
    }

    private int doSize()
    {
        return mppokerJNI.VectorTableHasCapType_doSize(swigCPtr, this);
    }

    public VectorTableHasCapType()
    {
        this(mppokerJNI.new_VectorTableHasCapType__SWIG_0(), true);
    }

    public VectorTableHasCapType(VectorTableHasCapType other)
    {
        // A null other reaches the native constructor as address 0.
        this(mppokerJNI.new_VectorTableHasCapType__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity()
    {
        return mppokerJNI.VectorTableHasCapType_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        mppokerJNI.VectorTableHasCapType_reserve(swigCPtr, this, n);
    }

    public VectorTableHasCapType(int n, NGTableHasCapTypes value)
    {
        // The value travels as its swigValue() int; a null value throws NullPointerException.
        this(mppokerJNI.new_VectorTableHasCapType__SWIG_2(n, value.swigValue()), true);
    }

    @Override
    public void add(int index, NGTableHasCapTypes element)
    {
        // Bumping modCount on structural changes makes earlier AbstractList iterators throw
        // ConcurrentModificationException.
        modCount++;
        doAdd(index, element);
    }

    @Override
    public boolean add(NGTableHasCapTypes element)
    {
        modCount++;
        doAdd(element);
        return true;
    }

    @Override
    public NGTableHasCapTypes get(int index)
    {
        return doGet(index);
    }

    @Override
    public NGTableHasCapTypes remove(int index)
    {
        modCount++;
        return doRemove(index);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex)
    {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    @Override
    public NGTableHasCapTypes set(int index, NGTableHasCapTypes element)
    {
        // Replacing a value is not structural, so modCount is left alone.
        return doSet(index, element);
    }

    @Override
    public int size()
    {
        return doSize();
    }

    public VectorTableHasCapType(Iterable<NGTableHasCapTypes> iterable)
    {
        // Fills a fresh owned vector in iteration order; an empty iterable leaves it empty.
        this();
        for (NGTableHasCapTypes e : iterable)
            add(e);
    }

    public VectorTableHasCapType(NGTableHasCapTypes[] initialElements)
    {
        this();
        // Reserves the array length before appending, e.g. 5 for five values; a null array throws
        // NullPointerException here.
        reserve(initialElements.length);

        for (NGTableHasCapTypes e : initialElements)
            add(e);
    }

    @Override
    public void clear()
    {
        // One native call instead of AbstractList's default, which clears through removeRange.
        mppokerJNI.VectorTableHasCapType_clear(swigCPtr, this);
    }

    @Override
    public boolean isEmpty()
    {
        // Reads emptiness from the native vector rather than comparing size() with zero.
        return mppokerJNI.VectorTableHasCapType_isEmpty(swigCPtr, this);
    }
}
