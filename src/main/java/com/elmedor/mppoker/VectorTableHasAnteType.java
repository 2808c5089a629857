/*
 * Presents a native vector of NGTableHasAnteTypes values as a java.util List, forwarding each
 * operation to mppokerJNI together with the address in swigCPtr. Elements cross the boundary as
 * ints: writes send swigValue() and reads turn the returned int back into a constant with
 * swigToEnum. Because elements are plain values, only the vector has an owner: swigCMemOwn decides
 * whether delete frees it, and swigRelease hands the address on by clearing that flag before
 * delete zeroes it.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorTableHasAnteType
        extends AbstractList<NGTableHasAnteTypes>
        implements RandomAccess
{
    /**
     * Native address of the vector; zero after delete or swigRelease.
     */
    private transient long swigCPtr;
    /**
     * Each public constructor sets this to true; a false value comes only through the protected
     * constructor.
     */
    protected transient boolean swigCMemOwn;

    protected VectorTableHasAnteType(long cPtr, boolean cMemoryOwn)
    {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorTableHasAnteType obj)
    {
        // A null wrapper maps to address 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected static long swigRelease(VectorTableHasAnteType obj)
    {
        // Returns the address while leaving the native vector alive, since the flag is cleared
        // before delete; a null obj yields 0 and a non-owning obj throws.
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
     * Synchronized against the finalizer; zeroing the address makes later calls do nothing.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                mppokerJNI.delete_VectorTableHasAnteType(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    private void doAdd(NGTableHasAnteTypes x)
    {
        // A null element throws NullPointerException at swigValue() before any native call.
        mppokerJNI.VectorTableHasAnteType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
    }

    private void doAdd(int index, NGTableHasAnteTypes x)
    {
        mppokerJNI.VectorTableHasAnteType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
    }

    private NGTableHasAnteTypes doGet(int index)
    {
        // swigToEnum maps the stored int back to its constant.
        return NGTableHasAnteTypes.swigToEnum(mppokerJNI.VectorTableHasAnteType_doGet(swigCPtr, this, index));
    }

    private NGTableHasAnteTypes doRemove(int index)
    {
        return NGTableHasAnteTypes.swigToEnum(mppokerJNI.VectorTableHasAnteType_doRemove(swigCPtr, this, index));
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        mppokerJNI.VectorTableHasAnteType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private NGTableHasAnteTypes doSet(int index, NGTableHasAnteTypes e)
    {
        return NGTableHasAnteTypes.swigToEnum(mppokerJNI.VectorTableHasAnteType_doSet(swigCPtr, this, index, e.swigValue()));
    }

    private int doSize()
    {
        return mppokerJNI.VectorTableHasAnteType_doSize(swigCPtr, this);
    }

    public VectorTableHasAnteType()
    {
        this(mppokerJNI.new_VectorTableHasAnteType__SWIG_0(), true);
    }

    public VectorTableHasAnteType(VectorTableHasAnteType other)
    {
        // A null other is passed as address 0.
        this(mppokerJNI.new_VectorTableHasAnteType__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity()
    {
        return mppokerJNI.VectorTableHasAnteType_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        mppokerJNI.VectorTableHasAnteType_reserve(swigCPtr, this, n);
    }

    public VectorTableHasAnteType(int n, NGTableHasAnteTypes value)
    {
        // The value is sent as its swigValue() int, so a null value throws NullPointerException.
        this(mppokerJNI.new_VectorTableHasAnteType__SWIG_2(n, value.swigValue()), true);
    }

    @Override
    public void add(int index, NGTableHasAnteTypes element)
    {
        // Structural changes bump modCount so AbstractList iterators opened earlier throw
        // ConcurrentModificationException.
        modCount++;
        doAdd(index, element);
    }

    @Override
    public boolean add(NGTableHasAnteTypes element)
    {
        modCount++;
        doAdd(element);
        return true;
    }

    @Override
    public NGTableHasAnteTypes get(int index)
    {
        return doGet(index);
    }

    @Override
    public NGTableHasAnteTypes remove(int index)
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
    public NGTableHasAnteTypes set(int index, NGTableHasAnteTypes element)
    {
        // Setting an element is not structural, so modCount is not bumped.
        return doSet(index, element);
    }

    @Override
    public int size()
    {
        return doSize();
    }

    public VectorTableHasAnteType(Iterable<NGTableHasAnteTypes> iterable)
    {
        // Appends each value in iteration order to a fresh owned vector; a null element throws
        // NullPointerException partway through.
        this();
        for (NGTableHasAnteTypes e : iterable)
            add(e);
    }

    public VectorTableHasAnteType(NGTableHasAnteTypes[] initialElements)
    {
        this();
        // Reserves the array length before appending, e.g. 2 for a two-element array; a null array
        // throws NullPointerException here.
        reserve(initialElements.length);

        for (NGTableHasAnteTypes e : initialElements)
            add(e);
    }

    @Override
    public void clear()
    {
        // Replaces AbstractList's default, which would remove through removeRange, with one native
        // call.
        mppokerJNI.VectorTableHasAnteType_clear(swigCPtr, this);
    }

    @Override
    public boolean isEmpty()
    {
        // Asks the native vector directly instead of checking size() against zero.
        return mppokerJNI.VectorTableHasAnteType_isEmpty(swigCPtr, this);
    }
}
