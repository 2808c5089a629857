/*
 * Gson type adapter factory that decides whether a class or field is left out of serialization or
 * deserialization. It judges by version annotations, modifiers, inner, anonymous or local type,
 * and an optional Expose requirement. For each raw type, create asks excludeClass about both
 * directions. If either direction excludes the type, create returns an adapter that writes null or
 * skips input for that direction and otherwise forwards to the next adapter Gson would choose. If
 * neither excludes it, create returns null. excludeField applies the same checks to single fields.
 */
package com.elmedor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import java.io.IOException;
import com.google.gson.annotations.Expose;
import com.google.gson.FieldAttributes;

public final class GsonClassExcluder implements TypeAdapterFactory, Cloneable
{
    public final static GsonClassExcluder DEFAULT = new GsonClassExcluder();
    // -1.0 disables the version checks
    private double version = -1.0;
    /**
     * A field is excluded when any of its modifier bits overlaps this mask; the default drops
     * transient and static fields.
     */
    private int excludedModifiers = Modifier.TRANSIENT | Modifier.STATIC;
    private boolean serializeInnerClasses = true;
    private List serializationStrategies = Collections.emptyList();
    private List deserializationStrategies = Collections.emptyList();
    /**
     * When true, excludeField keeps a field only if it carries Expose with the flag for the
     * current direction set.
     */
    private boolean requireExplicitAnnotations;

    public GsonClassExcluder()
    {
    }

    private boolean excludeByAnnotationsOrInner(Class cls)
    {
        boolean excludedByInner;
        boolean excludedByVersion;
        boolean excludedByAnonymous;

        excludedByVersion = version != -1.0
                && !isValidVersion((Since) cls.getAnnotation(Since.class), (Until) cls.getAnnotation(Until.class));
        excludedByInner = !serializeInnerClasses && isInnerClass(cls);
        excludedByAnonymous = isAnonymousOrLocal(cls);

        return excludedByVersion || excludedByInner || excludedByAnonymous;
    }

    private boolean excludeByStrategies(Class cls, boolean forSerialization)
    {
        Object strategy;
        // With the default empty lists the loop body never runs and the method returns false.
        List list = forSerialization ? serializationStrategies : deserializationStrategies;

        //noinspection LoopStatementThatDoesntLoop
        for (Iterator iterator = list.iterator(); iterator.hasNext(); )
        {
            strategy = iterator.next();
            Preconditions.requireNull(strategy);
            throw null;
        }

        return false;
    }

    private boolean isAnonymousOrLocal(Class cls)
    {
        // Enums and static classes are never treated as anonymous or local; e.g. an enum constant
        // with a body is an anonymous class but still passes.
        return !Enum.class.isAssignableFrom(cls) && !isStaticClass(cls) && (cls.isAnonymousClass() || cls.isLocalClass());
    }

    private boolean isInnerClass(Class cls)
    {
        // Only non-static member classes count as inner; top-level, local and anonymous classes
        // return false here.
        return cls.isMemberClass() && !isStaticClass(cls);
    }

    private boolean isStaticClass(Class cls)
    {
        return (cls.getModifiers() & Modifier.STATIC) != 0;
    }

    private boolean isValidSince(Since since)
    {
        if (since != null)
        {
            double d = since.value();
            // Since is inclusive: at version 1.0, Since(1.0) passes and Since(1.1) fails.
            if (!(version >= d))
            {
                return false;
            }
        }
        return true;
    }

    private boolean isValidUntil(Until until)
    {
        if (until != null)
        {
            double d = until.value();
            // Until is exclusive: at version 1.0, Until(1.0) fails and Until(1.1) passes.
            if (!(version < d))
            {
                return false;
            }
        }
        return true;
    }

    private boolean isValidVersion(Since since, Until until)
    {
        return isValidSince(since) && isValidUntil(until);
    }

    @Override
    public TypeAdapter create(final Gson builder, final TypeToken typeToken)
    {
        final boolean serialize;
        final boolean deserialize;
        final Class adapterClass;

        adapterClass = typeToken.getRawType();
        // The flags are named for the direction: serialize is true when the class is excluded from
        // writing, deserialize when it is excluded from reading.
        serialize = excludeClass(adapterClass, true);

        deserialize = excludeClass(adapterClass, false);
        if (serialize || deserialize)
        {
            return new TypeAdapter()
            {
                private TypeAdapter delegate;

                @Override
                public void write(JsonWriter writer, Object value) throws IOException
                {
                    if (serialize)
                    {
                        // An excluded class is written as JSON null rather than omitted.
                        writer.writeNull();
                    }
                    else
                    {
                        getDelegate().write( writer, value);
                    }
                }

                @Override
                public Object read(JsonReader reader) throws IOException
                {
                    // A class excluded from deserialization is skipped and read as null.
                    if (deserialize)
                    {
                        reader.skipValue();
                        return null;
                    }
                    return getDelegate().read(reader);
                }

                // The delegate is looked up on the first write or read that needs it, then kept.
                private TypeAdapter getDelegate()
                {
                    TypeAdapter delegate = this.delegate;
                    if (delegate == null)
                    {
                        // Passing this factory as the skip-past argument makes Gson return the
                        // next matching adapter, so lookup does not loop back into create.
                        delegate = builder.getDelegateAdapter(GsonClassExcluder.this, typeToken);
                        this.delegate = delegate;
                    }
                    return delegate;
                }
            };
        }
        else
        {
            // Null tells Gson this factory does not handle the type, so a later factory supplies
            // the adapter.
            return null;
        }
    }

    @Override
    protected GsonClassExcluder clone()
    {
        try
        {
            // Shallow copy: the clone shares the strategy lists rather than duplicating them.
            return (GsonClassExcluder) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError( e );
        }
    }

    public boolean excludeClass(Class cls, boolean forSerialization)
    {
        return excludeByAnnotationsOrInner(cls) || excludeByStrategies(cls, forSerialization);
    }

    public boolean excludeField(Field field, boolean forSerialization)
    {
        Object strategy;

        // Checks return at the first match, cheapest first; e.g. a static field is excluded here
        // before any annotation is read.
        if ((excludedModifiers & field.getModifiers()) != 0)
        {
            return true;
        }
        if (version != -1.0 && !isValidVersion(field.getAnnotation(Since.class), field.getAnnotation(Until.class)))
        {
            return true;
        }
        if (field.isSynthetic())
        {
            return true;
        }
        if (requireExplicitAnnotations)
        {
            Expose annotation = field.getAnnotation(Expose.class);
            // Serialization needs Expose(serialize=true) and deserialization needs
            // Expose(deserialize=true); a field with no Expose is always excluded.
            if (annotation == null || ((!forSerialization || !annotation.serialize()) && (forSerialization || !annotation.deserialize())))
            {
                return true;
            }
        }
        // Field type checks mirror the class checks, so a field whose declared type is a
        // non-static member class is dropped when inner classes are turned off.
        if (!serializeInnerClasses && isInnerClass(field.getType()))
        {
            return true;
        }
        if (isAnonymousOrLocal(field.getType()))
        {
            return true;
        }

        List list = forSerialization ? serializationStrategies : deserializationStrategies;
        if (!list.isEmpty())
        {
            new FieldAttributes(field);
            //noinspection LoopStatementThatDoesntLoop
            for (Iterator iterator = list.iterator(); iterator.hasNext(); )
            {
                strategy = iterator.next();
                Preconditions.requireNull(strategy);
                throw null;
            }
        }
        return false;
    }
}
