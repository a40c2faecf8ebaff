package de.brineza.mundusmagicus.util;

/**
 * Circular buffer that saves doubles; once full, the oldest value is overwritten.
 * clone() shares the backing array with the original.
 * @see CircularBufferFloat
 */
public class CircularBufferDouble
{
	public double[] array;
	public int start, end, maxSize;
	
	public CircularBufferDouble(int size)
	{
		array = new double[size];
		start = 0;
		end = -1;
		maxSize = size;
	}
	
	public void put(double d)
	{
		int i = end;
		
		// Adding maxSize keeps the sum non-negative; from the empty state, end = -1, the first
		// value lands at index 0.
		end = (end + maxSize + 1) % maxSize;
		array[end] = d;
		
		// Landing on start after an earlier put means the oldest value was overwritten, so start
		// moves past it.
		if(i != -1 && end == start)
		{
			start = (start + maxSize + 1) % maxSize;
		}
	}
	
	public double get()
	{
		if(available())
		{
			double d = array[end];
			
			// The value at start is the last one left.
			if(end == start)
			{
				reset();
			}
			else
			{
				end = (end + maxSize - 1) % maxSize;
			}
			
			return d;
		}
		else
		{
			return 0f;
		}
	}
	
	public boolean available()
	{
		return end >= 0;
	}
	
	public int size()
	{
		return available() ? (end - start + maxSize) % maxSize + 1 : 0;
	}
	
	public void reset()
	{
		start = 0;
		end = -1;
	}
	
	@Override
	public CircularBufferDouble clone()
	{
		CircularBufferDouble buffer = new CircularBufferDouble(maxSize);
		buffer.array = array;
		buffer.start = start;
		buffer.end = end;
		
		return buffer;
	}
}
