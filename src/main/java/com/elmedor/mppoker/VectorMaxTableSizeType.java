/*
 * Wraps a native vector of integer enum codes as a java.util.List of NGMaxTableSizeTypes. Every
 * read and write goes through a static call on mppokerJNI that takes the stored native pointer.
 * Values cross the boundary as swigValue() codes and come back through swigToEnum. Public List
 * methods bump modCount for structural changes and hand off to private do* helpers. delete,
 * finalize and swigRelease share the pointer and the ownership flag, which together decide whether
 * the native vector is freed.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native vector of enum values, stored as their integer codes.
 */
public class VectorMaxTableSizeType
        extends AbstractList<NGMaxTableSizeTypes>
        implements RandomAccess
{
    /**
     * Address of the native vector, passed first to each instance call into mppokerJNI; it becomes
     * zero once delete has run.
     */
    private transient long swigCPtr;
    /**
     * True while this wrapper is responsible for freeing the native vector; delete and swigRelease
     * set it to false, so this wrapper frees the vector at most once.
     */
    protected transient boolean swigCMemOwn;

    protected VectorMaxTableSizeType(long cPtr, boolean cMemoryOwn)
    {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorMaxTableSizeType obj)
    {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Gives the native pointer to a new owner and empties the wrapper without freeing anything.
     * For an owned wrapper at address p the result is p, and the wrapper's pointer drops to 0. A
     * null argument yields 0.
     */
    protected static long swigRelease(VectorMaxTableSizeType obj)
    {
        long ptr = 0L;
        if (obj != null)
        {
            // Only an owning wrapper may give its pointer away; a wrapper that merely borrows the
            // vector throws here.
            if (!obj.swigCMemOwn)
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            ptr = obj.swigCPtr;
            // Ownership is cleared before delete, so delete only zeroes the pointer and does not
            // free the native vector that is being handed over.
            obj.swigCMemOwn = false;
            obj.delete();
        }
        return ptr;
    }

    /**
     * Falls back on delete when the collector finalizes the wrapper, so an owned vector that was
     * never deleted explicitly can still be freed.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void finalize()
    {
        delete();
    }

    /**
     * Frees the native vector only if owned, then zeroes the pointer, so repeated calls do
     * nothing. Being synchronized keeps an explicit call and finalize from both passing the
     * checks.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                mppokerJNI.delete_VectorMaxTableSizeType(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * The enum travels as its swigValue() code, so a null element throws NullPointerException
     * before any native call. Passing this next to the pointer keeps the wrapper reachable for the
     * length of the call.
     */
    private void doAdd(NGMaxTableSizeTypes x)
    {
        mppokerJNI.VectorMaxTableSizeType_doAdd__SWIG_0(swigCPtr, this, x.swigValue());
    }

    private void doAdd(int index, NGMaxTableSizeTypes x)
    {
        mppokerJNI.VectorMaxTableSizeType_doAdd__SWIG_1(swigCPtr, this, index, x.swigValue());
    }

    private NGMaxTableSizeTypes doGet(int index)
    {
        return NGMaxTableSizeTypes.swigToEnum(mppokerJNI.VectorMaxTableSizeType_doGet(swigCPtr, this, index));
    }

    private NGMaxTableSizeTypes doRemove(int index)
    {
        return NGMaxTableSizeTypes.swigToEnum(mppokerJNI.VectorMaxTableSizeType_doRemove(swigCPtr, this, index));
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        mppokerJNI.VectorMaxTableSizeType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private NGMaxTableSizeTypes doSet(int index, NGMaxTableSizeTypes e)
    {
        return NGMaxTableSizeTypes.swigToEnum(mppokerJNI.VectorMaxTableSizeType_doSet(swigCPtr, this, index, e.swigValue()));
    }

    private int doSize()
    {
        return mppokerJNI.VectorMaxTableSizeType_doSize(swigCPtr, this);
    }

    public VectorMaxTableSizeType()
    {
        this(mppokerJNI.new_VectorMaxTableSizeType__SWIG_0(), true);
    }

    public VectorMaxTableSizeType(VectorMaxTableSizeType other)
    {
        this(mppokerJNI.new_VectorMaxTableSizeType__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity()
    {
        return mppokerJNI.VectorMaxTableSizeType_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        mppokerJNI.VectorMaxTableSizeType_reserve(swigCPtr, this, n);
    }

    public VectorMaxTableSizeType(int n, NGMaxTableSizeTypes value)
    {
        this(mppokerJNI.new_VectorMaxTableSizeType__SWIG_2(n, value.swigValue()), true);
    }

    @Override
    public void add(int index, NGMaxTableSizeTypes element)
    {
        // Bumping modCount on each structural change lets AbstractList iterators notice the change
        // and throw ConcurrentModificationException.
        modCount++;
        doAdd(index, element);
    }

    @Override
    public boolean add(NGMaxTableSizeTypes element)
    {
        modCount++;
        doAdd(element);
        return true;
    }

    @Override
    public NGMaxTableSizeTypes get(int index)
    {
        return doGet(index);
    }

    @Override
    public NGMaxTableSizeTypes remove(int index)
    {
        modCount++;
        return doRemove(index);
    }

    /**
     * AbstractList routes subList(from, to).clear() here, so the whole range is dropped in one
     * native call rather than element by element.
     */
    @Override
    protected void removeRange(int fromIndex, int toIndex)
    {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    /**
     * Overwriting a slot is not a structural change, so modCount is left alone. The result is
     * decoded from the code the native call returns.
     */
    @Override
    public NGMaxTableSizeTypes set(int index, NGMaxTableSizeTypes element)
    {
        return doSet(index, element);
    }

    @Override
    public int size()
    {
        return doSize();
    }

    public VectorMaxTableSizeType(Iterable<NGMaxTableSizeTypes> iterable)
    {
        this();
        for (NGMaxTableSizeTypes e : iterable)
            add(e);
    }

    /**
     * Reserves room for the array's length up front, then appends in order. A null array throws at
     * .length before any element is added.
     */
    public VectorMaxTableSizeType(NGMaxTableSizeTypes[] initialElements)
    {
        this();
        reserve(initialElements.length);

        for (NGMaxTableSizeTypes e : initialElements)
            add(e);
    }

    /**
     * Empties the native vector in a single call instead of AbstractList's default range removal.
     */
    @Override
    public void clear()
    {
        mppokerJNI.VectorMaxTableSizeType_clear(swigCPtr, this);
    }

    @Override
    public boolean isEmpty()
    {
        return mppokerJNI.VectorMaxTableSizeType_isEmpty(swigCPtr, this);
    }
}
