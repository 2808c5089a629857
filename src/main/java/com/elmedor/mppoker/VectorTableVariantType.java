/*
 * Presents a native vector of NGTableVariantTypes values as a java.util List, sending every call
 * to mppokerJNI along with the address in swigCPtr. Elements travel as ints: writes send
 * swigValue() and reads rebuild the constant with swigToEnum, so elements need no ownership
 * tracking. Only the vector is owned, through swigCMemOwn: delete frees it when the flag is set,
 * and swigRelease clears the flag before delete so the address survives for a new owner.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorTableVariantType
        extends AbstractList<NGTableVariantTypes>
        implements RandomAccess
{
    /**
     * Native address of the vector; zero after delete or swigRelease.
     */
    private transient long swigCPtr;
    /**
     * True from every public constructor; only the protected constructor can create a non-owning
     * wrapper.
     */
    protected transient boolean swigCMemOwn;

    protected VectorTableVariantType(long cPtr, boolean cMemoryOwn)
    {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorTableVariantType obj)
    {
        // A null wrapper maps to address 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected static long swigRelease(VectorTableVariantType obj)
    {
        // Returns the address without freeing the vector, since the flag is cleared before delete;
        // a null obj yields 0 and a non-owning obj throws.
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
     * Synchronized so the finalizer and a caller cannot free the address twice; once it is zero,
     * further calls do nothing.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                mppokerJNI.delete_VectorTableVariantType(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    private void doAdd(NGTableVariantTypes x)
    {
        // A null element throws NullPointerException at swigValue() before the native call.
        mppokerJNI.VectorTableVariantType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
    }

    private void doAdd(int index, NGTableVariantTypes x)
    {
        mppokerJNI.VectorTableVariantType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
    }

    private NGTableVariantTypes doGet(int index)
    {
        // swigToEnum turns the stored int back into its constant.
        return NGTableVariantTypes.swigToEnum(mppokerJNI.VectorTableVariantType_doGet(swigCPtr, this, index));
    }

    private NGTableVariantTypes doRemove(int index)
    {
        return NGTableVariantTypes.swigToEnum(mppokerJNI.VectorTableVariantType_doRemove(swigCPtr, this, index));
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        mppokerJNI.VectorTableVariantType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private NGTableVariantTypes doSet(int index, NGTableVariantTypes e)
    {
        return NGTableVariantTypes.swigToEnum(mppokerJNI.VectorTableVariantType_doSet(swigCPtr, this, index, e.swigValue()));
    }

    private int doSize()
    {
        return mppokerJNI.VectorTableVariantType_doSize(swigCPtr, this);
    }

    public VectorTableVariantType()
    {
        this(mppokerJNI.new_VectorTableVariantType__SWIG_0(), true);
    }

    public VectorTableVariantType(VectorTableVariantType other)
    {
        // A null other is passed on as address 0.
        this(mppokerJNI.new_VectorTableVariantType__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity()
    {
        return mppokerJNI.VectorTableVariantType_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        mppokerJNI.VectorTableVariantType_reserve(swigCPtr, this, n);
    }

    public VectorTableVariantType(int n, NGTableVariantTypes value)
    {
        // The value is sent as its swigValue() int, so a null value throws NullPointerException.
        this(mppokerJNI.new_VectorTableVariantType__SWIG_2(n, value.swigValue()), true);
    }

    @Override
    public void add(int index, NGTableVariantTypes element)
    {
        // Structural changes bump modCount so AbstractList iterators opened earlier throw
        // ConcurrentModificationException.
        modCount++;
        doAdd(index, element);
    }

    @Override
    public boolean add(NGTableVariantTypes element)
    {
        modCount++;
        doAdd(element);
        return true;
    }

    @Override
    public NGTableVariantTypes get(int index)
    {
        return doGet(index);
    }

    @Override
    public NGTableVariantTypes remove(int index)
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
    public NGTableVariantTypes set(int index, NGTableVariantTypes element)
    {
        // Setting a value is not structural, so modCount is not bumped.
        return doSet(index, element);
    }

    @Override
    public int size()
    {
        return doSize();
    }

    public VectorTableVariantType(Iterable<NGTableVariantTypes> iterable)
    {
        // Appends each value in iteration order to a fresh owned vector; a null element throws
        // NullPointerException partway through.
        this();
        for (NGTableVariantTypes e : iterable)
            add(e);
    }

    public VectorTableVariantType(NGTableVariantTypes[] initialElements)
    {
        this();
        // Reserves the array length before appending, e.g. 3 for three values; a null array throws
        // NullPointerException here.
        reserve(initialElements.length);

        for (NGTableVariantTypes e : initialElements)
            add(e);
    }

    @Override
    public void clear()
    {
        // Replaces AbstractList's default, which would clear through removeRange, with one native
        // call.
        mppokerJNI.VectorTableVariantType_clear(swigCPtr, this);
    }

    @Override
    public boolean isEmpty()
    {
        // Asks the native vector directly instead of comparing size() with zero.
        return mppokerJNI.VectorTableVariantType_isEmpty(swigCPtr, this);
    }
}
