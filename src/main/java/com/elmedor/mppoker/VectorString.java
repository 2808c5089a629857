/*
 * Presents a native vector of strings as a java.util List, with each operation handed to
 * mppokerJNI along with the address in swigCPtr. Strings cross the boundary as plain Java String
 * values, so reads, removals and replacements return ordinary strings with no ownership to track.
 * Only the vector itself is owned: swigCMemOwn decides whether delete frees it, and swigRelease
 * passes the address on by clearing the flag before delete zeroes it.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorString
        extends AbstractList<String>
        implements RandomAccess
{
    /**
     * Native address of the vector; zero after delete or swigRelease.
     */
    private transient long swigCPtr;
    /**
     * True for every public constructor; only the protected constructor can create a non-owning
     * wrapper.
     */
    protected transient boolean swigCMemOwn;

    protected VectorString(long cPtr, boolean cMemoryOwn)
    {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorString obj)
    {
        // Null maps to address 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected static long swigRelease(VectorString obj)
    {
        // Clears the flag before delete so the native vector survives and its address is returned;
        // a non-owning obj throws, a null obj yields 0.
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
     * Synchronized against a concurrent finalizer; once the address is zero, further calls return
     * at once.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                mppokerJNI.delete_VectorString(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    private void doAdd(@NonNull String x)
    {
        mppokerJNI.VectorString_doAdd__SWIG_0(swigCPtr, this, x);
    }

    private void doAdd(int index, @NonNull String x)
    {
        mppokerJNI.VectorString_doAdd__SWIG_1(swigCPtr, this, index, x);
    }

    @NonNull
    private String doGet(int index)
    {
        // Returns a Java String, so later changes to the vector do not reach a string already
        // read.
        return mppokerJNI.VectorString_doGet(swigCPtr, this, index);
    }

    private String doRemove(int index)
    {
        return mppokerJNI.VectorString_doRemove(swigCPtr, this, index);
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        mppokerJNI.VectorString_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private String doSet(int index, @NonNull String e)
    {
        return mppokerJNI.VectorString_doSet(swigCPtr, this, index, e);
    }

    private int doSize()
    {
        return mppokerJNI.VectorString_doSize(swigCPtr, this);
    }

    public VectorString()
    {
        this(mppokerJNI.new_VectorString__SWIG_0(), true);
    }

    public VectorString(VectorString other)
    {
        // A null other is passed on as address 0.
        this(mppokerJNI.new_VectorString__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity()
    {
        return mppokerJNI.VectorString_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        mppokerJNI.VectorString_reserve(swigCPtr, this, n);
    }

    public VectorString(int n, @NonNull String value)
    {
        this(mppokerJNI.new_VectorString__SWIG_2(n, value), true);
    }

    @Override
    public void add(int index, String element)
    {
        // Structural changes bump modCount so AbstractList iterators detect them and throw
        // ConcurrentModificationException.
        modCount++;
        doAdd(index, element);
    }

    @Override
    public boolean add(String element)
    {
        modCount++;
        doAdd(element);
        return true;
    }

    @Override
    public String get(int index)
    {
        return doGet(index);
    }

    @Override
    public String remove(int index)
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
    public String set(int index, String element)
    {
        // Replacing an element is not structural, so modCount stays unchanged.
        return doSet(index, element);
    }

    @Override
    public int size()
    {
        return doSize();
    }

    public VectorString(Iterable<String> iterable)
    {
        // Appends each string in iteration order onto a fresh owned vector; each add bumps
        // modCount.
        this();
        for (String e : iterable)
            add(e);
    }

    public VectorString(String[] initialElements)
    {
        this();
        // Reserves the array length before appending, e.g. 4 for four strings; a null array throws
        // NullPointerException here.
        reserve(initialElements.length);

        for (String e : initialElements)
            add(e);
    }

    @Override
    public void clear()
    {
        // One native call instead of AbstractList's default, which removes through removeRange.
        mppokerJNI.VectorString_clear(swigCPtr, this);
    }

    @Override
    public boolean isEmpty()
    {
        // Queries the native vector rather than testing size() against zero.
        return mppokerJNI.VectorString_isEmpty(swigCPtr, this);
    }
}
