/*
 * Maps a native vector of enum codes onto a random-access java.util.List of NGTournSpeedTypes.
 * Each operation becomes a static mppokerJNI call taking this wrapper's native address. Values
 * travel as their swigValue() int code and are rebuilt with swigToEnum on the way back. Public
 * List methods adjust modCount where the size changes and delegate to private do* helpers. delete,
 * finalize and swigRelease share the pointer and ownership flag, so the native vector is freed at
 * most once through this wrapper.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of enum values, stored as their integer codes.
 */
public class VectorTournSpeedTypes
        extends AbstractList<NGTournSpeedTypes>
        implements RandomAccess
{
    /**
     * Native vector address used by every instance call; set to zero by delete.
     */
    private transient long swigCPtr;
    /**
     * True while this wrapper must free the native vector; turned off by delete and swigRelease.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native address. cMemoryOwn selects whether delete frees it or only
     * forgets it.
     */
    protected VectorTournSpeedTypes(long cPtr, boolean cMemoryOwn)
    {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorTournSpeedTypes obj)
    {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Releases the vector to another owner. With an owned wrapper at address p it returns p and
     * leaves this wrapper at 0, freeing nothing. With null it returns 0, and with a borrowed
     * wrapper it throws.
     */
    protected static long swigRelease(VectorTournSpeedTypes obj)
    {
        long ptr = 0L;
        if (obj != null)
        {
            if (!obj.swigCMemOwn)
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            ptr = obj.swigCPtr;
            // Dropping ownership before delete means delete only zeroes the pointer.
            obj.swigCMemOwn = false;
            obj.delete();
        }
        return ptr;
    }

    /**
     * Reaches delete from the garbage collector, so an owned vector never deleted by hand can
     * still be freed.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void finalize()
    {
        delete();
    }

    /**
     * Frees the vector only while owned, then zeroes the pointer so later calls do nothing.
     * Synchronization keeps an explicit call and finalize from freeing it twice.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                mppokerJNI.delete_VectorTournSpeedTypes(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * The enum is sent as its int code; a null value throws NullPointerException at swigValue()
     * before reaching native code.
     */
    private void doAdd(NGTournSpeedTypes x)
    {
        mppokerJNI.VectorTournSpeedTypes_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
    }

    private void doAdd(int index, NGTournSpeedTypes x)
    {
        mppokerJNI.VectorTournSpeedTypes_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
    }

    /**
     * Converts the returned int code back into an NGTournSpeedTypes through swigToEnum.
     */
    private NGTournSpeedTypes doGet(int index)
    {
        return NGTournSpeedTypes.swigToEnum(mppokerJNI.VectorTournSpeedTypes_doGet(swigCPtr, this, index));
    }

    private NGTournSpeedTypes doRemove(int index)
    {
        return NGTournSpeedTypes.swigToEnum(mppokerJNI.VectorTournSpeedTypes_doRemove(swigCPtr, this, index));
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        mppokerJNI.VectorTournSpeedTypes_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private NGTournSpeedTypes doSet(int index, NGTournSpeedTypes e)
    {
        return NGTournSpeedTypes.swigToEnum(mppokerJNI.VectorTournSpeedTypes_doSet(swigCPtr, this, index, e.swigValue()));
    }

    private int doSize()
    {
        return mppokerJNI.VectorTournSpeedTypes_doSize(swigCPtr, this);
    }

    public VectorTournSpeedTypes()
    {
        this(mppokerJNI.new_VectorTournSpeedTypes__SWIG_0(), true);
    }

    public VectorTournSpeedTypes(VectorTournSpeedTypes other)
    {
        this(mppokerJNI.new_VectorTournSpeedTypes__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity()
    {
        return mppokerJNI.VectorTournSpeedTypes_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        mppokerJNI.VectorTournSpeedTypes_reserve(swigCPtr, this, n);
    }

    /**
     * Passes the count and the value's code to the native constructor; the new vector is owned by
     * this wrapper.
     */
    public VectorTournSpeedTypes(int n, NGTournSpeedTypes value)
    {
        this(mppokerJNI.new_VectorTournSpeedTypes__SWIG_2(n, value.swigValue()), true);
    }

    @Override
    public void add(int index, NGTournSpeedTypes element)
    {
        // A structural change bumps modCount, which AbstractList iterators check to fail fast.
        modCount++;
        doAdd(index, element);
    }

    @Override
    public boolean add(NGTournSpeedTypes element)
    {
        modCount++;
        doAdd(element);
        return true;
    }

    @Override
    public NGTournSpeedTypes get(int index)
    {
        return doGet(index);
    }

    @Override
    public NGTournSpeedTypes remove(int index)
    {
        modCount++;
        return doRemove(index);
    }

    /**
     * Serves subList(from, to).clear() from AbstractList with a single native range removal.
     */
    @Override
    protected void removeRange(int fromIndex, int toIndex)
    {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    /**
     * Swapping a value keeps the size, so modCount is not touched; the result is decoded from the
     * native return code.
     */
    @Override
    public NGTournSpeedTypes set(int index, NGTournSpeedTypes element)
    {
        return doSet(index, element);
    }

    @Override
    public int size()
    {
        return doSize();
    }

    public VectorTournSpeedTypes(Iterable<NGTournSpeedTypes> iterable)
    {
        this();
        for (NGTournSpeedTypes e : iterable)
            add(e);
    }

    /**
     * Reserves room for the whole array before appending. A null array throws at .length, so
     * nothing is added.
     */
    public VectorTournSpeedTypes(NGTournSpeedTypes[] initialElements)
    {
        this();
        reserve(initialElements.length);

        for (NGTournSpeedTypes e : initialElements)
            add(e);
    }

    /**
     * Empties the vector in one native call rather than AbstractList's default path.
     */
    @Override
    public void clear()
    {
        mppokerJNI.VectorTournSpeedTypes_clear(swigCPtr, this);
    }

    @Override
    public boolean isEmpty()
    {
        return mppokerJNI.VectorTournSpeedTypes_isEmpty(swigCPtr, this);
    }
}
