// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * No remove(int) is overridden, so removing from a growable list throws
 * UnsupportedOperationException from AbstractList, where Minecraft's list removes from its backing
 * list.
 */
public class NonNullList<E> extends AbstractList<E>
{
    private final List<E> delegate;
    // The fill value of a fixed-size list (clear resets to it); null for a growable one.
    private final E fill;
    
    private NonNullList(List<E> delegate, E fill)
    {
        this.delegate = delegate;
        this.fill = fill;
    }
    
    public static <E> NonNullList<E> func_191196_a()
    {
        return new NonNullList<E>(new ArrayList<E>(), null);
    }
    
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill)
    {
        Objects.requireNonNull(fill);
        Object[] elements = new Object[size];
        Arrays.fill(elements, fill);
        return new NonNullList<E>(Arrays.asList((E[])elements), fill);
    }
    
    @Override
    public E get(int index)
    {
        return this.delegate.get(index);
    }
    
    @Override
    public E set(int index, E element)
    {
        return this.delegate.set(index, Objects.requireNonNull(element));
    }
    
    @Override
    public void add(int index, E element)
    {
        this.delegate.add(index, Objects.requireNonNull(element));
    }
    
    @Override
    public int size()
    {
        return this.delegate.size();
    }
    
    @Override
    public void clear()
    {
        if(this.fill == null)
        {
            this.delegate.clear();
        }
        else
        {
            Collections.fill(this.delegate, this.fill);
        }
    }
}
