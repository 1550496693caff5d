/*
 * Writer that collects all output in memory in a StringBuilder. toString returns the accumulated
 * text.
 */
package app.text;

import java.io.Serializable;
import java.io.Writer;

public class StringBuilderWriter extends Writer implements Serializable {

    private static final long serialVersionUID=-146927496096066153L;

    private final StringBuilder builder;
    public StringBuilderWriter()
    {
        builder=new StringBuilder();
    }

    public StringBuilderWriter(int initialSize)
    {
        builder=new StringBuilder(initialSize);
    }

    @Override
    public void write(char[] value, int offset, int length)
    {
        // Null arrays, and null strings below, are silently skipped. The append methods pass null
        // straight to StringBuilder, which writes the text "null".
        if (value != null)
        {
            builder.append(value, offset, length);
        }
    }

    @Override
    public void write(String value)
    {
        if (value != null)
        {
            builder.append(value);
        }
    }

    @Override
    public Writer append(char value)
    {
        builder.append(value);
        return this;
    }

    @Override
    public Writer append(CharSequence value)
    {
        builder.append(value);
        return this;
    }

    @Override
    public Writer append(CharSequence value, int start, int end)
    {
        builder.append(value, start, end);
        return this;
    }

    /**
     * Closing releases nothing, so the writer can still be written to and read through toString
     * afterwards.
     */
    @Override
    public void close()
    {
        // no-op
    }

    @Override
    public void flush()
    {
        // no-op
    }

    @Override
    public String toString()
    {
        return builder.toString();
    }
}
